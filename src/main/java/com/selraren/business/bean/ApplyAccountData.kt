/*
 * Holds one account application as an immutable value in which every field may be null except
 * tradingPlatform. Note that createdAt is a Long while processedAt stays a String.
 */
package com.selraren.business.bean

data class ApplyAccountData(
    val id: String?,
    val userId: String?,
    val status: String?,
    val statusName: String?,
    val notesToCustomer: String?,
    val taskNo: String?,
    val currency: String?,
    val leverage: String?,
    val agent: String?,
    val agentExternalId: String?,
    val agentTradingServerId: String?,
    val agentTradingServerName: String?,
    val createdAt: Long?,
    val processedAt: String?,
    val processedBy: String?,
    val accountTypeName: String?,
    val tradingPlatform: String
)
