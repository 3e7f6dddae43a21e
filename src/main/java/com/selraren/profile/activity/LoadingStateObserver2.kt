/*
 * Same state mapping as LoadingStateObserver1, typed for a nullable AccountInfo. Loading switches
 * the view only when needLoading is true; success and error call onComplete first, update the view
 * status, then hand the data or the error code and message to the callback.
 */
package com.selraren.profile.activity

import com.belrovio.base.BaseActivity
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView as ToastUtil
import com.selraren.business.bean.AccountInfo
import callback.DataCallback as RequestListener
import state.ResultState as RequestState

class LoadingStateObserver2(private val needLoading: Boolean, private val root: BaseActivity<*, *>, private val reqListener: RequestListener<AccountInfo?>) : (RequestState<AccountInfo?>) -> Unit {
    override fun invoke(state: RequestState<AccountInfo?>) {
        when (state) {
            is RequestState.LoadingState -> {
                if (needLoading) root.setViewStatus(EBaseViewStatus.LOADING)
            }
            is RequestState.SuccessState -> {
                reqListener.onComplete()
                if (needLoading) root.setViewStatus(EBaseViewStatus.SUCCESS)
                reqListener.onSuccess(state.data)
            }
            is RequestState.ErrorState -> {
                reqListener.onComplete()
                if (needLoading) root.setViewStatus(EBaseViewStatus.ERROR)
                reqListener.onError(state.error.errorCode, state.error.errorMsg)
                // The error toast follows onError regardless of needLoading, so the account
                // screen's onError only has to stop refreshing.
                ToastUtil.ToastUtils.showError(state.error.errorMsg)
            }
        }
    }
}
