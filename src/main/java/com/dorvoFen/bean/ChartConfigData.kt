package com.dorvoFen.bean

/**
 * A chart layout the TradingView page saved (saveChartConfig), kept as a JSON list in AppPrefs and
 * handed back by getChartConfig.
 */
data class ChartConfigData(
    val name: String,
    val content: String,
    val symbol: String,
    val resolution: String,
    val id: String,
    val timestamp: Long
)
