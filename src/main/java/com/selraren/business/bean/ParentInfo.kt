/*
 * Groups trading account and server identifiers, a name and Node entries.
 */
package com.selraren.business.bean

data class ParentInfo(
    val trading_account_id: Int,
    val external_id: String,
    val trading_server_id: Int,
    val trading_server_type: String,
    val node_list: List<Node>,
    val name: String
)
