/*
 * Parcelable sealed order kinds, each a singleton object carrying its own fixed integer type code.
 */
package com.selraren.trade.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class TradeOrderType(val type: Int) : Parcelable {
    object HoldingsOrder : TradeOrderType(1)
    object PendingOrder : TradeOrderType(2)
    object HistoriesOrder : TradeOrderType(3)
}
