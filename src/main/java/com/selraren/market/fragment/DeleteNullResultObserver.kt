/*
 * Turns each ResultState of a delete request into status-view changes and DataCallback calls, and
 * works as a plain (ResultState) -> Unit function that a LiveData Observer can wrap. statusView is
 * touched only when showStatus is true; callback calls and the failure toast happen regardless.
 */
package com.selraren.market.fragment

import com.belrovio.base.StatusView
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView
import callback.DataCallback
import state.ResultState

// 删除预测
class DeleteNullResultObserver(
    private val showStatus: Boolean,// 是否显示状态
    private val statusView: StatusView,
    private val callback: DataCallback<Any?>,
) : kotlin.Function1<ResultState<*>, kotlin.Unit> {

    override operator fun invoke(resultState: ResultState<*>) {
        when (resultState) {
            is ResultState.LoadingState -> {
                if(showStatus){
                    statusView.setStatus(EBaseViewStatus.LOADING)
                }
            }
            is ResultState.SuccessState -> {
                callback.onComplete()
                if(showStatus){
                    statusView.setStatus(EBaseViewStatus.SUCCESS)
                }
                callback.onSuccess(resultState.data)
            }
            is ResultState.ErrorState -> {
                callback.onComplete()
                if(showStatus){
                    statusView.setStatus(EBaseViewStatus.ERROR)
                }
                // onError comes after onComplete and before the toast, so the user sees the error
                // message even when the callback's onError is empty.
                callback.onError(resultState.error.errorCode, resultState.error.errorMsg)
                ToastView.showTip(resultState.error.errorMsg, ToastView.TipType.FAIL)
            }
        }
    }

}
