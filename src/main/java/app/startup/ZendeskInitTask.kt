/*
 * Initializes Zendesk off the main thread. Both success and failure only write a log entry, so
 * startup goes on either way.
 */
package app.startup

import android.util.Log
import com.belrovio.base.BaseApplication
import com.xj.anchortask.library.AnchorTask
import zendesk.android.Zendesk

/**
 * 初始化 Zendesk 客服（在 MMKV 之后）；失败只记录日志
 */
class ZendeskInitTask : AnchorTask("task_name_zendesk") {
    override fun isRunOnMainThread(): Boolean {
        return false
    }

    override fun run() {
        // The first lambda is the success callback and the second is the failure callback, which
        // logs the throwable.
        Zendesk.initialize(BaseApplication.instance, CHANNEL_KEY, {
            Log.i("AnchorTask", "Zendesk initialized")
        }, {
            Log.e("AnchorTask", "Zendesk initialize failed", it)
        })
    }

    companion object {
        private const val CHANNEL_KEY = "YOUR_ZENDESK_CHANNEL_KEY"
    }
}
