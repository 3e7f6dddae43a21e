/*
 * Converts request ResultStates into DataCallback calls. When showViewStatus is true, it also sets
 * the activity's page status. It implements (ResultState<*>) -> Unit, so it works as a function
 * value, and invoke simply calls handleResult.
 */
package com.selraren.market.activity

import callback.DataCallback
import com.belrovio.base.BaseActivity
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView
import state.ResultState

class RequestStateHandler3(
    private val showViewStatus: Boolean,
    private val activity: BaseActivity<*, *>,
    private val callback: DataCallback<Any?>
) : (ResultState<*>) -> Unit {

    fun handleResult(result: ResultState<*>) {
        when (result) {
            is ResultState.LoadingState -> {
                // Loading does not call the callback; it only changes the page status.
                if (showViewStatus) {
                    activity.onViewStatusChanged(EBaseViewStatus.LOADING)
                }
            }

            is ResultState.SuccessState<*> -> {
                // For success and for error, onComplete comes first, then the status change, then
                // onSuccess or onError.
                callback.onComplete()
                if (showViewStatus) {
                    activity.onViewStatusChanged(EBaseViewStatus.SUCCESS)
                }
                callback.onSuccess(result.data)
            }

            is ResultState.ErrorState -> {
                callback.onComplete()
                if (showViewStatus) {
                    activity.onViewStatusChanged(EBaseViewStatus.ERROR)
                }
                callback.onError(result.error.errorCode, result.error.errorMsg)
                // After onError, a failure toast with the same message is shown regardless of
                // showViewStatus.
                ToastView.show(result.error.errorMsg, ToastView.TipType.FAIL)
            }
        }
    }

    override fun invoke(result: ResultState<*>) {
        handleResult(result)
    }
}
