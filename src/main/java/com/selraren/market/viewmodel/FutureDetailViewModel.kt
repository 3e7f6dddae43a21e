/*
 * Backs a detail screen for one tradable symbol: it loads the symbol's detail, k-line page,
 * strategy, trading-central and trade-emotion data, and predictions, and posts each result into
 * its own LiveData for the screen to observe. It also loads the user's holding and pending orders,
 * keeps only those for the current symbol and keeps their sizes in counters. The counters are
 * summed into orderCount. getOrderList(SymbolInfo) stores the symbol that transferOrderData
 * filters by, so it must run before getOrderList(Int) for that filter to have a symbol. setCollect
 * marks a change that sendCollectChangeEvent later broadcasts.
 */
package com.selraren.market.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.LiveDataResults
import com.belrovio.base.ext.getStringRes
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.customview.ToastHelper
import com.belrovio.http.databean.BaseResult
import com.belrovio.http.adapter.HttpResult
import com.dorvoFen.R
import androidx.annotation.Nullable
import com.selraren.business.bean.FutureDetailTCData
import com.selraren.business.bean.FutureDetailTradeEmotionData
import com.selraren.business.bean.KlineDataBean
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.OrderPointsData
import com.selraren.business.bean.PredictionItemBean
import com.selraren.business.bean.TradingStrategyData
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.bean.TradeOrderType
import com.selraren.business.manager.data.UserInfoManager
import app.api.ApiServiceProvider
import app.api2.MarketApi
import state.ResultState
import account.AccountManager
import tradeservice.TradeServiceLocator
import event.CollectEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.net.ConnectException
import java.net.UnknownHostException
import retrofit2.HttpException

class FutureDetailViewModel : BaseViewModel() {
    /**
     * Only ever set to true here, so once setCollect has run, every later sendCollectChangeEvent
     * call posts.
     */
    private var isChange = false
    /**
     * Receives the result of openOrder.
     */
    var orderId = MutableLiveData<ResultState<OrderPointsData>>()
    var setCollectResult = MutableLiveData<Boolean>()

    /**
     * Goes Loading, then Success(true) for the combined order load in getOrderList(SymbolInfo), or
     * receives the error posted by that method's exception handler.
     */
    val loadLiveData = MutableLiveData<ResultState<Boolean>>()
    var holdingsOrderList: MutableLiveData<List<OrderInfo>> = MutableLiveData()
    var pendingOrderList: MutableLiveData<List<OrderInfo>> = MutableLiveData()
    var symbolDetail = MutableLiveData<ResultState<SymbolInfo>>()
    var predictioningList = MutableLiveData<ResultState<ArrayList<PredictionItemBean>>>()
    var kLineData = MutableLiveData<ResultState<ArrayList<KlineDataBean>>>()
    var tcData = MutableLiveData<ResultState<FutureDetailTCData>>()
    var tradePriceData = MutableLiveData<ResultState<FutureDetailTradeEmotionData>>()
    var strategyData = MutableLiveData<ResultState<TradingStrategyData>>()
    var deleteNullData = MutableLiveData<ResultState<Nullable>>()
    /**
     * Reposted as holdingCount + pendingCount after any order refresh; for example, 3 holdings and
     * 2 pending orders give 5.
     */
    var orderCount = MutableLiveData(0)

    /**
     * Kept as fields so that refreshing one group can be added to the last known size of the other
     * group.
     */
    var holdingCount = 0
    var pendingCount = 0

    /**
     * The filter key and the value stamped onto each kept order in transferOrderData.
     */
    private var symbolInfo: SymbolInfo? = null

    /**
     * Does nothing when the user is logged out or there is no repository holder; loadLiveData is
     * then left untouched.
     */
    fun getOrderList(symbol: SymbolInfo) {
        this.symbolInfo = symbol

        if (UserInfoManager.isLoggedIn()) {
            val repositoryHolder = AccountManager.getRepositoryHolder()
            if (repositoryHolder != null) {
                // Network-type failures show the network toast and any other failure shows the
                // generic one; both paths then post the error, and SuccessState is never set.
                val exceptionHandler =
                    CoroutineExceptionHandler { _, error ->
                        when (error) {
                            is UnknownHostException,
                            is retrofit2.HttpException,
                            is ConnectException -> {
                                ToastHelper.showShortToast(getStringRes(R.string.network_anomaly))
                            }
                            else -> {
                                ToastHelper.showShortToast(getStringRes(R.string.unknown_exception))
                            }
                        }
                        LiveDataResults.postError(loadLiveData, error)
                    }
                viewModelScope.launch(exceptionHandler) {
                    // Set before switching to IO, while still on viewModelScope's main dispatcher,
                    // so setValue is allowed here.
                    loadLiveData.setValue(ResultState.LoadingState)
                    withContext(Dispatchers.IO) {
                        // Both groups are requested concurrently: group 1 becomes holdings and
                        // group 2 becomes pending orders. A failure in either one cancels the
                        // block and reaches the handler.
                        val call1 = async { getOrderData(1) }
                        val call2 = async { getOrderData(2) }
                        val r1 = call1.await()
                        val r2 = call2.await()
                        // With no trade service the call is null, so that list and its count keep
                        // their previous values.
                        r1?.invoke()?.let {
                            val holdingsOrder = transferOrderData(it, TradeOrderType.HoldingsOrder)
                            holdingsOrderList.postValue(holdingsOrder)
                            holdingCount = holdingsOrder.size
                        }
                        r2?.invoke()?.let {
                            val pendingOrder = transferOrderData(it, TradeOrderType.PendingOrder)
                            pendingOrderList.postValue(pendingOrder)
                            pendingCount = pendingOrder.size
                        }
                        // Posted from the IO thread; it may combine one fresh count with one count
                        // from an earlier run.
                        orderCount.postValue(holdingCount + pendingCount)
                    }
                    // Reached only after both groups finish, back on the main thread.
                    loadLiveData.setValue(ResultState.SuccessState(true))
                }
            }
        }
    }

    fun getStrategyData(entityId: String, term: String) {
        val jsonObject = JSONObject()
        jsonObject.put("entityId", entityId)
        jsonObject.put("term", term)
        // Sent as a JSON body carrying entityId and term.
        val body = jsonObject.toString().toRequestBody("application/json".toMediaType())

        // The MarketApi service is created inside the request lambda on every call; the result
        // goes to strategyData.
        launchVmRequest({
            ApiServiceProvider.createService(MarketApi::class.java).getTradeStrategy(body)
        }, strategyData)
    }

    fun getSymbolDetail(symbol: String) {
        val jsonObject = JSONObject()
        jsonObject.put("symbol", symbol)
        val str = jsonObject.toString()
        val body = str.toRequestBody("application/json".toMediaType())

        launchVmRequest({
            ApiServiceProvider.createService(MarketApi::class.java).getSymbolDetail(body)
        },symbolDetail)
    }

    /**
     * Refreshes one group: 1 means holdings and any other value means pending orders. runCatching
     * swallows failures, so on error nothing is posted and the counts stay as they were.
     */
    fun getOrderList(orderType: Int) {
        viewModelScope.launch {
            kotlin.runCatching {
                // Only the invocation runs on IO; obtaining the call happens on the caller's
                // dispatcher.
                val result = getOrderData(orderType)
                withContext(Dispatchers.IO) {
                    result?.invoke()?.let {
                        transferOrderData(it, if (orderType==1) TradeOrderType.HoldingsOrder else TradeOrderType.PendingOrder)
                    }
                }
            }.onSuccess {
                if (orderType == 1) {
                    // Without a trade service the result is null, so the count becomes 0 and null
                    // is posted as the list.
                    holdingCount = if (it.isNullOrEmpty()) 0 else it.size
                    holdingsOrderList.postValue(it)
                } else {
                    pendingCount = if (it.isNullOrEmpty()) 0 else it.size
                    pendingOrderList.postValue(it)
                }
                orderCount.postValue(holdingCount + pendingCount)
            }
        }
    }

    /**
     * Returns the suspend call that loads the orders of the given group, or null without a trade service.
     */
    private fun getOrderData(type: Int) = let {
        // The group number selects which orders the server returns.
        val jsonObject = JSONObject()
        jsonObject.put("orderGroup", type)

        val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
        TradeServiceLocator.getService()?.getTradeOrder(body)
    }

    /**
     * Returns an empty list when dataRight() is false or the data is null or empty. Otherwise it
     * keeps the orders whose symbol equals the current symbolInfo's and mutates each kept
     * OrderInfo in place; for example, 5 orders of which 2 match give a list of 2.
     */
    private fun transferOrderData(
        it: BaseResult<out List<OrderInfo>>,
        tradeOrderType: TradeOrderType
    ): MutableList<OrderInfo> {
        var dataList = mutableListOf<OrderInfo>()
        if (it.dataRight()) {
            val data = it.data ?: arrayListOf()
            return if (data.isNotEmpty()) {
                // If symbolInfo was never set, the comparison is against null.
                data.filter { it.symbol == symbolInfo?.symbol }.map {
                    it.apply {
                        // The qualifier is needed because inside apply, a bare symbolInfo resolves
                        // to the OrderInfo's own property.
                        symbolInfo = this@FutureDetailViewModel.symbolInfo
                        this.tradeOrderType = tradeOrderType
                    }
                }.toMutableList()
            } else {
                dataList = arrayListOf()
                dataList
            }
        } else {
            dataList = arrayListOf()
            return dataList
        }
    }

    fun deletePredicting(id: String){
        launchVmRequest({
            ApiServiceProvider.createService(MarketApi::class.java).deletePrediction(id)
        }, deleteNullData)
    }

    /**
     * Passes the entityId directly, with no JSON body; the result goes to tcData.
     */
    fun getDetailTCData(entityId: String){
        launchVmRequest({
            ApiServiceProvider.createService(MarketApi::class.java).getTradingCentralInfo(entityId)
        }, tcData)
    }

    fun getDetailTradeInfoData(symbol: String, minutes: String){
        val params = JSONObject()
        params.put("symbol",symbol)
        params.put("minutes",minutes)

        launchVmRequest({
            val marketApi = ApiServiceProvider.createService(MarketApi::class.java)
            // toRequestBody gets no media type here, so the body is sent without a content type.
            val requestBody =
                params.toString().toRequestBody()
            marketApi.getSymbolOtherInfo(requestBody)
        },tradePriceData)
    }

    /**
     * 请求K线数据：最新一页，period 为分钟数
     */
    fun getKlineData(symbol: String, period: Int, digits: Int) {
        // The JSON carries period as a number and digits alongside the symbol; the response fills
        // kLineData.
        val params = JSONObject()
        params.put("symbol", symbol)
        params.put("period", period)
        params.put("digits", digits)
        launchVmRequest({
            ApiServiceProvider.createService(MarketApi::class.java).getKlinePage(params.toString().toRequestBody())
        }, kLineData)
    }

    /**
     * The result goes to predictioningList.
     */
    fun getPredictingList(productName: String){
        launchVmRequest({
            ApiServiceProvider.createService(MarketApi::class.java).getPredicting(productName)
        }, predictioningList)
    }

    fun openOrder(cmdType: Int,
                  price: String,
                  volume: String,
                  stopProfit: String,
                  stopLoss: String,
                  symbol: String,
                  priceTrigger: String,
                  projectedMargin: String,
                  prepaymentRatio: String) {
        // cmdType is the only numeric field; all other values are sent as the strings given.
        val json = JSONObject()
        json.put("symbol", symbol)
        json.put("cmdType", cmdType)
        json.put("price", price)
        json.put("volume", volume)
        json.put("stopProfit", stopProfit)
        json.put("stopLoss", stopLoss)
        json.put("priceTrigger", priceTrigger)
        json.put("projectedMargin", prepaymentRatio)
        json.put("prepaymentRatio", projectedMargin)

        // The response of openOrderV2 is posted to orderId.
        launchVmRequest({
            val marketApi = ApiServiceProvider.createService(MarketApi::class.java)
            val requestBody =
                json.toString()
                    .toRequestBody()
            marketApi.openOrderV2(requestBody)
        }, orderId)
    }

    fun sendCollectChangeEvent() {
        if (isChange) CollectEventBus.postCollectChange()
    }

    /**
     * isChange is set before the request is made, so the change event is sent later even if this
     * request fails.
     */
    fun setCollect(symbol: String) {
        isChange = true
        val f = JSONObject()
        f.put("symbol", symbol)
        val body = f.toString().toRequestBody("application/json".toMediaType())
        val iApi = ApiServiceProvider.createService(MarketApi::class.java)
        // Each emitted response posts its isSuccess() flag; the collection runs in viewModelScope
        // and stops when the ViewModel is cleared.
        transFlow(iApi.collectSymbol(body)).onEach { res: HttpResult<Boolean> ->
            setCollectResult.postValue(res.isSuccess())
        }.launchIn(viewModelScope)
    }
}
