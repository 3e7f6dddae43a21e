/*
 * Shows the current user's email and sends a password-change email when the button is tapped. The
 * view model's sendResult LiveData is observed through observeThis, which drives the page loading
 * status. On success, a toast is shown and the screen closes. On failure, the screen stays open
 * with the error toast, so the user can tap again.
 */
package com.selraren.profile.activity

import androidx.lifecycle.LiveData
import com.belrovio.R.color
import com.belrovio.base.ext.CommonExt
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView as ToastUtil
import com.selraren.business.bean.ForgetPasswordData
import com.selraren.libConfig.R.string
import com.selraren.libConfig.base.TMGMBaseActivity
import com.selraren.profile.R.layout
import com.selraren.profile.viewmodel.SetUpViewModel
import http.HttpCallback
import util.StatusBarUtil
import helper.TimeZoneHelper
import profile.databinding.ActivityChangePasswordEmailBinding
import state.ResultState as RequestState

class EmailPasswordChangeActivity : TMGMBaseActivity<ActivityChangePasswordEmailBinding, SetUpViewModel>() {

    override fun getLayoutId(): Int {
        return layout.activity_change_password_email
    }

    override fun initViews() {
        // The observer is attached here, before any send can start, so every result reaches the
        // callback.
        observeSendResult()
    }

    override fun initData() {
        StatusBarUtil.setStatusBarColor(this, CommonExt.getColor(color.white))
        mBinding.titleBar.setTitle(string.email_change_password)
        mBinding.titleBar.setLeftImgClickListen { finish() }
        // If getUserInfo returns null, the safe call leaves the email text null.
        mBinding.emailText.text = TimeZoneHelper.getUserInfo()?.email
        mBinding.sendButton.setOnClickListener {
            // Each tap sends a new request; the arguments are passed as they stand.
            mViewModel.sendEmail(2, null)
        }
    }

    private fun observeSendResult() {
        mViewModel.sendResult.observeThis(true, object : HttpCallback<ForgetPasswordData>() {
            override fun onSuccess(result: ForgetPasswordData?) {
                super.onSuccess(result)
                ToastUtil.showSuccessToast(CommonExt.getString(string.send_email_success))
                // The screen closes only after the success toast has been shown.
                finish()
            }

            // Only the base handling runs here; the error toast comes from observeThis.
            override fun onError(errCode: Int, msg: String?) {
                super.onError(errCode, msg)
            }
        })
    }

    // Passes each request state to the callback and, when needLoading is set, to the page status view.
    private fun <T> LiveData<RequestState<T>>.observeThis(needLoading: Boolean, callback: HttpCallback<T>) {
        // The observer is bound to this activity's lifecycle, so updates arriving after it is
        // destroyed are not delivered.
        observe(this@EmailPasswordChangeActivity) { state ->
            when (state) {
                is RequestState.Loading -> {
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.LOADING)
                    }
                }
                is RequestState.Success -> {
                    callback.onComplete()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    callback.onSuccess(state.data)
                }
                is RequestState.Error -> {
                    callback.onComplete()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.ERROR)
                    }
                    callback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastUtil.showErrorToast(state.error.errorMsg)
                }
            }
        }
    }
}
