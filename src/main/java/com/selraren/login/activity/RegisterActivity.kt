/*
 * Runs a phone-number registration screen with Google sign-in as a second route, and sends both
 * routes into one shared login chain. The phone route works like this: the phone view's send
 * button asks for the login config and may show a captcha before a verification SMS is requested.
 * The register button then validates the input, checks the agreement box and submits a code login.
 * The Google route trades a Google ID token for a server token. Both routes then fetch account
 * info, then user info, finish the login and route on to the next page. The shared state is the
 * mode flag, the captcha result, the Google email and the two routing flags (bindEmailFlag and
 * homepageFlag), which are written by earlier callbacks and read by later ones.
 */
package com.selraren.login.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belrovio.base.ext.getColorRes
import com.belrovio.base.ext.setClickListeners
import com.belrovio.customview.ToastHelper
import com.dorvoFen.base.TMGMBaseActivity
import com.dorvoFen.enumType.AliYunLogTypeEnum
import com.dorvoFen.flutter.FlutterBoostRouter
import com.dorvoFen.utils.GoogleSignInHelper
import com.dorvoFen.utils.LoginValidator
import com.dorvoFen.utils.WebUrlProvider
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AdDataBean
import com.selraren.business.bean.AreaCodeData
import com.selraren.business.bean.GoogleLoginBean
import com.selraren.business.bean.LoginData
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.SendCodeData
import com.selraren.business.bean.UserInfo
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.login.LoginCallback
import com.selraren.login.LoginViewModel
import com.selraren.login.R
import com.selraren.login.widget.DrawableIndicator
import com.youth.banner.listener.OnBannerListener
import app.dialog.CaptchaDialog
import app.dialog.MessageDialog
import callback.ApiCallback
import app.common.DebouncedClickListener
import app.common.LocaleUtils
import app.common.SpanUtils
import app.common.StringUtils
import profile.banner.BannerAdapter2
import profile.home.BannerOutlineProvider
import app.login.binding.AbstractLoginBinding
import app.router.RouterUtils
import app.ui.common.UiUtils
import config.UrlConfig
import config.ServerClientConfig
import app.util.PairFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 注册页面，phone、google邮箱注册
 */
@Route(path = "/login/registerAct")
class RegisterActivity : TMGMBaseActivity<AbstractLoginBinding,LoginViewModel>(),
    View.OnClickListener, GoogleSignInHelper.SignInListener {

    /**
     * Stored in the companion, so one value is shared by every instance of this activity and lives
     * beyond any single screen; initData puts it back to 104 each time the screen is set up.
     */
    companion object{
        //注册：104
        var registerMode:Int = 104
    }

    //绑定邮箱标识
    private var bindEmailFlag = false

    //倒计时工具类
    private var countDownTimer: CountDownTimer? = null

    //google登录
    private var googleLoginHelper : GoogleSignInHelper? = null

    /**
     * Assigned only inside showBanner, so nothing may read it before the ad list has been loaded
     * at least once.
     */
    private lateinit var bannerAdapter: BannerAdapter2
    //国家code，国家简写
    private var countryCode :String = ""
    //行为验证结果
    private var captchaResult: String = ""
    /**
     * Holds the last non-empty Google email from the Google login result, so a later response with
     * an empty email keeps the earlier value.
     */
    private var googleEmail:String = ""
    /**
     * Defaults to true, so the code-login route always falls through to the openAccount routing;
     * only a Google login result can set it to false, which sends the user to BindAccountActivity
     * instead.
     */
    private var homepageFlag: Boolean = true

    //广告
    private val adList = mutableListOf<AdDataBean>()

    //获取用户code
    private fun initCountryCode(){
        // Picks the country in priority order: the app locale's country, then the SIM country,
        // then the network country; the network value is taken even if it is empty, which leaves
        // countryCode empty.
        val tm =
            getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        if(!StringUtils.isEmpty(LocaleUtils.getLocale(this).country)){
            countryCode = LocaleUtils.getLocale(this).country
        }else if(!StringUtils.isEmpty(tm.simCountryIso)){
            countryCode = tm.simCountryIso
        }else{
            countryCode = tm.networkCountryIso
        }
        //获取区号
        viewModel.getAreaCode()
    }

    /**
     * Rebuilds the adapter and indicator from the current adList each time it is called; an empty
     * list hides the banner but still installs an empty adapter.
     */
    private fun showBanner(){
        binding.banner.visibility = if(adList.size > 0) View.VISIBLE else View.GONE
        bannerAdapter = BannerAdapter2(adList)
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
        binding.banner.setOnBannerListener(object : OnBannerListener<AdDataBean>{
            // Routing uses data?.routeCode, so a click with null data still calls
            // RouterUtils.route with null; the click is reported only when data is present.
            override fun OnBannerClick(data: AdDataBean?, position: Int) {
                //上报广告点击
                if(data != null){
                    viewModel.clickAd(id = data.id.toString())
                }
                RouterUtils.route(data?.routeCode)
            }

        })
    }

    //监听viewModel
    private fun observeViewModel(){
        //获取区域code
        viewModel.getAreaCodeResult().observe(
            this, AreaCodeObserver(
                showLoading = true,
                activity = this,
                callback = object : ApiCallback<List<AreaCodeData>>(){
                    override fun onSuccess(content: List<AreaCodeData>?) {
                        super.onSuccess(content)
                        if(content == null)return
                        if (!StringUtils.isEmpty(countryCode)) {
                            // The match is case-insensitive on our side only: a SIM value such as
                            // "au" is uppercased to "AU" and compared with countryAbb. If no entry
                            // matches, neither the stored country nor the view's area code is
                            // changed.
                            content.firstOrNull { countryCode.uppercase() == it.countryAbb }?.let { data ->
                                UserInfoManager.instance.setCountry(data.areaCode)
                                binding.phoneLoginView.areaCode = data.areaCode
                            }
                        } else {
                            UserInfoManager.instance.setCountry("")
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        // A failed area-code request stores the "_ _" placeholder, while an empty
                        // countryCode stores an empty string, so the two cases leave different
                        // values behind.
                        UserInfoManager.instance.setCountry("_ _")
                    }

                }
            )
        )
        //发送验证码
        viewModel.getVerifyCodeResult().observe(
            this, SendCodeObserver(
                showLoading = true,
                activity = this,
                callback = object : ApiCallback<SendCodeData>(){
                    override fun onSuccess(content: SendCodeData?) {
                        super.onSuccess(content)
                        // The 60-second resend countdown starts only after the server accepts the
                        // SMS request, not when the button is tapped.
                        startCountDownTimer()
                    }
                }
            )
        )
        //查询登录配置
        viewModel.getLoginConfigResult().observe(
            this, CaptchaObserver(
                showLoading = true,
                activity = this,
                callback = object : ApiCallback<NeedCaptcha>(){
                    override fun onSuccess(content: NeedCaptcha?) {
                        super.onSuccess(content)
                        if(content == null)return
                        // Only the value 1 forces the captcha dialog; any other value sends the
                        // SMS request straight away, passing whatever captchaResult is held at
                        // that moment, which is empty until a captcha has been completed.
                        if(content.needCaptchaVerify == 1){
                            showCaptchaDialog()
                        }else{
                            if(registerMode == 104){
                                viewModel.sendVerifyCode(
                                    areaCode = binding.phoneLoginView.areaCode,
                                    mobile = binding.phoneLoginView.phone,
                                    type = "1",
                                    captchaVerifyParam = captchaResult
                                )
                            }else{
                                sendVerifyCode()
                            }
                        }
                    }

                }
            )
        )
        //发送短信验证码
        viewModel.getSendSmsResult().observe(
            this, SendSmsObserver(
                showLoading = true,
                activity = this,
                callback = object : ApiCallback<Any>(){
                    override fun onSuccess(content: Any?) {
                        super.onSuccess(content)
                        if(registerMode == 104){
                            // Runs after the captcha result has been verified through sendSmsCode.
                            // The same captchaResult stored by showCaptchaDialog goes to the real
                            // SMS request.
                            viewModel.sendVerifyCode(
                                areaCode = binding.phoneLoginView.areaCode,
                                mobile = binding.phoneLoginView.phone,
                                type = "1",
                                captchaVerifyParam = captchaResult
                            )
                        }else{
                            sendVerifyCode()
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        // A failed captcha check reopens the dialog, so the user keeps getting
                        // captchas until one passes or they close it.
                        showCaptchaDialog()
                    }

                }
            )
        )
        //验证码登录结果
        viewModel.getCodeLoginResult().observe(
            this, LoginObserver(
                showLoading = false,
                activity = this,
                callback = object : ApiCallback<LoginData>(){
                    override fun onSuccess(content: LoginData?) {
                        super.onSuccess(content)
                        if(content == null)return
                        // Without a non-empty token the chain stops here: the account-info request
                        // is never made, and the loading state from sendVerifyCode is left on.
                        if(!StringUtils.isEmpty(content.token)){
                            UserInfoManager.instance.setToken(content.token)
                            bindEmailFlag = content.bindEmailFlag
                            viewModel.getAccountInfo()
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        // Undoes the showLoadingState call made in sendVerifyCode, which would
                        // otherwise leave the content covered.
                        showContentState()
                    }

                }
            )
        )
        //查询用户开户信息
        viewModel.getAccountInfoResult().observe(
            this, AccountInfoObserver(
                showLoading = false,
                activity = this,
                callback = object : ApiCallback<AccountInfo>() {
                    // Both success and error go on to loadUserInfo, so a failed account-info
                    // request does not block the login; only the save step is skipped.
                    override fun onSuccess(content: AccountInfo?) {
                        super.onSuccess(content)
                        content?.let {
                            viewModel.saveAccountInfo(it)
                        }
                        viewModel.loadUserInfo()
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        viewModel.loadUserInfo()
                    }
                }
            )
        )
        //查询用户信息
        viewModel.getUserInfoResult().observe(
            this, UserInfoObserver(
                showLoading = false,
                activity = this,
                callback = object : ApiCallback<UserInfo>(){
                    // The content state is restored first, so the screen is usable again whatever
                    // happens below.
                    override fun onSuccess(content: UserInfo?) {
                        super.onSuccess(content)
                        showContentState()
                        if(null == content){
                            // Here content is null, so the report carries the text "null" under
                            // the user-info error type.
                            reportError(content.toString(), AliYunLogTypeEnum.USERINFO_GET_ERROR.value)
                        }
                        content?.let {
                            viewModel.completeLogin(it)
                            ToastHelper.showShortToast(UiUtils.getI18nStringByKey("login_succeeded"))
                            // The branches are checked in order. A pending email binding wins over
                            // everything else. Next, a false homepageFlag from Google login opens
                            // account binding. Otherwise openAccount decides: 0 opens the referral
                            // web page marked as a registration, and any other value opens the
                            // main screen.
                            when {
                                bindEmailFlag -> {
                                    FlutterBoostRouter.openPage("/bindingEmail", mapOf(PairFactory.of("source", 0)))
                                }
                                homepageFlag == false -> {
                                    startActivity(Intent(this@RegisterActivity, BindAccountActivity::class.java))
                                }
                                else -> {
                                    when (it.openAccount) {
                                        0 -> {
                                            ARouter.getInstance().build("/web/webAct")
                                                .withString("webUrl", WebUrlProvider.instance.getReferralUrl())
                                                .withBoolean("isRegister", true)
                                                .navigation()
                                        }
                                        else -> {
                                            ARouter.getInstance().build("/main/mainAct").navigation()
                                        }
                                    }
                                }
                            }
                            // Runs after whichever page was opened, so this screen is closed on
                            // every successful user-info result; a null result neither routes nor
                            // closes the screen.
                            finish()
                        }
                    }

                    // The error code and message are joined into one string such as "500,timeout"
                    // and reported under the user-info error type.
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        reportError("$code,$message", AliYunLogTypeEnum.USERINFO_GET_ERROR.value)
                        showContentState()
                    }

                }
            )
        )
        //google登陆
        viewModel.getGoogleLoginResult().observe(
            this, GoogleLoginObserver(
                showLoading = false,
                activity = this,
                callback = object : ApiCallback<GoogleLoginBean>(){
                    override fun onSuccess(content: GoogleLoginBean?) {
                        super.onSuccess(content)
                        // The token, user id and Google email are stored only when a token is
                        // present, but homepageFlag is copied and account info is requested either
                        // way.
                        content?.let { it ->
                            if(!StringUtils.isEmpty(it.googleEmail)){
                                googleEmail = it.googleEmail
                            }
                            if(!StringUtils.isEmpty(it.token)){
                                UserInfoManager.instance.setToken(it.token)
                                UserInfoManager.instance.setUserId(it.id)
                                UserInfoManager.instance.setGoogleEmail(googleEmail)
                            }
                            homepageFlag = it.homepageFlag
                            viewModel.getAccountInfo()
                        }

                    }

                    // The failure path only clears the cached Google credentials. No account info
                    // is requested, so the login chain ends here.
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        //清除缓存账号
                        googleLoginHelper?.clearCredentials()
                    }

                }
            )
        )
        //获取广告
        viewModel.getAdList().observe(
            this, AdListObserver(
                showLoading = false,
                activity = this,
                callback = object : ApiCallback<List<AdDataBean>>(){
                    override fun onSuccess(content: List<AdDataBean>?) {
                        super.onSuccess(content)
                        // The list is cleared before refilling, so a null response leaves it empty
                        // and showBanner then hides the banner.
                        adList.clear()
                        content?.let { adList.addAll(it) }
                        showBanner()
                    }

                    // On error the banner is hidden without touching adList or creating the
                    // adapter.
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        binding.banner.visibility = View.GONE
                    }
                }
            )
        )
    }

    /**
     * This screen reuses the shared login layout; the register-specific texts are set later in
     * setupLocalizedTexts.
     */
    override fun getLayoutId(): Int {
        // Was activity_register; this screen's views (emailTab, phoneTab, toLogin) are in
        // activity_login's binding, the AbstractLoginBinding this class is typed with.
        return R.layout.activity_login
    }

    override fun initView() {
        binding.agreementCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.agreementCheckBox.isChecked = isChecked
        }
        // The LoginCallback from the phone view: reset opens the area-code picker, and submit
        // ignores its arguments and starts the config, captcha and SMS sequence handled in
        // observeViewModel.
        binding.phoneLoginView.setClickListener( object : LoginCallback {
            override fun reset() {
                openAreaCodeList()
            }

            override fun submit(areaCode: String, phone: String, sendType: String) {
                //检查是否需要行为验证
                viewModel.loadLoginConfig()
            }
        })

        // Two checks apply in order. LoginValidator must accept the phone and code, and then
        // submit requires the agreement box before any request is made.
        binding.loginButtonText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick() {
                if(registerMode == 104){
                    //验证手机号 验证码
                    if(LoginValidator.validateLogin(
                            phone = binding.phoneLoginView.phone,
                            code = binding.phoneLoginView.phoneCode)){
                        submit()
                    }
                }
            }
        })
        // The loading dialog is shown before the Play Services check. When services are missing it
        // is dismissed here; otherwise it stays up until the sign-in callbacks respond.
        binding.googleLoginButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick() {
                showLoadingDialog()
                if(googleLoginHelper!!.isPlayServicesAvailable()){
                    googleLoginHelper?.getCredential()
                }else{
                    dismissLoadingDialog()
                    MessageDialog.factory
                        .create(this@RegisterActivity)
                        .setTitleText(UiUtils.getI18nStringByKey("regist_no"))
                        .setMessage(UiUtils.getI18nStringByKey("regist_content"))
                        .setConfirmButton(UiUtils.getI18nStringByKey("confirm"))
                        .show()
                }
            }
        })
        // Registers every result observer in one place, so each later request in the chain has a
        // handler for its response.
        observeViewModel()
    }

    /**
     * Wires the click targets, texts and agreement links, then starts the area-code and ad
     * requests.
     */
    override fun initData() {
        replaceStateLayoutContent(binding.contentLayout)
        registerMode = 104
        binding.phoneLoginView.hideLoginType()
        setClickListeners(this, binding.toLoginText)
        setClickListeners(this, binding.backButton)
        setClickListeners(this, binding.emailTabText)
        setClickListeners(this, binding.phoneTabText)
        setupLocalizedTexts()
        setupProtocolText()
        initCountryCode()
        registerMode = 104
        binding.phoneLoginView.visibility = View.VISIBLE
        binding.phoneLoginView.hideLoginType()

        // Uses this activity as both the host and the sign-in listener, so results come back
        // through onTokenReceived and onSignInFailed.
        googleLoginHelper = GoogleSignInHelper(applicationContext, this, this)

        //获取广告列表
        viewModel.getAd()
    }

    /**
     * The result is kept in captchaResult because the later SMS request, sent from the sendSmsCode
     * observer, needs the same value as its captcha parameter.
     */
    fun showCaptchaDialog() {
        var dialog = CaptchaDialog(this)
        dialog.show()
        dialog.setCloseListener(object : CaptchaDialog.CloseListener {
            override fun onResult(results: String) {
                captchaResult = results
                if(registerMode == 104){
                    viewModel.sendSmsCode(binding.phoneLoginView.areaCode,
                        binding.phoneLoginView.phone,
                        results
                    )
                }else{
                    viewModel.sendSmsCode("", "", results)
                }
            }
        })
    }

    /**
     * Closes the Google loading dialog and, unless the activity is finishing, shows the
     * unavailable-registration message.
     */
    override fun onSignInFailed() {
        dismissLoadingDialog()
        if(!isFinishing){
            // The dialog is built on the main dispatcher, so it is created on the UI thread
            // whichever thread calls this listener.
            CoroutineScope(Dispatchers.Main).launch {
                MessageDialog.factory
                    .create(this@RegisterActivity)
                    .setTitleText(UiUtils.getI18nStringByKey("regist_no"))
                    .setMessage(UiUtils.getI18nStringByKey("regist_content"))
                    .setConfirmButton(UiUtils.getI18nStringByKey("confirm"))
                    .show()
            }
        }
    }

    /**
     * idToken.toString() turns a null token into the text "null", so a request is still sent
     * rather than stopping here.
     */
    override fun onTokenReceived(idToken: String?) {
        viewModel.googleLogin(
            idToken = idToken.toString(),
            serverClientId = ServerClientConfig.getServerClientId()
        )
    }

    /**
     * Back and the sign-in link both just close this screen. The email tab leaves the app's
     * registration flow and opens the referral web page marked as a registration.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.toLogin, R.id.ivBack -> finish()
            R.id.emailTab -> {
                ARouter.getInstance().build("/web/webAct")
                    .withString("webUrl", WebUrlProvider.instance.getReferralUrl())
                    .withBoolean("isRegister", true)
                    .navigation()
            }
        }
    }

    private fun openAreaCodeList() {
        ARouter.getInstance().build("/login/areaCode").navigation()
    }

    /**
     * Type 0 means the user agreement and any other value means the privacy policy. The Australian
     * versions are chosen only for the exact area code "+61", so for example "+61" with type 1
     * opens getAuPrivacyUrl.
     */
    private fun openAgreementPage(type: Int) {
        var title = ""
        var url = ""

        when (type) {
            0 -> {
                title = UiUtils.getI18nStringByKey("user_agreement_title")
                url = if (binding.phoneLoginView.areaCode == "+61") {
                    UrlConfig.instance.getAuUserAgreementUrl()
                } else {
                    UrlConfig.instance.getUserAgreementUrl()
                }
            }
            else -> {
                title = UiUtils.getI18nStringByKey("privacy_agreement_title")
                url = if (binding.phoneLoginView.areaCode == "+61") {
                    UrlConfig.instance.getAuPrivacyUrl()
                } else {
                    UrlConfig.instance.getPrivacyUrl()
                }
            }
        }
        ARouter.getInstance().build("/web/webAct")
            .withString("web_title", title)
            .withString("webUrl", url)
            .navigation()
    }

    private fun setupProtocolText() {
        // The two agreement names become clickable spans inside the protocol sentence; their click
        // index goes to openAgreementPage.
        binding.agreementText.text = SpanUtils.linkTwoTexts(
            content = UiUtils.getI18nStringByKey("android_login_protocol"),
            source1 = UiUtils.getI18nStringByKey("user_agreement"),
            source2 = UiUtils.getI18nStringByKey("privacy_agreement"),
            onTextClick = object : SpanUtils.OnTextClickListener {
                override fun onClick(type: Int) {
                    openAgreementPage(type)
                }
            }
        )
        // A transparent highlight hides the tap flash on the links, and LinkMovementMethod is
        // needed for the clickable spans to receive touches.
        binding.agreementText.highlightColor = getColorRes(com.belrovio.R.color.transparent)
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupLocalizedTexts() {
        UiUtils.setTextByKey(binding.toLoginText, "login_sign_in")
        UiUtils.setTextByKey(binding.emailTabText, "email")
        UiUtils.setTextByKey(binding.titleText, "welcome_to_tmgm")
        UiUtils.setTextByKey(binding.phoneTabText, "phone")
        UiUtils.setTextByKey(binding.quickLoginText, "quick_login")
        UiUtils.setTextByKey(binding.loginButtonText, "register")
    }

    /**
     * The agreement box is checked first; in mode 104 a checked box goes straight to the code
     * login, and the captcha check is not repeated.
     */
    private fun submit(){
        if(binding.agreementCheckBox.isChecked){
            if(registerMode == 104){
                sendVerifyCode()
            }else{
                //检查是否需要行为验证
                viewModel.loadLoginConfig()
            }
        }else{
            ToastHelper.showShortToast(UiUtils.getI18nStringByKey("agreement_tips"))
        }
    }

    /**
     * The timer is created once and reused on later sends. Each tick shows the whole seconds left,
     * for example 59400 ms gives "59s", and keeps the send button disabled; onFinish turns it back
     * on.
     */
    private fun startCountDownTimer() {
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.phoneLoginView.updateSendCode(
                        UiUtils.getI18nStringByKey("resend")+" ${millisUntilFinished / 1000}s",
                        com.dorvoFen.R.color.color_text_placeholder,
                        false
                    )
                }

                override fun onFinish() {
                    binding.phoneLoginView.updateSendCode(
                        UiUtils.getI18nStringByKey("send_code"),
                        com.dorvoFen.R.color.color_text_link,
                        true
                    )
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * 验证码登录
     */
    private fun sendVerifyCode(){
        // The loading state shown here is cleared by showContentState in the code-login error
        // callback or in the user-info callbacks.
        showLoadingState()
        if(registerMode == 104){
            viewModel.codeLogin(
                areaCode = binding.phoneLoginView.areaCode,
                mobile = binding.phoneLoginView.phone,
                code = binding.phoneLoginView.phoneCode
            )
        }
    }

    /**
     * The immersion-bar setting is made before super.onCreate, so it is already set when the base
     * class's creation runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setIsInitImmersionBar(true, false)
        super.onCreate(savedInstanceState)
    }

    /**
     * Cancelling and clearing the timer stops ticks from reaching the binding after destruction.
     * Every span is stripped from the agreement text before it is cleared, so spans whose click
     * listener refers to this activity are dropped.
     */
    override fun onDestroy() {
        // 取消倒计时，释放资源
        countDownTimer?.cancel()
        countDownTimer = null
        val text = binding.agreementText.text
        if (text is Spannable) {
            val spans = text.getSpans(0, text.length, Any::class.java)
            spans.forEach { text.removeSpan(it) }
        }
        binding.agreementText.text = ""
        super.onDestroy()
    }

    /**
     * Each time the screen returns to the foreground, the displayed area code is reloaded from
     * UserInfoManager, replacing any value set earlier in the view.
     */
    override fun onResume() {
        binding.phoneLoginView.areaCode = UserInfoManager.instance.getDisplayName()
        super.onResume()

    }
}
