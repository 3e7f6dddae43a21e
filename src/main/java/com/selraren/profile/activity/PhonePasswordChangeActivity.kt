/*
 * Drives a screen where the current user changes their password with an SMS code sent to their
 * phone. Taps on the send and confirm buttons call into SetUpViewModel. Each of its result
 * LiveData (send code, password change, captcha need, captcha verify, auto login) is observed here
 * and passed through a throwaway HttpCallback that turns the state into a loading state, a toast,
 * a dialog or closing the screen. The params object is shared state: the confirm tap writes the
 * code and password into it, and the captcha-need and captcha-verify observers later pass it to
 * submit. A failed captcha check reopens the dialog, which loops back into verifyCaptcha.
 */
package com.selraren.profile.activity

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.annotation.Nullable
import com.belrovio.base.ext.CommonExt
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView as ToastUtil
import com.selraren.business.bean.ForgetPasswordData
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.SendCodeData
import com.selraren.libConfig.base.TMGMBaseActivity
import com.selraren.profile.R
import profile.databinding.ActivityChangePasswordPhoneBinding
import com.selraren.profile.viewmodel.SetUpViewModel
import http.HttpCallback
import util.CountDownHelper
import util.StatusBarUtil
import app.common.StringUtils
import helper.TimeZoneHelper as AppConfig
import captcha.CaptchaDialog
import state.ResultState as RequestState
import org.json.JSONObject

class PhonePasswordChangeActivity : TMGMBaseActivity<ActivityChangePasswordPhoneBinding, SetUpViewModel>(),
    View.OnClickListener {

    /**
     * Request body filled on each confirm tap and read later by submit(1, params) in the captcha
     * observers. put replaces existing keys, so it holds the latest entered code and password,
     * even from a tap that failed validation.
     */
    private val params = JSONObject()

    override fun getLayoutId(): Int = R.layout.activity_change_password_phone

    override fun initData() {
        // Shows the mobile value the view model holds when this runs. initView fills it from the
        // stored user info, so the text depends on which of the two the base activity calls first.
        mBinding.tvMobile.text = viewModel.mobile.value
        mBinding.tvAreaCode.text = AppConfig.getAreaCode()
        // The observers use this activity as lifecycle owner, so LiveData only delivers results to
        // it while it is active.
        observeViewModel()
    }

    override fun initView() {
        StatusBarUtil.setStatusBarColor(this, CommonExt.getColor(com.belrovio.R.color.white))
        mBinding.toolbar.setTitle(com.selraren.libConfig.R.string.phone_change_password)
        mBinding.toolbar.setLeftImgClickListen { finish() }

        // All three views route to onClick below, which switches on the view id.
        CommonExt.setOnClickListeners(this, mBinding.tvSendCode)
        CommonExt.setOnClickListeners(this, mBinding.determine)
        CommonExt.setOnClickListeners(this, mBinding.ivEyes)

        val userInfo = AppConfig.getUserInfo()

        // With no stored user info, the view model keeps whatever mobile and area code it already
        // had.
        if (userInfo != null) {
            viewModel.mobile.value = userInfo.mobile
            viewModel.areaCode.value = userInfo.areaCode
        }
    }

    private fun observeViewModel() {
        // Loading shows the loading state; SuccessState and ErrorState go to the callback built in
        // each branch.
        viewModel.passwordChangeResult.observe(this) { result ->
            when (result) {
                is RequestState.LoadingState -> this@PhonePasswordChangeActivity.setViewStatus(EBaseViewStatus.LOADING)
                is RequestState.SuccessState -> {
                    // The callback runs the base success hook and then this override, so a
                    // successful change shows a toast and closes the screen.
                    object : HttpCallback<ForgetPasswordData>() {
                        override fun onSuccess(data: ForgetPasswordData?) {
                            super.onSuccess(data)
                            ToastUtil.showToast(CommonExt.getString(com.selraren.libConfig.R.string.update_success))
                            this@PhonePasswordChangeActivity.finish()
                        }
                    }.let {
                        // The order is onComplete, then the view status, then the outcome hook.
                        // The other observers repeat it, except that the captcha-need one sets no
                        // view status.
                        it.onComplete()
                        this@PhonePasswordChangeActivity.setViewStatus(EBaseViewStatus.SUCCESS)
                        it.onSuccess(result.data)
                    }

                }
                is RequestState.ErrorState -> {
                    // The empty subclass only gives access to the base onError; the error text is
                    // toasted after it.
                    object : HttpCallback<ForgetPasswordData>() {

                    }.let {
                        it.onComplete()
                        this@PhonePasswordChangeActivity.setViewStatus(EBaseViewStatus.ERROR)
                        it.onError(result.error.errorCode, result.error.errorMsg)
                        ToastUtil.showErrorToast(result.error.errorMsg)
                    }
                }
            }
        }

        viewModel.sendCodeResult.observe(this) { result ->
            when (result) {
                is RequestState.LoadingState -> this@PhonePasswordChangeActivity.setViewStatus(EBaseViewStatus.LOADING)
                is RequestState.SuccessState -> {
                    object : HttpCallback<SendCodeData>() {
                        override fun onSuccess(data: SendCodeData?) {
                            super.onSuccess(data)
                            // A new countdown on the send button is started on every successful
                            // send, and setIdleText gives it the send_code text for its idle
                            // state.
                            val countDownTimeUtils = CountDownHelper(mBinding.tvSendCode)
                            countDownTimeUtils.setIdleText(CommonExt.getString(com.selraren.libConfig.R.string.send_code))
                            countDownTimeUtils.start()
                        }
                    }.let {
                        it.onComplete()
                        this@PhonePasswordChangeActivity.setViewStatus(EBaseViewStatus.SUCCESS)
                        it.onSuccess(result.data)
                    }
                }
                is RequestState.ErrorState -> {
                    object : HttpCallback<SendCodeData>() {

                    }.let {
                        it.onComplete()
                        this@PhonePasswordChangeActivity.setViewStatus(EBaseViewStatus.ERROR)
                        it.onError(result.error.errorCode, result.error.errorMsg)
                        ToastUtil.showErrorToast(result.error.errorMsg)
                    }
                }
            }
        }


        // Decides whether the confirm flow needs a captcha first. Loading is ignored and no branch
        // sets a view status, so the progress display is left to the other requests.
        viewModel.needCaptchaResult.observe(this) { result ->
            when (result) {
                is RequestState.LoadingState -> return@observe
                is RequestState.SuccessState -> {
                    object : HttpCallback<NeedCaptcha?>() {
                        override fun onSuccess(data: NeedCaptcha?) {
                            super.onSuccess(data)
                            data?.let {
                                // A needCaptchaVerify of 1 opens the captcha dialog. Any other
                                // value, such as 0, submits params directly. A null payload does
                                // nothing.
                                if (it.needCaptchaVerify == 1) {
                                    showCaptchaDialog()
                                } else {
                                    viewModel.submit(1, params)
                                }
                            }

                        }
                    }.let {
                        it.onComplete()
                        it.onSuccess(result.data)
                    }
                }
                is RequestState.ErrorState -> {
                    object : HttpCallback<NeedCaptcha?>() {

                    }.let {
                        it.onComplete()
                        it.onError(result.error.errorCode, result.error.errorMsg)
                        ToastUtil.showErrorToast(result.error.errorMsg)
                    }
                }
            }
        }
        // Result of checking the captcha answer. Success submits the saved params; an ErrorState
        // reopens the dialog so the user can try again, then toasts the message.
        viewModel.captchaVerifyResult.observe(this) { result ->
            when (result) {
                is RequestState.LoadingState -> this@PhonePasswordChangeActivity.setViewStatus(EBaseViewStatus.LOADING)
                is RequestState.SuccessState -> {
                    object : HttpCallback<Nullable?>() {
                        override fun onSuccess(data: Nullable?) {
                            super.onSuccess(data)
                            viewModel.submit(1, params)
                        }

                        override fun onError(errorCode: Int, errorMsg: String?) {
                            super.onError(errorCode, errorMsg)
                            showCaptchaDialog()
                        }
                    }.let {
                        it.onComplete()
                        this@PhonePasswordChangeActivity.setViewStatus(EBaseViewStatus.SUCCESS)
                        it.onSuccess(result.data)
                    }
                }
                is RequestState.ErrorState -> {
                    object : HttpCallback<Nullable?>() {
                        override fun onError(errorCode: Int, errorMsg: String?) {
                            super.onError(errorCode, errorMsg)
                            showCaptchaDialog()
                        }
                    }.let {
                        it.onComplete()
                        this@PhonePasswordChangeActivity.setViewStatus(EBaseViewStatus.ERROR)
                        it.onError(result.error.errorCode, result.error.errorMsg)
                        ToastUtil.showErrorToast(result.error.errorMsg)
                    }
                }
            }
        }
        // A successful auto login resets the view model.
        viewModel.autoLoginResult.observe(this) { result ->
            when (result) {
                is RequestState.LoadingState -> this@PhonePasswordChangeActivity.setViewStatus(EBaseViewStatus.LOADING)
                is RequestState.SuccessState -> {
                    object : HttpCallback<String?>() {
                        override fun onSuccess(data: String?) {
                            super.onSuccess(data)
                            viewModel.reset()
                        }
                    }.let {
                        it.onComplete()
                        this@PhonePasswordChangeActivity.setViewStatus(EBaseViewStatus.SUCCESS)
                        it.onSuccess(result.data)
                    }
                }
                is RequestState.ErrorState -> {
                    object : HttpCallback<String?>() {

                    }.let {
                        it.onComplete()
                        this@PhonePasswordChangeActivity.setViewStatus(EBaseViewStatus.ERROR)
                        it.onError(result.error.errorCode, result.error.errorMsg)
                        ToastUtil.showErrorToast(result.error.errorMsg)
                    }
                }
            }
        }
    }

    /**
     * 图形验证码界面
     */
    private fun showCaptchaDialog() {
        // The answer typed in the dialog goes to verifyCaptcha and comes back through
        // captchaVerifyResult; isCancelable false blocks dismissal by back press or outside taps.
        CaptchaDialog().run {
            show(supportFragmentManager, "verify")
            setOnCaptchaVerifyListener(object : CaptchaDialog.CaptchaVerifyListener {
                override fun onCaptchaVerify(results: String) {
                    viewModel.verifyCaptcha(results)
                }
            })
            isCancelable = false
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvSendCode -> {
                // The result arrives through sendCodeResult, whose success branch starts the
                // countdown.
                viewModel.sendCode()
            }
            R.id.determine -> {

                // 数据准备
                params.apply {
                    // Params are written before validation, so a rejected tap still updates them.
                    // They are only sent once the flow reaches submit.
                    put("code", mBinding.etCode.text.toString())
                    put("password", mBinding.etPassword.text.toString())
                }

                // The checks run in order and stop at the first failure: empty code, code shorter
                // than 6, empty password, password shorter than 8. For example, code 12345 has
                // length 5 and gets the phone_code_error toast, and password abc1234 has length 7
                // and gets password_format_error.
                if (StringUtils.isEmpty(mBinding.etCode.text.toString())) {
                    ToastUtil.showToast(CommonExt.getString(com.selraren.libConfig.R.string.input_code_tips))
                    return
                }
                if (mBinding.etCode.text.length < 6) {
                    ToastUtil.showToast(CommonExt.getString(com.selraren.libConfig.R.string.phone_code_error))
                    return
                }
                if (StringUtils.isEmpty(mBinding.etPassword.text.toString())) {
                    ToastUtil.showToast(CommonExt.getString(com.selraren.libConfig.R.string.password))
                    return
                }
                if (mBinding.etPassword.text.length < 8) {
                    ToastUtil.showToast(CommonExt.getString(com.selraren.libConfig.R.string.password_format_error))
                    return
                }

                // submitChange takes no arguments; the filled params are only sent by submit(1,
                // params) in the captcha observers.
                viewModel.submitChange()

            }
            R.id.ivEyes -> {
                // Checked shows the password as plain text; unchecked masks it again.
                if (mBinding.ivEyes.isChecked) {
                    mBinding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    mBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
        }
    }
}
