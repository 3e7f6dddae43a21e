package com.dorvoFen.bean

import androidx.annotation.DrawableRes

/**
 * A drawing tool of the TradingView chart: title is the label shown, type the tool name sent to the
 * chart (selectLineTool), resId its icon.
 */
data class TradingDrawLineData(
    val title: String,
    val type: String,
    @DrawableRes val resId: Int
)
