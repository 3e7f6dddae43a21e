/*
 * Runs a block inline on the main thread, or posts it to one lazily created main-looper Handler.
 */
package common

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * 在主线程执行 block：已在主线程时立即执行，否则投递到主线程。
 */
fun mainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        mainHandler.post(block)
    }
}
