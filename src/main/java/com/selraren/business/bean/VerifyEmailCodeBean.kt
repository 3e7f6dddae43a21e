/*
 * Carries a single flag telling whether an email code check passed.
 */
package com.selraren.business.bean

data class VerifyEmailCodeBean(
    val isPass:Boolean,//是否成功
)
