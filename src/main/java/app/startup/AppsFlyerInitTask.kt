package app.startup

import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.belrovio.base.BaseApplication
import com.xj.anchortask.library.AnchorTask

/**
 * AppsFlyer 归因（在阿里云日志之后）。The stand-in of the SDK has no init/start (no attribution
 * server here); this task only makes the shared instance and logs its id.
 */
class AppsFlyerInitTask : AnchorTask("task_name_appsflyer") {
    override fun isRunOnMainThread(): Boolean {
        return false
    }

    override fun run() {
        val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(BaseApplication.instance)
        Log.i("AnchorTask", "AppsFlyer id: $uid")
    }
}
