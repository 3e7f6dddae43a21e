/*
 * Closes a trade by posting the order's number and volume as JSON to closeTradeV2. launchVmRequest
 * runs the call and delivers its outcome to tradeCloseResult.
 */
package com.selraren.trade.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api2.OrderApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.OrderPointsData
import app.api.ApiServiceProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import state.ResultState

class TradeItemViewModel : BaseViewModel() {
    val tradeCloseResult = MutableLiveData<ResultState<OrderPointsData>>()
    fun tradClose(orderInfo: OrderInfo) {
        val reqJson = JSONObject()
        reqJson.put("ticket", orderInfo.orderNumber)
        // The volume comes from the OrderInfo itself, whereas TradeOrderEditViewModel.tradClose
        // takes it from its caller.
        reqJson.put("volume", orderInfo.volume)
        val params = reqJson.toString()
        val body = params.toRequestBody("application/json".toMediaType())
        launchVmRequest({
            ApiServiceProvider.instance.createService(OrderApi::class.java).closeTradeV2(body)
        }, tradeCloseResult)
    }

}
