/*
 * Holds only a linked trading competition ID, compared by value as a data class.
 */
package com.selraren.business.bean

data class DemoFundLimitBean (
    val linkedTradingCompetitionId : String,
)
