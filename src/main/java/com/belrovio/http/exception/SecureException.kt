package com.belrovio.http.exception

import java.io.IOException

/**
 * 请求加签/响应验签与解密失败：10001 读取请求体失败，10002 读取表单字段失败，
 * 10003 签名不一致，10004 数据转换异常。
 */
class SecureException(val code: Int, message: String?) : IOException(message)
