/*
 * Requests one page of kline data. It builds a JSON body of symbol, period, digits and time (sent
 * as ctmEnd) and posts it through MarketApi.getKlinePage. launchVmRequest publishes the outcome
 * into klineLiveData as ResultState values.
 */
package com.selraren.web.tradingview

import androidx.lifecycle.MutableLiveData
import app.api.ApiServiceProvider
import app.api2.MarketApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.selraren.business.bean.KlineDataBean
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import state.ResultState

class TradingViewModel : BaseViewModel() {
    val klineLiveData = MutableLiveData<ResultState<ArrayList<KlineDataBean>>>()

    /**
     * 请求K线数据
     */
    fun requestKlineData(symbol: String, period: Int, digits: Int, time: String) {
        val jsonOb = JSONObject()
        jsonOb.put("symbol", symbol)
        jsonOb.put("period", period)
        jsonOb.put("digits", digits)
        jsonOb.put("ctmEnd", time)
        launchVmRequest({
            ApiServiceProvider.createService(
                MarketApi::class.java
            ).getKlinePage(jsonOb.toString().toRequestBody())
        }, klineLiveData)
    }
}
