/*
 * All types share one key, so each observer gets every type and must filter for its own.
 */
package event

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 刷新通知：操作成功后按类型（如 2）在 "refresh_notify" 通道上广播，需要刷新的页面按类型订阅。
 */
object RefreshNotifier {

    const val KEY_REFRESH_NOTIFY = "refresh_notify"

    @JvmStatic
    fun notifyRefresh(type: Int) {
        LiveEventBus.get<Int>(KEY_REFRESH_NOTIFY).post(type)
    }
}
