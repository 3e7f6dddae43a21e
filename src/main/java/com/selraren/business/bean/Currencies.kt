package com.selraren.business.bean

/**
 * 　* @description 币种
 */
data class Currencies(
    val athc_id: Int,
    val currency_id: Int,
    val currency: String,
    val tsg_id: Int,
    val group: String,
    val min_deposit_amount: String
)
