/*
 * Mutable data holder wrapping one Int value named needCaptchaVerify.
 */
package com.selraren.business.bean

data class SendCodeData(
    var needCaptchaVerify: Int
)
