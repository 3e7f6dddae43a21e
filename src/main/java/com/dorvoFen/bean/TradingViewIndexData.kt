package com.dorvoFen.bean

/**
 * A TradingView indicator: title is the short name shown (MACD, VOL...), type the study name the chart
 * knows it by ("Volume", "Moving Average"...).
 */
data class TradingViewIndexData(
    val title: String,
    val type: String
)
