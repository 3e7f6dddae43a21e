/*
 * Relays socket pushes through LiveEventBus. Each on* method posts to one string key, and the
 * matching observe* method subscribes to that same key, so a publisher and its subscribers are
 * linked only by the key constant and its value type. Lifecycle-bound subscriptions end with their
 * owner. Subscriptions made through observeForever last until they are passed to removeObserver.
 */
package socket

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.UserUpdate

/**
 * Socket 推送的分发：SocketManager 调用 on* 发布，页面按生命周期订阅 observe*。
 * 行情：单条（observe）或一条一次的列表（observeSocketData）；用户信息变更；dc 连接状态（"1" 为已连接）；
 * 品种交易状态、品种变更、订单变更（observeOrderTab / observeForever）。
 */
object LiveDataObserver {

    /**
     * Each key names one bus channel; the type parameter used with it must match on both sides.
     */
    private const val KEY_SYMBOL_DATA = "socket_symbol_data"
    private const val KEY_USER_UPDATE = "socket_user_update"
    private const val KEY_DC_STATUS = "socket_dc_status"
    private const val KEY_SYMBOL_TRADE_STATUS = "socket_symbol_trade_status"
    private const val KEY_SYMBOL_UPDATE = "socket_symbol_update"
    private const val KEY_ORDER_UPDATE = "socket_order_update"

    /**
     * Returns the object itself, which gives Java callers a static getInstance().
     */
    @JvmStatic
    val instance: LiveDataObserver
        get() = this

    // ---------------- 发布 ----------------
    @JvmStatic
    fun onSymbolData(bean: SocketDataBeanItem) {
        LiveEventBus.get<SocketDataBeanItem>(KEY_SYMBOL_DATA).post(bean)
    }

    @JvmStatic
    fun onUserUpdate(userUpdate: UserUpdate) {
        LiveEventBus.get<UserUpdate>(KEY_USER_UPDATE).post(userUpdate)
    }

    @JvmStatic
    fun onDcStatus(status: String) {
        LiveEventBus.get<String>(KEY_DC_STATUS).post(status)
    }

    @JvmStatic
    fun onSymbolTradeStatus(symbols: ArrayList<String?>) {
        LiveEventBus.get<ArrayList<String?>>(KEY_SYMBOL_TRADE_STATUS).post(symbols)
    }

    @JvmStatic
    fun onSymbolUpdate(data: String) {
        LiveEventBus.get<String>(KEY_SYMBOL_UPDATE).post(data)
    }

    @JvmStatic
    fun onOrderUpdate(data: String) {
        LiveEventBus.get<String>(KEY_ORDER_UPDATE).post(data)
    }

    // ---------------- 订阅 ----------------
    /** 行情推送，每次一条 */
    @JvmStatic
    fun observe(owner: LifecycleOwner, observer: Observer<SocketDataBeanItem>) {
        LiveEventBus.get<SocketDataBeanItem>(KEY_SYMBOL_DATA).observe(owner, observer)
    }

    /** 行情推送，以列表形式（每次推送一条）交给 observer */
    @JvmStatic
    fun observeSocketData(owner: LifecycleOwner, observer: Observer<ArrayList<SocketDataBeanItem>>) {
        // Reads the same channel as observe and wraps each item in a one-element list, so a list
        // consumer gets one call per push.
        LiveEventBus.get<SocketDataBeanItem>(KEY_SYMBOL_DATA).observe(owner) { observer.onChanged(arrayListOf(it)) }
    }

    @JvmStatic
    fun observeUserUpdate(owner: LifecycleOwner, observer: Observer<UserUpdate>) {
        LiveEventBus.get<UserUpdate>(KEY_USER_UPDATE).observe(owner, observer)
    }

    /**
     * 订单推送（order-update 的原始字符串），不随生命周期解除：交易页 ViewModel 按其值刷新持仓或挂单。
     */
    @JvmStatic
    fun observeOrderTab(observer: (String) -> Unit) {
        // The wrapping observer is created here and never returned, so this subscription stays for
        // the life of the bus.
        LiveEventBus.get<String>(KEY_ORDER_UPDATE).observeForever { observer(it) }
    }

    /** 订单推送（同 observeOrderTab），不随生命周期解除：历史订单页据此标记需要刷新。 */
    @JvmStatic
    fun observeForever(observer: Observer<String>) {
        LiveEventBus.get<String>(KEY_ORDER_UPDATE).observeForever(observer)
    }

    @JvmStatic
    fun removeObserver(observer: Observer<String>) {
        // Acts only on the order-update channel, for observers passed to observeForever.
        LiveEventBus.get<String>(KEY_ORDER_UPDATE).removeObserver(observer)
    }

    /** dc 连接状态："1" 已连接，其他为断开 */
    @JvmStatic
    fun observeDcConnect(owner: LifecycleOwner, observer: Observer<String>) {
        // Observers get the raw status string; only "1" means connected.
        LiveEventBus.get<String>(KEY_DC_STATUS).observe(owner, observer)
    }
}
