/*
 * A Parcelable notification record whose nullable status code getNotifyStatus maps to a
 * NotifyStatus.
 */
package com.selraren.message_api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotifyBean(
    val title: String,
    val content: String,
    val msgId: String?,
    val accountId: String?,
    val serverId: String?,
    val type: Int,
    val subType: Int?,
    val status: Int?,
    val symbol: String?
) : Parcelable {
    /**
     * A null status stays null, and any code other than 1 or 2, such as 0 or 5, gives Failure.
     */
    fun getNotifyStatus(): NotifyStatus? {
        return when (status) {
            null -> null
            1 -> NotifyStatus.Review
            2 -> NotifyStatus.Success
            else -> NotifyStatus.Failure
        }
    }

}
