/*
 * Turns each ResultState<AppConfig> emission into calls on a DataCallback, so the handler can be
 * passed straight to a LiveData observer as a function. Loading only changes the host activity's
 * view status, and only when isLoadingDialog is true. Success and Error both call onComplete
 * first, then update the status if enabled, then deliver the data or the error code and message.
 * An error also shows a failure toast whatever isLoadingDialog is.
 */
package com.selraren.app

import callback.DataCallback as ResultCallback
import com.belrovio.base.BaseActivity
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView
import com.selraren.business.bean.AppConfig
import state.ResultState

class AppConfigResultHandler(
    private val isLoadingDialog: Boolean,
    private val baseView: BaseActivity<*, *>,
    private val callback: ResultCallback<AppConfig>
) : Function1<ResultState<AppConfig>, Unit> {
    override fun invoke(result: ResultState<AppConfig>) {
        when (result) {
            is ResultState.Loading -> {
                if (isLoadingDialog) {
                    baseView.setViewStatus(EBaseViewStatus.LOADING)
                }
            }

            is ResultState.Success -> {
                callback.onComplete()
                if (isLoadingDialog) {
                    baseView.setViewStatus(EBaseViewStatus.SUCCESS)
                }
                callback.onSuccess(result.data)
            }

            is ResultState.Error -> {
                callback.onComplete()
                if (isLoadingDialog) {
                    baseView.setViewStatus(EBaseViewStatus.ERROR)
                }
                callback.onError(result.error.errorCode, result.error.errorMsg)
                ToastView.show(
                    result.error.errorMsg,
                    ToastView.TipType.FAIL
                )
            }
        }
    }
}
