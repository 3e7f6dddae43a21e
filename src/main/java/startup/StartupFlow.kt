package startup

import app.common.LoggerUtils

/**
 * 启动流程：MainActivity 处理完版本提示和开户提示后调用 proceed，表示启动弹窗已结束、进入主界面。
 */
object StartupFlow {

    /** proceed 之后为 true：启动时的弹窗流程已走完 */
    @Volatile
    var isFinished: Boolean = false
        private set

    fun proceed() {
        isFinished = true
        LoggerUtils.getLogger("StartupFlow").logInfo("启动流程结束，进入主界面")
    }
}
