/*
 * Groups a list of news items with an optional timestamp.
 */
package com.selraren.business.bean

import java.io.Serializable

data class NewsConsultationBean(
    val newList: List<New>,
    val time: Long?
) : Serializable
