package com.dorvoFen.enumType

/**
 * 新闻热度（article-analytics 的 heatAndSourceMentions.totalTrendId）：value 为服务端下发的 id。
 */
enum class HotNewsEnumType(val value: String) {
    NO_NEWS("0"),
    BELOW_AVERAGE("1"),
    AVERAGE("2"),
    ABOVE_AVERAGE("3"),
    BUZZING("4"),
}
