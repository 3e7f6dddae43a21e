/*
 * Groups integer codes under two singleton states of a sealed, parcelable ProfileStatus, so a
 * status can travel in a Parcel and its constants can be read by name.
 */
package com.selraren.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ProfileStatus : Parcelable {
    object ApplyAccount : ProfileStatus() {
        const val SELECT_AGENT: Int = 101
        const val SELECT_NODE: Int = 102
        const val SELECT_PLATFORM: Int = 103
        const val SELECT_TYPE: Int = 104
        const val SELECT_CURRENCY: Int = 105
        const val SELECT_LEVER: Int = 106
    }

    /**
     * Codes here run from 202 to 206, apart from ApplyAccount's 101 to 106.
     */
    object ShowAccountList : ProfileStatus() {
        const val ITEM_IN_REVIEW: Int = 202
        const val ITEM_ACCOUNT: Int = 203
        const val ITEM_NO_LIVE: Int = 204
        const val ITEM_NO_DEMO: Int = 205
        const val ITEM_DEMO_EXPIRE: Int = 206
    }
}
