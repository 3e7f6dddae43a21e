/*
 * Holds one trading account's fields as a data class, nesting a TradingServer value; equality and
 * copy cover every property.
 */
package com.selraren.business.bean

/**
 * Every property is nullable and several are typed Any?, so callers must null-check and cast.
 */
data class TradingAccount(
    val account_type_id: Int?,
    val account_type_name: Any?,
    val balance: String?,
    val created_at: String?,
    val currency: String?,
    val deleted_at: Any?,
    val external_id: String?,
    val hub_pin: String?,
    val id: Int?,
    val internal_no: String?,
    val is_archived: Int?,
    val is_ib: Int?,
    val keep_mt4_trade: Int?,
    val margin_timestamp: Any?,
    val min_deposit_rule_tag: Int?,
    val mt_mam: Int?,
    val mt_mam_comment: String?,
    val note: String?,
    val parent_ta_id: Any?,
    val salescode : String?,
    val trading_server: TradingServer?,
    val type: Int?,
    val updated_at: String?,
    val user_id: Int?,
    val version: Int?
)
