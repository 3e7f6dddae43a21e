/*
 * Exception carrying an error code, which defaults to -1, and a message. When no message is passed
 * in, the message is built by handleException from the throwable, or from null.
 */
package com.belrovio.exception

import com.belrovio.base.ext.handleException

//自定义错误拦截类
class AppException : Exception {
    //异常code
    var errorCode: Int = -1


    //异常msg
    var errorMsg: String


    constructor(throwable: Throwable?) {
        errorMsg = resolveMessage(throwable)
    }

    constructor(code: Int?, error: String?) {
        errorCode = code ?: -1
        errorMsg = error ?: resolveMessage(null)
    }

    fun resolveMessage(throwable: Throwable?): String {
        return handleException(throwable)
    }
}
