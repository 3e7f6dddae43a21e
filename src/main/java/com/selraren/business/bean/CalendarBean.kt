/*
 * Describes one event by title, description, id, time and url, and can be passed as a Parcelable.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarBean(
    val eventTitle: String,
    val description: String,
    val eventId: Long,
    val eventTime: Long,
    val url: String
) : Parcelable
