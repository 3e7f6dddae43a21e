/*
 * Pairs an AccountInfo with a token and an id, and needCaptchaVerify is held as an Int rather than
 * a Boolean.
 */
package com.selraren.business.bean

data class BindPhoneOrEmailData(
    var needCaptchaVerify: Int,
    val account: AccountInfo,
    var token: String,
    var id: String,
)
