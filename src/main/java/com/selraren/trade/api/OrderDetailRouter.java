/*
 * Offers one shared instance whose orderDetailRoute returns a new TradeResult for the
 * "/trade/order_detail" path on each call.
 */
package com.selraren.trade.api;

import router.TradeResult;

public final class OrderDetailRouter {
    public static final OrderDetailRouter INSTANCE = new OrderDetailRouter();

    public final TradeResult orderDetailRoute() {
        return new TradeResult("/trade/order_detail");
    }
}
