/*
 * Adapts ResultState<Nullable> updates to a DataCallback<Nullable>, acting as a one-argument
 * function for observers of results with no meaningful payload. The isLoadingDialog flag gates
 * only the EBaseViewStatus changes on baseView; the callback calls and the error toast happen
 * either way. For Success and Error, onComplete always comes before onSuccess or onError, so
 * completion logic runs first. MainActivity builds it with false for statisticsResult.
 */
package com.selraren.app

import androidx.annotation.Nullable
import callback.DataCallback as ResultCallback
import com.belrovio.base.BaseActivity
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView
import state.ResultState

class DataResultHandler(
    private val isLoadingDialog: Boolean,
    private val baseView: BaseActivity<*, *>,
    private val callback: ResultCallback<Nullable>
) : Function1<ResultState<Nullable>, Unit> {
    override fun invoke(result: ResultState<Nullable>) {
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
