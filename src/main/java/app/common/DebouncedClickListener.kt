/*
 * Wraps a click listener so that onDebouncedClick runs only when more than intervalMillis (2000
 * ms) have passed since the last accepted click. The very first click always passes because
 * lastClickTime starts at 0.
 */
package app.common

import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0

    /**
     * 两次点击的时间间隔（毫秒）
     */
    private var intervalMillis: Int = 2000

    /**
     * 防抖点击事件
     */
    abstract fun onDebouncedClick()

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()

        if (currentTime - lastClickTime > intervalMillis) {
            onDebouncedClick()
            // The time is stamped only for accepted clicks, so rejected clicks do not extend the
            // wait.
            lastClickTime = currentTime
        }
    }
}
