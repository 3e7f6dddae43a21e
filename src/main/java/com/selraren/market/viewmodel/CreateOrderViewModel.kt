/*
 * Loads the user's account and submits new orders. getAccountInfo fills accountInfoLiveData
 * through the profile service. openOrder packs its fields into a JSON object, sends that text as
 * the body of openOrderV2 and delivers the result to orderId.
 */
package com.selraren.market.viewmodel

import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.OrderPointsData
import androidx.lifecycle.MutableLiveData
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import profile.ProfileServiceLocator
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import state.ResultState
import app.api.ApiServiceProvider
import app.api2.MarketApi

class CreateOrderViewModel() : BaseViewModel() {
    var orderId: MutableLiveData<ResultState<OrderPointsData>> = MutableLiveData()
    val accountInfoLiveData = MutableLiveData<ResultState<AccountInfo>>()
    /**
     * With no profile service or no request from getAccount, nothing is launched and
     * accountInfoLiveData is left unchanged.
     */
    fun getAccountInfo() {
        val service = ProfileServiceLocator.instance.getService()
        service?.getAccount()?.let {
            launchVmRequest(it, accountInfoLiveData)
        }
    }
    fun openOrder(
        cmdType: Int,
        price: String,
        volume: String,
        stopProfit: String,
        stopLoss: String,
        symbol: String,
        priceTrigger: String,
        projectedMargin: String,
        prepaymentRatio: String
    ) {
        // Every field except cmdType is put as a String, so it goes out quoted: a volume of "0.10"
        // is sent as "0.10", not as the number 0.1.
        val data = JSONObject()
        data.put("symbol", symbol)
        data.put("cmdType", cmdType)
        data.put("price", price)
        data.put("volume", volume)
        data.put("stopProfit", stopProfit)
        data.put("stopLoss", stopLoss)
        data.put("priceTrigger", priceTrigger)
        data.put("projectedMargin", prepaymentRatio)
        data.put("prepaymentRatio", projectedMargin)  //선물마진/계약가치
        launchVmRequest(
            { ApiServiceProvider.instance.createService(MarketApi::class.java).openOrderV2(data.toString().toRequestBody())
            }, orderId)
    }
}
