package com.dorvoFen.enumType

/**
 * 情绪评分（article-sentiments 的 emotionalScoreId）：value 为服务端下发的 id；客户端只区分有无数据。
 */
enum class EmotionScoreEnumType(val value: String) {
    NO_DATA("0"),
}
