/*
 * Holds one record in which every field is nullable, so any value may be absent; amounts and rates
 * are kept as strings next to their currency fields.
 */
package com.selraren.business.bean

data class To(
    val country: String?,
    val created_at: String?,
    val display_name: String?,
    val exchange_rate: String?,
    val external_id: String?,
    val fund_amount: String?,
    val fund_currency: String?,
    val id: Int?,
    val internal_notes: String?,
    val ip_address: String?,
    val no: String?,
    val payment_amount: String?,
    val payment_currency: String?,
    val status: Int?,
    val surcharge_amount: String?,
    val surcharge_currency: String?,
    val to: Any?,
    val trading_account: Any?,
    val trading_account_id: Int?,
    val trading_server_comment: String?,
    val type: Int?,
    val updated_at: String?,
    val updated_by: String?,
    val user_id: Int?
)
