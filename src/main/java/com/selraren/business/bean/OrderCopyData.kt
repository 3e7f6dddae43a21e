package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable strings, so parse counts and volume before doing arithmetic.
 */
@Parcelize
data class OrderCopyData(
    val providerId: String?, //Provider user ID
    val positionId: String?, //Position ID
    val copiedCount: String?, //Number of times copied from this strategy
    val closedCount: String?, //Number of strategy closures
    val copiedVolume: String?//Copied volume

):Parcelable
