/*
 * Implements the routed trade service. It hands out a deferred suspend call that lists orders
 * through the order API, and it builds the routing result that opens the order detail screen
 * carrying the order, its order type and the origin type.
 */
package com.selraren.trade.api

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.TradeOrderType
import com.selraren.tradeapi.ITradeService
import router.TradeResult
import app.api.ApiServiceProvider
import okhttp3.RequestBody
import app.api2.OrderApi

@Route(path = "/trade/service")
class TradeServiceImp :ITradeService{
    /**
     * Nothing is set up here, so this service keeps no state between calls.
     */
    override fun init(context: Context?) {

    }

    /**
     * No request is made here: the returned lambda creates the order service and posts the body
     * only when a caller invokes it.
     */
    override fun getTradeOrder(body: RequestBody): suspend () -> BaseResult<List<OrderInfo>> = suspend {
        ApiServiceProvider.instance.createService(
            OrderApi::class.java).listOrders(body)
    }

    /**
     * Only type 1 selects HoldingsOrder; any other value, for example 2 or 0, selects
     * PendingOrder.
     */
    override fun buildOrderInfoParams(orderInfo: OrderInfo, type: Int, fromType: Int): TradeResult {
        return OrderDetailRouter.INSTANCE
            .orderDetailRoute()
            .withObject("trad_order_info_key", orderInfo)
            .withObject(
                "trad_order_type_key",
                if (type == 1) TradeOrderType.HoldingsOrder else TradeOrderType.PendingOrder
            )
            .withInt("trad_order_from_type_key", fromType)
    }
}
