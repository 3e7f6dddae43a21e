/*
 * Turns an app-link URL into a navigation. Custom-scheme links open either a Flutter page or an
 * ARouter page that carries the query values as extras, and web links open in the in-app web page.
 * route is the only public entry; the private helpers classify query keys and paths, attach the
 * selected account's data and refresh that account for portal URLs. Query keys listed in
 * isTabParam are converted to Int, and all others pass as strings. ARouter outcomes come back
 * through RouteCallback, while Flutter pages open without calling the callback.
 */
package app.router

import android.net.Uri
import android.util.Log

import app.common.ActivityStack

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.dorvoFen.flutter.FlutterBoostRouter
import com.selraren.business.manager.data.UserInfoManager

import router.ArouterNavigator

import account.AccountManager

object RouterUtils {
    const val TAG = "ARouterUtils"

    /**
     * route parses values of these keys with toInt, so a non-numeric value such as tab=abc throws
     * and ends routing in route's catch.
     */
    private fun isTabParam(k: String): Boolean {
        return when (k) {
            "type", "isShowPrediction", "mainTab", "childTab", "tab", "offerId", "providerId", "agent", "needLogin","serverId" -> true
            else -> false
        }
    }

    private fun isAccountDetailsPath(path: String): Boolean {
        return path.contains("/accountDetails")
    }

    /**
     * 打开Flutter页面; 账户详情页未登录时先跳转登录页面, 账户详情(无参数)和交易报告页附带当前选中账户的数据
     */
    private fun navigateWithAccountParams(path: String, params: HashMap<String, Any>?) {
        // An account-details path with no logged-in user opens the login page instead and drops
        // the query parameters.
        if (isAccountDetailsPath(path) && UserInfoManager.isLoggedIn().not()) {
            ArouterNavigator.getInstance().build("/login/loginAct").navigation()
            return
        }
        // && binds tighter than ||, so accountDetails gets account data only when params is empty,
        // and tradingReport always does. For example, /accountDetails with no query gains account,
        // selraRenId and type 0.
        if (path.contains("accountDetails") && (params == null || params.isEmpty()) || path.contains(
                "tradingReport"
            )
        ) {
            // Without a selected account the method returns here, so no page is opened at all.
            val selectAccount = AccountManager.getSelectedAccount() ?: return
            params?.put("account", selectAccount.account ?: "")
            params?.put("selraRenId", selectAccount.serverId ?: "")
            params?.put("type", 0)
        }
        // A null map is sent as an empty map.
        FlutterBoostRouter.openPage(path, params.orEmpty(), true)
    }

    private fun isProfilePath(path: String): Boolean {
        return path == "/profile/accountDetails" || path == "/profile/newsConsultation" || path == "/profile/applyAccount"
    }

    private fun handleWebUrl(url: String) {
        // A URL containing the portal address refreshes the selected account before the web page
        // is opened.
        if (url.contains("https://portal.example/")){
            AccountManager.refreshAccount(AccountManager.getSelectedAccount())
        }

    }

    /**
     * AppLink路由统一处理
     *
     * 1. 自定义scheme: host为flutter或个人中心页面时打开Flutter页面, 否则通过ARouter跳转原生页面并携带查询参数
     * 2. http/https/www. 开头的链接在WebView页面中打开
     *
     * @param url AppLink路由URL
     * @param callback 跳转结果回调: 0 到达, 1 被拦截, 2 未找到
     */
    fun route(url: String?, callback: ((ret: Int) -> Unit)? = null) {
        // Null or empty input is ignored, and the callback is not called.
        if (url.isNullOrEmpty()) return
        try {
            if (url.startsWith("brokerapp://")) {
                val uri = Uri.parse(url)
                var path = "/${uri.host}${uri.path}"
                if (uri.host == "flutter" || isProfilePath(path)) {
                    path = uri.path ?: ""
                    val names = uri.queryParameterNames
                    val params = HashMap<String, Any>()
                    if ((names?.isNotEmpty()) == true) {
                        for (name in names) {
                            val value = uri.getQueryParameter(name)
                            // Parameters with empty values are skipped rather than sent as empty
                            // strings.
                            if (value.isNullOrEmpty()) continue
                            if (isTabParam(name)) {
                                params[name] = value.toInt()
                            } else {
                                params[name] = value
                            }
                        }
                    }
                    if (path.isNullOrEmpty()) return
                    navigateWithAccountParams(path, params)
                    return
                }
                if (path.isNotEmpty()) {
                    val card = ArouterNavigator.getInstance().build(path)
                    val names = uri.queryParameterNames
                    for (name in names) {
                        val value = uri.getQueryParameter(name)
                        if (value.isNullOrEmpty()) continue
                        if (isTabParam(name)) {
                            card.withInt(name, value.toInt())
                        } else {
                            // For the web page route, every non-tab query value is checked against
                            // the portal address, not only webUrl.
                            if (path == "/web/webAct") {
                                handleWebUrl(value)
                            }
                            card.withString(name, value)
                        }
                    }
                    // Navigation starts from the activity on top of ActivityStack, and its outcome
                    // reaches the caller through RouteCallback.
                    card.navigation(ActivityStack.getInstance().currentActivity(), RouteCallback(callback))
                }
            } else if (url.startsWith("http") || url.startsWith("https") || url.startsWith("www.")) {
                handleWebUrl(url)
                ArouterNavigator.getInstance().build("/web/webAct").withString("webUrl", url)
                    .navigation(ActivityStack.getInstance().currentActivity(), RouteCallback(callback))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps ARouter outcomes to callback codes: 0 on arrival, 1 when intercepted and 2 when no
     * route matched. onFound reports nothing.
     */
    internal class RouteCallback(val callback: ((ret: Int) -> Unit)?) : NavigationCallback {
        override fun onFound(postcard: Postcard?) = Unit
        override fun onLost(postcard: Postcard?) {
            // An unknown route falls back to the main page's first tab before the callback
            // receives 2.
            ArouterNavigator.getInstance().build("/main/mainAct").withInt("mainTab", 0).navigation()
            callback?.invoke(2)
        }
        override fun onArrival(postcard: Postcard?) {
            callback?.invoke(0)
        }
        override fun onInterrupt(postcard: Postcard?) {
            callback?.invoke(1)
            // The postcard tag is logged as the reason, or null when there is none.
            val reason = postcard?.tag?.toString()
            Log.e("ARouter", "路由被拦截 path=${postcard?.path}, reason=${reason}")
        }

        companion object
    }
}
