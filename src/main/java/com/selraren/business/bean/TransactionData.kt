package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of an account's funding transactions (deposit, withdrawal, transfer), as the list
 * returns it and as the details screen receives it under "transaction_data". Amounts are strings;
 * createdAt is in seconds. appStatus "1" is in review, "2" success, "3" cancelled. transactionType
 * is not in the reply: it follows type ("Deposit", "Withdrawal", "Internal TF", as in
 * TransactionDetailsData), which is what the details screen switches on.
 */
@Parcelize
data class TransactionData(
    val transactionId: String? = null,
    val type: String? = null,
    val status: String? = null,
    val appStatus: String? = null,
    val fundAmount: String? = null,
    val fundCurrency: String? = null,
    val createdAt: Long? = null,
    val externalId: String? = null,
    val tradingServerId: String? = null
) : Parcelable {
    val transactionType: TransactionSealed?
        get() = when (type) {
            "Deposit" -> TransactionSealed.GoldDeposit
            "Withdrawal" -> TransactionSealed.WithdrawalOfFunds
            "Internal TF" -> TransactionSealed.TransferAccounts
            else -> null
        }
}
