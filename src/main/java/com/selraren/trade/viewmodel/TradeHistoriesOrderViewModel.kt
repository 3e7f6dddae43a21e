/*
 * Loads pages of historical orders from the order API and publishes them as ResultState values
 * through historiesLiveData. The request runs as a flow. Mapping and decoration run on the IO
 * dispatcher, while the loading, success and error states are set downstream in viewModelScope.
 * Paging state lives in pageNum and pageSize. A refresh resets pageNum to 1, and the caller moves
 * forward by calling advancePage with the size of the last page received.
 */
package com.selraren.trade.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api2.OrderApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.LiveDataResults
import com.belrovio.http.adapter.HttpResult
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.TradeOrderType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.api.ApiServiceProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import state.ResultState
import symbol.SymbolInfoProvider

class TradeHistoriesOrderViewModel : BaseViewModel() {

    val historiesLiveData = MutableLiveData<ResultState<List<OrderInfo>>>()
    var pageNum: Int = 1
    var pageSize: Int = 10

    /**
     * pageNum is only reset here, never incremented, so moving to the next page depends on
     * advancePage being called between loads.
     */
    fun getHistoriesOrderList(isRefresh: Boolean, lastOrderNumber: String) {
        if (isRefresh) {
            pageNum = 1
        }
        val tempParams = JSONObject()
        tempParams.put("pageNum", pageNum)
        tempParams.put("pageSize", pageSize)
        tempParams.put("lastOrderNumber", lastOrderNumber)
        val params = tempParams.toString()
        val body = params.toRequestBody("application/json".toMediaType())
        ApiServiceProvider.instance.createService(OrderApi::class.java).listOrderHistoryFlow(body)
            .map {
                if (it is HttpResult.Success) {
                    // The return value is unused because decorateOrders changes each OrderInfo in
                    // place, so the emitted Success value already holds the decorated orders.
                    decorateOrders(it.value)
                }
                it
            }.flowOn(Dispatchers.IO)
            .onStart {
                kotlin.run {
                    historiesLiveData.value = ResultState.LoadingState
                }
            }
            .onEach {
                kotlin.run {
                    if (it is HttpResult.Success) {
                        historiesLiveData.postValue(ResultState.SuccessState(it.value))
                    }
                    // A NoDataSuccess becomes an empty list, so observers get a list rather than
                    // nothing when the server returns no data.
                    if (it is HttpResult.NoDataSuccess) {
                        historiesLiveData.postValue(ResultState.SuccessState(arrayListOf()))
                    }
                    // A failure that carries no exception posts nothing, which leaves the Loading
                    // state in place.
                    if (it.isFailure()) {
                        val exception = it.exceptionOrNull()
                        if (exception != null) {
                            LiveDataResults.postError(historiesLiveData , exception)
                        }
                    }
                }
            }.launchIn(viewModelScope)
    }

    fun advancePage(size: Int) {
        // Only a full page suggests more data. With pageSize 10, a size of 10 moves pageNum from 1
        // to 2, while a size of 7 leaves it at 1.
        if (size >= pageSize) {
            pageNum++
        }
    }

    private fun decorateOrders(realData: List<OrderInfo>): List<OrderInfo> {
        for (orderInfo in realData) {
            // Orders whose symbol is unknown keep their existing symbolInfo, but tradeOrderType is
            // set on every order.
            SymbolInfoProvider.getSymbolInfo(orderInfo.symbol)?.let { symbolInfo ->
                orderInfo.symbolInfo = symbolInfo
            }
            orderInfo.tradeOrderType = TradeOrderType.HistoriesOrder
        }
        return realData
    }
}
