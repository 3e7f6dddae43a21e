/*
 * Holds one record of amounts, currencies, status codes and timestamps, with a nested To and a
 * TradingAccount. Every property is nullable, so readers must handle any missing value.
 */
package com.selraren.business.bean

/**
 * Amounts and exchange_rate are kept as Strings, so arithmetic needs parsing first.
 */
data class From(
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
    val to: To?,
    val trading_account: TradingAccount?,
    val trading_account_id: Int?,
    val trading_server_comment: String?,
    val type: Int?,
    val updated_at: String?,
    val updated_by: String?,
    val user_id: Int?
)
