package com.selraren.business.bean

/**
 * All fields may be null, and the mention counts are kept as strings, not numbers.
 */
data class HeartAndSourceMentionData(
    val totalTrendId: String?,//	数据期号
    val totalTrendName: String?,
    val total: String?,//总提及量
    val newsTotal: String?,//	新闻
    val webTotal: String?,//	网站
    val socialTotal: String?,//社交
    val instrumentId: String?//	标的物ID（黄金原油等）

)
