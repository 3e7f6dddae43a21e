/*
 * Screen, routed at /login/bind_email, that binds an email and password to the signed-in account.
 * initData asks the view model for email tips and registers two observers. The bind button
 * validates the input and calls bindEmail. A successful bind stores the email in the saved user
 * info, then opens main screen tab 2 and closes. Tip results are formatted into the tips list and
 * drawn in tvTips, with a clickable "see more" span that opens a dialog listing every tip.
 */
package com.selraren.login.activity

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belrovio.base.ext.getColorRes as colorOf
import com.belrovio.base.ext.getStringRes as stringOf
import com.belrovio.base.ext.observeState as vmObserverLoadingT
import com.belrovio.util.ToastView as ToastUtil
import com.selraren.business.bean.BindPhoneOrEmailData
import com.selraren.libConfig.base.TMGMBaseActivity
import com.selraren.login.LoginViewModel
import com.selraren.login.R

import app.login.binding.ActivityToBindEmailBinding
import dialog.DialogHelper as DialogUtils
import helper.TimeZoneHelper
import http.HttpCallback
import app.common.StringUtils
import utils.TextFormatter
import validator.BindValidator

@Route(path = "/login/bind_email")
class ToBindEmailActivity : TMGMBaseActivity<ActivityToBindEmailBinding, LoginViewModel>() {

    /**
     * Set only when bind is clicked; the success callback reads it, so the saved email is the one
     * submitted, not whatever is in the field later.
     */
    private var email: String = ""
    /**
     * Only ever appended to, never cleared, so a second tips result would add its entries after
     * the first.
     */
    var tips = mutableListOf<String>()

    override fun getLayoutId(): Int = R.layout.activity_to_bind_email

    override fun initData() {
        mViewModel.requestEmailTips()
        observeViewModel()
    }

    override fun initView() {
        mBinding.titleBar.setTitle(com.selraren.libConfig.R.string.binding_email)
        mBinding.titleBar.setLeftImgClickListen { onBackClick(it) }
        mBinding.cbShowPassword.setOnClickListener { onTogglePasswordVisibility(it) }
        mBinding.tvBind.setOnClickListener { onBindClick(it) }
    }

    private fun onBackClick(it: View) {
        finish()
    }

    /**
     * Checked shows the password as plain text; unchecked masks it again.
     */
    private fun onTogglePasswordVisibility(it: View) {
        if (mBinding.cbShowPassword.isChecked) {
            mBinding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            mBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    /**
     * Checks run in order (empty email, bad format, empty password); the first failure shows a
     * toast and returns, so bindEmail runs only when all three pass.
     */
    private fun onBindClick(it: View) {
        email = mBinding.etEmail.text.toString()
        val password = mBinding.etPassword.text.toString()
        if (StringUtils.isEmpty(email)) {
            ToastUtil.show(stringOf(com.selraren.libConfig.R.string.input_email_tips))
            return
        } else if (!BindValidator.isValidEmail(email)) {
            ToastUtil.show(stringOf(com.selraren.libConfig.R.string.login_email_error))
            return
        } else if (StringUtils.isEmpty(password)) {
            ToastUtil.show(stringOf(com.selraren.libConfig.R.string.password))
            return
        }
        mViewModel.bindEmail(email, password)
    }

    fun observeViewModel() {
        mViewModel.bindEmailResult().vmObserverLoadingT(
            this,
            true,
            object : HttpCallback<BindPhoneOrEmailData>() {

                override fun onSuccess(data: BindPhoneOrEmailData?) {
                    super.onSuccess(data)
                    // If no user info is stored, the safe call skips the assignment and null is
                    // passed to saveUserInfo.
                    val userInfo = TimeZoneHelper.getUserInfo()
                    userInfo?.email = email
                    TimeZoneHelper.saveUserInfo(userInfo)
                    ToastUtil.show(stringOf(com.selraren.libConfig.R.string.binding_successful))
                    // The extra "mainTab" = 2 is passed to the main screen.
                    ARouter.getInstance().build("/main/mainAct")
                        .withInt("mainTab", 2).navigation()
                    finish()
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                }
            }
        )
        mViewModel.emailTipsResult()
            .vmObserverLoadingT(this, true, object : HttpCallback<List<String>>() {

                override fun onSuccess(data: List<String>?) {
                    super.onSuccess(data)
                    // A null or empty list leaves both tips and the view untouched.
                    data?.apply {
                        if (this.size > 0) {
                            for (i in 0 until this.size) {
                                tips.add(TextFormatter.format(this[i]))
                            }
                            // Passes the shared list, so showTips sees every tip gathered so far,
                            // not only this batch.
                            showTips(tips)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                }
            })
    }


    /**
     * Null or empty hides the view; otherwise the prefix label and the first tip are shown, plus a
     * "see more >" link only when there are two or more tips.
     */
    private fun showTips(tips: List<String>?) {
        if (null == tips || tips.isEmpty()) {
            mBinding.tvTips.visibility = View.GONE
        } else {
            mBinding.tvTips.visibility = View.VISIBLE
            val builder = SpannableStringBuilder()
            val clickSpan = TipsClickSpan(tips, this)
            builder.append("${stringOf(com.selraren.libConfig.R.string.binding_email_tips)} ${TextFormatter.format(tips[0])}")
            if (tips.size > 1) {
                // "see more" link opens a dialog listing every tip
                builder.append(
                    "${stringOf(com.selraren.libConfig.R.string.see_more)} ${
                        ">"
                    }"
                )
                // The range runs from the first occurrence of the see_more text to the end, so it
                // covers the trailing " >"; if the label or first tip already contains that text,
                // the span starts earlier. With EXCLUSIVE_INCLUSIVE, text appended later would
                // join the span.
                builder.setSpan(
                    clickSpan,
                    builder.indexOf(stringOf(com.selraren.libConfig.R.string.see_more)),
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )

                builder.setSpan(
                    ForegroundColorSpan(colorOf(com.belrovio.R.color.color_0077EE)),
                    builder.indexOf(stringOf(com.selraren.libConfig.R.string.see_more)),
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            // Text, transparent highlight and movement method are set together: LinkMovementMethod
            // lets ClickableSpan get taps, and the transparent highlight hides the pressed
            // background.
            mBinding.tvTips.text = builder
            mBinding.tvTips.highlightColor = colorOf(com.belrovio.R.color.transparent)
            mBinding.tvTips.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Holds the activity so the dialog can be shown from the span's click.
     */
    class TipsClickSpan(private val tips: List<String>, private val activity: ToBindEmailActivity) : ClickableSpan() {

        override fun onClick(widget: View) {
            DialogUtils.showMessageDialog(
                activity,
                "",
                tips.joinToString("\n"),
                "OK"
            )
        }

        /**
         * Paints the link in the paint's link color without underline; the ForegroundColorSpan
         * over the same range also sets its color.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }
}
