package com.dorvoFen.enumType

/**
 * 信心评级（article-sentiments 的 confidenceId）：value 为服务端下发的 id。
 */
enum class ConfidenceEnumType(val value: String) {
    NO_NEWS("0"),
    LOW("1"),
    AVERAGE("2"),
    HIGH("3"),
}
