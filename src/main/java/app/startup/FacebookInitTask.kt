/*
 * Only logs whether the Facebook SDK reports itself initialized, off the main thread; it starts
 * nothing itself.
 */
package app.startup

import android.util.Log
import com.facebook.FacebookSdk
import com.xj.anchortask.library.AnchorTask

/**
 * Facebook SDK：它由自己的 ContentProvider 自动初始化，这里只记录是否已初始化
 */
class FacebookInitTask : AnchorTask("task_name_facebook") {
    override fun isRunOnMainThread(): Boolean {
        return false
    }

    override fun run() {
        Log.i("AnchorTask", "Facebook SDK initialized: ${FacebookSdk.isInitialized()}")
    }
}
