/*
 * Parcelable record that combines nullable text, name and time fields with a nested BodyParamsX
 * value.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code; id, msgType, tag and files cannot be null, while every
 * other field can be.
 */
@Parcelize
data class CommunityBean(
    val bodyParams: BodyParamsX?,
    val content: String?,
    val contentEnd: String?,
    val contentTitle: String?,
    val createTime: Long?,
    val files: List<String>,
    val firstName: String?,
    val id: Int,
    val lastName: String?,
    val msgType: Int,
    val symbol: String?,
    val tag: String,
    val tagId: Int?,
) : Parcelable
