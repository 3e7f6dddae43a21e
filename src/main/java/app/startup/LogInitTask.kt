/*
 * Initializes logging through LoggerUtils on a background thread.
 */
package app.startup

import app.common.LoggerUtils
import com.xj.anchortask.library.AnchorTask

/**
 * 初始化日志框架
 */
class LogInitTask : AnchorTask("task_name_log") {
    override fun isRunOnMainThread(): Boolean {
        return false
    }

    override fun run() {
        LoggerUtils.initLogger()
    }
}
