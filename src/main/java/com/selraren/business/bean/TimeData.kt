/*
 * Pairs a Long timestamp with an Int total, neither nullable nor reassignable.
 */
package com.selraren.business.bean

data class TimeData(
    val timestamp: Long,
    val total: Int
)
