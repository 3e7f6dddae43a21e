package com.selraren.tradeapi

import com.alibaba.android.arouter.facade.template.IProvider
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.OrderInfo
import okhttp3.RequestBody
import router.TradeResult

/**
 * ARouter provider of the trade module ("/trade/service"): the order list request and the route to
 * an order's detail page, for the modules that cannot see the trade classes.
 */
interface ITradeService : IProvider {
    /** The order list request (order/list) for the given body; nothing is sent until invoked. */
    fun getTradeOrder(body: RequestBody): suspend () -> BaseResult<List<OrderInfo>>

    /** The route to "/trade/order_detail" carrying the order, its type (1 = holding) and source. */
    fun buildOrderInfoParams(orderInfo: OrderInfo, type: Int, fromType: Int): TradeResult
}
