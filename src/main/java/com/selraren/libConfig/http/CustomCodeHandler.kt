/*
 * Acts on the code carried by each BaseResult. Code 2013 shows the account-fetch-failure dialog
 * and drops the current account, the user info and the socket. Codes 20006 and 20009 clear the
 * time zone and login data, close the socket, mark the user logged out and route to the main
 * screen. Every other code is only logged. The handler keeps no state of its own and works through
 * shared singletons.
 */
package com.selraren.libConfig.http

import app.net.interceptor.ResultHandler as CodeHandler
import com.belrovio.http.databean.BaseResult
import com.selraren.business.socket.SocketManager
import com.selraren.libConfig.R
import app.common.ActivityStack as ActivityTracker
import g5.FragmentUtils
import log.Logger
import account.AccountManager as LoginManager
import helper.TimeZoneHelper
import state.LoginStateController as UserStateManager
import app.preference.UserStore
import com.alibaba.android.arouter.launcher.ARouter
import t7.CommonDialog

class CustomCodeHandler : CodeHandler {

    override fun handle(baseResult: BaseResult<*>) {
        when (baseResult.code) {
            2013 -> {
                // This is the same dialog as AccountFailTips. Since no activity is passed in, it
                // is shown on whatever activity ActivityTracker reports as current. The account
                // and socket clearing below runs right after the action is handed over, not inside
                // it.
                FragmentUtils.runOnMainThread(this, action = {
                    val activity = ActivityTracker.getInstance().currentActivity()
                    CommonDialog.show(
                        activity,
                        R.string.tips_account_get_fail,
                        R.string.view_account,
                        R.string.closed,
                        false,
                        object : CommonDialog.OnDialogClickListener {
                            override fun onClick(which: Int) {
                                if (which == 0) {
                                    ARouter.getInstance()
                                        .build("/main/mainAct")
                                        .withInt("mainTab", 2)
                                        .navigation()
                                }
                            }
                        })
                })

                LoginManager.setCurrentAccount(null)
                UserStore.userInfo = null
                SocketManager.instance.reset()
                SocketManager.instance.close();
            }

            20006, 20009 -> {
                TimeZoneHelper.clear()
                LoginManager.clear()
                SocketManager.instance.close()
                SocketManager.instance.reset()
                UserStateManager.setLoggedIn(false)
                ARouter.getInstance()
                    .build("/main/mainAct")
                    .navigation()
            }

            else -> {
                Logger.log("code ---> ${baseResult.code}  errorMsg ---> ${baseResult.message}")
            }
        }
    }
}
