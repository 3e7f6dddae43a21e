package orders

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.TradeOrderType

/**
 * 交易页订单事件: TradeViewModel publishes the holdings and pending lists it loads, the trade pages
 * observe them (the lists and the selected order type are sticky, so a page created later gets
 * the latest one), and a page asks for a reload with requestRefresh. A failed load clears the
 * group's list and posts its type (0 = both groups) as the refresh state, which ends the pull to
 * refresh on the pages of that group.
 */
object TradeOrderEvents {
    private const val KEY_HOLDINGS = "trade_order_holdings"
    private const val KEY_PENDING = "trade_order_pending"
    private const val KEY_HOLDINGS_SUMMARY = "trade_order_holdings_summary"
    private const val KEY_ORDER_TYPE = "trade_order_type"
    private const val KEY_REFRESH_REQUEST = "trade_order_refresh_request"
    private const val KEY_REFRESH_STATE = "trade_order_refresh_state"

    @JvmStatic
    val instance: TradeOrderEvents
        get() = this

    // ---- publishing (TradeViewModel) ----

    fun updateHoldings(orders: List<OrderInfo>) {
        LiveEventBus.get<List<OrderInfo>>(KEY_HOLDINGS).post(orders)
    }

    /** The holdings count changed or their prices moved: the account totals are redrawn. */
    fun updateHoldingsSummary(orders: List<OrderInfo>) {
        LiveEventBus.get<Int>(KEY_HOLDINGS_SUMMARY).post(orders.size)
    }

    fun updatePendingOrders(orders: List<OrderInfo>) {
        LiveEventBus.get<List<OrderInfo>>(KEY_PENDING).post(orders)
    }

    /** Empties the lists of the group type (1 holdings, 2 pending, 0 both) and ends its refresh. */
    fun clearCache(type: Int) {
        if (type == 0 || type == TradeOrderType.HoldingsOrder.type) updateHoldings(emptyList())
        if (type == 0 || type == TradeOrderType.PendingOrder.type) updatePendingOrders(emptyList())
        LiveEventBus.get<Int>(KEY_REFRESH_STATE).post(type)
    }

    /** Asks for the given group to be loaded again. */
    fun requestRefresh(type: TradeOrderType) {
        LiveEventBus.get<TradeOrderType>(KEY_REFRESH_REQUEST).post(type)
    }

    // ---- observing ----

    /** Reload requests: the group to load. */
    fun observe(owner: LifecycleOwner, observer: Observer<TradeOrderType>) {
        LiveEventBus.get<TradeOrderType>(KEY_REFRESH_REQUEST).observe(owner, observer)
    }

    fun observeHoldings(owner: LifecycleOwner, observer: Observer<List<OrderInfo>>) {
        LiveEventBus.get<List<OrderInfo>>(KEY_HOLDINGS).observeSticky(owner, observer)
    }

    fun observeOrderList(owner: LifecycleOwner, observer: Observer<List<OrderInfo>>) =
        observeHoldings(owner, observer)

    /** Holdings lists published after this call only (not sticky): the order detail page closes when its order leaves the list. */
    fun observeHoldingsChanges(owner: LifecycleOwner, observer: Observer<List<OrderInfo>>) {
        LiveEventBus.get<List<OrderInfo>>(KEY_HOLDINGS).observe(owner, observer)
    }

    fun observePending(owner: LifecycleOwner, observer: Observer<List<OrderInfo>>) {
        LiveEventBus.get<List<OrderInfo>>(KEY_PENDING).observeSticky(owner, observer)
    }

    fun observePendingList(owner: LifecycleOwner, observer: Observer<List<OrderInfo>>) =
        observePending(owner, observer)

    /** The number of holdings after each holdings update. */
    fun observeHoldingsSummary(owner: LifecycleOwner, observer: Observer<Int>) {
        LiveEventBus.get<Int>(KEY_HOLDINGS_SUMMARY).observe(owner, observer)
    }

    fun observeOrderType(owner: LifecycleOwner, observer: Observer<TradeOrderType>) {
        LiveEventBus.get<TradeOrderType>(KEY_ORDER_TYPE).observeSticky(owner, observer)
    }

    /** The group type whose load failed (0 = both). */
    fun observeRefreshState(owner: LifecycleOwner, observer: Observer<Int>) {
        LiveEventBus.get<Int>(KEY_REFRESH_STATE).observe(owner, observer)
    }
}
