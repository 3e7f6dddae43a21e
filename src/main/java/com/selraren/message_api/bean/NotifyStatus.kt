/*
 * Three Parcelable singleton notification states, each carrying a numeric code from 1 to 3.
 */
package com.selraren.message_api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class NotifyStatus(val status: Int) : Parcelable {
    object Review : NotifyStatus(1)
    object Success : NotifyStatus(2)
    object Failure : NotifyStatus(3)
}
