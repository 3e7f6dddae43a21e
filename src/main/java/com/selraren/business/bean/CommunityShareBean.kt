/*
 * Parcelable share payload: a share kind plus optional order or prediction data, both null by
 * default.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityShareBean(
    val shareType: CommunityShareType, val orderInfo: OrderInfo? = null, val predictInfo: CommunityPredictBean? = null
) : Parcelable
