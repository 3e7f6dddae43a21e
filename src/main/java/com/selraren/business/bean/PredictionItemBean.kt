/*
 * Holds one price prediction as a Parcelable value; status and expiration come as both Int codes
 * and display text, and only productName may be null.
 */
package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PredictionItemBean(
    val predictId:String,
    val productName:String?,
    val predictPrice:String,
    val trend:Int,
    val status:Int,
    val statusText:String,
    val expirationType:Int,
    val expirationTypeText:String,
    val createTime:Long,
    val remindTime:Long,
):Parcelable
