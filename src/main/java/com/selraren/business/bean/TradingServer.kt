/*
 * Immutable data class holding one trading server record: address, database connection settings
 * and manager credentials.
 */
package com.selraren.business.bean

/**
 * Every property may be null; both manager fields take any type.
 */
data class TradingServer(
    val auto: Int?,
    val created_at: String?,
    val database_host: String?,
    val database_name: String?,
    val database_password: String?,
    val database_port: Int?,
    val database_username: String?,
    val display_name: String?,
    val id: Int?,
    val ip: String?,
    val manager_account: Any?,
    val manager_password: Any?,
    val name: String?,
    val port: Int?,
    val rela_hubx_mt4: Int?,
    val type: String?,
    val updated_at: String?
)
