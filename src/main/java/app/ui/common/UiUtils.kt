/*
 * Top-level helpers for localized text and image loading, with UiUtils forwarding to them for
 * callers that use the object form. Text lookup tries LanguageManager first, then an Android
 * string resource of the same name, and otherwise yields an empty string.
 */
package app.ui.common

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.loadImageUrlWithError
import com.dorvoFen.R
import com.dorvoFen.language.LanguageManager

/**
 * 按key获取资源
 */
fun getI18nString(key: String) :String {
    var str = LanguageManager.lookupText(key)
    if (str.isEmpty()) {
        // 没有文本时回退到本地字符串资源
        val pkg = BaseApplication.instance.packageName
        // getIdentifier returns 0 when no such string exists. For example, a key with no
        // LanguageManager text and no matching R.string resource ends as "".
        val res  = BaseApplication.instance.resources.getIdentifier(key, "string", pkg)
        str = if (res != 0) {
            BaseApplication.instance.getString(res)
        } else {
            ""
        }
    }
    return str
}

/**
 * 加载普通图片
 */
fun loadImage(view: ImageView?, url: String?) {
    if (view != null && view.context != null) {
        // Skips loading into a view whose Activity is already finishing.
        if (view.context is Activity && (view.context as Activity).isFinishing) {
            return
        }
        // Crops to the view's centre first, then rounds the corners by 8 pixels, so the rounding
        // applies to the cropped image.
        Glide.with(view.context).load(url)
            .transform(CenterCrop(), RoundedCorners(8))
            .into(view)
    }
}
/**
 * A null view does nothing. Otherwise loading is handed to loadImageUrlWithError with
 * icon_news_default as the error drawable.
 */
fun loadNewsImage(view: ImageView?, url: String?) {
    if (view != null) {
        loadImageUrlWithError(view, url, R.drawable.icon_news_default)
    }
}
/**
 * 设置文本
 */
fun TextView.setTextByKey(key: String) {
    text = getI18nString(key)
}

/**
 * 设置提示文字
 */
fun TextView.setHintByKey(key: String) {
    hint = getI18nString(key)
}

/**
 * 多语言工具：调用方以 UiUtils.xxx 的形式使用上面的顶层函数
 */
object UiUtils {

    /**
     * Inside this object the member names shadow the top-level functions, so each body uses the
     * fully qualified name to avoid calling itself. Only this function is static from Java.
     */
    @JvmStatic
    fun getI18nString(key: String): String = app.ui.common.getI18nString(key)

    fun getI18nStringByKey(key: String): String = app.ui.common.getI18nString(key)

    /**
     * setTextByKey, setTextViewByKey and setI18nText all produce the same result.
     */
    fun setTextByKey(view: TextView, key: String) = view.setTextByKey(key)

    fun setTextViewByKey(view: TextView, key: String) = view.setTextByKey(key)

    fun setI18nText(view: TextView, key: String) = view.setTextByKey(key)

    fun setHintByKey(view: TextView, key: String) = view.setHintByKey(key)

    fun loadImage(view: ImageView?, url: String?) = app.ui.common.loadImage(view, url)

    fun loadNewsImage(view: ImageView?, url: String?) = app.ui.common.loadNewsImage(view, url)
}
