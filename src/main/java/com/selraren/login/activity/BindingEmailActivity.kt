/*
 * Binds an email and password to the current account, then reloads the user profile and completes
 * login before closing. initView checks the form and subscribes to three view-model results
 * through observeRequest, and initData asks for the tips shown under the form. A successful bind
 * calls loadUserInfo, and a non-null profile result calls completeLogin and then finish, which may
 * route on to a page named in the intent. The loading shown on confirm is dismissed only by the
 * bind error callback or by either profile callback.
 */
package com.selraren.login.activity

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.belrovio.R.color
import com.belrovio.base.ext.CommonExt
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView as ToastUtil
import com.selraren.business.bean.BindPhoneOrEmailData
import com.selraren.business.bean.UserInfo
import com.selraren.libConfig.R.string
import com.selraren.libConfig.base.TMGMBaseActivity
import com.selraren.login.LoginViewModel
import com.selraren.login.R.layout
import http.HttpCallback
import util.StatusBarUtil
import app.common.StringUtils
import utils.TextFormatter
import dialog.DialogHelper
import validator.BindValidator
import app.login.binding.ActivityBindingEmailBinding
import state.ResultState as RequestState

class BindingEmailActivity: TMGMBaseActivity<ActivityBindingEmailBinding, LoginViewModel>() {

    /**
     * Holds the formatted tips; it is cleared and refilled on each non-null tips response.
     */
    val emailTips = mutableListOf<String>()
    override fun getLayoutId(): Int = layout.activity_bindingemail

    override fun initView() {
        binding.backButton.setOnClickListener {
            finish()
        }

        // Checks run in order (empty email, bad email format, empty password), and the first
        // failure shows a warning and returns before any loading is shown.
        binding.confirmButton.setOnClickListener {
            val account = binding.emailInput.text.toString()
            val password = binding.passwordInput.text.toString()

            if (StringUtils.isEmpty(account)) {
                ToastUtil.showWarning(CommonExt.getString(string.input_email_tips))
                return@setOnClickListener
            }
            if (!BindValidator.isValidEmail(account)) {
                ToastUtil.showWarning(CommonExt.getString(string.login_email_error))
                return@setOnClickListener
            }

            if (StringUtils.isEmpty(password)) {
                ToastUtil.showWarning(CommonExt.getString(string.password))
                return@setOnClickListener
            }
            // This loading stays up through a successful bind, because the bind success callback
            // does not dismiss it and waits for the profile reload.
            showLoading()
            viewModel.bindEmail(account, password)
        }
        observeViewModel()
    }

    override fun initData() {
        StatusBarUtil.setStatusBarTransparent(this)
        // The reply arrives through the emailTipsResult observer, which renders the tips.
        viewModel.requestEmailTips()
    }

    /**
     * Runs for the back button and after login alike: a non-empty "target_activity" extra is
     * opened as an ARouter route carrying all of this intent's extras, and then the screen closes.
     */
    override fun finish() {
        val targetActivity = intent.getStringExtra("target_activity")
        if (targetActivity != null && targetActivity.length > 0) {
            val postcard = ARouter.getInstance().build(targetActivity)
            val extras = intent.extras
            if (extras != null) {
                postcard.with(extras)
            }
            postcard.navigation()
        }
        super.finish()
    }

    fun observeViewModel() {
        // The success path leaves loading up and starts the profile reload; only the error path
        // dismisses loading here.
        observeRequest(viewModel.bindEmailResult(), true, object :
            HttpCallback<BindPhoneOrEmailData>() {
            override fun onSuccess(data: BindPhoneOrEmailData?) {
                super.onSuccess(data)

                ToastUtil.showSuccess(CommonExt.getString(string.binding_successful))
                //刷新用户数据
                viewModel.loadUserInfo()
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                dismissLoading()
            }
        })

        observeRequest(viewModel.emailTipsResult(), true, object :
            HttpCallback<List<String>>() {
            override fun onSuccess(data: List<String>?) {
                super.onSuccess(data)
                // Null data leaves the old tips in place, while an empty list clears emailTips
                // without re-rendering, so the old text stays on screen. renderTips is only called
                // with at least one tip, which it needs because it reads finalTips[0].
                data?.let {
                    emailTips.clear()
                    if (it.size > 0) {
                        for (i in it.indices) {
                            emailTips.add(TextFormatter.format(it[i]))
                        }
                        renderTips(emailTips)
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }
        })

        // needLoading is false, so the page status stays as the bind left it, and these callbacks
        // dismiss the loading shown on confirm.
        observeRequest(viewModel.getUserInfoResult(), false, object :
            HttpCallback<UserInfo>() {
            override fun onSuccess(data: UserInfo?) {
                super.onSuccess(data)
                dismissLoading()

                // A null profile dismisses loading but leaves the screen open.
                data?.let {
                    viewModel.completeLogin(it)
                    finish()
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                dismissLoading()
            }
        })
    }

    // Forwards each request state to the listener and, if wanted, to the page's loading status
    private fun <T> observeRequest(liveData: LiveData<RequestState<T>>, needLoading: Boolean, listener: HttpCallback<T>) {
        // The observer is tied to this activity's lifecycle. onComplete runs before the status
        // change and before onSuccess or onError, and errors also toast errorMsg after the
        // listener runs. Other states are ignored.
        liveData.observe(this) { state ->
            when (state) {
                is RequestState.Loading -> {
                    if (needLoading) {
                        changeViewStatus(EBaseViewStatus.LOADING)
                    }
                }
                is RequestState.Success -> {
                    listener.onComplete()
                    if (needLoading) {
                        changeViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    listener.onSuccess(state.data)
                }
                is RequestState.Error -> {
                    listener.onComplete()
                    if (needLoading) {
                        changeViewStatus(EBaseViewStatus.ERROR)
                    }
                    listener.onError(state.exception.errorCode, state.exception.errorMsg)
                    ToastUtil.showError(state.exception.errorMsg)
                }
                else -> Unit
            }
        }
    }

    private fun renderTips(finalTips: List<String>) {
        val spanBuilder = SpannableStringBuilder()
        val clickableSpan = TipsClickableSpan(finalTips, this)

        // The first tip goes through TextFormatter a second time here, after the loop that built
        // emailTips.
        spanBuilder.append(CommonExt.getString(string.binding_email_tips).plus(" ").plus(TextFormatter.format(finalTips[0])))

        // With three tips, " see more >" is appended, and both spans run from the first match of
        // the see-more text in the whole string to the end, so " >" is included.
        if (finalTips.size > 1) {
            spanBuilder.append(CommonExt.getString(string.see_more) + " >")

            spanBuilder.setSpan(clickableSpan, spanBuilder.indexOf(CommonExt.getString(string.see_more)), spanBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spanBuilder.setSpan(ForegroundColorSpan(CommonExt.getColor(color.color_0077EE)), spanBuilder.indexOf(CommonExt.getString(string.see_more)), spanBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.tipsText.text = spanBuilder
        // A transparent highlight hides the press background, and LinkMovementMethod is what lets
        // the ClickableSpan receive taps.
        binding.tipsText.highlightColor = CommonExt.getColor(color.transparent)
        binding.tipsText.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * A tap joins every tip with newlines and shows them in a dialog with an empty title and an
     * "OK" button. The link is drawn in the paint's link color without an underline.
     */
    private class TipsClickableSpan(private val tips: List<String>, private val activity: BindingEmailActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            val tipsMsg = tips.joinToString("\n") // 将列表转换为字符串
            DialogHelper.showDialog(activity, "", tipsMsg, "OK")
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ds.linkColor // 设置链接的颜色
            ds.isUnderlineText = false // 去除下划线
        }
    }

}
