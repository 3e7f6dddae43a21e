/*
 * Extension functions color a TextView up or down from MarketColorScheme and build an order volume
 * label; the TextViewUtils2 object forwards to them for callers that pass the view as a parameter.
 */
package com.dorvoFen.utils

import android.widget.TextView
import com.belrovio.base.ext.getColorRes
import app.ui.common.UiUtils
import com.selraren.libConfig.utils.CreateOrderDataUtils

/**
 * 设置文本颜色状态
 */
fun TextView.setTextColorByState(isUp: Boolean) {
    setTextColor(getColorRes(if (isUp) MarketColorScheme.upColor else MarketColorScheme.downColor))
}

/**
 * 设置订单量文本
 */
fun TextView.setOrderVolumeText(cmdType: Int, volume: String) {
    // Parts are joined with single spaces: type text, volume, then the localized "lots" word.
    text = CreateOrderDataUtils.getTypeText(cmdType) + " " + volume + " " + UiUtils.getI18nString("lots")
}

/**
 * 调用方以 TextViewUtils2.xxx(textView, ...) 的形式使用上面的扩展函数
 */
object TextViewUtils2 {

    fun setTextColorByState(view: TextView, isUp: Boolean) = view.setTextColorByState(isUp)

    fun setOrderVolumeText(view: TextView, cmdType: Int, volume: String) = view.setOrderVolumeText(cmdType, volume)
}
