/*
 * Guards web navigations whose postcard extra is 200 and whose webUrl extra is non-empty, using
 * login state, user info and the current account. Routes with needLogin 1 send signed-out users to
 * the login route, and a points mall URL opens only for openAccount 2; otherwise an
 * account-opening dialog appears. Other URLs go through routeByUrl, where deposit and withdrawal
 * URLs must pass interceptIfAccountBlocked and the account's enable flags. Blocked paths call
 * onInterrupt before showing a dialog or toast, and each path makes one onContinue or onInterrupt
 * call before returning.
 */
package com.dorvoFen.router

import account.AccountManager
import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.belrovio.customview.ToastHelper
import com.dorvoFen.flutter.AccountRouter
import com.dorvoFen.utils.WebUrlProvider
import com.selraren.business.manager.data.UserInfoManager
import app.common.ActivityStack
import app.common.LoggerUtils
import common.mainThread
import config.UrlConfig
import app.dialog.MessageDialog
import app.ui.common.UiUtils
import router.ArouterNavigator

//开户的拦截
@Interceptor(name = "开户和登录的拦截", priority = 2)
class OpenAccountInterceptor : IInterceptor {
    override fun init(context: Context?) {}
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        //判断是否是跳转积分商城的
        if (postcard != null && postcard.extra == 200) {
            val bundle = postcard.extras
            // A missing bundle leaves webUrl null, so the check below sends it straight to
            // onContinue; needLogin defaults to 0, so only an explicit 1 forces the login branch.
            val webUrl = bundle?.getString("webUrl")
            val needLogin = bundle?.getInt("needLogin", 0)
            val fromAccountDetail = bundle?.getBoolean("fromAccountDetail", false) ?: false

            if (!webUrl.isNullOrEmpty()) {
                // Signed-out users are sent to the login route; signed-in users with a URL
                // containing the points mall URL are checked on openAccount, and other URLs go to
                // routeByUrl.
                if (needLogin == 1) {
                    // 🚨🚨🚨🚨🚨 这里判断是否登录 未登录则 跳转登录页
                    if (!UserInfoManager.isLoggedIn()) {
                        // 跳转到app的登陆页面
                        ArouterNavigator.getInstance().build("/login/loginAct").navigation()
                        callback!!.onInterrupt(null)
                        return
                    } else {
                        // 特殊处理：仅针对积分商城的逻辑
                        if (webUrl.contains(UrlConfig.getPointsMallUrl())) {
                            val userInfo = UserInfoManager.getUserInfo()
                            if (userInfo != null) {
                                val openAccountStatus = userInfo.openAccount
                                // Only openAccount equal to 2 continues; null user info or any
                                // other value falls through to the interrupt below.
                                if (openAccountStatus == 2) {
                                    callback?.onContinue(postcard)
                                    return
                                }
                            }
                            // 🚨 拦截：展示弹框
                            callback!!.onInterrupt(null)
                            LoggerUtils.logInfo("==============>>>>>>>>>>>>>>拦截积分商城")

                            // If no Activity is tracked the route stays interrupted with no
                            // dialog; runOnUiThread lets the dialog be built when process runs off
                            // the main thread.
                            val activity = ActivityStack.getInstance().currentActivity()
                            activity?.let { act ->
                                act.runOnUiThread {
                                    showOpenAccountDialog(act)
                                }
                            }
                            return
                        } else {
                            // 已登录 继续处理 deposit/withdraw 的判断逻辑
                            routeByUrl(webUrl, postcard, callback, fromAccountDetail)
                            return
                        }
                    }
                } else {
                    // needLogin != 1 ，不需要登录，直接处理
                    routeByUrl(webUrl, postcard, callback, fromAccountDetail)
                    return
                }
            }
            // Reached only when webUrl is null or empty.
            callback?.onContinue(postcard)
        } else {
            callback?.onContinue(postcard)
        }
    }

    /**
     * 弹出开户提醒弹框
     */
    private fun showOpenAccountDialog(activity: Activity) {
        // Confirming opens the web route with the referral URL from WebUrlProvider.
        MessageDialog.factory.create(activity)
            .setMessage(UiUtils.getI18nString("points_mall_tips"))
            .setCancelButton(UiUtils.getI18nString("cancel"))
            .setConfirmButton(UiUtils.getI18nString("go_open_an_account")) {
                ArouterNavigator.getInstance().build("/web/webAct")
                    .withString("webUrl", WebUrlProvider.instance.getReferralUrl())
                    .navigation()
            }.show()
    }

    /**
     * 显示账户不可用弹框
     * 
     * @param message 弹框提示信息
     * @return 是否成功弹出弹框（false表示当前Activity不可用）
     */
    private fun showAccountNotAvailable(message: String): Boolean {
        // Returns false and shows nothing when there is no usable Activity; its caller ignores the
        // result, so the navigation stays interrupted either way.
        val activity = ActivityStack.getInstance().currentActivity()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return false
        }
        MessageDialog.factory.create(activity)
            .setTitleText(UiUtils.getI18nString("account_not_available"))
            .setMessage(message)
            .setCancelButton(UiUtils.getI18nString("cancel"))
            .setConfirmButton(UiUtils.getI18nString("confirm")) {
                AccountRouter.instance.navigateToAccountList(0)
            }.show()
        return true
    }

    /**
     * 拦截入金或提现操作
     * 
     * @param callback 拦截回调
     * @param message 账户不可用时的弹框提示信息
     * @param isDeposit 是否为入金操作（true=入金，false=提现）
     * @return 是否已拦截
     */
    private fun interceptIfAccountBlocked(
        callback: InterceptorCallback?,
        message: String,
        isDeposit: Boolean
    ): Boolean {
        // Returns true only after calling onInterrupt and handing a dialog to mainThread; false
        // means the account passed and the caller must still check the enable flag. Order: no
        // account or openAccount 0 gives the open-account guidance, state "4" the not-available
        // dialog, a live account with status 1 or 2 passes, anything else the switch-account
        // dialog.
        val account = AccountManager.getCurrentAccount()
        if (account != null) {
            // 用户信息缺失或已开户时，检查当前账户状态
            if (UserInfoManager.getUserInfo()?.openAccount != 0) {
                if (account.state == "4") {
                    callback!!.onInterrupt(null)
                    mainThread {
                        // Status 1 or 2 shows the caller's message, e.g. event_only_no_deposit for
                        // deposit; other statuses show event_only_unavailable.
                        showAccountNotAvailable(
                            if (account.status == 1 || account.status == 2) message
                            else UiUtils.getI18nString("event_only_unavailable")
                        )
                    }
                    return true
                }
                // 🚨 真实账户且状态为 1 或 2 才放行
                if (account.itIsLive && (account.status == 1 || account.status == 2)) {
                    return false
                }
                callback!!.onInterrupt(null)
                mainThread {
                    showSwitchAccountDialog(isDeposit)
                }
                return true
            }
        }
        // 无账户或未开户，展示开户引导
        callback!!.onInterrupt(null)
        mainThread {
            showOpenGuidance()
        }
        return true
    }

    /**
     * 根据 URL 进行路由
     */
    private fun routeByUrl(
        webUrl: String,
        postcard: Postcard?,
        callback: InterceptorCallback?,
        fromAccountDetail: Boolean
    ) {
        // Set by the extras; skips every deposit and withdrawal check.
        if (fromAccountDetail) {
            // 从 Flutter 账户详情页发起的跳转，直接放行
            callback?.onContinue(postcard)
            return
        }
        // Deposit 判断
        if (webUrl.contains("deposit")) {
            if (interceptIfAccountBlocked(
                    callback,
                    UiUtils.getI18nString("event_only_no_deposit"),
                    true
                )
            ) return


            // After the block check passes, enableDeposit must be exactly 1; any other value
            // interrupts with a not-supported toast.
            val account = AccountManager.getCurrentAccount()
            if (account?.enableDeposit != 1) {
                callback!!.onInterrupt(null)
                mainThread {
                    ToastHelper.showShortToast(UiUtils.getI18nString("not_supported"))
                }
                return
            }
            // 🚨 放行
            callback?.onContinue(postcard)

        } else if (webUrl.contains("withdrawal")) {
            // Withdraw 判断
            if (interceptIfAccountBlocked(
                    callback,
                    UiUtils.getI18nString("event_only_no_withdraw"),
                    false
                )
            ) return

            
            // Same rule for enableWithdrawal.
            val account = AccountManager.getCurrentAccount()
            if (account?.enableWithdrawal != 1) {
                callback!!.onInterrupt(null)
                mainThread {
                    ToastHelper.showShortToast(UiUtils.getI18nString("not_supported"))
                }
                return
            }
            // 🚨 放行
            callback?.onContinue(postcard)

        } else {
            // 默认继续
            callback?.onContinue(postcard)
        }
    }

    /**
     * 显示切换账户弹框
     */
    private fun showSwitchAccountDialog(isDeposit: Boolean): Boolean {
        // The message key depends on isDeposit; confirming opens the account list through
        // AccountRouter.
        val activity = ActivityStack.getInstance().currentActivity()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return false
        }
        MessageDialog.factory.create(activity)
            .setMessage(UiUtils.getI18nString(if (isDeposit) "switch_accounts" else "switch_accounts_withdraw"))
            .setCancelButton(UiUtils.getI18nString("cancel"))
            .setConfirmButton(UiUtils.getI18nString("confirm")) {
                AccountRouter.instance.navigateToAccountList(0)
            }.show()
        return true
    }

    /**
     * 显示开户引导弹框
     */
    private fun showOpenGuidance(): Boolean {
        // Same Activity guard as the other dialogs; confirming opens the referral web page like
        // showOpenAccountDialog.
        val activity = ActivityStack.getInstance().currentActivity()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return false
        }
        MessageDialog.factory.create(activity)
            .setMessage(UiUtils.getI18nString("account_opening_guidance"))
            .setCancelButton(UiUtils.getI18nString("cancel"))
            .setConfirmButton(UiUtils.getI18nString("go_open_an_account")) {
                ArouterNavigator.getInstance().build("/web/webAct")
                    .withString("webUrl", WebUrlProvider.instance.getReferralUrl())
                    .navigation()
            }.show()
        return true
    }
}
