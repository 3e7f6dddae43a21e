/*
 * Market service registered with ARouter at /market/service; its init does nothing.
 */
package com.selraren.market.api

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.selraren.marketapi.IMarketService

@Route(path = "/market/service")
class MarketServiceImp: IMarketService {
    override fun init(context: Context?) {

    }

}
