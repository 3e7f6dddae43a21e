/*
 * Runs the login screen's network actions: verification codes, code, password, Google and sales
 * login, password reset, email and phone binding, captcha checks, login ads and area codes. Each
 * action builds a JSON body and hands a request to launchVmRequest together with the
 * MutableLiveData that receives its ResultState, so a screen calls the action and observes the
 * matching getter or public field. Some actions go through ProfileServiceLocator.getService()
 * instead of ApiServiceProvider, and do nothing when the service or the function it returns is
 * null. completeLogin and saveAccountInfo post to no LiveData and only update shared state.
 */
package com.selraren.login

import state.LoginStateController
import livedata.AccountInfoLiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiServiceProvider
import app.api.AttributionInfo
import app.api2.AccountApi
import app.api2.AppApi
import app.api2.LoginApi
import app.preference.AttributionStore
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.dorvoFen.enumType.AdContentTypeEnum
import com.dorvoFen.initApp.AppInitHelper
import com.dorvoFen.ui.trading.config.TradingViewConfigDataUtils
import com.dorvoFen.utils.MarketColorScheme
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.UserInfo
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.business.manager.global.GlobalEventManager
import profile.ProfileServiceLocator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import account.AccountManager
import androidx.annotation.Nullable
import com.selraren.business.bean.AdDataBean
import com.selraren.business.bean.AreaCodeData
import com.selraren.business.bean.BindPhoneOrEmailData
import com.selraren.business.bean.ForgetPasswordData
import com.selraren.business.bean.GoogleLoginBean
import com.selraren.business.bean.LoginData
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.SalesLoginData
import com.selraren.business.bean.SendCodeData
import state.ResultState

/**
 * Holds one result LiveData per request type, and each action writes only to its own LiveData, so
 * two screens observing different results do not see each other's responses.
 */
class LoginViewModel : BaseViewModel() {

    /**
     * The getters below return these MutableLiveData instances themselves, so any caller holding
     * one can post to it as well as observe it.
     */
    private var codeLoginResult = MutableLiveData<ResultState<LoginData>>()
    private var verifyCodeResult = MutableLiveData<ResultState<SendCodeData>>()
    private var resetPhonePasswordResult = MutableLiveData<ResultState<ForgetPasswordData>>()
    private var resetEmailPasswordResult = MutableLiveData<ResultState<ForgetPasswordData>>()
    private var sendSmsResult = MutableLiveData<ResultState<Nullable>>()
    private var areaCodeResult = MutableLiveData<ResultState<List<AreaCodeData>>>()
    private var loginConfigResult = MutableLiveData<ResultState<NeedCaptcha>>()
    private var passwordLoginResult = MutableLiveData<ResultState<LoginData>>()
    private val userInfoResult = MutableLiveData<ResultState<UserInfo>>()
    private var accountInfoResult = MutableLiveData<ResultState<AccountInfo>>()
    private var googleLoginResult = MutableLiveData<ResultState<GoogleLoginBean>>()
    private val salesLoginResult = MutableLiveData<ResultState<SalesLoginData>>()
    private val adList = MutableLiveData<ResultState<List<AdDataBean>>>()
    private val clickAdResult = MutableLiveData<ResultState<Nullable>>()
    private var spareResult = MutableLiveData<Any>()
    private var reserveResult = MutableLiveData<Any>()
    private var standbyResult = MutableLiveData<Any>()
    private val backupResult = MutableLiveData<Any>()

    fun getAdList(): MutableLiveData<ResultState<List<AdDataBean>>> {
        return adList
    }

    fun getAccountInfoResult(): MutableLiveData<ResultState<AccountInfo>> {
        return accountInfoResult
    }

    fun getGoogleLoginResult(): MutableLiveData<ResultState<GoogleLoginBean>> {
        return googleLoginResult
    }

    fun getCodeLoginResult(): MutableLiveData<ResultState<LoginData>> {
        return codeLoginResult
    }

    fun getLoginConfigResult(): MutableLiveData<ResultState<NeedCaptcha>> {
        return loginConfigResult
    }

    fun getPasswordLoginResult(): MutableLiveData<ResultState<LoginData>> {
        return passwordLoginResult
    }

    fun getUserInfoResult(): MutableLiveData<ResultState<UserInfo>> {
        return userInfoResult
    }

    fun getVerifyCodeResult(): MutableLiveData<ResultState<SendCodeData>> {
        return verifyCodeResult
    }

    fun getAreaCodeResult(): MutableLiveData<ResultState<List<AreaCodeData>>> {
        return areaCodeResult
    }

    fun getResetPhonePasswordResult(): MutableLiveData<ResultState<ForgetPasswordData>> {
        return resetPhonePasswordResult
    }

    fun getSendSmsResult(): MutableLiveData<ResultState<Nullable>> {
        return sendSmsResult
    }

    fun getResetEmailPasswordResult(): MutableLiveData<ResultState<ForgetPasswordData>> {
        return resetEmailPasswordResult
    }

    fun getSalesLoginResult(): MutableLiveData<ResultState<SalesLoginData>> {
        return salesLoginResult
    }

    /**
     * @param areaCode 国家电话代码
     * @param mobile   手机号码
     * @param type 验证码类型
     * @param captchaVerifyParam 防重放参数，用以检验验证码合法性
     * 发送验证码
     */
    fun sendVerifyCode(areaCode: String, mobile: String, type: String, captchaVerifyParam: String) {
        // An empty area code or the literal "__" ends the call before any body is built, so
        // nothing is posted to verifyCodeResult and an observer gets no update at all for that
        // attempt.
        if (areaCode.isNullOrEmpty() || areaCode == "__") return
        // toRequestBody() with no argument attaches no media type, while the ad, bind and captcha
        // requests further down pass application/json explicitly.
        val req = JSONObject().apply {
            put("type", type)
            put("areaCode", areaCode)
            put("mobile", mobile)
            put("captchaVerifyParam", captchaVerifyParam)
        }.toString().toRequestBody()

        // Both the service and the function returned by requestPost may be null, and in either
        // case the request is silently skipped.
        ProfileServiceLocator.getService()?.let {
            val function =
                it.requestPost(req)

            function?.let { f ->
                launchVmRequest(f, verifyCodeResult)
            }
        }
    }


    /**
     * @param areaCode 国家电话代码
     * @param mobile   手机号码
     * @param code 验证码
     * 验证码登录
     */
    fun codeLogin(areaCode: String, mobile: String, code: String) {
        // The referral fields are read from AttributionStore at the moment of the call; with
        // org.json, putting a null value removes the key, so a missing referral is left out of the
        // body rather than sent as null.
        val req = JSONObject().apply {
            put("areaCode", areaCode)
            put("mobile", mobile)
            put("code", code)
            put("referralType", AttributionStore.mReferralType)
            put("referralValue", AttributionStore.mReferralValue)
            put("source", AttributionInfo.getAppsflyerChannel())
        }.toString().toRequestBody()

        // The LoginApi service is created inside the lambda, so it is built each time the request
        // runs rather than when codeLogin is called.
        launchVmRequest({
            ApiServiceProvider.createService(LoginApi::class.java).loginWithCode(req)
        }, codeLoginResult)
    }

    /**
     * 获取登录配置
     */
    fun loadLoginConfig() {
        // Same null-tolerant pattern as sendVerifyCode: without a service or a getLoginState
        // function, loginConfigResult never changes.
        ProfileServiceLocator.getService()?.let {
            val function =
                it.getLoginState()
            function?.let { f ->
                launchVmRequest(f, loginConfigResult)
            }
        }
    }

    /**
     * 获取登录页广告
     */
    fun getAd() {
        // The body asks for one ad type only, giving a JSON object of the form
        // {"adType":[<LOGIN_BANNER value>]}.
        val req = JSONObject().apply {
            val types = JSONArray()
            val type1 = AdContentTypeEnum.LOGIN_BANNER.value
            types.put(type1)
            putOpt("adType", types)
        }.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest({
            ApiServiceProvider.createService(AppApi::class.java).listAds(req)
        }, adList)
    }

    /**
     * The id is passed unchanged to clickAdCount, and the response goes to clickAdResult.
     */
    fun clickAd(id: String) {
        launchVmRequest({
            ApiServiceProvider.createService(AppApi::class.java).clickAdCount(id)
        }, clickAdResult)
    }


    /**
     * @param areaCode 国家电话代码
     * @param mobile   手机号码
     * @param code 验证码
     * @param password 密码
     * 通过手机号重置密码
     */
    fun forgetPhonPassword(
        areaCode: String,
        mobile: String,
        code: String,
        password: String
    ) {
        // The reset sends the SMS code and the new password in the same request, so the code is
        // checked by the server together with the reset rather than in a separate call.
        val req = JSONObject().apply {
            put("areaCode", areaCode)
            put("mobile", mobile)
            put("code", code)
            put("password", password)
        }.toString().toRequestBody()
        launchVmRequest({
            ApiServiceProvider.createService(LoginApi::class.java)
                .forgotPasswordByMobile(req)
        }, resetPhonePasswordResult)
    }

    /**
     * @param email 邮箱
     * 通过邮箱找回密码
     */
    fun forgetEmailPassword(
        email: String
    ) {
        // The JSONObject is built now but turned into a body only inside the lambda, when
        // launchVmRequest runs the request.
        val jsonObject = JSONObject().apply {
            put("email", email)
        }
        launchVmRequest({
            ApiServiceProvider.createService(LoginApi::class.java)
                .forgotPasswordByEmail(jsonObject.toString().toRequestBody())
        }, resetEmailPasswordResult)
    }

    /**
     * 获取用户信息
     */
    fun loadUserInfo() {
        // Fetches the user through getSessionState into userInfoResult; with no service or
        // function nothing is requested.
        ProfileServiceLocator.getService()?.let {
            val function =
                it.getSessionState()
            function?.let { f ->
                launchVmRequest(f, userInfoResult)
            }
        }
    }

    /**
     * 更新账户信息
     */
    fun getAccountInfo() {
        // Reads the account through getAccount into accountInfoResult; this does not update
        // AccountManager, which only saveAccountInfo writes.
        ProfileServiceLocator.getService()?.let {
            val function = it.getAccount()
            function?.let { f ->
                launchVmRequest(
                    f,
                    accountInfoResult
                )
            }
        }
    }

    /**
     * @param account 账号
     * @param password 密码
     * @param areaCode 区号
     * 密码登录
     */
    fun passwordLogin(
        account: String,
        password: String,
        areaCode: String
    ) {
        // Unlike codeLogin and googleLogin, this body carries no referralType, referralValue or
        // source fields.
        val req = JSONObject().apply {
            put("account", account)
            put("password", password)
            put("areaCode", areaCode)
        }.toString().toRequestBody()
        launchVmRequest({
            ApiServiceProvider.createService(LoginApi::class.java)
                .loginWithPassword(req)
        }, passwordLoginResult)
    }

    fun salesLogin(
        account: String,
        ssoToken: String
    ) {
        // Sends the account with an ssoToken instead of a password, and posts to salesLoginResult.
        val jsonObject = JSONObject().apply {
            put("account", account)
            put("ssoToken", ssoToken)
        }
        launchVmRequest({
            ApiServiceProvider.createService(LoginApi::class.java)
                .salesLogin(jsonObject.toString().toRequestBody())
        }, salesLoginResult)
    }

    /**
     * @param idToken id token
     * @param serverClientId server client id
     * google登录
     */
    fun googleLogin(idToken: String, serverClientId: String) {
        // otherType is fixed at 1 for this request, and serverClientId is sent under the key
        // clientId.
        val jsonObject = JSONObject().apply {
            put("otherType", 1)
            put("idToken", idToken)
            put("clientId", serverClientId)
            put("referralType", AttributionStore.mReferralType)
            put("referralValue", AttributionStore.mReferralValue)
        }
        launchVmRequest({
            ApiServiceProvider.createService(LoginApi::class.java)
                .loginOther(jsonObject.toString().toRequestBody())
        }, googleLoginResult)

    }

    /**
     * 登录成功
     */
    fun completeLogin(userInfo: UserInfo) {
        // The user info is stored before the logged-in flag is set, so anything reacting to
        // setLoggedIn(true) can already read it through UserInfoManager.
        UserInfoManager.setUserInfo(userInfo)
        LoginStateController.setLoggedIn(true)
        // Publishes whatever AccountManager holds right now, so saveAccountInfo must run before
        // completeLogin for the newest account info to reach AccountInfoLiveData.
        AccountInfoLiveData.setValue(AccountManager.getAccountInfo())
        // The steps after the login state change reconnect the socket, refresh product data, reset
        // the TradingView config data and set the market color scheme mode to 0.
        AppInitHelper.reconnectSocket()
        GlobalEventManager.refreshProductData()
        TradingViewConfigDataUtils.reset()
        MarketColorScheme.setMode(0)
    }

    /**
     * Only stores the account info in AccountManager; no LiveData here changes until completeLogin
     * or another call reads it back.
     */
    fun saveAccountInfo(accountInfo: AccountInfo) {
        AccountManager.saveAccountInfo(accountInfo)
    }

    /**
     * Differs from sendVerifyCode in sending no type, skipping the area code check and using
     * postAccountBody; the outcome lands in sendSmsResult.
     */
    fun sendSmsCode(areaCode: String, mobile: String, captchaVerifyParam: String) {
        val req = JSONObject().apply {
            put("mobile", mobile)
            put("areaCode", areaCode)
            put("captchaVerifyParam", captchaVerifyParam)
        }.toString().toRequestBody()

        ProfileServiceLocator.getService()?.let {
            val function = it.postAccountBody(req)
            function?.let { f ->
                launchVmRequest(f, sendSmsResult)
            }
        }
    }

    // 绑定邮箱 / 绑定手机号（ToBindEmailActivity、ToBindPhoneActivity）
    private val bindEmailResult = MutableLiveData<ResultState<BindPhoneOrEmailData>>()
    /**
     * bindEmailResult and emailTipsResult stay private behind accessor functions, while the phone,
     * code and captcha results below are public fields observed directly.
     */
    private val emailTipsResult = MutableLiveData<ResultState<List<String>>>()
    val bindPhoneResult = MutableLiveData<ResultState<BindPhoneOrEmailData>>()
    val sendCodeResult = MutableLiveData<ResultState<SendCodeData>>()
    val needCaptchaResult = MutableLiveData<ResultState<NeedCaptcha>>()
    val captchaVerifyResult = MutableLiveData<ResultState<Nullable>>()

    fun bindEmailResult(): MutableLiveData<ResultState<BindPhoneOrEmailData>> = bindEmailResult

    fun emailTipsResult(): MutableLiveData<ResultState<List<String>>> = emailTipsResult

    /**
     * 绑定邮箱
     */
    fun bindEmail(email: String, password: String) {
        // The password is sent together with the email, so the server can check the user's
        // credentials while binding.
        val req = JSONObject().apply {
            put("email", email)
            put("password", password)
        }.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest({
            ApiServiceProvider.createService(LoginApi::class.java).bindEmail(req)
        }, bindEmailResult)
    }

    /**
     * 绑定邮箱页提示文案
     */
    fun requestEmailTips() {
        launchVmRequest({
            ApiServiceProvider.createService(LoginApi::class.java).getBindEmailTips()
        }, emailTipsResult)
    }

    /**
     * @param areaCode 国家电话代码
     * @param mobile   手机号码
     * @param code     短信验证码
     * @param email    用户已绑定的邮箱，没有时为空
     * 绑定手机号
     */
    fun bindPhone(areaCode: String, mobile: String, code: String, email: String) {
        // When the user has no bound email, the empty string is still sent, producing "email":""
        // in the body rather than leaving the key out.
        val req = JSONObject().apply {
            put("areaCode", areaCode)
            put("mobile", mobile)
            put("code", code)
            put("email", email)
        }.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest({
            ApiServiceProvider.createService(LoginApi::class.java).bindMobile(req)
        }, bindPhoneResult)
    }

    /**
     * @param type 验证码类型（绑定手机号为 "2"）
     * 发送短信验证码
     */
    fun sendPhoneCode(areaCode: String, mobile: String, type: String) {
        // Unlike sendVerifyCode, this takes no captcha parameter and calls AccountApi directly,
        // posting to sendCodeResult.
        val req = JSONObject().apply {
            put("type", type)
            put("areaCode", areaCode)
            put("mobile", mobile)
        }.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest({
            ApiServiceProvider.createService(AccountApi::class.java).sendSmsCode(req)
        }, sendCodeResult)
    }

    /**
     * 是否需要图形验证码（needCaptchaVerify：0 不需要，1 需要）
     */
    fun checkNeedCaptcha() {
        // Writes to needCaptchaResult, which is separate from loginConfigResult even though both
        // carry NeedCaptcha, so the binding screens and the login screen each observe their own
        // result.
        launchVmRequest({
            ApiServiceProvider.createService(AccountApi::class.java).needCaptcha()
        }, needCaptchaResult)
    }

    /**
     * @param captchaVerifyParam 图形验证码页面返回的校验参数
     * 校验图形验证码
     */
    fun verifyCaptcha(captchaVerifyParam: String) {
        // The parameter is forwarded unchanged as captchaVerifyParam; the outcome lands in
        // captchaVerifyResult.
        val req = JSONObject().apply {
            put("captchaVerifyParam", captchaVerifyParam)
        }.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest({
            ApiServiceProvider.createService(AccountApi::class.java).verifyCaptcha(req)
        }, captchaVerifyResult)
    }

    /**
     * Loads the area code list into areaCodeResult; there are no parameters, so each call requests
     * the same full list again.
     */
    fun getAreaCode(){
        launchVmRequest({
            ApiServiceProvider.createService(LoginApi::class.java)
                .getAreaCodes()
        }, areaCodeResult)
    }
}
