/*
 * Pairs a product name with an accuracy value, both kept as strings.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PredictTopData(
    val productName: String,
    val accuracy: String,
) : Parcelable
