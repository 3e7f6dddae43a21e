/*
 * Runs a password-reset screen with a phone mode and an email mode. The tab clicks set
 * accountType, which the later steps read. In phone mode, confirm validates the form and submits
 * the new password directly. Email confirm and the phone view's submit both fetch the login config
 * first; its answer either opens a captcha dialog or sends the phone code or the reset email. A
 * captcha result is kept in captchaCode and sent through sendSmsCode, whose success repeats that
 * send. Five nested handlers turn each ResultState from the view model into a view status,
 * callbacks and an error toast.
 */
package com.selraren.login.activity

import android.os.CountDownTimer
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.BaseActivity
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.belrovio.util.ToastView
import com.dorvoFen.R.color
import com.dorvoFen.base.TMGMBaseActivity
import com.selraren.business.bean.ForgetPasswordData
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.SendCodeData
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.login.LoginCallback
import com.selraren.login.LoginViewModel
import com.selraren.login.R
import app.login.binding.AbstractResetPasswordBinding
import app.dialog.CaptchaDialog
import app.common.DebouncedClickListener
import app.ui.common.UiUtils
import callback.ApiCallback
import callback.DataCallback
import router.ArouterNavigator
import state.ResultState

/**
 * Registered under this ARouter path so other screens can open it by path; it is also its own
 * click listener for the two mode tabs.
 */
@Route(path = "/login/resetPassword")
class ResetPasswordActivity : TMGMBaseActivity<AbstractResetPasswordBinding, LoginViewModel>(),
    View.OnClickListener {

    /** 账号类型：邮箱账号 */
    private val emailAccount = 202

    /** 账号类型：手机账号 */
    private val phoneAccount = 201

    /**
     * Created the first time startCountDown runs and reused by later sends; onDestroy cancels and
     * clears it so no tick reaches the binding after the activity is gone.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Read by the captcha and SMS handlers to choose between sending a phone code and requesting
     * the email reset, so it must match the visible form.
     */
    private var accountType = phoneAccount
    /**
     * Holds the latest captcha dialog result and is passed along with each later verify-code
     * request.
     */
    private var captchaCode = ""

    override fun getLayoutId() = R.layout.activity_resetpassword

    override fun initView() {
        // 点击事件
        setClickListeners(this, binding.phoneText)
        setClickListeners(this, binding.emailText)
        // The phone form reports two actions: reset opens the area-code picker and submit starts
        // the config check.
        binding.phoneResetView.setClickListener(object : LoginCallback {
            override fun reset() {
                navigateToAreaCode()
            }

            // The submit arguments are not used here; the config result decides whether a captcha
            // is needed before the code is sent.
            override fun submit(areaCode: String, phone: String, sendType: String) {
                viewModel.loadLoginConfig()
            }
        })
        // Debounced so a quick double tap does not fire two reset requests.
        binding.confirmText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick() {
                // Phone mode skips the config check and sends area code, phone, verification code
                // and new password in one request once the form validates.
                if (accountType == phoneAccount) {
                    if (binding.phoneResetView.validateInput()) {
                        viewModel.forgetPhonPassword(
                            binding.phoneResetView.getAreaCode(),
                            binding.phoneResetView.getPhone(),
                            binding.phoneResetView.getPhoneCode(),
                            binding.phoneResetView.getPassword()
                        )
                    }
                } else {
                    // Email mode goes through the config check so needCaptchaResult can choose
                    // between the captcha dialog and sending the reset email.
                    if (binding.emailResetView.validateEmail()) {
                        viewModel.loadLoginConfig()
                    }
                }
            }
        }
        )

        // Observers are attached once here, against the handler fields that already exist from
        // construction.
        observeViewModel()
    }

    override fun initData() {
        // Gives resetContainer to the base class's state layout, which the handlers' status
        // changes then drive.
        replaceStateLayoutContent(binding.resetContainer)
        // Labels are looked up by i18n key through UiUtils rather than from string resources.
        UiUtils.setTextByKey(binding.titleText, "login_forget_password")
        UiUtils.setTextByKey(binding.emailText, "email")
        UiUtils.setTextByKey(binding.phoneText, "phone_number")
        UiUtils.setTextByKey(binding.confirmText, "confirm")
        binding.backButton.setOnClickListener {
            finish()
        }

    }

    /**
     * These handler fields are property initializers, so they are built when the activity is
     * constructed and exist before observeViewModel registers them.
     */
    private val forgetEmailPasswordResult =
        ForgetPasswordResultHandler(
            true,
            this,
            object : ApiCallback<ForgetPasswordData>() {
                override fun onSuccess(data: ForgetPasswordData?) {
                    super.onSuccess(data)
                    // A success toast is shown before finish so the message stays visible after
                    // the screen closes.
                    ToastHelper.showShortToast(UiUtils.getI18nString("send_email_success"))
                    finish()
                }

            })

    /**
     * Result of the phone reset sent from the confirm button; success shows a message and closes
     * the screen.
     */
    private val resetPasswordResult =
        ResetPasswordResultHandler(
            true,
            this,
            object : ApiCallback<ForgetPasswordData>() {
                override fun onSuccess(data: ForgetPasswordData?) {
                    super.onSuccess(data)
                    ToastHelper.showShortToast(UiUtils.getI18nString("set_successfully"))
                    finish()
                }
            })

    /**
     * Result of the verification-code request; only a successful send starts the resend countdown.
     */
    private val sendCodeResult =
        SendCodeResultHandler(
            true,
            this,
            object : ApiCallback<SendCodeData>() {
                override fun onSuccess(data: SendCodeData?) {
                    super.onSuccess(data)
                    startCountDown()
                }
            }
        )

    /**
     * Result of the login-config request, which decides whether a captcha must be solved before
     * the phone code or reset email is sent.
     */
    private val needCaptchaResult =
        CaptchaResultHandler(
            true,
            this,
            object : ApiCallback<NeedCaptcha?>() {
                override fun onSuccess(captcha: NeedCaptcha?) {
                    super.onSuccess(captcha)
                    // A null payload does nothing, so neither the dialog nor any request follows.
                    captcha?.apply {
                        // Only the value 1 opens the captcha dialog; any other value goes straight
                        // to sending for the current account type.
                        if (needCaptchaVerify == 1) {
                            showCaptchaDialog()
                        } else {
                            if (accountType == phoneAccount) {
                                viewModel.sendVerifyCode(
                                    binding.phoneResetView.getAreaCode(),
                                    binding.phoneResetView.getPhone(),
                                    "3",
                                    captchaCode
                                )
                            } else {
                                viewModel.forgetEmailPassword(
                                    binding.emailResetView.email
                                )
                            }

                        }
                    }
                }
            }
        )

    /**
     * Result of sendSmsCode issued from the captcha dialog; on success it repeats the same
     * dispatch as the no-captcha branch, reusing the stored captchaCode.
     */
    private val sendSmsResult =
        ResetStatusResultHandler(
            true,
            this,
            object : ApiCallback<Any?>() {
                override fun onSuccess(t: Any?) {
                    super.onSuccess(t)
                    if (accountType == phoneAccount) {
                        viewModel.sendVerifyCode(
                            binding.phoneResetView.getAreaCode(),
                            binding.phoneResetView.getPhone(),
                            "3",
                            captchaCode
                        )
                    } else {
                        viewModel.forgetEmailPassword(
                            binding.emailResetView.email
                        )
                    }

                }

                // After the handler's error toast, the dialog is reopened so the user can try the
                // captcha again; each failure opens a new dialog.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    showCaptchaDialog()
                }
            }
        )


    /**
     * Each LiveData is bound to its handler with this activity as lifecycle owner, so delivery
     * stops once the activity is destroyed.
     */
    private fun observeViewModel() {
        viewModel.getResetEmailPasswordResult().observe(this,forgetEmailPasswordResult)
        viewModel.getResetPhonePasswordResult().observe(this,resetPasswordResult)
        viewModel.getVerifyCodeResult().observe(this,sendCodeResult)
        viewModel.getLoginConfigResult().observe(this,needCaptchaResult)
        viewModel.getSendSmsResult().observe(this,sendSmsResult)
    }

    private fun navigateToAreaCode() {
        // Opens the area-code picker; onResume later copies the value from UserInfoManager into
        // the phone form.
        ArouterNavigator.getInstance().build("/login/areaCode").navigation()
    }

    /**
     * Counts 60,000 ms in 1,000 ms steps while the send button is disabled; onFinish restores the
     * send_code text and enables it.
     */
    private fun startCountDown() {
        if (countDownTimer == null) {
            countDownTimer =
                object : CountDownTimer(60 * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // The seconds come from integer division, so 42,300 ms left shows the
                        // resend text followed by "42s".
                        binding.phoneResetView.setSendCodeState(
                            UiUtils.getI18nString("resend") + " " + millisUntilFinished / 1000 + "s",
                            color.color_text_placeholder,
                            false
                        )
                    }

                    override fun onFinish() {
                        binding.phoneResetView.setSendCodeState(
                            UiUtils.getI18nString("send_code"),
                            color.color_text_link,
                            true
                        )
                    }
                }
        }
        // Runs for a new or reused timer alike, so each successful send starts a fresh 60-second
        // window.
        countDownTimer?.start()
    }

    /**
     * A new dialog is built on each call; the close listener is set after show.
     */
    private fun showCaptchaDialog() {
        val captchaDialog = CaptchaDialog(this)
        captchaDialog.show()
        captchaDialog.setCloseListener(object : CaptchaDialog.CloseListener {
            override fun onResult(result: String) {
                // Stored before the request so sendSmsResult can reuse it for the follow-up send.
                captchaCode = result

                // Always uses the phone form's area code and number, whichever mode is active.
                viewModel.sendSmsCode(
                    binding.phoneResetView.getAreaCode(),
                    binding.phoneResetView.getPhone(),
                    result
                )
            }
        })
    }

    /**
     * Hides the phone form and shows the email one, switching the tab colours so the email tab is
     * highlighted.
     */
    private fun showEmailMode() {
        binding.phoneResetView.visibility = View.GONE
        binding.emailResetView.visibility = View.VISIBLE
        binding.phoneText.setTextColor(getColor(color.color_text_placeholder))
        binding.emailText.setTextColor(getColor(color.color_text_primary))
    }

    /**
     * The reverse of showEmailMode, so only one form is visible at a time.
     */
    private fun showPhoneMode() {
        binding.phoneResetView.visibility = View.VISIBLE
        binding.emailResetView.visibility = View.GONE
        binding.phoneText.setTextColor(getColor(color.color_text_primary))
        binding.emailText.setTextColor(getColor(color.color_text_placeholder))
    }

    /**
     * A null view or an unmatched id falls through the when and changes nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvEmail -> {
                accountType = emailAccount
                showEmailMode()
            }

            R.id.tvPhone -> {
                accountType = phoneAccount
                showPhoneMode()
            }

        }
    }

    /**
     * The timer is cancelled before super.onDestroy so no pending tick can touch the views.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Runs on every return to the screen, including back from the area-code picker, so the chosen
     * display name is shown in the phone form.
     */
    override fun onResume() {
        binding.phoneResetView.setAreaCode(UserInfoManager.instance.getDisplayName())
        super.onResume()
    }


    /**
     * Turns a ResultState into UI effects. Loading only sets the LOADING status. Success and error
     * both call onComplete first, then set the status, then deliver data or the error code and
     * message; errors also show a failure toast. Status changes happen only when showStatus is
     * true, and every instance in this activity passes true.
     */
    class ForgetPasswordResultHandler(
        private val showStatus: Boolean,
        private val activity: BaseActivity<*, *>,
        private val callback: DataCallback<ForgetPasswordData>
    ) : (ResultState<ForgetPasswordData>) -> Unit {
        override fun invoke(result: ResultState<ForgetPasswordData>) {
            when (result) {
                is ResultState.LoadingState -> {
                    if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.LOADING)
                }

                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(result.data)
                }

                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if (showStatus) {
                        activity.onViewStatusChanged(EBaseViewStatus.ERROR)
                    }
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastView.show(
                        result.error.errorMsg,
                        ToastView.TipType.FAIL
                    )
                }
            }
        }
    }

    /**
     * Same steps as ForgetPasswordResultHandler for the phone reset result; the two are kept as
     * separate classes for the two observers.
     */
    class ResetPasswordResultHandler(
        private val showStatus: Boolean,
        private val activity: BaseActivity<*, *>,
        private val callback: DataCallback<ForgetPasswordData>
    ) : (ResultState<ForgetPasswordData>) -> Unit {
        override fun invoke(result: ResultState<ForgetPasswordData>) {
            when (result) {
                is ResultState.LoadingState -> {
                    if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.LOADING)
                }

                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(result.data)
                }

                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if (showStatus) {
                        activity.onViewStatusChanged(EBaseViewStatus.ERROR)
                    }
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastView.show(
                        result.error.errorMsg,
                        ToastView.TipType.FAIL
                    )
                }
            }
        }
    }

    /**
     * Same steps for SendCodeData, feeding the countdown callback.
     */
    class SendCodeResultHandler(
        private val showStatus: Boolean,
        private val activity: BaseActivity<*, *>,
        private val callback: DataCallback<SendCodeData>
    ) : (ResultState<SendCodeData>) -> Unit {
        override fun invoke(result: ResultState<SendCodeData>) {
            when (result) {
                is ResultState.LoadingState -> {
                    if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.LOADING)
                }

                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(result.data)
                }

                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if (showStatus) {
                        activity.onViewStatusChanged(EBaseViewStatus.ERROR)
                    }
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastView.show(
                        result.error.errorMsg,
                        ToastView.TipType.FAIL
                    )
                }
            }
        }
    }

    /**
     * Same steps for the nullable NeedCaptcha payload, so onSuccess may receive null.
     */
    class CaptchaResultHandler(
        private val showStatus: Boolean,
        private val activity: BaseActivity<*, *>,
        private val callback: DataCallback<NeedCaptcha?>
    ) : (ResultState<NeedCaptcha?>) -> Unit {
        override fun invoke(result: ResultState<NeedCaptcha?>) {
            when (result) {
                is ResultState.LoadingState -> {
                    if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.LOADING)
                }

                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(result.data)
                }

                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if (showStatus) {
                        activity.onViewStatusChanged(EBaseViewStatus.ERROR)
                    }
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastView.show(
                        result.error.errorMsg,
                        ToastView.TipType.FAIL
                    )
                }
            }
        }
    }

    /**
     * Same steps for an untyped payload; here onError also reopens the captcha dialog through the
     * callback.
     */
    class ResetStatusResultHandler(
        private val showStatus: Boolean,
        private val activity: BaseActivity<*, *>,
        private val callback: DataCallback<Any?>
    ) : (ResultState<Any?>) -> Unit {
        override fun invoke(result: ResultState<Any?>) {
            when (result) {
                is ResultState.LoadingState -> {
                    if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.LOADING)
                }

                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if (showStatus) activity.onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(result.data)
                }

                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if (showStatus) {
                        activity.onViewStatusChanged(EBaseViewStatus.ERROR)
                    }
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastView.show(
                        result.error.errorMsg,
                        ToastView.TipType.FAIL
                    )
                }
            }
        }
    }
}
