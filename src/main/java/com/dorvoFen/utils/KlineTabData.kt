/*
 * Holds one tab's display title and integer type; as a data class, two instances are equal only
 * when both fields match.
 */
package com.dorvoFen.utils

data class KlineTabData(
    val title: String,
    val type: Int
)
