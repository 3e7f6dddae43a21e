/*
 * Immutable Parcelable record in which total, productNum and accuracy are kept as strings rather
 * than numbers.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityPredictBean(
    val productName: String,
    val startTime: Long,
    val endTime: Long,
    val total: String,
    val productNum: String,
    val accuracy: String
) : Parcelable
