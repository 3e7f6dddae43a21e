/*
 * Pairs a non-null integer id with a non-null name.
 */
package com.selraren.business.bean

data class TradingPlatform(
    val id:Int,
    val name:String
)
