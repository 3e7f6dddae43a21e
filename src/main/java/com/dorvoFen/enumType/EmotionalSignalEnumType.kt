package com.dorvoFen.enumType

/**
 * 情绪信号（article-sentiments 的 emotionalSignalId）：value 为服务端下发的 id。
 */
enum class EmotionalSignalEnumType(val value: String) {
    NO_DATA("0"),
    NEUTRAL("1"),
    BULLISH("2"),
    BEARISH("3"),
}
