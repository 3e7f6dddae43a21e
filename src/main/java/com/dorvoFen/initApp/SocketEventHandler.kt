/*
 * Receives socket callbacks and moves their work to the main thread. Notifications go to
 * NotifyDispatcher, and user updates are handled here. Every user update signals Flutter and shows
 * a toast. One update type aimed at the signed-in user also updates the cached account status and
 * shows a dialog whose confirm button opens the account list.
 */
package com.dorvoFen.initApp

import account.AccountManager
import com.belrovio.customview.ToastHelper
import com.dorvoFen.flutter.AccountRouter
import com.dorvoFen.flutter.FlutterBoostRouter
import com.selraren.business.bean.NotifyBean
import com.selraren.business.bean.UserUpdate
import app.common.ActivityStack
import app.common.StringUtils
import common.mainThread
import app.dialog.MessageDialog
import app.ui.common.getI18nString
import livedata.AccountInfoLiveData
import app.notify.NotifyDispatcher
import socket.SocketListener

class SocketEventHandler : SocketListener {

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SocketEventHandler() }
    }

    override fun onUserUpdate(userInfo: UserUpdate) {
        mainThread {
            handleUserUpdate(userInfo)
        }
    }

    override fun onNotify(bean: NotifyBean?) {
        // Null notifications are dropped before the thread switch.
        bean?.let {
            mainThread {
                dispatchNotify(it)
            }
        }
    }

    override fun onReset() {
    }

    private fun handleUserUpdate(userInfo: UserUpdate) {
        FlutterBoostRouter.sendEvent("/accountInfoUpdateEvent", null)
        ToastHelper.showInfo("用户信息变更通知:${userInfo}")
        // Work goes further only for type "7" with a non-empty account equal to
        // AccountManager.userId and a status of "3" or "4". Other updates end after the toast.
        if (userInfo.type == "7" && !StringUtils.isEmpty(userInfo.account)) {
            val account = userInfo.account
            if (account == AccountManager.userId) {
                if (userInfo.status == "3" || userInfo.status == "4") {
                    // The status is converted to an Int, for example "4" becomes 4, on the cached
                    // AccountInfo. That object is then republished through AccountInfoLiveData;
                    // with no cached info, null is published.
                    AccountManager.getAccountInfo()?.status = userInfo.status.toInt()
                    AccountInfoLiveData.setValue(AccountManager.getAccountInfo())

                    // Without a current activity the dialog is skipped, but the status change
                    // above still holds.
                    ActivityStack.current().activity?.let { activity ->
                        MessageDialog.factory.create(activity)
                            .setTitleText(getI18nString("account_not_available"))
                            .setMessage(getI18nString("event_only_unavailable"))
                            .setCancelButton(getI18nString("cancel"))
                            .setConfirmButton(getI18nString("confirm")) {
                                navigateToLogin()
                            }
                            .show()
                    }
                }
            }
        }
    }

    private fun navigateToLogin() {
        // Opens the account list through AccountRouter with argument 0.
        AccountRouter.instance.navigateToAccountList(0)
    }

    private fun dispatchNotify(it: NotifyBean) {
        NotifyDispatcher.handle(it)
    }
}
