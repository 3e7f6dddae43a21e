package app.common

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.orhanobut.logger.Printer

object LoggerUtils {
    private var isEnabled: Boolean = false

    fun logDebug(message: String) {
        Logger.d(message)
    }

    fun logInfo(message: String) {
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

        Logger.addLogAdapter(object : AndroidLogAdapter(config) {
            // isEnabled is private and never assigned after its initializer here, so this returns
            // false for every level and tag.
            override fun isLoggable(level: Int, tag: String?): Boolean {
                return isEnabled
            }
        })
    }

    fun forTag(tag: String?): Printer {
        return Logger.t(tag)
    }
}
