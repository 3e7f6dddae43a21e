/*
 * Routes a ResultState to a DataCallback; the list variant only narrows the type. Loading touches
 * only the view. Success and Error both call onComplete before onSuccess or onError, and they also
 * set the view status first.
 */
package observer

import callback.DataCallback
import com.belrovio.base.StatusView
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView
import state.ResultState

/**
 * 把一个列表请求的 ResultState 交给 callback；showLoading 为 true 时同时切换 view 的状态。
 */
fun startSimpleListObserver(
    state: ResultState<List<Any?>>,
    showLoading: Boolean,
    view: StatusView,
    callback: DataCallback<List<Any?>>
) = startSimpleObserver(state, showLoading, view, callback)

/**
 * 把 ResultState 交给 callback：成功和失败都先 onComplete，再 onSuccess 或 onError（失败时提示错误）；
 * showLoading 为 true 时同时切换 view 的状态（加载中、成功、失败）。
 */
fun <T> startSimpleObserver(
    state: ResultState<T>,
    showLoading: Boolean,
    view: StatusView,
    callback: DataCallback<T>
) {
    when (state) {
        is ResultState.Loading -> {
            // Loading never reaches the callback, and without showLoading it changes nothing.
            if (showLoading) view.setViewStatus(EBaseViewStatus.LOADING)
        }

        is ResultState.Success -> {
            callback.onComplete()
            if (showLoading) view.setViewStatus(EBaseViewStatus.SUCCESS)
            callback.onSuccess(state.data)
        }

        is ResultState.Error -> {
            callback.onComplete()
            if (showLoading) view.setViewStatus(EBaseViewStatus.ERROR)
            callback.onError(state.error.errorCode, state.error.errorMsg)
            // The error toast appears after onError returns, whether or not showLoading is set.
            ToastView.showToast(state.error.errorMsg, ToastView.TipType.FAIL)
        }
    }
}
