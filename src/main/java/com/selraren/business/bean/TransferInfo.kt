/*
 * Holds one trading account's balance and margin figures, all stored as mutable strings.
 */
package com.selraren.business.bean

data class TransferInfo(
    var external_id: String,
    var trading_server_id: String,
    var balance: String,
    var credit: String,
    var equity: String,
    var margin: String,
    var margin_free: String,
    var margin_level: String
)
