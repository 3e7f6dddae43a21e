/*
 * Forwards to LoggerUtils. log and warn use the tag logger named "Logger", tag returns a logger
 * for any tag, and error passes the throwable straight through.
 */
package log

import app.common.LoggerUtils

/**
 * 通用日志入口：按 tag 取 LoggerUtils 的 tag logger，或直接按级别打印（默认 tag）。
 */
object Logger {

    private const val DEFAULT_TAG = "Logger"

    @JvmField
    val instance: Logger = this

    @JvmStatic
    fun tag(tag: String?): LoggerUtils.TagLogger = LoggerUtils.getLogger(tag)

    @JvmStatic
    fun log(message: Any?) = LoggerUtils.getLogger(DEFAULT_TAG).log(message)

    @JvmStatic
    fun warn(message: Any?) = LoggerUtils.getLogger(DEFAULT_TAG).logWarn(message)

    @JvmStatic
    fun error(throwable: Throwable?, message: String) = LoggerUtils.logError(throwable, message)
}
