/*
 * Forwards each ResultState of a leverage load to the activity's view status and the given
 * callback, and can be wrapped directly in a LiveData Observer. View status changes depend on
 * showLoading, while the callbacks and the failure toast do not.
 */
package com.selraren.profile.activity

import com.belrovio.base.BaseActivity
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView
import com.selraren.business.bean.LeverData

import callback.DataCallback

import state.ResultState

class LeverDataObserver(
    private val showLoading: Boolean,
    private val activity: BaseActivity<*, *>,
    private val callback: DataCallback<List<LeverData>>,
) : (ResultState<List<LeverData>>) -> Unit {

    override fun invoke(result: ResultState<List<LeverData>>) {
        when (result) {
            is ResultState.LoadingState -> {
                if (showLoading) {
                    activity.onViewStatusChanged(EBaseViewStatus.LOADING)
                }
            }
            is ResultState.SuccessState -> {
                // onComplete precedes both the status switch and onSuccess, so completion handling
                // runs before the list is delivered.
                callback.onComplete()
                if (showLoading) {
                    activity.onViewStatusChanged(EBaseViewStatus.SUCCESS)
                }
                callback.onSuccess(result.data)
            }
            is ResultState.ErrorState -> {
                callback.onComplete()
                if (showLoading) {
                    activity.onViewStatusChanged(EBaseViewStatus.ERROR)
                }
                callback.onError(result.error.errorCode, result.error.errorMsg)
                // The toast uses the same errorMsg just passed to onError, shown as a failure tip
                // regardless of showLoading.
                ToastView.showToast(
                    result.error.errorMsg,
                    ToastView.TipType.FAIL
                )
            }
        }
    }

}
