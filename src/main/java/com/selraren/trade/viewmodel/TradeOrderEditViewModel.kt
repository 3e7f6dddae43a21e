/*
 * Sends order edits, trade closes and kline page requests. Each one is built as a JSON body and
 * run through launchVmRequest, which publishes the outcome to one of the ResultState LiveData
 * fields. Stop edits on open trades and pending-order edits both report to modifyResult, so an
 * observer of that field sees results from either call. Closes go to closeResult and kline pages
 * to kLineData.
 */
package com.selraren.trade.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api2.MarketApi
import app.api2.OrderApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.KlineDataBean
import com.selraren.business.bean.OrderPointsData
import app.common.PriceFormatter
import app.api.ApiServiceProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import state.ResultState

class TradeOrderEditViewModel : BaseViewModel() {
    val modifyResult = MutableLiveData<ResultState<String>>()
    val closeResult = MutableLiveData<ResultState<OrderPointsData>>()
    val editResult = MutableLiveData<ResultState<String>>()
    val kLineData = MutableLiveData<ResultState<ArrayList<KlineDataBean>>>()

    /**
     * Stop values are sent exactly as given; only tradPendingEdit replaces invalid ones with "0".
     */
    fun setTradStopInfo(ticket: String, stopProfit: String, stopLoss: String) {
        val reqJson = JSONObject()
        reqJson.put("ticket", ticket)
        reqJson.put("stopProfit", stopProfit)
        reqJson.put("stopLoss", stopLoss)
        val params = reqJson.toString()
        val body = params.toRequestBody("application/json".toMediaType())
        launchVmRequest({
            ApiServiceProvider.instance.createService(OrderApi::class.java).editTrade(body)
        }, modifyResult)
    }

    /**
     * The volume is whatever string the caller passes, and it is not checked here.
     */
    fun tradClose(ticket: String, volume: String) {
        val reqJson = JSONObject()
        reqJson.put("ticket", ticket)
        reqJson.put("volume",volume)
        val params = reqJson.toString()
        val body = params.toRequestBody("application/json".toMediaType())
        launchVmRequest({
            ApiServiceProvider.instance.createService(OrderApi::class.java).closeTradeV2(body)
        }, closeResult)
    }

    fun tradPendingEdit(ticket: String, stopProfit: String, stopLoss: String, price: String, priceTrigger: String) {
        val reqJson = JSONObject()
        reqJson.put("ticket", ticket)
        reqJson.put("price", price)
        // invalid stop values are sent as "0"
        reqJson.put("stopProfit", (stopProfit.takeIf { PriceFormatter.isValid(it) } ?: "0"))
        reqJson.put("stopLoss", (stopLoss.takeIf { PriceFormatter.isValid(it) } ?: "0"))
        // An empty priceTrigger leaves the key out of the body rather than sending an empty
        // string.
        if (priceTrigger.isNotEmpty()) {
            reqJson.put("priceTrigger", priceTrigger)
        }
        val params = reqJson.toString()
        val body = params.toRequestBody("application/json".toMediaType())
        launchVmRequest({
            ApiServiceProvider.instance.createService(OrderApi::class.java).editPendingTrade(body)
        }, modifyResult)
    }

    /**
     * 获取K线数据：the same kline/getKLine/page request as FutureDetailViewModel.getKlineData
     * (period in minutes, digits the symbol's price precision).
     */
    fun getKlineData(symbol: String, period: Int, digits: Int) {
        val params = JSONObject()
        params.put("symbol", symbol)
        params.put("period", period)
        params.put("digits", digits)
        launchVmRequest({
            // Unlike the other requests here, this body is built without the application/json
            // media type.
            ApiServiceProvider.instance.createService(MarketApi::class.java).getKlinePage(params.toString().toRequestBody())
        }, kLineData)
    }

}
