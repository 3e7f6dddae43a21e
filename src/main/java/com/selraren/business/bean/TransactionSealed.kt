/*
 * Defines a closed set of three transaction kinds as singleton objects that can be parcelled
 * between Android components.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class TransactionSealed : Parcelable {
    @Parcelize
    object TransferAccounts : TransactionSealed()

    @Parcelize
    object GoldDeposit : TransactionSealed()

    @Parcelize
    object WithdrawalOfFunds : TransactionSealed()
}
