/*
 * Parcelize generates the Parcelable code for this seven-field record, so instances can be passed
 * through Bundles and Intents.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnnouncementItemBean(
    val title: String,
    val content: String,
    val createTime: Long,
    val validTime: Long,
    val appEject: Int,
    val id: String,
    val profile: String
) : Parcelable
