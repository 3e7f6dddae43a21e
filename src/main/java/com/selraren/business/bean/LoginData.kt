/*
 * Login result whose flags and token are mutable, while identity fields stay read-only.
 */
package com.selraren.business.bean

data class LoginData (
    var bindEmailFlag:Boolean,
    var bindMobileFlag:Boolean,
    var token:String,
    var needCaptchaVerify:Int,
    val isRegister: Boolean,
    val id:String,
    val mobile:String,
    val countryCode:String,
    val sales:Boolean,
)
