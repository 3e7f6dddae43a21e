/*
 * Three parcelable order kinds, each a singleton object with a fixed integer code: 1 holdings, 2
 * pending, 3 histories.
 */
package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
sealed class TradeOrderType(val type: Int) : Parcelable {

    @Parcelize
    object HoldingsOrder : TradeOrderType(1)

    @Parcelize
    object PendingOrder : TradeOrderType(2)

    @Parcelize
    object HistoriesOrder : TradeOrderType(3)
}
