package app.common

import ed.a_2
import ed.f_2
import ed.h_2
import ed.i_2

object LoggerUtils {
    private var isEnabled: Boolean = false

    fun logDebug(message: String) {
        f_2.b(message)
    }

    fun logInfo(message: String) {
        f_2.c(message)
    }

    fun logError(throwable: Throwable?, message: String) {
        f_2.d(throwable, message)
    }

    fun logWarn(message: String) {
        f_2.e(message)
    }

    fun initLogger() {
        val config = h_2.k()
            .b("LoggerUtils")
            .a()

        f_2.a(object : a_2(config) {
            // isEnabled is private and never assigned after its initializer here, so this returns
            // false for every level and tag.
            override fun b(level: Int, tag: String?): Boolean {
                return isEnabled
            }
        })
    }

    fun forTag(tag: String?): i_2 {
        return f_2.f(tag)
    }
}
