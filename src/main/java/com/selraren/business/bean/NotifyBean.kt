/*
 * Parcelable notification record; getNotifyStatus converts its nullable integer status into a
 * NotifyStatus.
 */
package com.selraren.business.bean

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class NotifyBean(
    val title: String,
    val content: String,
    val msgId: String?,
    val account:String?,
    val serverId:String?,
    val type: Int,
    val subType:Int?,
    val status: Int?,
    val symbol:String?,
    val msgPushId:String?,
    val msgType:Int?,
    val routeCode:String?,
    val contextInfoUrl:String?,
    val profile:String?,
    val data:String?
):Parcelable{

    /**
     * Null stays null, 1 gives Review, 2 gives Success, and any other value, say 0 or 7, gives
     * Failure.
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
