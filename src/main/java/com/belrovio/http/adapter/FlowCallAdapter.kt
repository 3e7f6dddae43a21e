/*
 * adapt wraps the call in a cold Flow that does nothing until collected. Each collection awaits
 * one response through the suspend API, maps it to a single HttpResult, reports any failure to the
 * handler and then emits the result.
 */
package com.belrovio.http.adapter

import com.belrovio.exception.AppException
import com.belrovio.http.databean.BaseResult
import handler.FailureHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.awaitResponse
import java.lang.reflect.Type

/**
 * 把 Call<BaseResult<T>> 变成 Flow<HttpResult<T>>：每次收集发起一次请求，发出一个结果。
 * code 200 且有 data 为 Success，无 data 为 NoDataSuccess；其他 code、HTTP 错误和异常为 Failure，
 * 同时交给 failureHandler。
 */
class FlowCallAdapter(
    private val responseType: Type,
    private val failureHandler: FailureHandler
) : CallAdapter<BaseResult<Any?>, Flow<HttpResult<Any?>>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<BaseResult<Any?>>): Flow<HttpResult<Any?>> = flow {
        val result: HttpResult<Any?> = try {
            // 每次收集使用新的 Call，Flow 可重复收集
            val response = call.clone().awaitResponse()
            val body = response.body()
            when {
                // A non-2xx status or an empty body becomes an HttpException that wraps the
                // response.
                !response.isSuccessful || body == null -> HttpResult.Failure(HttpException(response))
                // dataRight decides business success; otherwise the body's code and message become
                // an AppException.
                !body.dataRight() -> HttpResult.Failure(AppException(body.code, body.message))
                body.data == null -> HttpResult.NoDataSuccess
                else -> HttpResult.Success(body.data)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled collector stops instead of receiving a
            // Failure.
            throw e
        } catch (e: Throwable) {
            HttpResult.Failure(e)
        }
        // The handler runs before emit, so it sees the failure even if the collector stops after
        // the first value.
        if (result is HttpResult.Failure) {
            failureHandler.onFailure(result.exception)
        }
        emit(result)
    }
}
