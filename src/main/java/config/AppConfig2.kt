/*
 * Holds the app-wide look and text for loading, empty, error and retry pages, toasts and
 * relative-time labels in plain fields of one object. Each setter overwrites a single field and
 * each getter reads the current value, so readers see the defaults below until the matching setter
 * has run. Getters are named by their role on a page rather than by field, and one field can back
 * several getters.
 */
package config

import android.graphics.Color
import com.belrovio.util.ToastView

/**
 * 全局界面配置：加载动画、空/错误/重试页的图标、文字和颜色、Toast 样式以及时间等文案。
 * 启动时由 AppInitHelper.applyLoadingTheme 写入（文案为当时语言），其余页面只读取。
 */
object AppConfig2 {

    /**
     * Returns the object itself, so Java code reaches the same instance through
     * AppConfig2.getInstance().
     */
    @JvmStatic
    val instance: AppConfig2
        get() = this

    /**
     * Defaults in effect until the setters run; icon ids start at 0, which is not a valid resource
     * id, and texts start empty.
     */
    private var brandColor = Color.BLACK
    private var placeholderColor = Color.GRAY
    private var loadingAnimation = ""
    private var cleaningAnimation = ""

    private var emptyIcon = 0
    private var emptyTextColor = Color.BLACK
    private var errorIcon = 0
    private var errorTextColor = Color.GRAY
    private var buttonTextColor = Color.WHITE
    private var errorButtonColor = Color.BLACK

    private var retryText = ""
    private var emptyText = ""
    private var errorText = ""
    private var networkErrorText = ""

    private var toastBackground = 0
    private var toastSuccessIcon = 0
    private var toastFailIcon = 0
    private var toastWarnIcon = 0
    private var toastBrandType = ToastView.BrandType.TMGM
    private var toastTextColor = Color.WHITE

    private var lowLabel = ""
    private var openingLabel = ""
    private var timeLabel = ""
    private var highLabel = ""
    private var closingLabel = ""
    private var cleanupSuccessLabel = ""
    private var justNowLabel = ""
    private var minutesAgoLabel = ""
    private var hoursAgoLabel = ""

    /** 网络/解析等请求异常时提示给用户的文案 */
    @JvmStatic
    val errorMessage: String
        get() = networkErrorText

    /** 已保存的配置；为空表示还没有执行 applyLoadingTheme */
    @JvmStatic
    val configValue: String
        get() = loadingAnimation

    /**
     * Same value as configValue, the loading animation asset, so "applied" is judged only by
     * setLoadingAnimation having been called with a non-empty name.
     */
    @JvmStatic
    fun getSavedConfig(): String = configValue

    // ---------------- 写入 ----------------
    @JvmStatic fun setBrandColor(color: Int) { brandColor = color }
    @JvmStatic fun setPlaceholderColor(color: Int) { placeholderColor = color }
    @JvmStatic fun setLoadingAnimation(asset: String) { loadingAnimation = asset }
    @JvmStatic fun setCleaningAnimation(asset: String) { cleaningAnimation = asset }
    @JvmStatic fun setEmptyIcon(resId: Int) { emptyIcon = resId }
    @JvmStatic fun setEmptyTextColor(color: Int) { emptyTextColor = color }
    @JvmStatic fun setErrorIcon(resId: Int) { errorIcon = resId }
    @JvmStatic fun setErrorTextColor(color: Int) { errorTextColor = color }
    @JvmStatic fun setButtonTextColor(color: Int) { buttonTextColor = color }
    @JvmStatic fun setErrorButtonColor(color: Int) { errorButtonColor = color }
    @JvmStatic fun setRetryText(text: String) { retryText = text }
    @JvmStatic fun setEmptyText(text: String) { emptyText = text }
    @JvmStatic fun setErrorText(text: String) { errorText = text }
    @JvmStatic fun setNetworkErrorText(text: String) { networkErrorText = text }
    @JvmStatic fun setToastBackground(resId: Int) { toastBackground = resId }
    @JvmStatic fun setToastSuccessIcon(resId: Int) { toastSuccessIcon = resId }
    @JvmStatic fun setToastFailIcon(resId: Int) { toastFailIcon = resId }
    @JvmStatic fun setToastWarnIcon(resId: Int) { toastWarnIcon = resId }
    @JvmStatic fun setToastBrandType(type: ToastView.BrandType) { toastBrandType = type }
    @JvmStatic fun setToastTextColor(color: Int) { toastTextColor = color }
    @JvmStatic fun setLowLabel(text: String) { lowLabel = text }
    @JvmStatic fun setOpeningLabel(text: String) { openingLabel = text }
    @JvmStatic fun setTimeLabel(text: String) { timeLabel = text }
    @JvmStatic fun setHighLabel(text: String) { highLabel = text }
    @JvmStatic fun setClosingLabel(text: String) { closingLabel = text }
    @JvmStatic fun setCleanupSuccessLabel(text: String) { cleanupSuccessLabel = text }
    @JvmStatic fun setJustNowLabel(text: String) { justNowLabel = text }
    @JvmStatic fun setMinutesAgoLabel(text: String) { minutesAgoLabel = text }
    @JvmStatic fun setHoursAgoLabel(text: String) { hoursAgoLabel = text }

    // ---------------- 加载/状态页 ----------------
    @JvmStatic fun loadingAnimation(): String = loadingAnimation

    /** 空页面：图标、标题1 及其颜色 */
    fun errorImage(): Int = emptyIcon
    /**
     * These error* getters read the empty-page fields (emptyIcon, emptyText, emptyTextColor),
     * while the retry* getters below read the error fields.
     */
    fun errorContentText(): String = emptyText
    fun errorContentColor(): Int = emptyTextColor

    /** 加载失败页：图标、标题1 及其颜色 */
    fun retryImage(): Int = errorIcon
    fun retryContentText(): String = errorText
    fun retryContentColor(): Int = errorTextColor

    /** 标题2：网络不稳定提示 */
    fun titleText(): String = networkErrorText
    /**
     * networkErrorText backs both this title and errorMessage, so one call to setNetworkErrorText
     * changes both; the title's color comes from placeholderColor.
     */
    fun titleColor(): Int = placeholderColor

    /** 链接文案（未配置时为空，不显示） */
    fun linkText(): String = ""
    /**
     * linkText above always returns an empty string, so no setter can make the link appear; only
     * its color follows setBrandColor.
     */
    fun linkColor(): Int = brandColor

    /** 重试按钮 */
    fun retryButtonText(): String = retryText
    fun retryButtonTextColor(): Int = buttonTextColor
    /**
     * A color value from setErrorButtonColor, not a drawable resource id, unlike the icon getters.
     */
    fun retryButtonBackground(): Int = errorButtonColor
    /** 圆角，单位 dp */
    fun retryButtonRadius(): Float = 20f

    // ---------------- 文案 ----------------
    @JvmStatic fun clearCacheMessage(): String = cleanupSuccessLabel
    /**
     * Relative-time labels stay empty until setJustNowLabel, setMinutesAgoLabel and
     * setHoursAgoLabel run.
     */
    fun justNowText(): String = justNowLabel
    fun minutesAgoText(): String = minutesAgoLabel
    fun hoursAgoText(): String = hoursAgoLabel
}
