/*
 * Parcelable tier holding a String level, Double minValue and calcuValue, and a nullable maxValue.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SessionTier (
    val level: String,
    val minValue: Double,
    val maxValue: Double?,
    val calcuValue: Double
):Parcelable
