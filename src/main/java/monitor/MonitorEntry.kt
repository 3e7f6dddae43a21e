/*
 * Holds a reflected method and its target; accepts is true for every state when the filter is
 * null.
 */
package monitor

import com.belrovio.http.network.enums.NetworkState
import java.lang.reflect.Method

/**
 * 一个 @NetworkMonitor 方法：所属对象、方法本身和它关心的网络状态（null 表示全部）。
 */
class MonitorEntry(
    val target: Any,
    val method: Method,
    val monitorFilter: Array<out NetworkState>?
) {
    fun accepts(state: NetworkState): Boolean = monitorFilter == null || state in monitorFilter
}
