/*
 * Immutable holder for an Int isNew and two expiry values kept as strings.
 */
package com.selraren.business.bean

data class SendEmailBean(
    val isNew: Int,
    val expiredTime: String,
    val expiredAt: String

)
