/*
 * Three Parcelable sort states (default, up, down) that can be passed in bundles.
 */
package com.selraren.market.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MarketSortedSealed : Parcelable {
    @Parcelize
    object Def : MarketSortedSealed()

    @Parcelize
    object Up : MarketSortedSealed()

    @Parcelize
    object Down : MarketSortedSealed()

}
