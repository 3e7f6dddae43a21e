/*
 * Parcelable entry pairing a Long date with Float accuracy and total values.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class StatisticList (
    val date:Long,
    val accuracy:Float,
    val total : Float,
):Parcelable
