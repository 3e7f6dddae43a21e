/*
 * Carries nullable trade values, with prices and times kept as strings, as one Parcelable bundle.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BodyParamsX(
    val SL: String?,
    val TP: String?,
    val accuracy: String?,
    val closePrice: String?,
    val cmd: Int?,
    val desc: String?,
    val marketPrice: String?,
    val openPrice: String?,
    val profit: String?,
    val sendTime: String?,
    val symbol: String?,
    val timeLong: String?,
    val title: String?,
    val total: String?,
    val volume: String?
):Parcelable
