/*
 * Maps each request state of a String request onto the screen's loading view and a callback.
 * Loading only toggles the view, while success and error call onComplete first, then set the view
 * status, then pass on the data or the error.
 */
package com.selraren.profile.activity

import com.belrovio.base.BaseActivity
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView as ToastUtil
import callback.DataCallback as RequestListener
import state.ResultState as RequestState

/*
 *(RequestState<T>) -> Unit 这是一种 kotlin 的高级语法，是java 中接口的一种用法
 * 代表实现的是当前这个接口，
 */
class LoadingStateObserver1(private val needLoading: Boolean, private val root: BaseActivity<*, *>, private val reqListener: RequestListener<String>) : (RequestState<String>) -> Unit {
    override fun invoke(state: RequestState<String>) {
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
                // The error toast is shown after the callback's onError, whether or not
                // needLoading is set.
                ToastUtil.ToastUtils.showError(state.error.errorMsg)
            }
        }
    }
}
