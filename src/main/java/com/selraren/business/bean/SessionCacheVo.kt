/*
 * Parcelable holder for start and end time strings plus a nullable SessionTier list.
 */
package com.selraren.business.bean

import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
data class SessionCacheVo(
    val startTime: String,
    val endTime: String,
    val tiers: ArrayList<SessionTier>?
) : Parcelable
