/*
 * Thin wrappers over the orhanobut Logger, with global helpers and a per-tag TagLogger. Output
 * goes through the adapter that initLogger installs, so initLogger must run before anything is
 * printed. That adapter's isLoggable returns isEnabled, which gates every level alike.
 */
package app.common

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.orhanobut.logger.Printer

object LoggerUtils {
    /**
     * Starts false. It is private and has no setter here, so only code inside this object can turn
     * output on.
     */
    private var isEnabled: Boolean = false

    fun logDebug(message: String) {
        Logger.d(message)
    }

    fun logInfo(message: String) {
        // logInfo writes at error level, and logWarn below writes at info level.
        Logger.e(message)
    }

    fun logError(throwable: Throwable?, message: String) {
        Logger.e(throwable, message)
    }

    fun logWarn(message: String) {
        Logger.i(message)
    }

    fun initLogger() {
        val config = PrettyFormatStrategy.newBuilder()
            .tag("LoggerUtils")
            .build()

        // Each call adds another adapter, so calling initLogger twice can print each message
        // twice.
        Logger.addLogAdapter(object : AndroidLogAdapter(config) {
            override fun isLoggable(level: Int, tag: String?): Boolean {
                return isEnabled
            }
        })
    }

    fun forTag(tag: String?): Printer {
        // Logger.t sets the tag for the next log call only. TagLogger therefore calls it again
        // before every message.
        return Logger.t(tag)
    }

    /**
     * 按 tag 打印日志；消息为任意对象时打印其 toString()
     */
    @JvmStatic
    fun getLogger(tag: String?): TagLogger = TagLogger(tag)

    class TagLogger(private val tag: String?) {
        fun debug(message: Any?) = Logger.t(tag).d(message.toString())
        // The vararg info overload turns each "{}" into "%s" for format-style substitution, so
        // info("a {} b {}", 1, 2) prints "a 1 b 2". A single-argument call resolves to this
        // non-vararg info, so its "{}" is not replaced.
        fun info(message: Any?) = Logger.t(tag).i(message.toString())
        /** SLF4J-style message: each "{}" takes the next argument */
        fun info(message: String, vararg args: Any?) = Logger.t(tag).i(message.replace("{}", "%s"), *args)
        fun log(message: Any?) = Logger.t(tag).i(message.toString())
        fun logInfo(message: Any?) = Logger.t(tag).i(message.toString())
        fun logMessage(message: Any?) = Logger.t(tag).i(message.toString())
        fun logObject(any: Any?) = Logger.t(tag).d(any)
        fun logWarn(message: Any?) = Logger.t(tag).w(message.toString())
        fun e(message: Any?) = Logger.t(tag).e(message.toString())
        fun error(message: Any?) = Logger.t(tag).e(message.toString())
    }
}
