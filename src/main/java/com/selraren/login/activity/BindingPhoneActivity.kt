/*
 * Binds a phone number to the account: the user picks an area code, types a phone number and an
 * SMS code, asks for the code, and confirms. Each view-model result is observed once in
 * initHttpCallback and passed to its own HttpCallback, always with onComplete first, then
 * onSuccess or onError. Confirming runs checkNeedCaptcha, then bindPhone, either directly or after
 * a captcha dialog and verifyCaptcha. Then loadUserInfo runs, then completeLogin, then finish.
 * finish may open a target page named in the intent extras.
 */
package com.selraren.login.activity

import android.view.View
import androidx.annotation.Nullable
import androidx.lifecycle.Observer
import captcha.CaptchaDialog
import com.belrovio.base.ext.CommonExt
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView as ToastUtil
import com.selraren.business.bean.BindPhoneOrEmailData
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.SendCodeData
import com.selraren.business.bean.UserInfo
import com.selraren.libConfig.base.TMGMBaseActivity
import com.selraren.login.LoginViewModel
import com.selraren.login.R
import com.selraren.login.dialog.AreaCodeDialog
import app.login.binding.ActivityBindingphoneBinding
import helper.TimeZoneHelper
import http.HttpCallback
import router.ArouterNavigator as RouterManager
import state.ResultState as RequestState
import util.CountDownHelper
import util.StatusBarUtil
import app.common.StringUtils
import validator.BindValidator

/**
 * 绑定手机
 */
class BindingPhoneActivity : TMGMBaseActivity<ActivityBindingphoneBinding, LoginViewModel>(), View.OnClickListener {

    /**
     * Comes from the "email" extra and is passed unchanged as the last argument of every bindPhone
     * call.
     */
    private var email = ""
    /**
     * Used only to build the masked hint. onClick reads the typed number into a local that shadows
     * this field.
     */
    private var phone = ""
    private var areaCode = ""

    override fun getLayoutId(): Int = R.layout.activity_bindingphone

    override fun initView() {
        CommonExt.setClickListener(this, mBinding.tvBindSendCode)
        CommonExt.setClickListener(this, mBinding.tvBindBtn)
        CommonExt.setClickListener(this, mBinding.tvPhoneAreaCode)
        CommonExt.setClickListener(this, mBinding.tvImprovedLater)
        // Default shown until AreaCodeDialog replaces it. sendPhoneCode and bindPhone both read
        // this label's text, not the areaCode field.
        mBinding.tvPhoneAreaCode.text = TimeZoneHelper.AppConfig.getAreaCode()
        // Registers every observer. Calling it a second time would add duplicate observers, and
        // each result would then be handled twice.
        initHttpCallback()
    }

    override fun initData() {
        StatusBarUtil.setStatusBar(this)
        email = intent.getStringExtra("email") ?: ""
        phone = intent.getStringExtra("phone") ?: ""
        areaCode = intent.getStringExtra("area_code") ?: ""
        if (StringUtils.isEmpty(phone)) {
            // INVISIBLE hides the hint but keeps its space in the layout.
            mBinding.tvPhoneTips.visibility = View.INVISIBLE
        } else {
            mBinding.tvPhoneTips.visibility = View.VISIBLE
            // Keeps the first two and last two characters. For example, area code "86" and phone
            // "13812345678" give tips + "86-13****78" + suffix.
            mBinding.tvPhoneTips.text = "${CommonExt.getString(com.selraren.libConfig.R.string.login_binding_phone_tips)}$areaCode-" +
                    "${phone.substring(0, 2)}****${phone.substring(phone.length - 2, phone.length)}${CommonExt.getString(com.selraren.libConfig.R.string.login_binding_phone_new_phone)}"
        }
    }

    fun initHttpCallback() {
        // 绑定接口
        val bindCallback = object : HttpCallback<BindPhoneOrEmailData>() {

            // Does not dismiss the loading indicator. The user-info callback dismisses it once
            // loadUserInfo answers.
            override fun onSuccess(t: BindPhoneOrEmailData?) {
                super.onSuccess(t)
                ToastUtil.show(CommonExt.getString(com.selraren.libConfig.R.string.binding_successful))
                mViewModel.loadUserInfo()
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                dismissLoading()
            }

        }
        // Every observer here follows one pattern: onComplete, then the view status, then the
        // success or error handler. Errors also toast the server message.
        mViewModel.bindPhoneResult.observe(this, Observer { state ->
            when (state) {
                is RequestState.Loading -> setViewStatus(EBaseViewStatus.LOADING)
                is RequestState.Success -> {
                    bindCallback.onComplete()
                    setViewStatus(EBaseViewStatus.SUCCESS)
                    bindCallback.onSuccess(state.data)
                }
                is RequestState.Error -> {
                    bindCallback.onComplete()
                    setViewStatus(EBaseViewStatus.ERROR)
                    bindCallback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastUtil.showError(state.error.errorMsg)
                }
            }
        })
        // 发送验证码接口
        val sendCodeCallback = object : HttpCallback<SendCodeData>() {
            override fun onSuccess(t: SendCodeData?) {
                super.onSuccess(t)
                // A new CountDownHelper is built for each successful send. It drives the send-code
                // label and puts back the "send code" text when idle.
                val countdown = CountDownHelper(mBinding.tvBindSendCode)
                countdown.setIdleText(CommonExt.getString(com.selraren.libConfig.R.string.send_code))
                countdown.start()
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }
        }
        mViewModel.sendCodeResult.observe(this, Observer { state ->
            when (state) {
                is RequestState.Loading -> setViewStatus(EBaseViewStatus.LOADING)
                is RequestState.Success -> {
                    sendCodeCallback.onComplete()
                    setViewStatus(EBaseViewStatus.SUCCESS)
                    sendCodeCallback.onSuccess(state.data)
                }
                is RequestState.Error -> {
                    sendCodeCallback.onComplete()
                    setViewStatus(EBaseViewStatus.ERROR)
                    sendCodeCallback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastUtil.showError(state.error.errorMsg)
                }
            }
        })
        // 获取用户信息接口
        val userInfoCallback = object : HttpCallback<UserInfo>() {
            override fun onSuccess(t: UserInfo?) {
                super.onSuccess(t)
                dismissLoading()
                // If the user data is null, only the loading indicator goes away and the screen
                // stays open.
                t?.let {
                    ToastUtil.showSuccess(CommonExt.getString(com.selraren.libConfig.R.string.login_succeeded))
                    mViewModel.completeLogin(t)
                    // Goes through the overridden finish, so a successful login also opens the
                    // target page, if one was given.
                    finish()
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                dismissLoading()
            }

        }
        // Loading is ignored here, so the view status set by the bind step is left as it is.
        mViewModel.getUserInfoResult().observe(this, Observer { state ->
            when (state) {
                is RequestState.Loading -> {}
                is RequestState.Success -> {
                    userInfoCallback.onComplete()
                    userInfoCallback.onSuccess(state.data)
                }
                is RequestState.Error -> {
                    userInfoCallback.onComplete()
                    userInfoCallback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastUtil.showError(state.error.errorMsg)
                }
            }
        })
        // 是否需要验证码
        val needCaptchaCallback = object : HttpCallback<NeedCaptcha>() {
            override fun onSuccess(t: NeedCaptcha?) {
                super.onSuccess(t)
                t?.let {
                    // Only the value 1 opens the captcha dialog. Any other value binds straight
                    // away. Null data does nothing, and errors only show a toast, because onError
                    // is not overridden here.
                    if (it.needCaptchaVerify == 1) {
                        showVerifyDialog()
                    } else {
                        // Reads the area code, phone and code from the views at this moment, not
                        // the values checked in onClick.
                        mViewModel.bindPhone(mBinding.tvPhoneAreaCode.text.toString(), mBinding.etPhone.text.toString(), mBinding.etVerifyCode.text.toString(), email)
                    }
                }
            }
        }
        mViewModel.needCaptchaResult.observe(this, Observer { state ->
            when (state) {
                is RequestState.Loading -> setViewStatus(EBaseViewStatus.LOADING)
                is RequestState.Success -> {
                    needCaptchaCallback.onComplete()
                    setViewStatus(EBaseViewStatus.SUCCESS)
                    needCaptchaCallback.onSuccess(state.data)
                }
                is RequestState.Error -> {
                    needCaptchaCallback.onComplete()
                    setViewStatus(EBaseViewStatus.ERROR)
                    needCaptchaCallback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastUtil.showError(state.error.errorMsg)
                }
            }
        })
        // 二次验证接口
        val captchaVerifyCallback = object : HttpCallback<Nullable>() {

            // The payload is ignored. Success only means the captcha passed, so the same bind call
            // as the no-captcha path follows.
            override fun onSuccess(t: Nullable?) {
                super.onSuccess(t)
                mViewModel.bindPhone(mBinding.tvPhoneAreaCode.text.toString(), mBinding.etPhone.text.toString(), mBinding.etVerifyCode.text.toString(), email)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                // A failed check opens a fresh dialog. Because the dialog cannot be cancelled, the
                // user has to keep trying until one passes.
                showVerifyDialog()
            }

        }
        mViewModel.captchaVerifyResult.observe(this, Observer { state ->
            when (state) {
                is RequestState.Loading -> {}
                is RequestState.Success -> {
                    captchaVerifyCallback.onComplete()
                    captchaVerifyCallback.onSuccess(state.data)
                }
                is RequestState.Error -> {
                    captchaVerifyCallback.onComplete()
                    captchaVerifyCallback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastUtil.showError(state.error.errorMsg)
                }
            }
        })
    }

    /**
     * 显示验证弹窗
     */
    fun showVerifyDialog() {
        // A new dialog is created on each call. Its listener only forwards the captcha result
        // string to verifyCaptcha.
        val dialog = CaptchaDialog()
        dialog.show(supportFragmentManager, "verify")
        dialog.setOnCaptchaVerifyListener(object : CaptchaDialog.CaptchaVerifyListener {
            override fun onCaptchaVerify(msg: String) {
                mViewModel.verifyCaptcha(msg)
            }
        })
        // Set after show. Back and outside taps cannot dismiss the dialog, so verifying is the
        // only way forward.
        dialog.isCancelable = false
    }

    /**
     * 显示选择区号弹窗
     */
    fun showAreaCodeDialog() {
        val dialog = AreaCodeDialog()
        dialog.show(supportFragmentManager, "dialog")
        dialog.setOnAreaCodeListener(object : AreaCodeDialog.AreaCodeListener {
            override fun onAreaCode(areaCode: String) {
                // The chosen code overwrites the label, and later send-code and bind requests use
                // it.
                mBinding.tvPhoneAreaCode.text = areaCode
            }
        })
    }

    /**
     * Every call, whether from the skip button or after a login, opens target_activity when that
     * extra is non-empty. All of this intent's extras are forwarded to it before the activity
     * closes.
     */
    override fun finish() {
        // 跳转到目标页面
        val targetActivity = intent.getStringExtra("target_activity")
        if (targetActivity != null && targetActivity.length > 0) {
            val postcard = RouterManager.getInstance().build(targetActivity)
            val extra = intent.extras
            if (extra != null) {
                postcard.with(extra)
            }
            postcard.navigation()
        }
        super.finish()
    }

    override fun onClick(v: View?) {
        // Read fresh on each click. The local phone shadows the field filled from the intent.
        val phone = mBinding.etPhone.text.toString()
        val code = mBinding.etVerifyCode.text.toString()
        when (v?.id) {
            R.id.tvBindBtn -> { // 绑定
                // BindValidator decides if the input is acceptable. The captcha check, and so the
                // whole bind chain, starts only when it returns true.
                if (BindValidator.validate(phone, code)) {
                    mViewModel.checkNeedCaptcha()
                }
            }
            R.id.tvBindSendCode -> { // 发送验证码
                if (StringUtils.isEmpty(phone)) {
                    ToastUtil.show(CommonExt.getString(com.selraren.libConfig.R.string.input_phone_tips))
                } else if (phone.length < 5) {
                    ToastUtil.show(CommonExt.getString(com.selraren.libConfig.R.string.login_phone_error))
                } else {
                    mViewModel.sendPhoneCode(mBinding.tvPhoneAreaCode.text.toString(), mBinding.etPhone.text.toString(), "2")
                }
            }
            R.id.tvPhoneAreaCode -> { // 区号选择器
                showAreaCodeDialog()
            }
            R.id.tvImprovedLater -> { // 以后再完善
                // Leaves without binding, but still goes through finish, so the target page opens
                // if one was given.
                finish()
            }
        }
    }
}
