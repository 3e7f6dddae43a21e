/*
 * Immutable parcelable record of a count, notifyType, nullable content and Long createTime.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageConversionBean(
    val count: Int,
    val notifyType: Int,
    val content: String?,
    val createTime: Long
) : Parcelable
