/*
 * Parcelable sealed set of release kinds, each a singleton object carrying a fixed integer code.
 */
package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ForumReleaseType(
    val type: Int
): Parcelable {
    @Parcelize
    object Self: ForumReleaseType(0)

    @Parcelize
    object PredictPortrait: ForumReleaseType(3)
}
