/*
 * Backs the settings screens: the app version check, password change by email or SMS, and logout.
 * For an SMS change, mobile and areaCode are filled first, then sendCode sends the code.
 * submitChange asks whether a captcha is needed, verifyCaptcha runs when it is, and submit posts
 * the new password. After a successful change, submit logs in again with that password, stores the
 * token and publishes it on autoLoginResult. logout only tells the server. clearUserSession
 * separately tears down every local session holder and returns to the main screen.
 */
package com.selraren.profile.viewmodel

import account.AccountManager
import androidx.lifecycle.MutableLiveData
import app.api2.AccountApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.customview.ToastHelper
import com.dorvoFen.initApp.AppInitHelper
import com.dorvoFen.ui.trading.config.TradingViewConfigDataUtils
import com.dorvoFen.utils.MarketColorScheme
import com.dorvoFen.utils.ZendeskSessionManager
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.business.manager.global.GlobalEventManager
import livedata.AccountInfoLiveData
import state.LoginStateController
import app.api.ApiServiceProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.preference.UserStore
import router.ArouterNavigator
import app.ui.common.UiUtils
import com.selraren.business.bean.AppVersionBean
import com.selraren.business.bean.ForgetPasswordData
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.SendCodeData
import com.belrovio.http.databean.BaseResult
import androidx.annotation.Nullable
import app.api2.LoginApi
import state.ResultState

class SetUpViewModel : BaseViewModel() {

    var logoutResult = MutableLiveData<ResultState<String>>()
    var loadingData = MutableLiveData<Any>()
    var sessionData = MutableLiveData<Any>()
    var exitData = MutableLiveData<Any>()
    var settingsData = MutableLiveData<Any>()
    var tokenData = MutableLiveData<Any>()
    var configData = MutableLiveData<Any>()
    private val versionResult = MutableLiveData<ResultState<AppVersionBean>>()
    private val pushData = MutableLiveData<Any>()
    private val langData = MutableLiveData<Any>()
    private val themeData = MutableLiveData<Any>()
    private val regionData = MutableLiveData<Any>()
    private val cacheData = MutableLiveData<Any>()
    private val errorData = MutableLiveData<Any>()

    /**
     * The version request carries {"env":1}, and the reply goes to versionResult.
     */
    fun checkVersion() {
        val jsonObject = JSONObject()
        jsonObject.put("env", 1)
        val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        launchVmRequest({ ApiServiceProvider.instance.createService(AccountApi::class.java).checkVersion(body) }, versionResult)

    }

    /**
     * 返回接口数据
     */
    fun getVersionResult() : MutableLiveData<ResultState<AppVersionBean>> {
        return versionResult
    }


    /** 发送修改密码邮件的结果 */
    val sendResult = MutableLiveData<ResultState<ForgetPasswordData>>()

    /**
     * 发送修改密码邮件：type 为场景（2 = 已登录用户修改密码），email 为空时不放入请求，由服务端取当前用户的邮箱。
     */
    fun sendEmail(type: Int, email: String?) {
        val jsonObject = JSONObject()
        jsonObject.put("type", type)
        // org.json removes a key when its value is put as null, so a null email is left out of the
        // body. An empty string is still sent as "".
        jsonObject.put("email", email)
        val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        launchVmRequest({ ApiServiceProvider.createService(LoginApi::class.java).forgotPasswordByEmail(body) }, sendResult)
    }

    // 手机验证码修改密码（PhonePasswordChangeActivity）：发验证码、按需图形验证码、提交新密码，成功后用新密码重新登录换 token

    /** 当前用户的手机号和区号，页面进入时从用户资料填入 */
    val mobile = MutableLiveData<String>()
    val areaCode = MutableLiveData<String>()
    val sendCodeResult = MutableLiveData<ResultState<SendCodeData>>()
    val needCaptchaResult = MutableLiveData<ResultState<NeedCaptcha>>()
    val captchaVerifyResult = MutableLiveData<ResultState<Nullable>>()
    val passwordChangeResult = MutableLiveData<ResultState<ForgetPasswordData>>()
    /** 新密码登录得到的 token */
    val autoLoginResult = MutableLiveData<ResultState<String?>>()

    /** 给当前手机号发修改密码的验证码（type 3，同忘记密码） */
    fun sendCode() {
        // type goes out as the string "3", whereas sendEmail sends an Int. A null areaCode or
        // mobile value drops that key from the body.
        val body = JSONObject().put("type", "3").put("areaCode", areaCode.value).put("mobile", mobile.value)
            .toString().toRequestBody("application/json".toMediaTypeOrNull())
        launchVmRequest({ ApiServiceProvider.createService(AccountApi::class.java).sendSmsCode(body) }, sendCodeResult)
    }

    /** 提交前先问是否需要图形验证码，页面按结果弹验证码或直接 submit */
    fun submitChange() {
        // No password is sent here. This call only fills needCaptchaResult, and the page decides
        // from that result whether to show the captcha.
        launchVmRequest({ ApiServiceProvider.createService(AccountApi::class.java).needCaptcha() }, needCaptchaResult)
    }

    fun verifyCaptcha(captchaVerifyParam: String) {
        val body = JSONObject().put("captchaVerifyParam", captchaVerifyParam)
            .toString().toRequestBody("application/json".toMediaTypeOrNull())
        // captchaVerifyParam is forwarded unchanged inside {"captchaVerifyParam": ...}.
        launchVmRequest({ ApiServiceProvider.createService(AccountApi::class.java).verifyCaptcha(body) }, captchaVerifyResult)
    }

    /**
     * 提交新密码：params 带 code 和 password，这里补上 type、手机号和区号；改成功后用新密码登录（autoLoginResult）。
     */
    fun submit(type: Int, params: JSONObject) {
        // The caller's params object is mutated in place. Any existing type, areaCode or mobile
        // keys are overwritten, and null LiveData values remove those keys.
        params.put("type", type).put("areaCode", areaCode.value).put("mobile", mobile.value)
        val body = params.toString().toRequestBody("application/json".toMediaTypeOrNull())
        launchVmRequest({
            ApiServiceProvider.createService(LoginApi::class.java).forgotPasswordByMobile(body).also {
                // This runs inside the request block after the reply arrives, so autoLogin starts
                // only when dataRight() holds. It launches its own request, while
                // passwordChangeResult still receives the change result. optString yields "" when
                // params lacks "password".
                if (it.dataRight()) autoLogin(params.optString("password"))
            }
        }, passwordChangeResult)
    }

    private fun autoLogin(password: String) {
        // The mobile number is sent as the login account together with areaCode.
        val body = JSONObject().put("account", mobile.value).put("areaCode", areaCode.value).put("password", password)
            .toString().toRequestBody("application/json".toMediaTypeOrNull())
        launchVmRequest({
            val login = ApiServiceProvider.createService(LoginApi::class.java).loginWithPassword(body)
            // The token is saved before the result is published, and nothing is saved when the
            // reply has no data or token.
            login.data?.token?.let { UserInfoManager.setToken(it) }
            // The login reply is rewrapped so that code, message and codeSource are kept but data
            // becomes just the token. This matches autoLoginResult's String? type.
            BaseResult(login.code, login.message, login.codeSource, login.data?.token)
        }, autoLoginResult)
    }

    /** 清空本页的手机号和区号（重新进入时再从用户资料填入） */
    fun reset() {
        // MutableLiveData.setValue must be called on the main thread, so reset belongs to UI
        // callbacks.
        mobile.value = null
        areaCode.value = null
    }

    /**
     * The var logoutResult already generates a JVM getter with this signature, so this function
     * needs another JVM name to compile.
     */
    @JvmName("logoutResultData")
    fun getLogoutResult() : MutableLiveData<ResultState<String>> {
        return logoutResult
    }

    /**
     * 退出指令
     */
    fun logout() {
        // The server logout is separate from the local cleanup, which happens only when
        // clearUserSession is called.
        launchVmRequest({ ApiServiceProvider.instance.createService(AccountApi::class.java).logout() }, logoutResult)
    }

    /**
     *  本地退出登录
     */
    fun clearUserSession() {
        ToastHelper.showShortToast(UiUtils.getI18nString("log_out"))
        // User, account and support sessions are cleared, and the login flag and account info are
        // reset, before the socket reconnects and product data refreshes.
        UserInfoManager.instance.logout()
        AccountManager.instance.clear()
        ZendeskSessionManager.reset()
        LoginStateController.instance.setLoggedIn(false)
        AccountInfoLiveData.instance.setValue(null)
        AppInitHelper.reconnectSocket()
        GlobalEventManager.refreshProductData()
        // Navigation to the main activity is requested before the CRM phone, trading chart config
        // and color mode are reset.
        ArouterNavigator.get().build("/main/mainAct").navigation()
        UserStore.crmPhone = ""
        TradingViewConfigDataUtils.reset()
        MarketColorScheme.setMode(0)
    }
}
