/*
 * Combines mention heat, chart series and analyst views; only timeseries is non-null.
 */
package com.selraren.business.bean

data class NewsAnalysisData(
    val heatAndSourceMentions: HeartAndSourceMentionData?, //热度与来源提及
    val timeseries: NewsHistoryData, //图表
    val analystviews: AnalystViews?, //分析师观点
)
