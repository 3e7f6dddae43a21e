/*
 * Pairs a product name with its accuracy, kept as a String, in a Parcelable value.
 */
package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PredictionTopBean(
    val productName:String,
    val accuracy:String
):Parcelable
