package com.dorvoFen.enumType

/**
 * 主观性（article-sentiments 的 subjectivityId）：value 为服务端下发的 id。
 */
enum class SubjectEnumType(val value: String) {
    NO_DATA("0"),
    HIGH("1"),
    LOW("2"),
}
