/*
 * Parcelable pairing of a release type with an optional predict-portrait payload, null by default.
 */
package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ForumReleaseData(
    val type: ForumReleaseType,
    val predictPortrait: ReleasePredictPortraitData? = null,
): Parcelable
