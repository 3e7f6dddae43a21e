package com.selraren.business.bean

/**
 * Details of one transaction. type is "Deposit", "Withdrawal" or "Internal TF"; for an internal
 * transfer from and to are the two accounts, otherwise external_id and trading_server_id name the
 * account. Amounts are strings; timestamps are in seconds. appStatus "2" means completed.
 */
data class TransactionDetailsData(
    val type: String?,
    val external_id: String,
    val trading_server_id: String,
    val appStatus: String?,
    val payment_amount: String?,
    val payment_currency: String?,
    val fund_amount: String?,
    val fund_currency: String?,
    val createdAtTimestamp: Long?,
    val completedAtTimestamp: Long?,
    val from: TransactionSide,
    val to: TransactionSide
) {
    /** One side of an internal transfer. */
    data class TransactionSide(
        val external_id: String,
        val trading_server_id: String,
        val fund_amount: String?,
        val fund_currency: String?,
        val createdAtTimestamp: Long?,
        val completedAtTimestamp: Long?
    )
}
