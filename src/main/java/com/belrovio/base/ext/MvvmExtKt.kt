/*
 * Runs a suspend request in the ViewModel's coroutine scope and reports loading, success or
 * failure through a ResultState LiveData, the last two via LiveDataResults. handleException
 * classifies a throwable into an error code, posts it as a MessageEvent and returns a message.
 */
package com.belrovio.base.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrovio.http.databean.BaseResult
import com.belrovio.http.exception.SecureException
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import config.AppConfig2
import bus.AppEventBus as EventDispatcher
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import event.MessageEvent
import retrofit2.HttpException
import state.ResultState

fun <T> ViewModel.launchVmRequest(
    request: suspend () -> BaseResult<T>,
    viewState:MutableLiveData<ResultState<T>>
) {
    viewModelScope.launch {
            runCatching {
                // Assigned inside runCatching before the request starts, so observers see loading
                // first; setting value directly relies on viewModelScope running on the main
                // thread.
                viewState.value=ResultState.LoadingState
                request.invoke()
            }.onSuccess {
                LiveDataResults.postResult(viewState,it)
            }.onFailure {
               // Cancellation is rethrown so a cleared ViewModel stops the coroutine instead of
               // reporting the cancel as an error.
               if (it is CancellationException) throw it
               LiveDataResults.postError(viewState,it)
            }
    }
}

fun handleException(e: Throwable?): String {
    val errMsg:String
    val errCode:Int
    // Network failures share code 2; JSON syntax errors give 20001, JSON IO errors 20002,
    // SecureException 20003, and anything else, null included, gives 20004. Every branch returns
    // the same AppConfig2.errorMessage.
    if (e is HttpException
        || e is SocketException
        || e is UnknownHostException
        || e is SocketTimeoutException
        || e is SSLException
        || e is TimeoutException) {
        errMsg = AppConfig2.errorMessage
        errCode= 2
    } else if (e is JsonSyntaxException) {
        errMsg =AppConfig2.errorMessage
        errCode= 20001
    } else if (e is JsonIOException) {
        errMsg =AppConfig2.errorMessage
        errCode= 20002
    } else if (e is SecureException) {
        errMsg =AppConfig2.errorMessage
        errCode= 20003
    } else {
        errMsg =AppConfig2.errorMessage
        errCode= 20004
    }
    // The event carries the code and the throwable's string form; for null e that text is "null".
    EventDispatcher.post(MessageEvent(errCode,"$e"))
    return errMsg
}
