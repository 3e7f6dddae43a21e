/*
 * Parcelize generates the Parcelable code, so a day and its replaceable, nullable time slot list
 * can travel in a Bundle.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TradeTime (val enDay: String?, var timeSlotList: List<String>?): Parcelable
