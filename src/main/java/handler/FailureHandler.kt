package handler

/**
 * Flow 请求失败（网络异常或业务 code 非 200）时的统一处理
 */
fun interface FailureHandler {
    fun onFailure(throwable: Throwable)
}
