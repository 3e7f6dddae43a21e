/*
 * Turns each kline ResultState into status-view changes and DataCallback calls. Loading only
 * changes the status view, and only when showStatus is true. Success and error both call
 * onComplete first, then update the status view, then deliver the data or the error code and
 * message.
 */
package com.selraren.web.tradingview

import com.belrovio.base.StatusView
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView
import com.selraren.business.bean.KlineDataBean
import callback.DataCallback
import state.ResultState

class TradingViewResultHandler(
    private val showStatus: Boolean,
    private val statusView: StatusView,
    private val callback: DataCallback<ArrayList<KlineDataBean>>
) : (ResultState<ArrayList<KlineDataBean>>) -> Unit {
    override fun invoke(result: ResultState<ArrayList<KlineDataBean>>) {
        when (result) {
            is ResultState.LoadingState -> if (showStatus) statusView.showViewStatus(EBaseViewStatus.LOADING)
            is ResultState.SuccessState -> {
                // onComplete runs before onSuccess, so the callback sees completion before the
                // data.
                callback.onComplete()
                if (showStatus) {
                    statusView.showViewStatus(EBaseViewStatus.SUCCESS)
                }
                callback.onSuccess(result.data)
            }

            is ResultState.ErrorState -> {
                callback.onComplete()
                if (showStatus) {
                    statusView.showViewStatus(EBaseViewStatus.ERROR)
                }
                callback.onError(result.error.errorCode, result.error.errorMsg)
                // The failure toast appears even when showStatus is false.
                ToastView.show(result.error.errorMsg, ToastView.TipType.FAIL)
            }
        }
    }
}
