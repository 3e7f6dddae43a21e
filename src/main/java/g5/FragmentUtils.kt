/*
 * Compares the current thread's Looper with the main one. From other threads the action runs
 * later, so it may not have run yet when runOnMainThread returns.
 */
package g5

import android.os.Handler
import android.os.Looper

/**
 * 在主线程执行 action(target)：已在主线程时立即执行，否则投递到主线程。
 */
object FragmentUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun <T> runOnMainThread(target: T, action: (T) -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action(target)
        } else {
            mainHandler.post { action(target) }
        }
    }
}
