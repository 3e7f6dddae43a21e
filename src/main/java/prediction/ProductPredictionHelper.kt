package prediction

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Product-prediction notices (NotifyType.ProductPrediction): the symbol whose prediction was
 * reached is posted under [KEY_PREDICTION_SYMBOL], so open prediction pages can refresh it.
 */
object ProductPredictionHelper {

    const val KEY_PREDICTION_SYMBOL = "product_prediction_symbol"

    /** A null or empty symbol is ignored. */
    fun handleSymbol(symbol: String?) {
        if (symbol.isNullOrEmpty()) return
        LiveEventBus.get<String>(KEY_PREDICTION_SYMBOL).post(symbol)
    }
}
