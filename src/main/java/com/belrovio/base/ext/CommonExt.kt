/*
 * Wraps the top-level resource, click and Intent helpers in one object so callers can reach them
 * as CommonExt members; several names lead to the same helper, and the Intent readers return null
 * unless the extra is of the asked class.
 */
package com.belrovio.base.ext

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * 调用方以 CommonExt.xxx 的形式使用 ContextExtKt 中的资源、点击和 Intent 取值函数
 */
object CommonExt {

    @JvmStatic
    fun getString(@StringRes id: Int): String = getStringRes(id)

    fun getResString(@StringRes id: Int): String = getStringRes(id)

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = getColorRes(id)

    fun getResColor(@ColorRes id: Int): Int = getColorRes(id)

    /**
     * 每个 view 设置防抖点击（500 ms）
     */
    fun setOnClick(action: (View) -> Unit, vararg views: View) = setDebouncedClickListeners(action, *views)

    fun setClickListener(listener: View.OnClickListener, vararg views: View) = setClickListeners(listener, *views)

    fun setOnClickListeners(listener: View.OnClickListener, vararg views: View) = setClickListeners(listener, *views)

    fun setDrawableEnd(view: TextView?, @DrawableRes resId: Int) = view.setDrawableEnd(resId)

    /**
     * 文字右侧显示图标
     */
    fun setTextDrawable(view: TextView?, @DrawableRes resId: Int) = view.setDrawableEnd(resId)

    /**
     * The Parcelable path goes through getParcelableExtraCompat, while the other three readers
     * share getExtra.
     */
    fun <T : Parcelable> getParcelableCompat(intent: Intent, key: String, clazz: Class<T>): T? =
        intent.getParcelableExtraCompat(key, clazz)

    fun <T : Any> getSerializableExtra(intent: Intent, key: String, clazz: Class<T>): T? = getExtra(intent, key, clazz)

    fun <T : Any> getIntentExtra(intent: Intent, key: String, clazz: Class<T>): T? = getExtra(intent, key, clazz)

    fun <T : Any> getExtraObject(intent: Intent, key: String, clazz: Class<T>): T? = getExtra(intent, key, clazz)

    /**
     * Reads a Parcelable or Serializable extra; null when absent or of another class.
     */
    private fun <T : Any> getExtra(intent: Intent, key: String, clazz: Class<T>): T? {
        @Suppress("DEPRECATION")
        val value = intent.extras?.get(key)
        // A null or absent value fails isInstance, so missing keys and values of another class
        // both give null.
        return if (clazz.isInstance(value)) clazz.cast(value) else null
    }
}
