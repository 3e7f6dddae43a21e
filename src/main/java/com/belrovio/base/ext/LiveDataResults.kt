/*
 * These helpers turn a thrown error or a BaseResult into a ResultState and store it in a
 * MutableLiveData. LiveDataResults offers the same calls as functions that take the LiveData as a
 * parameter.
 */
package com.belrovio.base.ext

import androidx.lifecycle.MutableLiveData

import com.belrovio.exception.AppException
import com.belrovio.http.databean.BaseResult

import bus.AppEventBus
import event.MessageEvent
import state.ResultState

fun <T> MutableLiveData<ResultState<T>>.postError(e: Throwable) {
    e.printStackTrace()
    // Assigning value is a synchronous setValue, so this must be called on the main thread.
    this.value = ResultState.ErrorState(AppException(e))
}

fun <T : Any?> MutableLiveData<ResultState<T>>.postResult(result: BaseResult<T>) {
    this.value = if (result.dataRight()) {
        // On success, this event is posted to the app bus before the LiveData value is assigned.
        AppEventBus.post(MessageEvent(1, ""))
        // This is an unchecked cast; if T is nullable, null data passes through as success.
        ResultState.SuccessState(result.data as T)
    } else {
        // The failure state keeps the result's own code and message.
        ResultState.ErrorState(AppException(result.code, result.message))
    }
}

/**
 * 调用方以 LiveDataResults.xxx(liveData, ...) 的形式使用上面的扩展函数
 */
object LiveDataResults {

    fun <T> postError(liveData: MutableLiveData<ResultState<T>>, e: Throwable) = liveData.postError(e)

    fun <T : Any?> postResult(liveData: MutableLiveData<ResultState<T>>, result: BaseResult<T>) =
        liveData.postResult(result)
}
