package com.selraren.business.bean

//验证码是否需要时
data class NeedCaptcha(
    var needCaptchaVerify: Int
)
