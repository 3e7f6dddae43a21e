/*
 * Parcelable profile record; tier and session lists may be null, and defaultPref is false unless
 * set.
 */
package com.selraren.business.bean

import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
data class MarginProfile(
    val profileId: Int,
    val volType: String,
    val defaultPref: Boolean = false,
    val marginTiers: ArrayList<MarginTier>?,
    val sessionCacheVos: ArrayList<SessionCacheVo>?
) : Parcelable
