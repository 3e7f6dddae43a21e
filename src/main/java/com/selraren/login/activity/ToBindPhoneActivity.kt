/*
 * Binds a phone number to the signed-in account and then returns to the main screen. Clicks on the
 * area-code label, the send-code button and the confirm button all go through one click handler,
 * which starts requests on the shared LoginViewModel. Four LiveData observers pass each request's
 * loading, success and error states to one inner HttpCallback subclass per request, and those
 * handlers run the next step. Confirming first asks whether a captcha is needed; if it is, a
 * captcha dialog runs and a passed verification leads to the bind request. A successful bind
 * writes the area code and phone into the stored user info.
 */
package com.selraren.login.activity

import android.os.CountDownTimer
import android.view.View
import androidx.annotation.Nullable
import androidx.fragment.app.FragmentManager
import captcha.CaptchaDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belrovio.base.ext.getStringRes as mString
import com.belrovio.base.ext.setNoRepeatListener
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView as ToastUtil
import com.selraren.business.bean.BindPhoneOrEmailData
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.SendCodeData
import com.selraren.business.bean.UserInfo
import com.selraren.libConfig.R.string
import com.selraren.libConfig.base.TMGMBaseActivity
import com.selraren.login.LoginViewModel
import com.selraren.login.R
import com.selraren.login.dialog.AreaCodeDialog
import app.login.binding.ToBindPhoneBinding
import helper.TimeZoneHelper
import http.HttpCallback
import state.ResultState as RequestState
import app.common.StringUtils
import validator.BindValidator

/**
 * 绑定手机号页面
 */
@Route(path = "/login/bind_phone")
class ToBindPhoneActivity : TMGMBaseActivity<ToBindPhoneBinding, LoginViewModel>(),
    View.OnClickListener {
    /**
     * Filled from the stored user info in initViews and sent with every bind request; it stays an
     * empty string when there is no user info or its email is null.
     */
    private var email: String = ""
    /**
     * Updated from the input field on every click, before the branch is chosen;
     * OnEmailBindingCallback later writes this value into the stored user info.
     */
    private var phone: String = ""
    private var code: String = ""
    /**
     * Created on the first successful code send, and reused after that until stopAndResetTimer
     * sets it back to null.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_to_bind_phone
    }

    override fun initViews() {
        // All three views pass this activity as the listener, so every click reaches onClick and
        // is told apart by view id.
        setNoRepeatListener(this, mBinding.tvSendCode)
        setNoRepeatListener(this, mBinding.tvDetermineBind)
        setNoRepeatListener(this, mBinding.tvAreaCode)

        // This label is the only place the area code lives; the area-code dialog replaces it, and
        // both the send-code and bind requests read it from here.
        mBinding.tvAreaCode.text = TimeZoneHelper.getAreaCode()
        val userInfo: UserInfo? = TimeZoneHelper.getUserInfo()
        if (userInfo != null) {
            email = userInfo.email ?: ""
        }

        // The observers are registered once, with this activity as lifecycle owner, so results
        // arrive only while the screen is alive.
        observeViewModel()
    }

    override fun initTitleBar() {
        mBinding.titleBar.setTitle(string.login_binding_phone)
        mBinding.titleBar.setLeftImgClickListen {
            finish()
        }
    }

    /**
     * 观察ViewModel
     */
    private fun observeViewModel() {

        // One callback object serves every result of this LiveData; on success or error onComplete
        // is called before the view status changes, and the result handler runs after it.
        val emailBindingCallback = OnEmailBindingCallback()
        viewModel.bindPhoneResult.observe(this) { state ->
            when (state) {
                is RequestState.LoadingState -> {
                    onState(EBaseViewStatus.LOADING)
                }
                is RequestState.SuccessState -> {
                    emailBindingCallback.onComplete()
                    onState(EBaseViewStatus.SUCCESS)
                    emailBindingCallback.onSuccess(state.requestData)
                }
                is RequestState.ErrorState -> {
                    emailBindingCallback.onComplete()
                    onState(EBaseViewStatus.ERROR)
                    emailBindingCallback.onError(
                        state.error.errorCode,
                        state.error.errorMsg
                    )
                    ToastUtil.showError(state.error.errorMsg)
                }
            }
        }

        val sendPhoneCodeCallback = OnSendPhoneCodeCallback()
        viewModel.sendCodeResult.observe(this) { state ->
            when (state) {
                is RequestState.LoadingState -> {
                    onState(EBaseViewStatus.LOADING)
                }
                is RequestState.SuccessState -> {
                    sendPhoneCodeCallback.onComplete()
                    onState(EBaseViewStatus.SUCCESS)
                    sendPhoneCodeCallback.onSuccess(state.requestData)
                }
                is RequestState.ErrorState -> {
                    sendPhoneCodeCallback.onComplete()
                    onState(EBaseViewStatus.ERROR)
                    sendPhoneCodeCallback.onError(
                        state.error.errorCode,
                        state.error.errorMsg
                    )
                    ToastUtil.showError(state.error.errorMsg)
                }
            }
        }

        val needCaptchaCallback = OnNeedCaptchaCallback()
        viewModel.needCaptchaResult.observe(this) { state ->
            when (state) {
                is RequestState.LoadingState -> {
                    onState(EBaseViewStatus.LOADING)
                }
                is RequestState.SuccessState -> {
                    needCaptchaCallback.onComplete()
                    onState(EBaseViewStatus.SUCCESS)
                    needCaptchaCallback.onSuccess(state.requestData)
                }
                is RequestState.ErrorState -> {
                    needCaptchaCallback.onComplete()
                    onState(EBaseViewStatus.ERROR)
                    needCaptchaCallback.onError(
                        state.error.errorCode,
                        state.error.errorMsg
                    )
                    ToastUtil.showError(state.error.errorMsg)
                }
            }
        }

        // 不显示加载状态
        val recaptchaTokenCallback = OnRecaptchaTokenCallback()
        // Neither outcome calls onState here, so the view status keeps whatever the earlier
        // needCaptcha request left.
        viewModel.captchaVerifyResult.observe(this) { state ->
            when (state) {
                is RequestState.LoadingState -> {
                }
                is RequestState.SuccessState -> {
                    recaptchaTokenCallback.onComplete()
                    recaptchaTokenCallback.onSuccess(state.requestData)
                }
                is RequestState.ErrorState -> {
                    recaptchaTokenCallback.onComplete()
                    recaptchaTokenCallback.onError(
                        state.error.errorCode,
                        state.error.errorMsg
                    )
                    ToastUtil.showError(state.error.errorMsg)
                }
            }
        }
    }

    /**
     * 弹窗弹出
     */
    private fun showCaptchaDialog() {
        // Every verification message from the dialog goes to verifyCaptcha, whose result reaches
        // OnRecaptchaTokenCallback; a failed check opens a new dialog rather than reusing this
        // one.
        val dialog = CaptchaDialog()
        dialog.show(supportFragmentManager, "verify")
        dialog.setOnCaptchaVerifyListener(object : CaptchaDialog.CaptchaVerifyListener {
            override fun onCaptchaVerify(msg: String) {
                viewModel.verifyCaptcha(msg)
            }
        })
        // The dialog cannot be dismissed, so the user cannot back out of the captcha step partway
        // through.
        dialog.isCancelable = false
    }

    /**
     * 区号选择
     */
    private fun showAreaCodeDialog() {
        val fm: FragmentManager = supportFragmentManager
        val dialog = AreaCodeDialog()
        dialog.show(fm, "dialog")
        dialog.setOnAreaCodeListener(object : AreaCodeDialog.AreaCodeListener {
            override fun onAreaCode(areaCode: String) {
                // Later sends and binds read this text, so a new choice applies only to requests
                // made after it.
                mBinding.tvAreaCode.text = areaCode
            }
        })
    }

    /**
     * 开启倒计时
     */
    private fun startCountDownTimer() {
        // A timer that already exists is reused; calling start again restarts it from the full 60
        // seconds.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 59400 ms remaining shows as "59s" and 999 ms
                    // shows as "0s".
                    mBinding.tvSendCode.text = "${(millisUntilFinished/1000)}s"
                    // The button stays unclickable for the whole countdown, and onFinish is the
                    // only place that makes it clickable again.
                    mBinding.tvSendCode.isClickable = false
                }

                override fun onFinish() {
                    mBinding.tvSendCode.text = mString(string.send_code)
                    mBinding.tvSendCode.isClickable = true
                }
            }
        }

        countDownTimer?.start()
    }

    override fun onClick(v: View?) {
        // These are read before the branch, so even an area-code click refreshes phone and code.
        phone = mBinding.etPhone.text.toString()
        code = mBinding.etImageCode.text.toString()

        when (v?.id) {

            R.id.tvDetermineBind -> {
                // Confirming does not bind straight away; the captcha check decides whether a
                // captcha or the bind request comes next.
                if (BindValidator.validate(phone, code)) {
                    viewModel.checkNeedCaptcha()
                }
            }

            R.id.tvSendCode -> {

                // The empty check comes first, so an empty field gets the input prompt rather than
                // the length error; "1234" is rejected and "12345" passes.
                if(StringUtils.isEmpty(phone)){
                    ToastUtil.show(mString(string.input_phone_tips))
                    return
                }
                else if(phone.length < 5){
                    ToastUtil.show(mString(string.login_phone_error))
                    return
                }

                viewModel.sendPhoneCode(mBinding.tvAreaCode.text.toString(), mBinding.etPhone.text.toString(), "2")
            }

            R.id.tvAreaCode -> {
                showAreaCodeDialog()
            }

        }
    }

    /**
     * 结束计时器
     */
    private fun stopAndResetTimer() {
        // Cancelling stops ticks that would touch the views after the screen is destroyed, and
        // setting it to null makes the next start build a new timer.
        countDownTimer?.cancel()  // 停止计时器
        countDownTimer = null     // 重置倒计时变量
    }

    override fun onDestroy() {
        stopAndResetTimer()   // 停止计时器
        super.onDestroy()
    }

    inner class OnEmailBindingCallback : HttpCallback<BindPhoneOrEmailData>() {

        override fun onSuccess(rljResult: BindPhoneOrEmailData?) {
            super.onSuccess(rljResult)

            // The area code label and the phone captured at the last click are copied into the
            // stored user info, which is then saved back.
            val userInfo: UserInfo? = TimeZoneHelper.getUserInfo()
            if (userInfo != null) {
                userInfo.areaCode = mBinding.tvAreaCode.text.toString()
                userInfo.mobile = phone
            }
            TimeZoneHelper.setUserInfo(userInfo)

            ToastUtil.show(mString(string.binding_successful))

            // Opens the main screen on tab 2, then finish removes this screen from the back stack.
            ARouter.getInstance()
                .build("/main/mainAct")
                .withInt("mainTab", 2)
                .navigation()

            finish()
        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            super.onError(errorCode, errorMsg)
            // Loading is dismissed here as well as through onState in the observer.
            dismissLoading()
        }
    }

    inner class OnSendPhoneCodeCallback : HttpCallback<SendCodeData>() {

        override fun onSuccess(rljResult: SendCodeData?) {
            super.onSuccess(rljResult)

            // The countdown starts only after the server accepts the send, so a failed send leaves
            // the button clickable for a retry.
            startCountDownTimer()
        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            super.onError(errorCode, errorMsg)
        }
    }

    inner class OnNeedCaptchaCallback : HttpCallback<NeedCaptcha?>() {

        override fun onSuccess(rljResult: NeedCaptcha?) {
            super.onSuccess(rljResult)

            // A null result does nothing, with no dialog and no bind; 1 opens the captcha dialog,
            // and any other value, such as 0, binds at once.
            rljResult?.let {
                // 0不需要 1需要
                if (it.needCaptchaVerify == 1) {
                    showCaptchaDialog()
                } else {
                    // The fields are read again here rather than taken from the values saved at
                    // click time, so edits made while waiting are sent.
                    viewModel.bindPhone(
                        mBinding.tvAreaCode.text.toString(),
                        mBinding.etPhone.text.toString(),
                        mBinding.etImageCode.text.toString(),
                        email
                    )
                }
            }
        }
    }

    inner class OnRecaptchaTokenCallback : HttpCallback<Nullable?>() {
        override fun onSuccess(rljResult: Nullable?) {
            super.onSuccess(rljResult)

            // A passed captcha leads to the same bind call as the path with no captcha.
            viewModel.bindPhone(
                mBinding.tvAreaCode.text.toString(),
                mBinding.etPhone.text.toString(),
                mBinding.etImageCode.text.toString(),
                email
            )
        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            super.onError(errorCode, errorMsg)
            // After a failed verification, whose error the observer has already shown as a toast,
            // a new captcha dialog opens so the user can try again.
            showCaptchaDialog()
        }
    }
}
