package com.dorvoFen.utils

import android.widget.TextView
import com.belrovio.base.ext.getColorRes
import app.ui.common.UiUtils

/**
 * 设置文本颜色状态
 */
fun TextView.setTextColorByState(z: Boolean) {
    // true selects the up colour, false the down colour.
    setTextColor(getColorRes(if (z) MarketColorScheme.upColor else MarketColorScheme.downColor))
}

/**
 * 设置订单量文本
 */
fun TextView.setOrderVolumeText(i: Int, volume: String) {
    // Example: "<type> 1.5 <lots>", single-space separated.
    text = CreateOrderDataUtils.getTypeText(i) + " " + volume + " " + UiUtils.getI18nString("lots")
}
