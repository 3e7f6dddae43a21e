/*
 * Sends two order requests through OrderApi and exposes each outcome as its own LiveData of
 * ResultState. Each method builds a JSONObject, serialises it to a string and wraps that as an
 * application/json RequestBody. It then hands launchVmRequest a lambda that creates the service
 * and calls the endpoint, along with the LiveData that receives the ResultState. delOrder and
 * copyData share no state and can be called in any order.
 */
package com.selraren.trade.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api2.OrderApi
import app.api.ApiServiceProvider
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.OrderCopyData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import account.AccountManager
import state.ResultState

class TradeOrderInfoViewModel : BaseViewModel() {
    val delOrderResult = MutableLiveData<ResultState<String>>()

    fun delOrder(orderNumber: String) {
        val jsonObject = JSONObject()
        // The order number goes into the body unchanged under the key "ticket".
        jsonObject.put("ticket", orderNumber)
        val requestBodyStr = jsonObject.toString()
        val requestBody = requestBodyStr.toRequestBody(
            "application/json".toMediaType())
        launchVmRequest(
            {
                ApiServiceProvider.instance.createService(
                    OrderApi::class.java).cancelTrade(
                    requestBody = requestBody)
            },
            delOrderResult)
    }

    val copyDataResult = MutableLiveData<ResultState<OrderCopyData>>()

    fun copyData(ticket: String?) {
        val jsonObject = JSONObject()
        // If getAccountInfo() returns null, put() with a null value removes the key, so account,
        // selraRenId and selraRenVersion are left out of the body rather than sent as null.
        jsonObject.put("account", AccountManager.getAccountInfo()?.account)
        // getAccountInfo() is called separately for each field, so each field reads the account
        // info at its own moment.
        jsonObject.put("selraRenId", AccountManager.getAccountInfo()?.serverId)
        jsonObject.put("selraRenVersion", AccountManager.getAccountInfo()?.serverPlatform)
        // A null ticket is dropped from the body in the same way.
        jsonObject.put("ticket", ticket)
        val requestBodyStr = jsonObject.toString()
        val requestBody = requestBodyStr.toRequestBody(
            "application/json".toMediaType())
        launchVmRequest(
            {
                ApiServiceProvider.instance.createService(
                    OrderApi::class.java).getOrderCopyData(requestBody)
            },
            copyDataResult)
    }
}
