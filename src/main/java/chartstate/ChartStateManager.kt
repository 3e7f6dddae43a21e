package chartstate

import com.jeremyliao.liveeventbus.LiveEventBus
import event.TradingViewEventBus

/**
 * State the TradingView page reports through its JS bridge (TradingViewJavascriptInterface): the
 * chart is ready (TradingViewEventBus.observeChartReady gets it), and the page deleted a prediction
 * line.
 */
object ChartStateManager {
    const val KEY_DELETE_PREDICT_LINE = "trading_view_delete_predict_line"

    fun setChartReady(ready: Boolean) {
        LiveEventBus.get<Boolean>(TradingViewEventBus.KEY_CHART_READY).post(ready)
    }

    fun setDeletePredictLine(deleted: Boolean) {
        LiveEventBus.get<Boolean>(KEY_DELETE_PREDICT_LINE).post(deleted)
    }
}
