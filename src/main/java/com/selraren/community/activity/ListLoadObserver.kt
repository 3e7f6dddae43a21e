/*
 * Turns each ResultState into calls on a DataCallback. Loading only sets the activity's view
 * status. Success and error first call onComplete, then set the status when showStatusView is
 * true, then deliver the data or the error code and message.
 */
package com.selraren.community.activity

import callback.DataCallback
import com.belrovio.base.BaseActivity
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView
import state.ResultState

class ListLoadObserver<T>(
    private val showStatusView: Boolean,
    private val baseActivity: BaseActivity<*, *>,
    private val dataCallback : DataCallback<T>) :   Function1<ResultState<T>, Unit>{
    /**
     * Implementing Function1 lets an instance be passed to Observer(...) as its lambda.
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
                // The failure toast always shows, whether or not showStatusView is set.
                ToastView.show(uiState.error.errorMsg, ToastView.TipType.FAIL)
            }
        }
    }
}
