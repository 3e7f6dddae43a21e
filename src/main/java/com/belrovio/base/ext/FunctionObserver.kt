package com.belrovio.base.ext

import androidx.lifecycle.Observer
import callback.DataCallback
import com.belrovio.base.StatusView
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import state.ResultState

/**
 * Observer that hands each value to the wrapped function; equal to any FunctionAdapter observer
 * wrapping the same function (like FunctionObserver1..35).
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}

/**
 * Observer of a request's ResultState that reports to a DataCallback: onComplete first, then
 * onSuccess with the data or onError with the code and message (an error also shows the error
 * toast). With showStatus the state also switches the statusView (loading, success, error).
 */
fun <T> FunctionObserver(
    showStatus: Boolean,
    statusView: StatusView,
    callback: DataCallback<T>,
): FunctionObserver<ResultState<T>> = FunctionObserver { result ->
    when (result) {
        is ResultState.Loading -> {
            if (showStatus) statusView.showViewStatus(EBaseViewStatus.LOADING)
        }

        is ResultState.Success -> {
            callback.onComplete()
            if (showStatus) statusView.showViewStatus(EBaseViewStatus.SUCCESS)
            callback.onSuccess(result.data)
        }

        is ResultState.Error -> {
            callback.onComplete()
            if (showStatus) statusView.showViewStatus(EBaseViewStatus.ERROR)
            callback.onError(result.error.errorCode, result.error.errorMsg)
            ToastHelper.showErrorToast(result.error.errorMsg)
        }
    }
}
