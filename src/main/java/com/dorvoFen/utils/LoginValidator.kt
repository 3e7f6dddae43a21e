/*
 * Checks login input in a fixed order and stops at the first failure, showing a localized short
 * toast and returning false; isValidInput rejects null or empty text before PriceFormatter sees
 * it.
 */
package com.dorvoFen.utils

import com.belrovio.customview.ToastHelper
import app.common.PriceFormatter
import app.common.StringUtils
import app.ui.common.UiUtils

/**
 * 登录验证工具类
 */
object LoginValidator {
    
    /**
     * 验证登录输入
     * @return true 如果验证通过，false 如果验证失败（会自动显示错误提示）
     */
    fun validateLogin(phone: String, code: String): Boolean {
        if (StringUtils.isEmpty(phone)) {
            ToastHelper.showShortToast(UiUtils.getI18nString("enter_phone_number"))
            return false
        }
        
        // All whitespace is stripped before counting, so "123 456" counts 6 and fails while "123
        // 4567" passes.
        if (phone.replace("\\s".toRegex(), "").length < 7) {
            ToastHelper.showShortToast(UiUtils.getI18nString("phone_number_error"))
            return false
        }
        
        if (StringUtils.isEmpty(code)) {
            ToastHelper.showShortToast(UiUtils.getI18nString("enter_verification_code"))
            return false
        }
        
        // Only length is checked, so any six characters pass.
        if (code.length < 6) {
            ToastHelper.showShortToast(UiUtils.getI18nString("verification_code_format_error"))
            return false
        }
        
        return true
    }
    
    /**
     * 非空时交由 PriceFormatter 校验
     */
    fun isValidInput(s: String?): Boolean {
        return !s.isNullOrEmpty() && PriceFormatter.isValid(s)
    }
}
