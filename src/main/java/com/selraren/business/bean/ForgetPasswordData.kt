package com.selraren.business.bean

/**
 *  忘记密码封装类
 */
data class ForgetPasswordData(
    //重置密码
    var password: String,
)
