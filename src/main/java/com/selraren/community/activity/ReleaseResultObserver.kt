/*
 * Forwards each ResultState to a DataCallback. Loading changes only the activity's view status.
 * Success and error call onComplete first, set the status only when showStatusView is true, and
 * then pass on the data or the error code and message.
 */
package com.selraren.community.activity

import callback.DataCallback
import com.belrovio.base.BaseActivity
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView
import state.ResultState

class ReleaseResultObserver<T>(
    private val showStatusView: Boolean,
    private val baseActivity: BaseActivity<*, *>,
    private val dataCallback : DataCallback<T>) :   Function1<ResultState<T>, Unit>{
    /**
     * As a Function1, an instance can be wrapped by Observer(...) directly.
     */
    override fun invoke(p1: ResultState<T>) {
        onResultChanged(p1)
    }

    fun onResultChanged(uiState: ResultState<T>) {
        when (uiState) {
            is ResultState.LoadingState -> {
                if (showStatusView) {
                    baseActivity.onViewStatusChanged(EBaseViewStatus.LOADING)
                }
            }

            is ResultState.SuccessState -> {
                dataCallback.onComplete()
                if (showStatusView) {
                    baseActivity.onViewStatusChanged(EBaseViewStatus.SUCCESS)
                }
                dataCallback.onSuccess(uiState.data)
            }

            is ResultState.ErrorState -> {
                dataCallback.onComplete()
                if (showStatusView) {
                    baseActivity.onViewStatusChanged(EBaseViewStatus.ERROR)
                }
                dataCallback.onError(uiState.error.errorCode, uiState.error.errorMsg)
                // The toast follows onError and shows regardless of showStatusView.
                ToastView.show(uiState.error.errorMsg, ToastView.TipType.FAIL)
            }
        }
    }
}
