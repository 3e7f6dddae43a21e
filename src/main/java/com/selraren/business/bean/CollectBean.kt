/*
 * Parcelable holder that pairs a batch flag with a list of strings.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CollectBean(
    val collectBatch: Boolean,
    val collectList: List<String>,
) : Parcelable
