/*
 * Turns each ResultState into status view changes and callback calls. For success or error,
 * onComplete runs first, the status view changes only when showLoading is true, and then onSuccess
 * or onError receives the result.
 */
package com.selraren.market.fragment

import androidx.lifecycle.Observer
import callback.DataCallback
import com.belrovio.base.StatusView
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView
import state.ResultState

/** 根据请求状态切换页面状态并回调结果 */
class EmotionHistoryObserver<T>(
    private val showLoading: Boolean,
    private val statusView: StatusView,
    private val callback: DataCallback<T>
) : Observer<ResultState<T>> {

    override fun onChanged(it: ResultState<T>) {
        when (it) {
            is ResultState.LoadingState -> {
                // With showLoading false, the loading state is ignored.
                if (showLoading) {
                    statusView.setStatus(EBaseViewStatus.LOADING)
                }
            }

            is ResultState.SuccessState -> {
                callback.onComplete()
                if (showLoading) {
                    statusView.setStatus(EBaseViewStatus.SUCCESS)
                }
                callback.onSuccess(it.data)
            }

            is ResultState.ErrorState -> {
                callback.onComplete()
                if (showLoading) {
                    statusView.setStatus(EBaseViewStatus.ERROR)
                }
                callback.onError(it.error.errorCode, it.error.errorMsg)
                // The error message is always shown as a failure toast, after the callback's
                // onError has run.
                ToastView.show(it.error.errorMsg, ToastView.TipType.FAIL)
            }
        }
    }


}
