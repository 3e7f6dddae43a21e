/*
 * Keeps one Socket.IO connection that receives market prices and account events and sends symbol
 * subscriptions. applyConfig stores the URL, headers and secure flag, and getSocket builds the
 * socket from them on first use, so applyConfig must run before initSocket or any subscribe call.
 * The socket is then reused until disconnect clears it. initSocket attaches a handler per event,
 * and each registration also starts the connection if it is not yet connected. Handlers parse
 * payloads and pass them to LiveDataObserver, GlobalEventManager or the optional SocketListener,
 * acknowledging events that carry an Ack. The reconnecting flag links disconnects to the next
 * successful connect.
 */
package com.selraren.business.socket

import socket.LiveDataObserver
import com.dorvoFen.initApp.SocketConfigProvider
import socket.SocketListener
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.GsonUtils
import com.belrovio.http.HttpDnsDnsAdapter
import com.google.gson.reflect.TypeToken
import com.selraren.business.bean.NotifyBean
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.bean.UserUpdate
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.manager.global.TriggerSource
import app.common.LoggerUtils
import app.util.RandomUtils
import app.util.CryptoUtils as SignUtils
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import java.io.IOException
import java.net.URLEncoder
import okhttp3.OkHttpClient
import org.xerial.snappy.Snappy
import symbol.SymbolInfoProvider

/**
 * Process-wide connection holder reached through instance; its fields are plain mutable state read
 * and written by the socket's event callbacks as well as by callers.
 */
class SocketManager {
    // region ========== 私有核心对象 ==========

    private var socket: Socket? = null

    // The options the socket was built with; the Manager keeps this same object for reconnects.
    private var options: IO.Options? = null

    // 是否为重连状态（首次连接 false，断开后置 true，触发 onReconnected 回调）
    private var reconnecting: Boolean = false

    // 可选的外部监听器（重连、用户通知、用户更新回调）
    private var listener: SocketListener? = null

    // 当前配置提供者（refreshConfig 时重新读取连接参数）
    private lateinit var configProvider: SocketConfigProvider

    // 是否启用加密模式（影响路径/签名/连接策略）
    private var encrypted = false

    /**
     * Logger name shared by every log call in this class.
     */
    private val logTag = SocketManager::class.simpleName

    /**
     * One string per header name; a header with values ["a", "b"] is stored as "a,b" and handed to
     * the socket as the single value listOf("a,b").
     */
    private var headers: HashMap<String, String> = HashMap()

    private var url: String = ""

    // 最近一次订阅的品种（逗号分隔）
    private var subscribedSymbols: String = ""

    // endregion

    // region ========== 单例 ==========

    companion object {
        /**
         * The instance is created on first access to instance, under a lock, so only one
         * SocketManager exists.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SocketManager() }
    }

    // endregion

    // region ========== 初始化与配置 ==========

    /**
     * 应用传输层配置
     * 将 Socket 连接所需的参数（URL / Headers / 加密标记）从外部注入
     */
    fun applyConfig(configProvider: SocketConfigProvider) {
        // Kept so refreshConfig can read the URL and headers again later.
        this.configProvider = configProvider
        this.url = configProvider.getBaseUrl()
        this.headers = HashMap(configProvider.getHeader().mapValues { it.value.joinToString(",") })
        // Read only when the socket is built, by buildSocketParams and by the disconnect and error
        // handlers, so changing it does not move an existing socket to the /safe path.
        this.encrypted = configProvider.isSecure()
    }

    // endregion

    // region ========== 生命周期与通用设置 ==========

    fun initSocket() {
        // Market handlers are registered before user handlers; the first registration builds the
        // socket and calls connect(), and the rest find it already created.
        registerListeners()
        subscribeAllEvents()
    }

    /**
     * 订阅用户相关事件（订单、资产、账户、用户服务、用户通知）
     */
    private fun subscribeAllEvents() {
        subscribeOrderUpdate()
        subscribeAssetsUpdate()
        subscribeAccountUpdate()
        subscribeUserService()
        subscribeUserNotify()
    }

    /**
     * 显式断开连接
     */
    fun disconnect() {
        // getSocket builds a socket if none exists, so calling this before any connection creates
        // one and tears it down straight away.
        val currentSocket = getSocket()

        // All handlers are removed before disconnecting, so onDisconnected does not run for this
        // explicit close and does not push dc status "0" or set reconnecting.
        currentSocket.off()
        currentSocket.disconnect()
        reconnecting = false
        // With the reference cleared, the next getSocket call builds a new socket from the current
        // url, headers and query.
        socket = null
    }

    /**
     * Does nothing if applyConfig was never called, and leaves the encrypted flag as it was; the
     * new values only take effect when getSocket builds the next socket.
     */
    fun refreshConfig() {
        if (this::configProvider.isInitialized) {
            url = configProvider.getBaseUrl()
            headers = HashMap(configProvider.getHeader().mapValues { it.value.joinToString(",") })
        }
    }

    /**
     * 注册可选的外部监听器
     */
    fun setListener(listener: SocketListener) {
        this.listener = listener
    }

    // endregion

    // region ========== 内部连接与注册 ==========

    /**
     * 创建 / 获取Socket实例
     */
    private fun getSocket(): Socket {
        // url, headers, the encrypted path and the query are read only here, when the socket is
        // built.
        if (socket == null) {
            try {
                val client = OkHttpClient.Builder()
                    .dns(HttpDnsDnsAdapter(BaseApplication.getInstance()))
                    .build()
                val opts = IO.Options()
                // Only the websocket transport is offered, so no HTTP long-polling fallback is
                // attempted.
                opts.transports = arrayOf("websocket")
                if (encrypted) {
                    // 加密模式使用 /safe 路径
                    opts.path = "/safe/socket.io"
                }
                opts.extraHeaders = headers.mapValues { listOf(it.value) }
                // The same OkHttpClient serves HTTP calls and websocket upgrades, so both go
                // through the HttpDnsDnsAdapter resolver.
                opts.callFactory = client
                opts.webSocketFactory = client
                // In secure mode this query carries a timestamp and signature from the moment of
                // building; the disconnect and error handlers rebuild it before retries.
                opts.query = buildSocketParams()

                LoggerUtils.getLogger(logTag).info("SocketInitInfo$headers")

                options = opts
                // IO.socket only builds the socket; the connection starts when a subscribe method
                // calls connect().
                val inst = IO.socket(url, opts)
                inst.on("connect") { args -> onConnected(args) }
                inst.on("disconnect") { args -> onDisconnected(args) }
                inst.on("connect_error") { args -> onConnectFailed(args) }
                socket = inst

            } catch (e: Exception) {
                LoggerUtils.getLogger(logTag).error("SocketInitError${e.message}")
                // socket stays null on failure, so the next getSocket call tries to build it
                // again; callers get the wrapped RuntimeException.
                throw RuntimeException(e)
            }
        }
        return socket!!
    }

    /**
     * 订阅行情相关事件（价格、开闭市、品种、分组、DC 状态）
     */
    private fun registerListeners() {
        // Each subscribe method adds a listener to the current socket, so calling this twice on
        // the same socket would register each handler twice.
        subscribePriceCompression()
        subscribeSymbolOpenClose()
        subscribeSymbolUpdate()
        subscribeGroupUpdate()
        subscribeDcStatus()
    }

    // endregion

    // region ========== 订阅指令 ==========

    /**
     * 触发服务端推送
     */
    fun subscribeBusinessService() {
        LoggerUtils.getLogger(logTag).info("Sub SocketService")
        // The socket.io client buffers emits made before the connection is up and sends them once
        // it connects.
        getSocket().emit(
            "business-service", "sub"
        )
    }

    /**
     * app行情订阅
     */
    fun subscribeSymbols(symbols: List<SymbolInfo>) {
        // Duplicates are removed by symbol, keeping the first occurrence and the original order:
        // symbols A, B, A give "A,B".
        val seen = HashSet<String>()
        val filtered = mutableListOf<SymbolInfo>()
        symbols.forEach { info ->
            if (seen.add(info.symbol)) {
                filtered.add(info)
            }
        }

        val formattedSymbolsStr = filtered.joinToString(",") { info ->
            info.symbol
        }

        // An empty list, or one that reduces to nothing, sends no emit and leaves
        // subscribedSymbols unchanged.
        if (formattedSymbolsStr.isNotEmpty()) {
            LoggerUtils.getLogger(logTag).info("subSymbolMarket -----> $formattedSymbolsStr")
            getSocket().emit(
                "app-sub-symbol",
                formattedSymbolsStr
            )
            subscribedSymbols = formattedSymbolsStr
        }
    }

    private fun subscribePriceCompression() {
        getSocket().on("price-compression") { args -> handlePriceCompression(args) }
        // connected() is false while a connection attempt is still under way, so later
        // registrations in the same pass may call connect() again.
        if (!getSocket().connected()) getSocket().connect()
    }

    private fun subscribeSymbolOpenClose() {
        getSocket().on("symbol_open_close") { args -> handleSymbolOpenClose(args) }
        if (!getSocket().connected()) getSocket().connect()
    }
    //endregion

    // region ========== 订阅事件（含回调与状态处理） ==========

    private fun subscribeSymbolUpdate() {
        getSocket().on("symbol-update") { args -> handleSymbolUpdate(args) }
        if (!getSocket().connected()) getSocket().connect()
    }

    private fun subscribeGroupUpdate() {
        getSocket().on("group-update") { args -> handleGroupUpdate(args) }
        if (!getSocket().connected()) getSocket().connect()
    }

    private fun subscribeOrderUpdate() {
        getSocket().on("order-update") { args -> handleOrderUpdate(args) }
        if (!getSocket().connected()) getSocket().connect()
    }

    private fun subscribeAccountUpdate() {
        getSocket().on("account-update") { args -> handleAccountUpdate(args) }
        if (!getSocket().connected()) getSocket().connect()
    }

    private fun subscribeAssetsUpdate() {
        getSocket().on("assets-update") { args -> handleAssetsUpdate(args) }
        if (!getSocket().connected()) getSocket().connect()
    }

    private fun subscribeUserService() {
        getSocket().on("user-service") { args -> handleUserService(args) }
        if (!getSocket().connected()) getSocket().connect()
    }

    private fun subscribeDcStatus() {
        getSocket().on("dc-status") { args -> handleDcStatus(args) }
        if (!getSocket().connected()) getSocket().connect()
    }

    private fun subscribeUserNotify() {
        getSocket().on("user-notify") { args -> handleUserNotify(args) }
        if (!getSocket().connected()) getSocket().connect()
    }
    //endregion

    // region ========== 回调与状态处理 ==========

    private fun handlePriceCompression(args: Array<out Any>) {
        // Only the first argument is used; payloads are expected as Snappy-compressed JSON bytes.
        if (args == null || args.isEmpty()) return
        val obj = args[0]
        if (obj is ByteArray) {
            val data = obj
            try {
                // A leading byte of value 4 is dropped before decompressing, and any other first
                // byte is kept: [4, x, y] becomes [x, y].
                val off = if (data[0].toInt() == 4) 1 else 0
                val raw = data.copyOfRange(off, data.size)
                val text: String = Snappy.uncompressString(raw)
                val dataType = object : TypeToken<SocketDataBeanItem?>() {}.getType()
                var bean: SocketDataBeanItem? = null
                try {
                    // A JSON failure is only printed and leaves bean null, so nothing is forwarded
                    // for that message.
                    bean = GsonUtils.getGson().fromJson<SocketDataBeanItem?>(text, dataType)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                if (bean != null) {
                    // The cached symbol is refreshed only if SymbolInfoProvider knows it, but
                    // LiveDataObserver receives every parsed bean.
                    SymbolInfoProvider.getSymbolInfo(bean.symbol)?.refreshInfo(bean)
                    LiveDataObserver.onSymbolData(bean)
                }
            } catch (e: IOException) {
                // Only IOException from decompression is caught here; other exceptions propagate
                // out of the handler.
                LoggerUtils.getLogger(logTag).info("解压失败: {}", e.message, e)
            }
        } else {
            LoggerUtils.getLogger(logTag).info("非 byte[] 类型参数: {}", args.contentToString())
        }
    }

    private fun handleSymbolOpenClose(args: Array<out Any>) {
        if (args != null && args.isNotEmpty()) {
            try {
                // The payload is taken from the last argument and parsed as a JSON array of
                // strings; an empty array is not forwarded, and any error is printed and dropped.
                val dataJsonString = args[args.size - 1].toString()
                val typeOfT = object : TypeToken<ArrayList<String?>?>() {
                }.type
                val datas: ArrayList<String?> =
                    GsonUtils.getGson().fromJson(dataJsonString, typeOfT)
                if (datas.isNotEmpty()) {
                    LoggerUtils.getLogger(logTag).info("connectSymbolTradeStatus---> $datas")
                    LiveDataObserver.onSymbolTradeStatus(datas)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onConnected(args: Array<Any>) {
        LoggerUtils.getLogger(logTag).info("SocketService ： 连接成功")
        // Only a connect that follows a disconnect triggers the global SOCKET_RECONNECT refresh
        // and listener.onReset; the first connect does neither.
        if (reconnecting) {
            reconnecting = false
            GlobalEventManager.handleUpdate(TriggerSource.SOCKET_RECONNECT)
            listener?.onReset()
        }
        getSocket().io().open()
    }

    private fun onDisconnected(args: Array<Any>) {
        LoggerUtils.getLogger(logTag).info("SocketService ： 断开连接")
        // Every disconnect, including one started by the server, marks the next successful connect
        // as a reconnect and reports dc status "0" straight away.
        reconnecting = true
        LiveDataObserver.onDcStatus("0")
        // isActive() being true means the Manager will keep retrying; in secure mode the query on
        // the shared options is rebuilt so each retry carries a fresh timestamp, salt and
        // signature.
        if (getSocket().isActive() && encrypted) {
            LoggerUtils.getLogger(logTag).info("SocketService ： 会重连")
            options?.query = buildSocketParams()
        } else {
            LoggerUtils.getLogger(logTag).info("SocketService ： 不会重连")
        }
    }

    /**
     * Unlike onDisconnected this does not set reconnecting, so a first connection that fails and
     * later succeeds is still handled as a first connect.
     */
    private fun onConnectFailed(args: Array<Any>) {
        LoggerUtils.getLogger(logTag).info("SocketService ： 连接失败" + GsonUtils.toJson(args))
        LiveDataObserver.onDcStatus("0")
        if (getSocket().isActive() && encrypted) {
            LoggerUtils.getLogger(logTag).info("SocketService ： 会重连")
            options?.query = buildSocketParams()
        } else {
            LoggerUtils.getLogger(logTag).info("SocketService ： 不会重连")
        }
    }

    private fun handleUserNotify(args: Array<out Any>) {
        // At least two arguments are required: the JSON payload comes first and the Ack last. The
        // Ack is called before parsing, so the server is acknowledged even when parsing fails, and
        // the listener then gets a null bean.
        if (args != null && args.isNotEmpty() && args.size > 1) {
            val dataJsonString = args[0].toString()
            val ack = args[args.size - 1] as? Ack
            ack?.call()
            LoggerUtils.getLogger(logTag).info(dataJsonString)
            val dataType = object : TypeToken<NotifyBean?>() {}.type
            var bean: NotifyBean? = null
            try {
                bean = GsonUtils.getGson().fromJson<NotifyBean?>(dataJsonString, dataType)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            listener?.onNotify(bean)
        }
    }

    private fun handleUserService(args: Array<out Any>) {
        if (args != null && args.isNotEmpty() && args.size > 1) {
            LoggerUtils.getLogger(logTag).info(args[args.size - 1].toString())
            // Acknowledged before parsing; the observer, the listener and the account refresh run
            // only for a payload that parses into a UserUpdate.
            val ack = args[args.size - 1] as? Ack
            ack?.call()
            val dataJsonString = args[0].toString()
            var userUpdate: UserUpdate? = null
            try {
                userUpdate = GsonUtils.getGson()
                    .fromJson<UserUpdate?>(dataJsonString, UserUpdate::class.java)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            if (userUpdate != null) {
                LiveDataObserver.onUserUpdate(userUpdate)
                listener?.onUserUpdate(userUpdate)
                GlobalEventManager.refreshAccountData()
            }
        }
    }

    private fun handleAccountUpdate(args: Array<out Any>) {
        if (args != null && args.size != 0 && args.size > 1) {
            LoggerUtils.getLogger(logTag).info("account-update" + args[args.size - 1])
            val ack = args[args.size - 1] as? Ack
            ack?.call()
            // Only the value "1" in the first argument starts a refresh, and other values are just
            // acknowledged. account-update refreshes account and product data, while assets-update
            // refreshes only account data.
            if (args[0].toString() == "1") {
                GlobalEventManager.refreshAccountData()
                GlobalEventManager.refreshProductData()
            }
        }
    }

    private fun handleAssetsUpdate(args: Array<out Any>) {
        if (args != null && args.size != 0 && args.size > 1) {
            LoggerUtils.getLogger(logTag).info("assets-update" + args[args.size - 1])
            val ack = args[args.size - 1] as? Ack
            ack?.call()
            if (args[0].toString() == "1") {
                GlobalEventManager.refreshAccountData()
            }
        }
    }

    /**
     * No Ack is sent here; the last argument is forwarded as a string and product data is
     * refreshed on every event.
     */
    private fun handleSymbolUpdate(args: Array<out Any>) {
        if (args != null && args.size != 0) {
            LoggerUtils.getLogger(logTag).info(args[args.size - 1].toString())
            LiveDataObserver.onSymbolUpdate(args[args.size - 1].toString())
            GlobalEventManager.refreshProductData()
        }
    }

    private fun handleGroupUpdate(args: Array<out Any>) {
        if (args != null && args.size != 0) {
            LoggerUtils.getLogger(logTag).info(args[args.size - 1].toString())
            // The flag is read from the last argument, which is also the first when only one
            // argument arrives.
            if (args[args.size - 1].toString() == "1") {
                GlobalEventManager.refreshProductData()
            }
        }
    }

    private fun handleDcStatus(args: Array<out Any>) {
        if (args != null && args.size != 0) {
            LoggerUtils.getLogger(logTag).info("dc-status" + args[args.size - 1])
            // The log shows the last argument but the first is forwarded; with a single argument
            // they are the same value.
            LiveDataObserver.onDcStatus(args[0].toString())
        }
    }

    private fun handleOrderUpdate(args: Array<out Any>) {
        if (args != null && args.size != 0 && args.size > 1) {
            try {
                val dataJsonString = args[0].toString()
                val ack = args[args.size - 1] as? Ack
                // The Ack is sent before the payload check, so an empty payload is acknowledged
                // but not forwarded.
                ack?.call()
                if (dataJsonString.length > 0) {
                    LoggerUtils.getLogger(logTag).info(dataJsonString)
                    LiveDataObserver.onOrderUpdate(dataJsonString)
                }
            } catch (e: Exception) {
                LoggerUtils.getLogger(logTag).error("OrderException" + e.message)
                e.printStackTrace()
            }
        }
    }


    // endregion

    // region ========== URL 参数构建（含加密模式） ==========

    /**
     * 根据加密/普通模式构建查询参数
     */
    private fun buildSocketParams(): String {
        // Both modes share the base "socketSource=1&socketVersion=1.1"; secure mode appends
        // APP-ID, signature, encrypt, nonce and timestamp.
        if (encrypted) {
            try {
                val nonce = RandomUtils.randomString(16)
                val appId = SignUtils.getAppId()
                val account =  UserInfoManager.getAccount()
                // The 16-character nonce goes only into encrypting the account and is not sent;
                // the query's nonce parameter carries the 8-character salt instead.
                val encrypt = SignUtils.encrypt(nonce, account)
                // The signature is computed over the raw encrypt value, and only the copy placed
                // in the query is URL-encoded.
                val encryptedStr = URLEncoder.encode(encrypt, "UTF-8")
                val salt = RandomUtils.randomString(8)
                val timeStamp = System.currentTimeMillis().toString()
                val finalUrl = "socketSource=1&socketVersion=1.1" +
                        "&APP-ID=" + appId +
                        "&signature=" + SignUtils.sign(timeStamp, salt, encrypt) +
                        "&encrypt=" + encryptedStr +
                        "&nonce=" + salt +
                        "&timestamp=" + timeStamp
                LoggerUtils.getLogger(logTag).debug("Socket params ---> $finalUrl")
                return finalUrl
            } catch (e: Exception) {
                LoggerUtils.getLogger(logTag).debug("getEncrypt params error ---> $e")
                // Any failure in secure mode falls back to the plain parameters, so the connection
                // proceeds without a signature.
                return "socketSource=1&socketVersion=1.1"
            }
        } else {
            // 非加密模式保持最小参数
            return "socketSource=1&socketVersion=1.1"
        }
    }

    // endregion
    /**
     * 品种行情订阅（去重后以逗号拼接）
     */
    fun subscribeSymbolsRaw(symbols: List<*>) {
        // distinct() compares elements with equals and joinToString uses their toString, so ["A",
        // "B", "A"] gives "A,B" and a null element appears as "null".
        val formattedSymbolsStr = symbols.distinct().joinToString(",")
        if (formattedSymbolsStr.isNotEmpty()) {
            LoggerUtils.getLogger(logTag).info("subSymbolMarket -----> $formattedSymbolsStr")
            getSocket().emit(
                "app-sub-symbol",
                formattedSymbolsStr
            )
            subscribedSymbols = formattedSymbolsStr
        }
    }

    // region ========== 调用方使用的其他名称 ==========

    /** 关闭连接，同 [disconnect] */
    fun close() = disconnect()

    /** 页面销毁时释放连接，同 [disconnect] */
    fun release() = disconnect()

    /** 清除记录的品种订阅（切换或退出账号时） */
    fun resetSubscriptions() {
        // Only the recorded string is cleared; nothing is sent to the server.
        subscribedSymbols = ""
    }

    /** 清除订阅与重连标记，下次连接按首次连接处理 */
    fun reset() {
        // Leaves the socket as it is; only the next connect event sees reconnecting as false and
        // skips the reconnect callbacks.
        resetSubscriptions()
        reconnecting = false
    }

    /** 以当前配置（新的账号/token）重建连接并重新订阅 */
    fun reconnect() {
        // The order matters: disconnect clears the socket and resets reconnecting, refreshConfig
        // loads the new URL and headers, and initSocket builds a new socket from them and
        // registers the handlers again. Because reconnecting is false, the new connection is not
        // reported through onReset.
        disconnect()
        refreshConfig()
        initSocket()
        subscribeBusinessService()
    }

    // endregion
}
