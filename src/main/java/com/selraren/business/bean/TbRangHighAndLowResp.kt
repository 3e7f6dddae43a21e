/*
 * Holds a symbol's high and low as strings, which can be reassigned later.
 */
package com.selraren.business.bean

data class TbRangHighAndLowResp(
    val symbol: String,
    var high: String ,
    var low: String ,
)
