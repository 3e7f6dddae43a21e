/*
 * Loads a logged-in user's holding and pending orders over HTTP, fills in each order's symbol
 * data, formatted price and, for holdings, profit, then publishes them through TradeOrderEvents
 * and LiveData. Lifecycle callbacks drive it: onCreate registers the event observers, and every
 * resume reloads both order groups. Group-change, close-order and tab events each refetch a single
 * group through fetchOrders. Both paths run transferOrderData and then dispatchOrders, which also
 * keeps a local copy of the holdings.
 */
package com.selraren.trade.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceProvider
import app.api2.AccountApi
import app.api2.OrderApi
import app.common.LoggerUtils
import app.common.PriceFormatter
import app.event.CloseOrderBus
import socket.LiveDataObserver
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.LiveDataResults
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AccountList
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.TradeOrderType
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.business.utils.TradeCalculator
import profile.ProfileServiceLocator
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import orders.TradeOrderEvents
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import state.ResultState
import symbol.SymbolInfoProvider
import java.util.concurrent.CopyOnWriteArrayList

class TradeViewModel : BaseViewModel() {
    val loadLiveData = MutableLiveData<ResultState<Any>>()

    val accountInfoLiveData = MutableLiveData<ResultState<AccountInfo>>()
    /**
     * True only until the first onResume, which then loads orders with the loading state and
     * without account info.
     */
    private var firstResume = true
    val errorLiveData = MutableLiveData<Int?>()
    /**
     * Read by loadOrderList to decide whether to post LoadingState; onResume sets it before each
     * call.
     */
    private var showLoading = true
    var accountListLiveData: MutableLiveData<ResultState<AccountList>> = MutableLiveData()


    /**
     * Stays null until the first cacheHoldings call; the copy-on-write list lets readers iterate
     * over a snapshot while the contents are replaced.
     */
    var holdings: CopyOnWriteArrayList<OrderInfo>? = null
        private set
    private var orders: MutableList<OrderInfo>? = null
    /**
     * Used only by loadOrderList: an uncaught failure clears the event cache with argument 0 and
     * posts the error to loadLiveData, so observers get an error rather than a lasting loading
     * state.
     */
    class ExceptionHandler(
        private val model: TradeViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            TradeOrderEvents.clearCache(0)

            LiveDataResults.postError(model.loadLiveData, exception)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        initObserve(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (firstResume) {
            firstResume = false
            showLoading = true
            if (UserInfoManager.isLoggedIn()) {
                loadOrderList()
            }
        } else {
            // Later resumes refresh without posting LoadingState.
            showLoading = false
            // non-first onResume: refresh orders and account info directly
            if (UserInfoManager.isLoggedIn()) {
                loadOrderList()
                getAccountInfo()
            }
        }
    }

    private fun getAccountInfo() {
        ProfileServiceLocator.get()?.getAccount()?.let {
            launchVmRequest(it, accountInfoLiveData)
        }
    }

    fun initObserve(owner: LifecycleOwner) {
        // Observe order group changes (holdings/pending switch)
        TradeOrderEvents.observe(owner) {
            // Each emitted order type refreshes account info and refetches only that group.
            getAccountInfo()
            fetchOrders(it)
        }

        // Observe close order events: 3s delay then refresh
        CloseOrderBus.observe(owner) {
            // The delay runs in viewModelScope, so it is cancelled along with the ViewModel.
            viewModelScope.launch {
                delay(3000L)
                LoggerUtils.getLogger("RefreshOrder").e("getOrderList2")
                fetchOrders(TradeOrderType.HoldingsOrder)
            }
        }

        LiveDataObserver.observeOrderTab { currentSelectTab ->
            getAccountInfo()
            LoggerUtils.getLogger("RefreshOrder").e("getOrderList1")
            // Tab "0" maps to pending orders, while "1" and "3" map to holdings; any other value
            // only refreshes account info.
            when (currentSelectTab) {
                "0" -> fetchOrders(TradeOrderType.PendingOrder)
                "1" -> fetchOrders(TradeOrderType.HoldingsOrder)
                "3" -> fetchOrders(TradeOrderType.HoldingsOrder)
            }
        }
    }

    fun loadAccountList() {
        // The account list result and its state reach observers through accountListLiveData.
        launchVmRequest(
            { ApiServiceProvider.createService(AccountApi::class.java).listAllAccounts() },
            accountListLiveData
        )
    }

    fun loadOrderList() {
        // Both groups are requested at the same time on the IO dispatcher. A failure in either
        // propagates out of withContext to ExceptionHandler, so neither group is dispatched.
        viewModelScope.launch(ExceptionHandler(this@TradeViewModel)) {
            if (showLoading){
                loadLiveData.setValue(ResultState.LoadingState)
            }
            val (holdingsResult, pendingResult) = withContext(Dispatchers.IO) {
                val holdingsDeferred = async {
                    requestOrderGroup(TradeOrderType.HoldingsOrder.type)
                }
                val pendingDeferred = async {
                    requestOrderGroup(TradeOrderType.PendingOrder.type)
                }

                val holdingsSource = holdingsDeferred.await()
                val pendingSource = pendingDeferred.await()

                val holdingsResult = transferOrderData(
                    holdingsSource,
                    TradeOrderType.HoldingsOrder
                )
                val pendingResult = transferOrderData(
                    pendingSource,
                    TradeOrderType.PendingOrder
                )

                holdingsResult to pendingResult
            }
            // This runs after both groups succeed. Holdings go out before pending orders, and
            // SuccessState is posted even when both lists are empty.
            dispatchOrders(TradeOrderType.HoldingsOrder, holdingsResult)
            dispatchOrders(TradeOrderType.PendingOrder, pendingResult)
            loadLiveData.setValue(ResultState.SuccessState(true))
        }
    }

    fun fetchOrders(type: TradeOrderType) {
        viewModelScope.launch {
            // Request and transform failures are both caught here. The group's cache is cleared
            // and errorLiveData gets type.type - 1, so a type of 2 posts 1.
            runCatching {
                val responseData = requestOrderGroup(type.type)
                // Only the transformation moves to the IO dispatcher; the suspend request above
                // runs in the launching context.
                withContext(Dispatchers.IO) {
                    transferOrderData(responseData, type)
                }
            }.onSuccess {
                dispatchOrders(type, it)
            }.onFailure {
                TradeOrderEvents.clearCache(type.type)
                errorLiveData.value = type.type - 1
            }
        }
    }

    private suspend fun requestOrderGroup(orderGroup: Int): BaseResult<List<OrderInfo>> {
        // The body is the JSON object {"orderGroup": n}, sent through a service created on every
        // call.
        val json = JSONObject().apply {
            put("orderGroup", orderGroup)
        }
        val requestBody = json.toString().toRequestBody("application/json".toMediaType())
        return ApiServiceProvider
            .createService(OrderApi::class.java)
            .listOrders(requestBody)
    }

    private fun transferOrderData(
        result: BaseResult<List<OrderInfo>>,
        type: TradeOrderType
    ): List<OrderInfo> {
        // A result that fails dataRight, or has null data, becomes an empty list instead of an
        // error, so dispatchOrders then clears that group.
        val validData = if (result.dataRight()) result.data ?: mutableListOf() else mutableListOf()
        if (validData.isNotEmpty()) {
            // Orders are changed in place, so the returned list holds the same objects as the
            // response.
            validData.forEach { orderInfo ->
                SymbolInfoProvider.getSymbolInfo(orderInfo.symbol)?.let {
                    orderInfo.symbolInfo = it
                }
                orderInfo.tradeOrderType = type
                // With no symbol info, closePrice is formatted to 5 digits. Otherwise nowPrice is
                // formatted with the symbol's own digits.
                val digits = orderInfo.symbolInfo?.digits ?: 5// fallback precision when symbol info missing
                orderInfo.currentNowPrice =
                    if (orderInfo.symbolInfo == null) PriceFormatter.format(orderInfo.closePrice, digits)
                    else PriceFormatter.format(orderInfo.nowPrice, digits)
                if (type is TradeOrderType.HoldingsOrder) {
                    // calcOrderProfit receives the order after its symbolInfo and currentNowPrice
                    // have been set.
                    orderInfo.profit = TradeCalculator.calcOrderProfit(orderInfo)
                }
            }
        }
        return validData
    }

    private fun dispatchOrders(type: TradeOrderType, orders: List<OrderInfo>) {
        // Holdings are cached locally and then published both as a list and as a summary; pending
        // orders are only published.
        if (type is TradeOrderType.HoldingsOrder) {
            cacheHoldings(orders)
            TradeOrderEvents.apply {
                updateHoldings(orders)
                updateHoldingsSummary(orders)
            }
        } else {
            TradeOrderEvents.updatePendingOrders(orders)
        }
    }

    /**
     * Creates the list on first use, then replaces its contents; null or empty input leaves it
     * empty but non-null.
     */
    fun cacheHoldings(orders: List<OrderInfo>?) {
        if (holdings == null) {
            holdings = CopyOnWriteArrayList()
        }
        holdings?.clear()
        if (orders.isNullOrEmpty().not()) {
            holdings?.addAll(orders!!)
        }
    }

    /**
     * Only empties the lists, so holdings stays non-null once it has been created.
     */
    fun clearCaches() {
        holdings?.clear()
        orders?.clear()
    }
}
