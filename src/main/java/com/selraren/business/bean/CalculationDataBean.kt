/*
 * Holds prices, cmd and symbol; only closePrice can be reassigned after construction.
 */
package com.selraren.business.bean

data class CalculationDataBean(
    val openPrice:String,
    var closePrice:String,
    val cmd:Int,
    val symbol:String
)
