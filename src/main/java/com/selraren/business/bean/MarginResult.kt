/*
 * Holds an integer matched value and a percent kept as a string.
 */
package com.selraren.business.bean

data class MarginResult(
    val matched: Int,
    val percent: String
)
