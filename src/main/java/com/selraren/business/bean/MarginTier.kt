/*
 * Immutable parcelable value holding one tier's level, minimum, nullable maximum and calcuValue.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MarginTier(val level: String, val minValue: Double, val maxValue: Double?, val calcuValue: Double) :
    Parcelable
