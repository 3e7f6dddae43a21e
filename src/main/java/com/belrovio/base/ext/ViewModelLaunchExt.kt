package com.belrovio.base.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrovio.http.databean.BaseResult
import kotlinx.coroutines.launch
import state.ResultState

/**
 * Runs request in viewModelScope (cancelled when the ViewModel is cleared): liveData gets
 * LoadingState first, then SuccessState with the data, or ErrorState (failed result or
 * exception).
 */
fun <T> ViewModel.launch(request: suspend () -> BaseResult<T>, liveData: MutableLiveData<ResultState<T>>) {
    viewModelScope.launch {
        runCatching {
            liveData.value = ResultState.LoadingState
            request.invoke()
        }.onSuccess {
            liveData.postResult(it)
        }.onFailure {
            liveData.postError(it)
        }
    }
}

/**
 * Same as [launch]; the message screens' ViewModels call it under this name.
 */
fun <T> ViewModel.launchApiCall(request: suspend () -> BaseResult<T>, liveData: MutableLiveData<ResultState<T>>) =
    launch(request, liveData)
