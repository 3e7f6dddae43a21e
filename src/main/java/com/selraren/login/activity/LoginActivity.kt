/*
 * Runs the login screen. A pair of tabs switches between email-password login and phone login, and
 * the login button validates whichever form is active. After that, the view model's LiveData
 * results drive every network step. The static loginType decides which branch each step takes, so
 * it must match the visible form before any button is used. Every successful login path stores a
 * token, then requests account info, then user info. Only the user-info result closes the screen,
 * after it picks any follow-up page.
 */
package com.selraren.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.FunctionObserver23
import com.belrovio.base.ext.getColorRes
import com.belrovio.base.ext.hideKeyboard
import com.belrovio.base.ext.setClickListeners
import com.belrovio.customview.ToastHelper
import com.dorvoFen.base.TMGMBaseActivity
import com.dorvoFen.enumType.AliYunLogTypeEnum
import com.dorvoFen.flutter.FlutterBoostRouter
import com.dorvoFen.utils.GoogleSignInHelper
import com.dorvoFen.utils.LoginValidator
import com.dorvoFen.utils.WebUrlProvider
import com.dorvoFen.utils.sso.SSOUtils
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AdDataBean
import com.selraren.business.bean.AreaCodeData
import com.selraren.business.bean.GoogleLoginBean
import com.selraren.business.bean.LoginData
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.SalesLoginData
import com.selraren.business.bean.SendCodeData
import com.selraren.business.bean.UserInfo
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.login.LoginCallback
import com.selraren.login.LoginViewModel
import com.selraren.login.R
import com.selraren.login.widget.DrawableIndicator
import com.youth.banner.listener.OnBannerListener
import app.login.binding.AbstractRegisterBinding
import profile.banner.BannerAdapter2
import app.dialog.CaptchaDialog
import app.dialog.CommonDialogs
import app.dialog.MessageDialog
import app.common.DebouncedClickListener
import app.common.LocaleUtils
import app.common.SpanUtils
import app.common.StringUtils
import app.preference.UserStore
import app.router.RouterUtils
import app.ui.common.UiUtils
import router.ArouterNavigator
import callback.ApiCallback
import config.UrlConfig
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import config.ServerClientConfig
import profile.home.BannerOutlineProvider
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator


/**
 * Implements the click, Google sign-in and SSO token listeners itself, so the helpers created in
 * initData are handed this instance and call back into its listener methods.
 */
@Route(path = "/login/loginAct")
class LoginActivity : TMGMBaseActivity<AbstractRegisterBinding, LoginViewModel>(), View.OnClickListener, GoogleSignInHelper.SignInListener,
    SSOUtils.TokenListener
{

    // Set only from a code-login result. When true, finish skips the targetActivity navigation,
    // and the user-info step opens the email binding page.
    var bindEmailFlag: Boolean = false
    // Set only from a password-login result. When true, the user-info step opens the phone binding
    // page.
    var bindMobileFlag: Boolean = false
    // Created on first use and then kept, so a later successful send restarts the same timer.
    // onDestroy cancels it and clears it.
    private var countDownTimer: CountDownTimer? = null
    private var selectedIndex = 0
    private var googleSignInHelper: GoogleSignInHelper? = null
    private var bannerAdapter: BannerAdapter2? = null
    // Set from the sales login result. When true, the user-info step opens no binding or referral
    // page before finishing.
    private var sales: Boolean = false
    private var ssoUtils: SSOUtils? = null

    // Region string from detectCountry. The area-code observer compares it in upper case against
    // each entry's countryAbb.
    var country: String = ""

    // Filled from a password-login result and passed as areaCode to the phone binding page.
    var countryCode: String = ""

    // Filled from a password-login result. It is passed as crmPhone to the phone binding page and
    // also stored in UserStore when binding is required.
    var mobile: String = ""

    // Last result from the captcha dialog. It is reused as the captcha argument of sendVerifyCode,
    // both after the SMS step and when the config says no captcha is needed.
    var captchaResult: String = ""

    // initNavigator attaches this helper to the tab indicator, so handlePageSelected can move the
    // indicator's selection.
    private val disposables = FragmentContainerHelper()

    // Only overwritten when a Google login result carries a non-empty email, so an earlier value
    // survives a result without one.
    var googleEmail: String = ""

    // Defaults to true and is changed only by a Google login result. When it is false, the
    // user-info step opens BindAccountActivity.
    var homepageFlag: Boolean = true


    // Changed in place by the ad-list observer. setupBanner builds its adapter over this same
    // list.
    private var bannerList: MutableList<AdDataBean> = mutableListOf()

    // Because it lives in the companion, the value is shared by every instance and outlives one
    // screen. initData resets it to 103 each time.
    companion object {
        // 101/104: phone + verification code, 102: phone + password, 103: email + password
        var loginType: Int = 103
    }

    // Closes the spinner that the Google button showed, then shows a failure dialog unless the
    // activity is finishing. The dialog is built in a coroutine on Dispatchers.Main, so it runs on
    // the main thread whichever thread calls this listener.
    override fun onSignInFailed() {
        dismissLoadingDialog()
        if (!isFinishing) {
            CoroutineScope(Dispatchers.Main).launch {
                MessageDialog.create(this@LoginActivity)
                    .setTitleText(UiUtils.getI18nString("login_no"))
                    .setMessage(UiUtils.getI18nString("login_content"))
                    .setConfirmButton(UiUtils.getI18nString("confirm"))
                    .show()
            }
        }
    }

    // SSO callback, reached after a sales password login starts ssoUtils.signIn. It hands the SSO
    // email and token to salesLogin, and the sales-login observer continues the chain.
    override fun onTokenReceived(
        idToken: String?,
        ssoEmail: String
    ) {
        viewModel.salesLogin(ssoEmail, idToken.toString())
    }

    // Google credential callback. It closes the spinner and exchanges the token, together with the
    // configured server client id, through googleLogin. The Google login observer handles the
    // reply.
    override fun onTokenReceived(idToken: String?) {
        dismissLoadingDialog()
        viewModel.googleLogin(idToken.toString(), ServerClientConfig.getServerClientId())
    }

    // Position 0 is the email tab, matching the title order in initNavigator. On the phone tab the
    // type is 102 when slPhonePsd is visible and 101 otherwise. For example, the phone tab with
    // the password panel hidden gives 101, so the login button then checks phone and code. This
    // method never picks 104.
    fun switchLoginMode(position: Int) {

        if (position == 0) {
            loginType = 103
            binding.phoneLoginView.visibility = View.GONE
            binding.emailLoginView.visibility = View.VISIBLE
            binding.emailLoginView.showEmailLayout()
        } else {
            binding.phoneLoginView.visibility = View.VISIBLE
            binding.emailLoginView.visibility = View.GONE
            loginType =
                if (binding.phoneLoginView.findViewById<View>(R.id.slPhonePsd).visibility == View.VISIBLE)
                    102
                else 101
        }
    }

    // After a completed login, forwards to the route in the targetActivity extra and copies all
    // launch extras onto it. For example, extra "/a/b" with a logged-in user and bindEmailFlag
    // false navigates to "/a/b" before closing. If the user is logged out, email binding is
    // pending, or the extra is missing or empty, the screen just closes. This runs on every
    // finish, including the back button.
    override fun finish() {
        if (UserInfoManager.isLoggedIn()
            && !bindEmailFlag
        ) {
            val target = intent.getStringExtra("targetActivity")
            if (target != null && target.isNotEmpty()) {
                val postcard = ArouterNavigator.getInstance().build(target)
                intent.extras?.let { postcard.with(it) }
                postcard.navigation()
            }
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setIsInitImmersionBar(true, false)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        // Was activity_login, whose binding (LoginBinding) has the register screen's views; the
        // views this screen uses (emailLoginView, tabIndicator, registerText) are in
        // activity_register's binding, the AbstractRegisterBinding this class is typed with.
        return R.layout.activity_register
    }


    // Returns the same helper that initNavigator attached to the tab indicator.
    fun getDisposables(): FragmentContainerHelper {
        return disposables
    }

    // Wires the form callbacks and buttons, then ends with observeViewModel, which registers every
    // result observer.
    override fun initView() {
        binding.agreementCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.agreementCheckBox.isChecked = isChecked
        }

        // The phone view's reset opens the area-code screen. Its submit (sending a code) goes
        // through loadLoginConfig. The config result then either shows the captcha or, for types
        // 101 and 104, sends the verification code.
        binding.phoneLoginView.setClickListener(object : LoginCallback {
            override fun reset() {
                openAreaCodeSelector()
            }

            override fun submit(
                areaCode: String,
                phone: String,
                sendType: String
            ) {
                    viewModel.loadLoginConfig()
            }
        })

        // Only reset is used on the email view. Its submit is empty, and email login starts from
        // the login button instead.
        binding.emailLoginView.setClickListener(object : LoginCallback {
            override fun reset() {
                openAreaCodeSelector()
            }

            override fun submit(
                areaCode: String,
                phone: String,
                sendType: String
            ) {

            }
        })

        // Validates the form that matches loginType before calling onLoginClick. Types 101 and 104
        // check phone and code. Type 103 uses the email view's own check. Any other type, such as
        // 102, uses the phone view's input check.
        binding.loginButtonText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick() {
                this@LoginActivity.hideKeyboard()
                when (loginType) {
                    101,
                    104 -> {
                        if (LoginValidator.validateLogin(
                                binding.phoneLoginView.phone,
                                binding.phoneLoginView.phoneCode
                            )
                        ) {
                            onLoginClick()
                        }
                    }


                    103 -> {
                        if (binding.emailLoginView.validateInput()) {
                            onLoginClick()
                        }
                    }

                    else -> {
                        if (binding.phoneLoginView.isInputValid()) {
                            onLoginClick()
                        }
                    }
                }
            }
        })

        // 添加GOOGLE登录按钮的点击事件
        binding.googleLoginButton.setOnClickListener(object : DebouncedClickListener() {
            // The spinner is shown first. When Play Services is available, the sign-in listener
            // methods above close it. When it is missing, this handler shows the same failure
            // dialog as onSignInFailed.
            override fun onDebouncedClick() {
                showLoadingDialog()
                if (googleSignInHelper!!.isPlayServicesAvailable()) {
                    googleSignInHelper?.getCredential()
                } else {
                    dismissLoadingDialog()
                    MessageDialog.create(this@LoginActivity)
                        .setTitleText(UiUtils.getI18nString("login_no"))
                        .setMessage(UiUtils.getI18nString("login_content"))
                        .setConfirmButton(UiUtils.getI18nString("confirm"))
                        .show()

                }
            }
        })

        observeViewModel()

    }

    // Starts the area-code and ad requests and sets up the Google and SSO helpers. SSO is
    // initialised only when createInstance returned an instance.
    override fun initData() {
        replaceStateLayoutContent(binding.contentLayout)

        // Resets the shared type to email so it matches tab 0, which initNavigator selects next.
        loginType = 103
        initNavigator()
        initTextHints()

        setClickListeners(this@LoginActivity, binding.registerText)
        setClickListeners(this@LoginActivity, binding.backButton)
        initAgreementText()
        detectCountry()

        // 在需要的地方初始化 GoogleSignInHelper
        googleSignInHelper = GoogleSignInHelper(applicationContext, this, this)
        viewModel.getAd()
        ssoUtils = SSOUtils.createInstance()
        if (ssoUtils != null) {
            ssoUtils?.init(applicationContext)
        }
    }

    // Country from the app locale, then the SIM, then the network; then loads the area code list
    private fun detectCountry() {
        // A non-empty locale country wins, then the SIM's country, then the network's, which may
        // itself be empty. For example, an empty locale country with SIM "au" gives "au", which is
        // matched later as "AU".
        val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        country = if (!StringUtils.isEmpty(LocaleUtils.getCurrentLocale(this).country)) {
            LocaleUtils.getCurrentLocale(this).country
        } else if (!StringUtils.isEmpty(manager.simCountryIso)) {
            manager.simCountryIso
        } else {
            manager.networkCountryIso
        }
        // Requested after country is set, because the area-code observer reads country.
        viewModel.getAreaCode()
    }

    // Rebuilds the adapter from bannerList on every call and hides the banner when the list is
    // empty. The outline provider together with clipToOutline clips the banner's drawing to that
    // outline.
    fun setupBanner() {
        binding.banner.visibility = if (bannerList.size > 0) View.VISIBLE else View.GONE
        bannerAdapter = BannerAdapter2(bannerList)
        binding.banner.setIndicator(
            DrawableIndicator(
                this,
                com.dorvoFen.R.drawable.ic_login_indicator_unselect,
                com.dorvoFen.R.drawable.ic_login_indicator_selected
            )
        )
        binding.banner.outlineProvider = BannerOutlineProvider()
        binding.banner.clipToOutline = true
        binding.banner.adapter = bannerAdapter
        // A click reports the ad id when an item was passed. It then routes by routeCode, which is
        // null when no item was passed.
        binding.banner.setOnBannerListener(object : OnBannerListener<AdDataBean> {
            override fun OnBannerClick(
                adDataBean: AdDataBean?, position: Int
            ) {
                val ad = adDataBean
                if (ad != null) {
                    viewModel.clickAd(ad.id.toString())
                }
                RouterUtils.route(ad?.routeCode)
            }
        })
    }

    // Registers one observer per view-model result, and each callback runs its super call before
    // its own handling. The login chain is: config result, then an optional captcha and SMS, then
    // either the verification code or doLogin. Each login result then stores the token and calls
    // getAccountInfo, then loadUserInfo, and finally the screen finishes.
    private fun observeViewModel() {
        viewModel.getAreaCodeResult()
            .observe(this, FunctionObserver23(AreaCodeCallback(true, this, object : ApiCallback<List<AreaCodeData>>() {
                override fun onSuccess(data: List<AreaCodeData>?) {
                    super.onSuccess(data)

                    if (data == null) return

                    // Takes the first entry whose countryAbb equals the upper-cased country, for
                    // example "au" becoming "AU". With no match, both the stored country and the
                    // phone field keep their old values.
                    if (!StringUtils.isEmpty(country)) {
                        val curCountry = country.uppercase(Locale.ROOT)
                        val areaCode = data.firstOrNull { e -> e.countryAbb == curCountry }
                        areaCode?.let { it ->
                            UserInfoManager.setCountry(it.areaCode)
                            binding.phoneLoginView.areaCode = it.areaCode
                        }
                    } else {
                        UserInfoManager.setCountry("")
                    }
                }

                override fun onError ( code:Int, msg:String?) {
                    super.onError(code,msg)
                    // On a failed area-code request, the stored country is set to the literal "_
                    // _".
                    UserInfoManager.setCountry("_ _")
                }
            })))

        viewModel.getVerifyCodeResult()
            .observe(this, FunctionObserver23(SendCodeCallback(true, this, object : ApiCallback<SendCodeData>() {
                // A successful send starts the 60-second resend countdown.
                override fun onSuccess(data: SendCodeData?) {
                    super.onSuccess(data)
                    startCountDown()
                }
            })))

        // 登录配置（是否需要图形验证码）
        viewModel.getLoginConfigResult()
            .observe(this, FunctionObserver23(CaptchaCallback(true, this, object : ApiCallback<NeedCaptcha>() {
                // A needCaptchaVerify of 1 shows the captcha first. Any other value goes straight
                // on: phone-code types send the verification code with the last captchaResult, and
                // other types log in. A null result only closes the spinner.
                override fun onSuccess(data: NeedCaptcha?) {
                    super.onSuccess(data)
                    dismissLoadingDialog()
                    val res = data ?: return
                    if (res.needCaptchaVerify == 1) {
                        showCaptchaDialog()
                    } else {
                        when (loginType) {
                            101,
                            104 -> {
                                viewModel.sendVerifyCode(binding.phoneLoginView.areaCode, binding.phoneLoginView.phone,
                                    "1", captchaResult)
                            }
                            else -> {
                                doLogin()
                            }
                        }
                    }
                }
            })))

        // 发送短信回调
        viewModel.getSendSmsResult()
            .observe(this, FunctionObserver23(SendSmsCallback(true, this, object : ApiCallback<Any?>() {
                // Once the captcha-backed SMS request succeeds, this continues exactly like the
                // no-captcha branch of the config result. A failure reopens the captcha dialog so
                // the user can try again.
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    dismissLoadingDialog()
                    when (loginType) {
                        101,
                        104 -> {
                            viewModel.sendVerifyCode(binding.phoneLoginView.areaCode, binding.phoneLoginView.phone,
                                "1", captchaResult)
                        }
                    else -> {
                        doLogin()
                    }
                }
                }

                override fun onError (code:Int, msg:String?){
                    super.onError(code,msg)
                    showCaptchaDialog()
                }
            })))

        viewModel.getCodeLoginResult().observe(this, FunctionObserver23(CodeLoginCallback(false,this, object : ApiCallback<LoginData>() {
            override fun onSuccess(data: LoginData?) {
                super.onSuccess(data)
                val dataNonNull = data ?: return
                // Only a non-empty token continues the chain. The email-binding flag from this
                // result decides the page opened after user info loads.
                if (!StringUtils.isEmpty(dataNonNull.token)) {
                    UserInfoManager.setToken(dataNonNull.token)
                    bindEmailFlag = dataNonNull.bindEmailFlag
                    viewModel.getAccountInfo()
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                showContentState()
            }
        })))

        // 密码登录回调
        viewModel.getPasswordLoginResult()
            .observe(this, FunctionObserver23(PasswordLoginCallback(false, this, object : ApiCallback<LoginData>() {
                override fun onSuccess(data: LoginData?) {
                    super.onSuccess(data)
                    // Remember-me follows the sales flag. For sales accounts SSO sign-in starts,
                    // and its token returns through onTokenReceived with the SSO email. A token in
                    // this same result is still stored and continues the chain, saving mobile and
                    // country code for the phone binding page.
                    val dataNonNull = data ?: return
                    val userInfoManager = UserInfoManager
                    userInfoManager.setRememberMe(dataNonNull.sales)
                    if (dataNonNull.sales) {
                        ssoUtils?.signIn(this@LoginActivity, this@LoginActivity)
                        showContentState()
                    }
                    if (!StringUtils.isEmpty(dataNonNull.token)) {
                        userInfoManager.setToken(dataNonNull.token)
                        bindMobileFlag = dataNonNull.bindMobileFlag
                        countryCode = dataNonNull.countryCode
                        mobile = dataNonNull.mobile
                        if (bindMobileFlag) {
                            UserStore.crmPhone = mobile
                        }
                        viewModel.getAccountInfo()

                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    showContentState()
                }
            })))


        viewModel.getSalesLoginResult()
            .observe(this, FunctionObserver23(SalesLoginCallback(true, this, object : ApiCallback<SalesLoginData>() {
                // Marks the session as sales, which later skips the binding and referral pages. A
                // failure signs out of SSO.
                override fun onSuccess(data: SalesLoginData?) {
                    super.onSuccess(data)
                    val dataNonNull = data ?: return
                    if (!StringUtils.isEmpty(dataNonNull.token)) {
                        sales = dataNonNull.sales
                        UserInfoManager.setToken(dataNonNull.token)
                        viewModel.getAccountInfo()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    ssoUtils?.signOut()
                }
            })))


        // 获取账户信息
        viewModel.getAccountInfoResult()
            .observe(this, FunctionObserver23(AccountInfoCallback(false, this, object : ApiCallback<AccountInfo>() {
                // Account info is saved when present, but user info is loaded on both success and
                // failure. A failed account request therefore does not stop login.
                override fun onSuccess(data: AccountInfo?) {
                    super.onSuccess(data)
                    data?.let { it1 -> viewModel.saveAccountInfo(it1) }
                    viewModel.loadUserInfo()
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    viewModel.loadUserInfo();
                }
            })))

        // 获取用户信息
        viewModel.getUserInfoResult()
            .observe(this, FunctionObserver23(UserInfoCallback(false, this, object : ApiCallback<UserInfo>() {
                // A null user info goes to reportError and stops here with the content shown.
                // Otherwise login completes. For non-sales users, at most one follow-up page
                // opens, checked in this order: email binding, phone binding, BindAccountActivity
                // when homepageFlag is false, or the referral page when openAccount is 0. The
                // screen then finishes, which may also open the targetActivity route.
                override fun onSuccess(data: UserInfo?) {
                    super.onSuccess(data)
                    showContentState()
                    if (data == null) {
                        reportError(data.toString(),AliYunLogTypeEnum.USERINFO_GET_ERROR.value)
                    }
                    data?.let {
                        viewModel.completeLogin(it)
                        ToastHelper.showShortToast(UiUtils.getI18nString("login_succeeded"))
                        if (!sales) {
                            if (bindEmailFlag) {
                                val arg = mapOf("source" to 0)
                                FlutterBoostRouter.openPage("/bindingEmail", arg)

                            } else if (bindMobileFlag) {

                                val arg = mapOf(
                                    "email" to it.email,
                                    "crmPhone" to mobile,
                                    "areaCode" to countryCode,
                                    "source" to 0
                                )
                                FlutterBoostRouter.openPage("/toBindPhone", arg)
                                showContentState()
                            }else if (homepageFlag == false) {
                                var intent = Intent(this@LoginActivity, BindAccountActivity::class.java)
                                startActivity(intent)
                            } else {
                                if (it.openAccount == 0) {
                                    ArouterNavigator.getInstance().build("/web/webAct")
                                        .withString("webUrl", WebUrlProvider.instance.getReferralUrl())
                                        .navigation()
                                }
                            }
                        }
                        finish()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    reportError("${code},${msg.toString()}",AliYunLogTypeEnum.USERINFO_GET_ERROR.value)
                    showContentState()
                }
            })))

        viewModel.getGoogleLoginResult()
            .observe(this, FunctionObserver23(GoogleLoginCallback(true, this, object : ApiCallback<GoogleLoginBean>() {
                // The token and user id are stored only when the token is non-empty. homepageFlag
                // is copied and account info requested in every non-null case. A failure clears
                // the helper's saved credentials.
                override fun onSuccess(data: GoogleLoginBean?) {
                    super.onSuccess(data)
                    val dataNonNull = data ?: return
                    if (!StringUtils.isEmpty(dataNonNull.googleEmail)) {
                        googleEmail = dataNonNull.googleEmail
                    }
                    if (!StringUtils.isEmpty(dataNonNull.token)) {
                        val userInfoManager = UserInfoManager
                        userInfoManager.setToken(dataNonNull.token)
                        userInfoManager.setUserId(dataNonNull.id)
                        userInfoManager.setGoogleEmail(googleEmail)
                    }
                    homepageFlag = dataNonNull.homepageFlag

                    viewModel.getAccountInfo()
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    googleSignInHelper?.clearCredentials()
                }
            })))

        viewModel.getAdList()
            .observe(this, FunctionObserver23(AdListCallback(false, this, object : ApiCallback<List<AdDataBean>>() {
                // Replaces the list contents. A null result empties it, and setupBanner then hides
                // the banner. A failure hides the banner without touching the list.
                override fun onSuccess(data: List<AdDataBean>?) {
                    super.onSuccess(data)
                    bannerList.clear()
                    bannerList.addAll(data?.toMutableList() ?: mutableListOf())
                    setupBanner()
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    binding.banner.visibility = View.GONE
                }
            })))
    }

    // Titles are email then phone, so index 0 is email, matching the 103 set in initData.
    // handlePageSelected(0) marks that first tab as selected.
    private fun initNavigator() {
        val titles = listOf(
            UiUtils.getI18nString("email"),
            UiUtils.getI18nString("phone")
        )
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdapter(NavigatorAdapter(titles, this ))
        binding.tabIndicator.navigator = commonNavigator
        disposables.attachMagicIndicator(binding.tabIndicator)
        disposables.handlePageSelected(0)
    }

    // If the agreement box is unticked, the protocol dialog comes first, and this method continues
    // the same way once the dialog is accepted. Types 101 and 104 log in directly with the entered
    // code. The other types go through loadLoginConfig so that a captcha can be required first.
    private fun onLoginClick() {
        if (!binding.agreementCheckBox.isChecked) {
            checkAgreementThen()
        } else {
            when (loginType) {
                101 -> {
                    doLogin()
                }

                104 -> {
                    doLogin()
                }

                else -> {
                    viewModel.loadLoginConfig()
                }
            }
        }
    }
    // Runs for 60000 ms with ticks every 1000 ms. Each tick shows the seconds left, using integer
    // division: 42500 ms shows the resend text plus " 42s", with the placeholder colour and flag
    // false. onFinish restores the send text, the link colour and flag true.
    private fun startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.phoneLoginView.updateSendCode(
                        UiUtils.getI18nString("resend") + " " + (millisUntilFinished / 1000) + "s",
                        com.dorvoFen.R.color.color_text_placeholder, false
                    )
                }

                override fun onFinish() {
                    binding.phoneLoginView.updateSendCode(
                        UiUtils.getI18nString("send_code"),
                        com.dorvoFen.R.color.color_text_link, true
                    )
                }
            }
        }
        // Also restarts the existing timer when a second send succeeds before it ends.
        countDownTimer?.start()
    }

    // Service 0 opens the user agreement and any other value opens the privacy policy. Area code
    // "+61" picks the Au URLs; for example, "+61" with service 1 opens getPrivacyUrlAu().
    private fun openAgreement(service: Int) {
        val title: String
        val url: String
        if (service == 0) {
            title = UiUtils.getI18nString("user_agreement_title")
            url = if (binding.phoneLoginView.areaCode == "+61") {
                UrlConfig.getUserAgreementUrlAu()
            } else {
                UrlConfig.getUserAgreementUrl()
            }
        } else {
            title = UiUtils.getI18nString("privacy_agreement_title")
            url = if (binding.phoneLoginView.areaCode == "+61") {
                UrlConfig.getPrivacyUrlAu()
            } else {
                UrlConfig.getPrivacyUrl()
            }
        }
        ArouterNavigator.getInstance().build("/web/webAct")
            .withString("web_title", title)
            .withString("webUrl", url)
            .navigation()
    }

    // The protocol string gets click spans on the two agreement phrases, and each span's index is
    // passed to openAgreement. The transparent highlight removes the tap highlight.
    // LinkMovementMethod lets the spans receive clicks.
    private fun initAgreementText() {
        binding.agreementText.text = SpanUtils.applyClickSpans(
            UiUtils.getI18nString("android_login_protocol"), com.dorvoFen.R.color.color_text_primary,
            { w ->
                openAgreement(w)
            }, UiUtils.getI18nString("user_agreement"),
            UiUtils.getI18nString("privacy_agreement")
        )
        binding.agreementText.highlightColor = getColorRes(com.belrovio.R.color.transparent)
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
    }

    // Acts only on views whose id is toRegister or ivBack; any other id is ignored.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toRegister -> {
                val intent = Intent(this, RegisterActivity::class.java)
                startActivity(intent)
            }

            R.id.ivBack -> {
                finish()
            }
        }
    }

    private fun initTextHints() {
        UiUtils.setTextByKey(binding.loginButtonText, "login_sign_in")
        UiUtils.setTextByKey(binding.titleText, "welcome_to_tmgm")
        UiUtils.setTextByKey(binding.registerText, "register")
        UiUtils.setTextByKey(binding.quickLoginText, "quick_login")
    }

    // Accepting the dialog ticks the box, then continues exactly as onLoginClick does when the box
    // is already ticked.
    private fun checkAgreementThen() {
        CommonDialogs.showLoginProtocolDialog(this) {
            binding.agreementCheckBox.isChecked = true
            when (loginType) {
                101 ->
                {
                    doLogin()
                }
                104 -> {
                    doLogin()
                }

                else -> {
                    viewModel.loadLoginConfig()
                }
            }
        }

    }


    // Cancels the countdown so no later tick writes to the binding. The click spans hold a lambda
    // that calls openAgreement on this activity. Removing the spans and clearing the text drops
    // those references before super.onDestroy.
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null

        val sp = binding.agreementText.text
        if (sp is Spannable) {
            val spans = sp.getSpans(0, sp.length, Any::class.java)
            for (span in spans) {
                sp.removeSpan(span)
            }
        }
        binding.agreementText.text = ""

        super.onDestroy()
    }

    override fun onResume() {
        // Overwritten on every resume from UserInfoManager's display name. The field therefore
        // shows what that manager holds whenever the screen comes back.
        binding.phoneLoginView.areaCode = UserInfoManager.getDisplayName()
        super.onResume()
    }

    // The dialog result is kept in captchaResult and sent with sendSmsCode. Phone-code types pass
    // the area code and phone, while other types pass empty strings. The reply goes to the
    // SMS-result observer.
    private fun showCaptchaDialog() {
        val dialog = CaptchaDialog(this)
        dialog.show()
        dialog.setCloseListener(object : CaptchaDialog.CloseListener {
            override fun onResult(results: String) {
                captchaResult = results
                when (loginType) {
                    101,
                    104 -> {
                        viewModel.sendSmsCode(
                            binding.phoneLoginView.areaCode,
                            binding.phoneLoginView.phone,
                            results
                        )
                    }
                    else -> {
                        viewModel.sendSmsCode("", "", results)
                    }
                }
            }
        })
    }

    private fun openAreaCodeSelector() {
        ArouterNavigator.getInstance().build("/login/areaCode").navigation()
    }

    // Shows the loading state, which each login observer's onError undoes with showContentState.
    // Type 102 signs in with phone, password and area code. Type 103 uses email and password with
    // an empty area code.
    private fun doLogin() {
        this.showLoadingState()
        when (loginType) {
            101,
            104 -> {
                viewModel.codeLogin(
                    binding.phoneLoginView.areaCode,
                    binding.phoneLoginView.phone,
                    binding.phoneLoginView.phoneCode
                )
            }

            102 -> {
                viewModel.passwordLogin(
                    binding.phoneLoginView.phone,
                    binding.phoneLoginView.password,
                    binding.phoneLoginView.areaCode
                )
            }

            103 -> {
                viewModel.passwordLogin(binding.emailLoginView.email, binding.emailLoginView.password, "")
            }
        }
    }
}
