/*
 * Exposes native app functions to the page shown in a BridgeWebView. Each @JavascriptInterface
 * method takes a string payload, usually JSON, and the name of a JavaScript callback. Methods that
 * return data build a JSONObject or plain string and send it back through webView.sendResponse
 * under that callback name. Others navigate, update user or account state, or pass the work and
 * the callback name to the JsCallback listener. The constructor fixes the host activity (held
 * weakly), the listener and the page context, while getDomains later replaces interceptUrls, which
 * openNewAct then forwards.
 */
package com.selraren.web

import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import app.common.ActivityStack
import app.common.CacheManager
import app.common.DeviceUtils
import app.common.StringUtils
import app.dialog.MessageDialog
import app.api.AttributionInfo
import app.router.RouterUtils
import app.ui.common.AppPrefs
import app.ui.common.UiUtils
import com.appsflyer.AppsFlyerLib
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.GsonUtils
import com.belrovio.customview.bridge.BridgeWebView
import com.belrovio.customview.bridge.CallBackFunction
import com.belrovio.http.ApiConfig
import com.dorvoFen.flutter.AccountRouter
import com.dorvoFen.flutter.FlutterBoostRouter
import com.dorvoFen.utils.AppEnvironment
import com.dorvoFen.utils.ZendeskSessionManager
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.CalendarBean
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.manager.global.TriggerSource
import java.lang.ref.WeakReference
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject
import webcallback.JsCallback
import analytics.AnalyticsTracker
import router.ArouterNavigator
import state.LoginStateController
import config.UrlConfig
import account.AccountManager

/**
 * Constructor arguments are copied into private fields in init; bridgeCallbackHandler goes only to
 * the base interface.
 */
class WebJsInterface(
    webViewAc: FragmentActivity,
    bridgeCallbackHandler: Map<String, CallBackFunction>?,
    webView: BridgeWebView?,
    webUrl: String,
    listener: JsCallback,
    webTitle: String,
    requireLogin: Boolean,
    symbolInfo: SymbolInfo?,
    params: Bundle?
) : BridgeWebView.BaseJavascriptInterface(bridgeCallbackHandler) {

    /**
     * Weak reference, so get() can return null once the activity has been collected.
     */
    private var activityRef: WeakReference<FragmentActivity>?  = null
    private var webView: BridgeWebView? = null
    /**
     * Holds the domains set by getDomains; openNewAct passes them as intercept_url when an
     * external page opens a link containing the intercept URL.
     */
    var interceptUrls = ArrayList<String>()
    /**
     * Set once from the starting URL, so navigation inside the page does not change it; it decides
     * whether finishAct asks before leaving and how openNewAct opens links.
     */
    var isInternalUrl = false
    /**
     * Last status string received by popupRetention; starts as "0".
     */
    var status = "0"

    private var listener: JsCallback?  = null
    private var webTitle: String = ""
    private var requireLogin = false
    private var symbolInfo: SymbolInfo? = null
    private var params: Bundle? = null

    init {
        this.activityRef = WeakReference(webViewAc)
        this.webView = webView
        this.isInternalUrl = webUrl.contains(UrlConfig.getBaseUrl())
        this.listener = listener
        this.webTitle = webTitle
        this.requireLogin = requireLogin
        this.symbolInfo = symbolInfo
        this.params = params

    }

    /**
     * The stored activity must be a WebViewActivity; a null reference gives null, but another
     * activity type makes the cast throw ClassCastException.
     */
    private fun getActivity(): WebViewActivity?{
        return activityRef?.get() as WebViewActivity?
    }

    /**
     * Direct send calls from the page get an empty string; the bridge methods below reply through
     * sendResponse instead.
     */
    override fun send(data: String?): String {
        return ""
    }

    //版本 "3"
    @JavascriptInterface
    fun bridgeVersion(
        data: String?,
        callBackFunction: String
    ) {
        // Replies with the fixed string "3" whatever data holds.
        webView?.sendResponse("3",callBackFunction)
    }

    //获取token
    @JavascriptInterface
    fun getToken(data: String?, callBackFunction: String) {
        // Ignores data and returns session, device and attribution fields together in a single
        // JSON reply.
        val js = JSONObject()
        val userInfoManager = UserInfoManager
        js.put("token",userInfoManager.getAccount())
        js.put("language",AppEnvironment.getCurrentLanguage())//当前语言
        js.put("deviceId",DeviceUtils.getDeviceId(activityRef?.get()))//设备id
        js.put("googleEmail",userInfoManager.getToken())
        js.put("appleUserId","")
        val baseUrl = ApiConfig.instance.getBaseUrl()?.toHttpUrlOrNull()
        baseUrl?.let {
            js.put("apiUrl","${it.host}:${it.port}")
        }
        // A null UID becomes an empty string, so the appsflyerId key is always present.
        js.put("appsflyerId",AppsFlyerLib.getInstance().getAppsFlyerUID(BaseApplication.getContext()) ?: "")
        val attributionInfo = AttributionInfo
        js.put("appsflyerChannel",attributionInfo.getAppsflyerChannel())
        js.put("appsflyerCampaign",attributionInfo.getAppsflyerCampaign())
        js.put("appChannel",attributionInfo.getAppChannel())
        js.put("deviceType",DeviceUtils.getDeviceModel())
        js.put("deviceSystemVersion","Android-${com.blankj.utilcode.util.DeviceUtils.getSDKVersionName()}")
        webView?.sendResponse(js.toString(),callBackFunction)
  }

    //获取版本号
    @JavascriptInterface
    fun getVersion(data: String?, callBackFunction: String) {
        webView?.sendResponse(DeviceUtils.getAppVersionName(activityRef?.get()!!),callBackFunction)
    }

    //保存登录token
  @JavascriptInterface
  fun setToken(data: String?, callBackFunction: String) {
      // An empty or null payload does nothing. Missing keys are stored as empty strings through
      // optString. Token and id are stored first, then the login state is set, and the global
      // update runs last. No reply is sent.
      if (!StringUtils.isEmpty(data)) {
          val jsonObject = JSONObject(data!!)
          var token = jsonObject.optString("token")
          val id = jsonObject.optString("id")
          UserInfoManager.setToken(token)
          UserInfoManager.setUserId(id)
          LoginStateController.setLoginState(true)
          GlobalEventManager.handleUpdate(TriggerSource.WEB_LOGIN)
      }
  }

    //返回上一页
  @JavascriptInterface
  fun finishAct(data: String?, callBackFunction: String) {
      // When the confirmPop key is absent, it counts as true. An internal page therefore shows the
      // leave dialog unless the page sends confirmPop false, and external pages always close
      // directly.
      val json = JSONObject(data!!)
      var confirmPop: Boolean? = null
      if(json.has("confirmPop")) {
          confirmPop = json.getBoolean("confirmPop")
      }
      if (confirmPop ?: true && isInternalUrl){
          // The dialog is attached to the top activity on the stack, which need not be this
          // bridge's own activity.
          MessageDialog.create(ActivityStack.getInstance().currentActivity()!!)
              .setTitleText(UiUtils.getI18nString("opening_account_quitting"))
              .setMessage(UiUtils.getI18nString("open_account_leave"))
              .setCancelButton(
                  UiUtils.getI18nString("open_account_walk")
              ) {
                  // The cancel button runs the exit path; the confirm button is given no action
                  // here.
                  exitAfterLoginCheck()
              }.withConfirm(
                  UiUtils.getI18nString("open_account_continue")
              ).show()
      }else{
          ActivityStack.getInstance().currentActivity()?.finish()
      }
  }
    /**
     * When the page required login and an account is stored, opens the main screen first; in both
     * cases it then finishes the top activity.
     */
    private fun exitAfterLoginCheck(){
        if (requireLogin && !StringUtils.isEmpty(UserInfoManager.getAccount())){
            ArouterNavigator.getInstance().build("/main/mainAct").navigation()
        }
        ActivityStack.getInstance().currentActivity()?.finish()
    }

    //H5是否弹开户确认弹窗
    @JavascriptInterface
    fun popupRetention(data: String?, callBackFunction: String) {
        // A missing status key gives an empty string, which is still stored and forwarded to the
        // listener.
        val jsonObject = JSONObject(data!!)
        status = jsonObject.optString("status")
        this.listener?.popupRetention(status)
    }

    //切换交易账号
    @JavascriptInterface
    fun changeTradeAccount(data: String?, callBackFunction: String) {
        // The listener receives the callback name and handles any reply itself.
        val jsonObject = JSONObject(data!!)
        val account = jsonObject.optString("account")
        val serverId = jsonObject.optString("serverId")
        listener?.changeTradeAccount(account,serverId,callBackFunction)
    }

    //保存账号信息
    @JavascriptInterface
    fun setAccount(data: String?, callBackFunction: String) {
        // Parses the payload twice: as a JSONObject to read accountState, and through Gson into
        // AccountInfo. It then overwrites status with accountState as an Int, so
        // "accountState":"2" gives status 2. A missing or non-numeric value makes toInt throw
        // before anything is saved. Replies "1" after saving.
        val jsonObject = JSONObject(data)
        val accountState = jsonObject.optString("accountState")
        var accountInfo = GsonUtils.fromJson(data,AccountInfo::class.java) as AccountInfo
        accountInfo.status = accountState.toInt()
        AccountManager.saveAccount(accountInfo)
        webView?.sendResponse("1",callBackFunction)
    }

    //设置title
  @JavascriptInterface
  fun setTitle(data: String?, callBackFunction: String) {
      // Removes every double quote, so the JSON string "\"Deposit\"" becomes Deposit; an empty
      // result leaves the current title unchanged.
      val title = data?.replace("\"", "").orEmpty()
      if(title.isEmpty()){
          return
      }
      this.listener?.setTitle(title)
  }

    //显示 title 与状态栏
  @JavascriptInterface
  fun showTitleBar(data: String?, callBackFunction: String) {
      // Ignores data and shows the bar with style 0.
      this.listener?.setTitleBarVisible(0,true)
  }

    //隐藏 title 与状态栏
  @JavascriptInterface
  fun hideTitleBar(data: String?, callBackFunction: String) {
      // A missing payload and a missing statusBarStyle key both give style 0.
      val statusBarStyle = if (!StringUtils.isEmpty(data)){
          val jsonObject = JSONObject(data!!)
          jsonObject.optInt("statusBarStyle")
      }else 0
      this.listener?.setTitleBarVisible(statusBarStyle,false)
  }

    //跳向原生页面
  @JavascriptInterface
  fun openARouterPage(data: String?, callBackFunction: String) {
      val router =  data?.replace("\"", "").toString()
      if(router.length > 0){
          // The route result decides whether this page closes.
          RouterUtils.route(router) {
              this.onRouteResult(it)
          }
      }
  }
    /**
     * Any result other than 1 counts as failure and finishes the web activity; for example, 0 and
     * -1 both close it.
     */
    private fun onRouteResult(isJumpSuccess: Int) {
        if (isJumpSuccess != 1) { // 跳转失败逻辑
            getActivity()?.finish()
        }
    }
    //跳向原生页面或网页
  @JavascriptInterface
  fun openNewAct(data: String?, callBackFunction: String) {
      Log.e("TAG", "openNewAct: --------${data}-", )
      // After quotes are removed, a value containing http is treated as a link. Otherwise it must
      // equal one of the keywords below exactly, and any other value is ignored.
      var router  = data?.replace("\"", "")
      router?.let {
          if (it.contains("http") || it.startsWith("https")) {
              // On an internal page, every link opens in a new web activity with this page's
              // title. On an external page, a link containing the intercept URL opens a new one
              // carrying interceptUrls. Any other link loads in this WebView through the listener.
              if (isInternalUrl){
                  ArouterNavigator.getInstance()
                      .build("/web/webAct")
                      .withString("web_title", webTitle)
                      .withString("webUrl", it)
                      .navigation()
                  return
              }else if (it.contains(UrlConfig.getInterceptUrl())){
                  ArouterNavigator.getInstance()
                      .build("/web/webAct")
                      .withString("webUrl", it)
                      .withString("web_title", webTitle)
                      .withStringArrayList("intercept_url",interceptUrls)
                      .navigation()
                  return
              }
              listener?.loadUrl(it)
          } else if (it == "goHome"){
              ArouterNavigator.getInstance()
                  .build("/main/mainAct")
                  .navigation()
              getActivity()?.finish()
          }else if (it == "goAccount"){
              AccountRouter.instance.navigateToAccountList(0)
              getActivity()?.finish()
          }else if (it == "bindEmail"){
              val map = mapOf<String,Any>(
                  "source" to 1
              )
              FlutterBoostRouter.openPage("/bindingEmail",map)
          }else if (it == "goDeposit"){
              ArouterNavigator.getInstance()
                  .build("/web/webAct")
                  .withString("webUrl", UrlConfig.getDepositUrl())
                  .navigation()
          }else if (it == "contactUs"){
              ZendeskSessionManager.openContactUs()
          }
      }
  }

    //打开新的webView页面
    @JavascriptInterface
  fun openNewWebAct(data: String?, callBackFunction: String) {
        // Missing title or url keys are passed on as empty strings. isFinish 1 also closes this
        // page; any other value, or a missing key (read as 0), keeps it open.
        if (!StringUtils.isEmpty(data)) {
            val jsonObject = JSONObject(data!!)
            val title = jsonObject.optString("title")
            val url = jsonObject.optString("url")
            val isFinish = jsonObject.optInt("isFinish")
            ArouterNavigator.getInstance()
                .build("/web/webAct")
                .withString("web_title", title)
                .withString("webUrl", url)
                .navigation()
            if(isFinish == 1){
                getActivity()?.finish()
            }

        }
    }

    //获取优惠详情
  @JavascriptInterface
  fun getOfferDetail(
      data: String?,
      callBackFunction: String
  ) {
      // Replies only when the launch Bundle has h5_params_key equal to h5_offer_agent, and then
      // sends h5_params_value. For any other key, or none, the callback gets no reply.
      val any = params?.getString("h5_params_key")
      if(any.isNullOrEmpty()){
          return
      }
      if(any == "h5_offer_agent"){
          val any2 = params?.getString("h5_params_value")
          webView?.sendResponse(any2,callBackFunction)
      }
    }

    //获取品种信息
   @JavascriptInterface
    fun getSymbolInfo(data: String?, callBackFunction: String) {
      // timeZone comes from UserInfoManager.getMode(). With no symbolInfo, put with a null value
      // removes the key, so symbolName and digits are absent from the reply.
      val js = JSONObject()
      js.put("timeZone",UserInfoManager.getMode())
      js.put("symbolName",symbolInfo?.symbol)
      js.put("digits",symbolInfo?.digits)
       webView?.sendResponse(js.toString(), callBackFunction)
   }

    //获取当前交易账号
    @JavascriptInterface
    fun getAccount(data: String?, callBackFunction: String) {
        // Uses the current account first.
        val accountInfo = AccountManager.getAccountInfo()
        if (accountInfo != null){
            val jsonObject = JSONObject()
            jsonObject.put("serverId",accountInfo.serverId)
            jsonObject.put("account",accountInfo.account)
            jsonObject.put("currency",accountInfo.currency)
            jsonObject.put("accountState",accountInfo.state)
            webView?.sendResponse(jsonObject.toString(),callBackFunction)
        }else{
            // Falls back to the last account. If that is null too, each put with null leaves
            // nothing, so the reply is {}.
            val lastAccountInfo = AccountManager.getLastAccountInfo()
            val jsonObject = JSONObject()
            jsonObject.put("serverId",lastAccountInfo?.serverId)
            jsonObject.put("account",lastAccountInfo?.account)
            jsonObject.put("currency",lastAccountInfo?.currency)
            jsonObject.put("accountState",lastAccountInfo?.state)
            webView?.sendResponse(jsonObject.toString(),callBackFunction)
        }
    }

    //打开账户转账页面
    @JavascriptInterface
    fun setIB(data: String?, callBackFunction: String) {
        // Reshapes the payload into a nested accountInfo map for the transfer page. serverId is
        // read as an int and sent as a string: "12" and 12 both become "12", and a non-numeric
        // value becomes "0".
        if (!StringUtils.isEmpty(data)) {
            val jsonObject = JSONObject(data!!)
            val map = mapOf<String,Any>(
                "accountInfo" to mapOf<String,Any>(
                    "account" to  jsonObject.optString("account"),
                    "serverId" to jsonObject.optInt("serverId").toString(),
                    "currency" to jsonObject.optString("currency"),
                )
            )
            FlutterBoostRouter.openPage("/accountTransferPage",map, true, 1111)
        }
    }

    // 添加事件日历
    @JavascriptInterface
    fun addCalendar(data: String?, callBackFunction: String) {
        // A missing eventId or eventTime reads as 0 through optLong; the listener gets the
        // callback name and replies.
        if (!StringUtils.isEmpty(data)) {
            val jsonObject = JSONObject(data!!)
            val eventTitle = jsonObject.optString("eventTitle")
            val description = jsonObject.optString("description")
            val eventId = jsonObject.optLong("eventId")
            val eventTime = jsonObject.optLong("eventTime")
            val eventLink = jsonObject.optString("url")
            listener?.addCalendarEvent(CalendarBean(eventTitle,description,eventId,eventTime,eventLink),callBackFunction)
        }
    }

    //删除事件日历
    @JavascriptInterface
    fun removeCalendar(data: String?, callBackFunction: String) {
        if (!StringUtils.isEmpty(data)) {
            val jsonObject = JSONObject(data!!)
            val eventId = jsonObject.optLong("eventId")
            listener?.removeCalendarEvent(eventId,callBackFunction)
        }
    }

    // 保存日历缓存
    @JavascriptInterface
    fun saveCalendarCache(data: String?, callBackFunction: String) {
        // Stores the raw payload unchanged; null data leaves the cache as it was but still replies
        // ok.
        data?.also {
            AppPrefs.calendarCache = it
        }
        webView?.sendResponse("ok",callBackFunction)
    }

    //获取日历缓存
    @JavascriptInterface
    fun getCalendarCache(data: String?, callBackFunction: String) {
        // Returns whatever saveCalendarCache stored last.
        val userCache = AppPrefs.calendarCache
        webView?.sendResponse(userCache,callBackFunction)
    }

    //保存图片
    @JavascriptInterface
    fun saveImg(data: String?, callBackFunction: String) {
        // A null or empty payload is dropped with no reply; otherwise the string goes to the
        // listener unchanged.
        if (data.isNullOrEmpty()){
            return
        }
        listener?.saveImage(data)
    }

    //分享图片
    @JavascriptInterface
    fun shareImg(data: String?, callBackFunction: String) {
        // Same rule as saveImg: an empty payload is dropped and anything else is passed on
        // unchanged.
        if (data.isNullOrEmpty()){
            return
        }
        listener?.shareImage(data)
    }

    //获取优惠码
    @JavascriptInterface
    fun getCouponCode(data: String?, callBackFunction: String) {
        listener?.getCouponCode(callBackFunction)
    }

    //上报埋点事件
    @JavascriptInterface
    fun tracking(data: String?, callBackFunction: String) {
        // The event name is the payload with its double quotes removed.
        val trackName = data?.replace("\"", "").toString()
        AnalyticsTracker.track(trackName)
    }

    //打开相机
    @JavascriptInterface
    fun openCamera(data: String?, callBackFunction: String) {
        listener?.openCamera()
    }

    //阿里云OSS上传
    @JavascriptInterface
    fun aliYunOSS(data: String?, callBackFunction: String) {
        // Needs both a stored account and a logged-in user. Otherwise it opens the login screen
        // and sends no reply.
        val accountInfo = AccountManager.getAccountInfo()
        if(accountInfo != null && UserInfoManager.isLoggedIn()){
            listener?.uploadToOss(accountInfo)
        }else{
            ArouterNavigator.getInstance().build("/login/loginAct").navigation()
        }
    }

    //切换窗口状态
    @JavascriptInterface
    fun changeWindow(data: String?, callBackFunction: String) {
        // A missing payload or missing status key gives 0. It replies "1" after forwarding to the
        // listener.
        val status = if(StringUtils.isEmpty(data)){
            0
        }else{
            val json = JSONObject(data!!)
            json.optInt("status")
        }
        listener?.changeWindow(status)
        webView?.sendResponse("1",callBackFunction)
    }

    //清除缓存
    @JavascriptInterface
    fun clearCache(data: String?, callBackFunction: String) {
        // Does nothing when the activity is no longer available, and sends no reply either way.
        getActivity()?.also {
            CacheManager.instance.clearCache(it)
        }
    }

    //获取日历事件
    @JavascriptInterface
    fun getCalendarEvent(data: String?, callBackFunction: String) {
        listener?.getCalendarEvent(callBackFunction)
    }

    //设置拦截域名
    @JavascriptInterface
    fun getDomains(data: String?, callBackFunction: String) {
        // Replaces interceptUrls with the parsed list, so later openNewAct calls forward the new
        // domains; null data keeps the old list.
        data?.let {
            val result = GsonUtils.fromJson(it,ArrayList::class.java) as ArrayList<String>
            interceptUrls = result
            listener?.setInterceptDomains(result)
        }
    }
}
