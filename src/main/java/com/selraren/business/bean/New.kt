/*
 * Holds one news item's text, images, source, topics and link; every field may be null.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class New(
    val content: String?,
    val images: List<String>?,//图片
    val productNameList: List<String>?,
    val publishDate: Long?,
    val sourceName: String?,
    val title: String?,
    val topics: List<String>?,
    val url: String?
) : Parcelable
