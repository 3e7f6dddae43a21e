/*
 * Reading Firebase.analytics creates the Analytics instance off the main thread; the returned
 * value is not kept.
 */
package app.startup

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.xj.anchortask.library.AnchorTask

/**
 * Firebase（在 MMKV 之后）：创建 Analytics 实例，之后的 logEvent 直接可用
 */
class FirebaseInitTask : AnchorTask("task_name_firebase") {
    override fun isRunOnMainThread(): Boolean {
        return false
    }

    override fun run() {
        Firebase.analytics
    }
}
