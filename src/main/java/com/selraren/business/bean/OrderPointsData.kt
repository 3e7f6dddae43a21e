package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderPointsData(
    val rewardPoints: String, //Issued points
    val holdingTimeConfig: Int,// Holding time configuration
):Parcelable
