/*
 * Single toast entry object: every show variant below funnels into showToast, which uses the error
 * style for FAIL and the short style for any other type.
 */
package com.belrovio.util

import com.belrovio.customview.ToastHelper

/**
 * Toast 入口：FAIL 显示错误样式（ToastHelper.showErrorToast），其余显示普通短 Toast。
 * Empty messages show nothing, and throttling is ToastHelper's.
 */
object ToastView {

    enum class TipType {
        SUCCESS,
        FAIL
    }

    /** 品牌样式，由 AppConfig2.setToastBrandType 设置 */
    enum class BrandType {
        TMGM
    }

    /** Some callers reach these calls as ToastUtil.ToastUtils. */
    val ToastUtils: ToastView
        get() = this

    @JvmStatic
    fun showToast(message: String?, type: TipType = TipType.SUCCESS) {
        if (type == TipType.FAIL) {
            ToastHelper.showErrorToast(message)
        } else {
            ToastHelper.showShortToast(message)
        }
    }

    @JvmStatic
    fun show(message: String?, type: TipType = TipType.SUCCESS) = showToast(message, type)

    @JvmStatic
    fun showTip(message: String?, type: TipType = TipType.SUCCESS) = showToast(message, type)

    /**
     * showText, showMessage, showSuccess and showSuccessToast take no type, so they always use the
     * plain style.
     */
    @JvmStatic
    fun showText(message: String?) = showToast(message)

    @JvmStatic
    fun showMessage(message: String?) = showToast(message)

    @JvmStatic
    fun showSuccess(message: String?) = showToast(message)

    @JvmStatic
    fun showSuccessToast(message: String?) = showToast(message)

    /**
     * The FAIL default can be overridden, so showError(msg, TipType.SUCCESS) shows the plain
     * style.
     */
    @JvmStatic
    fun showError(message: String?, type: TipType = TipType.FAIL) = showToast(message, type)

    @JvmStatic
    fun showErrorToast(message: String?) = showToast(message, TipType.FAIL)

    /** 输入校验等警告，用错误样式提示 */
    @JvmStatic
    fun showWarning(message: String?) = showToast(message, TipType.FAIL)
}
