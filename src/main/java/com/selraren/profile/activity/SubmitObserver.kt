/*
 * Relays each ResultState of the account submission to the activity's view status and the
 * callback, in a form a LiveData Observer can wrap. The payload type is the androidx Nullable
 * annotation, and the payload is passed through to onSuccess unchanged.
 */
package com.selraren.profile.activity

import androidx.annotation.Nullable

import com.belrovio.base.BaseActivity
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView

import callback.DataCallback

import state.ResultState

class SubmitObserver(
    private val showLoading: Boolean,
    private val activity: BaseActivity<*, *>,
    private val callback: DataCallback<Nullable>,
) : (ResultState<Nullable>) -> Unit {

    /**
     * Loading only switches the view when showLoading is true. Both end states call onComplete
     * first, then the status, then onSuccess or onError.
     */
    override fun invoke(result: ResultState<Nullable>) {
        when (result) {
            is ResultState.LoadingState -> {
                if (showLoading) {
                    activity.onViewStatusChanged(EBaseViewStatus.LOADING)
                }
            }
            is ResultState.SuccessState -> {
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
                // The failure toast appears even when showLoading is false.
                ToastView.showToast(
                    result.error.errorMsg,
                    ToastView.TipType.FAIL
                )
            }
        }
    }

}
