package formatter

import app.ui.common.UiUtils
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.PredictionItemBean
import com.selraren.libConfig.utils.CreateOrderDataUtils

/**
 * Text of a community post that shares a price prediction or an order. The product or symbol name
 * is part of the text, so the caller can highlight it.
 */
object PredictionTextFormatter {

    /**
     * "<product> <price rises to | price falls to> <predicted price>"; trend 1 is a fall, any other
     * trend a rise.
     */
    fun formatPrediction(prediction: PredictionItemBean): String {
        val direction = if (prediction.trend == 1) UiUtils.getI18nString("price_fall_to") else UiUtils.getI18nString("price_rises_to")
        return (prediction.productName ?: "") + " " + direction + " " + prediction.predictPrice
    }

    /**
     * "<symbol> <buy/sell text> <lots label> <volume>".
     */
    fun formatOrder(order: OrderInfo): String {
        return order.symbol + " " + CreateOrderDataUtils.getCmdTypeText(order.cmdType) + " " + UiUtils.getI18nString("lots") + " " + order.volume
    }
}
