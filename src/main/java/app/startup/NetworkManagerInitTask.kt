/*
 * Starts NetworkMonitorManager with the application context; this runs on the main thread because
 * isRunOnMainThread returns true.
 */
package app.startup

import com.belrovio.base.BaseApplication
import com.belrovio.http.network.NetworkMonitorManager
import com.xj.anchortask.library.AnchorTask

/**
 * 开始监听网络状态变化（NetworkMonitorManager 把变化分发给 @NetworkMonitor 方法）
 */
class NetworkManagerInitTask : AnchorTask("task_name_network_manager") {
    override fun isRunOnMainThread(): Boolean {
        return true
    }

    override fun run() {
        NetworkMonitorManager.getInstance().init(BaseApplication.instance)
    }
}
