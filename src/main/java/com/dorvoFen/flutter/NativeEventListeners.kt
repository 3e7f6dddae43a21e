/*
 * Carries events from Flutter into native account and session state through FlutterBoost event
 * listeners. registerListeners attaches six handlers keyed by event name. Each handler turns the
 * relevant args entry into JSON with Gson and parses it into a business bean, and a parse failure
 * becomes null. Switching accounts takes two steps: changeAccount posts the switch on an IO
 * coroutine, and only after that call succeeds does getAccountInfo fetch, store and publish the
 * account, then navigate. The other handlers update AccountManager, UserInfoManager and
 * LoginStateController directly while the event is being handled.
 */
package com.dorvoFen.flutter

import account.AccountManager
import android.util.Log
import app.api2.AccountApi
import com.belrovio.base.ext.GsonUtils
import com.belrovio.customview.ToastHelper
import com.idlefish.flutterboost.EventListener
import com.idlefish.flutterboost.FlutterBoost
import com.dorvoFen.initApp.AppInitHelper
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.OtherBindAccount
import com.selraren.business.bean.UserInfo
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.socket.SocketManager
import app.ui.common.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.LoggerUtils
import app.api.ApiServiceProvider
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import router.ArouterNavigator
import livedata.AccountInfoLiveData
import state.LoginStateController

object NativeEventListeners {

    fun registerListeners() {
        registerAccountToggleListener()
        registerRemindMarginListener()
        registerCommunityImageBrowserListener()
        registerOtherBindListener()
        registerUpdateUserInfoListener()
        registerUpdateAccountListener()
    }

    fun registerRemindMarginListener() {
        FlutterBoost.instance().addEventListener(
            "/modifyRemindMarginUpdateEvent",
            EventListener { key, args ->
                handleModifyRemindMargin(key, args)
            }
        )
    }

    fun registerAccountToggleListener() {
        FlutterBoost.instance().addEventListener(
            "/accountToggleEvent",
            EventListener { key, args ->
                handleAccountToggle(key, args)
            }
        )
    }

    fun registerUpdateAccountListener() {
        FlutterBoost.instance().addEventListener(
            "/updateAccountEvent",
            EventListener { key, args ->
                handleUpdateAccount(key, args)
            }
        )
    }

    fun registerUpdateUserInfoListener() {
        FlutterBoost.instance().addEventListener(
            "/updateUserInfo",
            EventListener { key, args ->
                handleUpdateUserInfo(key, args)
            }
        )
    }

    fun registerCommunityImageBrowserListener() {
        FlutterBoost.instance().addEventListener(
            "/communityImageBrowserEvent",
            EventListener { key, args ->
                openBigImage(key, args)
            }
        )
    }

    fun registerOtherBindListener() {
        // This key has no leading slash, unlike the other event names, so Flutter must send
        // exactly this string for the handler to fire.
        FlutterBoost.instance().addEventListener(
            "otherLoginBingingEmailOrPhoneEvent",
            EventListener { key, args ->
                handleOtherBindAccount(key, args)
            }
        )
    }

    private fun handleModifyRemindMargin(key: String?, args: Map<String, Any>) {
        val currentAccount = AccountManager.getCurrentAccount()
        // Each value goes through toString, so a missing key is stored as the text "null". If
        // there is no current account, the field writes are skipped and null is passed to
        // setCurrentAccount.
        currentAccount?.remindMargin = args["remindMargin"].toString()
        currentAccount?.remindTime = args["remindTime"].toString()
        currentAccount?.remindCount = args["remindCount"].toString()
        AccountManager.setCurrentAccount(currentAccount)
    }

    private fun handleAccountToggle(key: String?, args: Map<String, Any>) {
        LoggerUtils.getLogger("EventDispatcher").logInfo("key:--->$key")
        LoggerUtils.getLogger("EventDispatcher").logInfo("args:--->$args")
        // Converting to JSON and back turns the map-shaped argument into a typed bean. On a parse
        // error changeAccount still runs with null, and the null fields are then left out of the
        // request body.
        val json = GsonUtils.getGson().toJson(args["accountInfo"])
        val accountInfo = try {
            GsonUtils.getGson().fromJson(json, AccountInfo::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        changeAccount(accountInfo)
    }

    private fun handleUpdateAccount(key: String?, args: Map<String, Any>) {
        Log.e("EventDispatcher", "key:--->$key")
        Log.e("EventDispatcher", "args:--->$args")
        val json = GsonUtils.getGson().toJson(args["accountInfo"])
        val accountInfo = try {
            GsonUtils.getGson().fromJson(json, AccountInfo::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        // Unlike handleUpdateUserInfo, a null parse result is still written to AccountManager and
        // AccountInfoLiveData, and the socket subscription and product refresh still run.
        AccountManager.setCurrentAccount(accountInfo)
        AccountInfoLiveData.value = accountInfo
        SocketManager.instance.subscribeBusinessService()
        GlobalEventManager.refreshProductData()
    }

    private fun handleUpdateUserInfo(key: String?, args: Map<String, Any>) {
        val json = GsonUtils.getGson().toJson(args["userInfo"])
        val userInfo = try {
            GsonUtils.getGson().fromJson(json, UserInfo::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        // A null userInfo skips every side effect, so the login flags and the socket are left
        // unchanged.
        userInfo?.let { user ->
            UserInfoManager.setUserInfo(user)
            LoginStateController.needRefresh = true
            LoginStateController.isLoggedIn = true
            AppInitHelper.reconnectSocket()
            GlobalEventManager.refreshProductData()
        }
    }

    private fun handleOtherBindAccount(key: String?, args: Map<String, Any>) {
        val json = GsonUtils.getGson().toJson(args["otherBindAccount"])
        val otherBindAccount = try {
            GsonUtils.getGson().fromJson(json, OtherBindAccount::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        // Only the id and the token are saved before the login flag is set; no other field of the
        // bound account is used here.
        otherBindAccount?.let { account ->
            UserInfoManager.setUserId(account.id)
            UserInfoManager.setToken(account.token)
            LoginStateController.isLoggedIn = true
        }
    }

    /**
     * index is parsed from its string form, so a value whose text is not an integer, such as 2.0,
     * throws NumberFormatException. The cast throws if imageUrls is not an ArrayList.
     */
    private fun openBigImage(key: String?, args: Map<String, Any>) {
        ArouterNavigator.getInstance()
            .build("/community/bigImage")
            .withInt("index", args["index"].toString().toInt())
            .withStringArrayList("imageUrls", args["imageUrls"] as ArrayList<String>)
            .navigation()
    }

    /**
     * Private, so within this object it is reached only from the success path of changeAccount.
     */
    private fun getAccountInfo(accountInfo: AccountInfo?) {
        GlobalScope.launch(Dispatchers.IO) {
            // These keys differ from changeAccount's currentAccount and currentSelraRenId, and
            // JSONObject.put with a null value leaves the key out.
            val params = JSONObject().apply {
                put("account", accountInfo?.account)
                put("selraRenId", accountInfo?.serverId)
            }.toString().toRequestBody()

            // runCatching turns a thrown network or HTTP error into a failure; a failure gets no
            // handler, so no toast or navigation happens.
            val result = runCatching {
                ApiServiceProvider.createService(AccountApi::class.java)
                    .updateAccountInfo(params)
            }

            // The toast and the navigation to the main screen run on any successful response, even
            // when data is null. Only the live data update and the toast are moved to the main
            // thread.
            result.onSuccess { baseResult ->
                baseResult.data?.let { data ->
                    AccountManager.setCurrentAccount(data)
                    withContext(Dispatchers.Main) {
                        AccountInfoLiveData.value = data
                    }
                    GlobalEventManager.refreshProductData()
                    SocketManager.instance.subscribeBusinessService()
                }
                withContext(Dispatchers.Main) {
                    ToastHelper.showShortToast(UiUtils.getI18nString("switch_successful"))
                }
                // Navigation runs back on the IO coroutine, after the toast has been posted to the
                // main thread.
                ArouterNavigator.getInstance()
                    .build("/main/mainAct")
                    .navigation()
            }
        }
    }

    /**
     * The request body is built on the caller's thread before the coroutine starts. Any return
     * from changeCurrentAccount that does not throw counts as success.
     */
    fun changeAccount(accountInfo: AccountInfo?) {
        val params = JSONObject().apply {
            put("currentAccount", accountInfo?.account)
            put("currentSelraRenId", accountInfo?.serverId)
        }.toString().toRequestBody()

        GlobalScope.launch(Dispatchers.IO) {
            val result = runCatching {
                ApiServiceProvider.createService(AccountApi::class.java)
                    .changeCurrentAccount(params)
            }
            result.onSuccess {
                // getAccountInfo starts its own coroutine, so this one ends without waiting for
                // the account fetch.
                getAccountInfo(accountInfo)
            }
        }
    }
}
