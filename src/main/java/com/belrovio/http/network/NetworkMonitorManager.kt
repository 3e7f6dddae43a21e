/*
 * Singleton that turns system connectivity callbacks into calls on registered objects' annotated
 * methods. init registers one default-network callback whose available, capability-change and lost
 * events all run onNetworkChanged, which reads the current state, drops repeats, broadcasts a
 * connected flag on the event bus and posts one or two states. post moves delivery to the main
 * thread, copies the registered entries under the same lock that register and unregister take, and
 * invokes each entry that accepts the state.
 */
package com.belrovio.http.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Proxy
import android.os.Handler
import android.os.Looper
import com.belrovio.http.network.enums.NetworkState
import com.jeremyliao.liveeventbus.LiveEventBus
import monitor.MonitorEntry
import network.monitor.MonitorScanner
import network.monitor.NetworkUtils

/**
 * 网络状态监听管理：init 后监听系统网络变化，把新的状态分发给已注册对象上标注了
 * @NetworkMonitor 的方法（参数为 NetworkState），在主线程调用。
 * 连上网络时先分发代理状态（PROXY / NO_PROXY），再分发网络类型（WIFI / CELLULAR）；断网时分发 NONE。
 */
class NetworkMonitorManager private constructor() {

    /**
     * Insertion order is registration order, so entries are called in the order their objects
     * registered; each object stays referenced here until unregister is called.
     */
    private val monitors = LinkedHashMap<Any, List<MonitorEntry>>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var context: Context? = null
    private var lastState: NetworkState? = null

    fun init(application: Application) {
        // Only the first init takes effect; later calls, even with another Application, return at
        // once.
        if (context != null) return
        context = application
        val cm = application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                onNetworkChanged()
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                onNetworkChanged()
            }

            override fun onLost(network: Network) {
                onNetworkChanged()
            }
        })
    }

    /**
     * 注册对象上所有 @NetworkMonitor 方法（包括父类中的）。
     */
    @Synchronized
    fun register(any: Any) {
        // Registering the same object twice keeps the first scan and does not scan again.
        if (!monitors.containsKey(any)) {
            monitors[any] = MonitorScanner.findMonitors(any)
        }
    }

    @Synchronized
    fun unregister(any: Any) {
        monitors.remove(any)
    }

    private fun onNetworkChanged() {
        val state = NetworkUtils.getNetworkState(context)
        // Repeated callbacks for the same transport are reported once.
        if (state == lastState) return
        lastState = state
        // 行情首页按 net_status 在恢复联网时重新拉取品种
        LiveEventBus.get<Boolean>("net_status").post(state != NetworkState.NONE)
        if (state == NetworkState.NONE) {
            post(NetworkState.NONE)
        } else {
            // The proxy state goes first, and each post is its own main-thread message, so a
            // change to WIFI with a proxy set reaches monitors as PROXY, then WIFI.
            post(if (hasProxy()) NetworkState.PROXY else NetworkState.NO_PROXY)
            post(state)
        }
    }

    @Suppress("DEPRECATION")
    private fun hasProxy(): Boolean = !Proxy.getDefaultHost().isNullOrEmpty()

    private fun post(state: NetworkState) {
        mainHandler.post {
            // Copying under the lock lets a monitor method register or unregister during delivery
            // without changing the list being walked.
            val entries = synchronized(this) { monitors.values.flatten() }
            entries.filter { it.accepts(state) }.forEach {
                try {
                    it.method.isAccessible = true
                    it.method.invoke(it.target, state)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        /**
         * Renaming the Java getter to instance() keeps it from clashing with the getInstance()
         * function below.
         */
        @get:JvmName("instance")
        val instance: NetworkMonitorManager by lazy { NetworkMonitorManager() }

        @JvmStatic
        fun getInstance(): NetworkMonitorManager = instance
    }
}
