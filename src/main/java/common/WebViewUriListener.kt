/*
 * Holds one shared timestamp: trigger() stores the current time and resetState() sets it back to
 * 0, and @Volatile makes each write visible across threads.
 */
package common

/**
 * 交易操作的触发标记：下单前 resetState()，平仓前 trigger() 记下时间。
 */
object WebViewUriListener {

    @JvmStatic
    val instance: WebViewUriListener
        get() = this

    /** 最近一次 trigger() 的时间（毫秒），resetState() 后为 0 */
    @Volatile
    var triggerTime = 0L
        private set

    @JvmStatic
    fun trigger() {
        triggerTime = System.currentTimeMillis()
    }

    @JvmStatic
    fun resetState() {
        triggerTime = 0L
    }
}
