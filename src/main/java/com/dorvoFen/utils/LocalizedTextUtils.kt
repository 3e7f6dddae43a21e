/*
 * Both helpers treat localText as a lookup key: it goes through UiUtils.getI18nString and the
 * returned string becomes the EditText hint or the TextView text.
 */
package com.dorvoFen.utils

import android.widget.EditText
import android.widget.TextView
import app.ui.common.UiUtils

/**
 * 国际化文本工具类
 */
object LocalizedTextUtils {
    
    /**
     * 设置国际化Hint
     */
    @JvmStatic
    fun setLocalizedHint(tv: EditText, localText: String) {
        tv.hint = UiUtils.getI18nString(localText)
    }
    
    /**
     * 设置国际化文本
     */
    @JvmStatic
    fun setLocalizedText(tv: TextView, localText: String) {
        tv.text = UiUtils.getI18nString(localText)
    }
}
