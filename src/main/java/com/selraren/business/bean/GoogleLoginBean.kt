/*
 * Carries a login result: token, id, Google email, other email and mobile, and a homepage flag.
 */
package com.selraren.business.bean

data class GoogleLoginBean(
    val homepageFlag: Boolean,
    val otherMobile: String,
    val otherEmail: String,
    val googleEmail: String,
    val token: String,
    val id: String,
)
