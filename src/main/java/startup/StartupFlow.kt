/*
 * Logs the end of startup and posts to AdDialogBus; each call to proceed posts again.
 */
package startup

import ad.AdDialogBus
import app.common.LoggerUtils

/**
 * 启动流程：MainActivity 处理完版本提示和开户提示后调用 proceed，表示启动弹窗已结束、进入主界面。
 */
object StartupFlow {

    /** 启动弹窗结束：行情首页接着依次弹出推送权限弹窗与广告弹窗（AdDialogBus） */
    fun proceed() {
        LoggerUtils.getLogger("StartupFlow").logInfo("启动流程结束，进入主界面")
        AdDialogBus.post()
    }
}
