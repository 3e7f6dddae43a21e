package com.dorvoFen.utils

import app.common.ActivityStack
import app.common.LoggerUtils
import com.selraren.business.manager.data.UserInfoManager
import zendesk.android.Zendesk

/**
 * Opens Zendesk messaging (customer service, help, contact us). A logged-in user is first signed
 * in to Zendesk with a JWT from the server (ZendeskTokenUtil); without login, or when the token
 * cannot be had, the conversation opens as a guest.
 */
object ZendeskSessionManager {

    private const val TAG = "ZendeskSessionManager"

    /** 客服 */
    fun openCustomerService() {
        if (!UserInfoManager.isLoggedIn()) {
            openAsGuest()
            return
        }
        ZendeskTokenUtil.refreshZendeskToken(
            onSuccess = { jwt ->
                Zendesk.instance.loginUser(jwt, { showMessaging() }, { error ->
                    LoggerUtils.getLogger(TAG).error("loginUser failed: ${error.message}")
                    showMessaging()
                })
            },
            onFail = { error ->
                LoggerUtils.getLogger(TAG).error("refresh token failed: ${error.message}")
                openAsGuest()
            }
        )
    }

    /** 帮助中心 */
    fun showHelp() = openCustomerService()

    /** 联系我们 */
    fun openContactUs() = openCustomerService()

    /** 以访客身份打开会话 */
    fun openAsGuest() {
        showMessaging()
    }

    /** 退出登录时清除 Zendesk 用户 */
    fun reset() {
        Zendesk.instance.logoutUser({ }, { error ->
            LoggerUtils.getLogger(TAG).error("logoutUser failed: ${error.message}")
        })
    }

    private fun showMessaging() {
        Zendesk.instance.messaging.showMessaging(ActivityStack.context())
    }
}
