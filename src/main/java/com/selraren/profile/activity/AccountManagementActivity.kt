/*
 * Runs the account-management screen, which has five buttons: email, phone, password, log off and
 * log out. initView wires the buttons to onClick and subscribes to the view model's logout result;
 * initData sets the title, takes a snapshot of the current user and creates the SSO helper. The
 * email, phone and password actions open Flutter pages through FlutterBoostRouter, or show a
 * guidance dialog when the contact detail they need is empty. Log out and log off each ask for
 * confirmation, sign out of SSO and call viewModel.logout; the session is cleared only when
 * StateObserver sees a successful result.
 */
package com.selraren.profile.activity

import android.view.View
import androidx.lifecycle.Observer
import profile.databinding.ActivityAccountManagementBinding
import callback.ApiCallback
import callback.DataCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.BaseActivity
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.belrovio.util.ToastView
import com.dorvoFen.base.TMGMBaseActivity
import com.dorvoFen.flutter.FlutterBoostRouter
import com.dorvoFen.ui.popup.BottomCheckPopupWindow
import com.dorvoFen.utils.WebUrlProvider
import com.dorvoFen.utils.sso.SSOUtils
import com.selraren.business.bean.UserInfo
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.profile.R
import com.selraren.profile.viewmodel.SetUpViewModel
import app.common.StringUtils
import app.dialog.MessageDialog
import app.ui.common.UiUtils
import dialog.DialogHelper
import app.preference.UserStore
import router.ArouterNavigator
import state.ResultState

@Route(path = "/set/accountManagement")
class AccountManagementActivity :
    TMGMBaseActivity<ActivityAccountManagementBinding, SetUpViewModel>(),
    View.OnClickListener {

    /**
     * Stays null until initData runs; callers use a safe call, so sign-out is skipped if it was
     * never created.
     */
    private var ssoUtils: SSOUtils? = null
    /**
     * A snapshot taken once in initData; the password check and the bind-phone dialog read it,
     * while other actions read UserInfoManager at click time.
     */
    private var userInfo: UserInfo? = null

    /*-------------------------- 1. 生命周期与初始化 ----------------------------*/

    override fun getLayoutId(): Int = R.layout.activity_account_management

    override fun initView() {
        setClickListeners(this, binding.changePassword)
        setClickListeners(this, binding.logOff)
        setClickListeners(this, binding.logOut)
        setClickListeners(this, binding.changePhone)
        setClickListeners(this, binding.changeEmail)
        // The subscription is tied to this activity's lifecycle, so a logout started later from
        // this screen is observed.
        observeUpdates()
    }

    override fun initData() {
        binding.titleBar.setTitle(UiUtils.getI18nString("account_management"))
        binding.titleBar.setLeftImgClickListen { this.finish() }

        // If no user is stored, the field stays null and the password action then shows the
        // "unable to modify" toast.
        UserInfoManager.userInfo?.let { userInfo = it }
        ssoUtils = SSOUtils.createInstance()
        ssoUtils?.init(applicationContext)
    }

    private fun observeUpdates() {
        // StateObserver is a Function1, so Observer wraps it as a lambda; showLoading true makes
        // the screen's loading state follow the request.
        viewModel.logoutResult.observe(this, Observer(
            StateObserver<String, DataCallback<String>>(
                true,
                this,
                object : ApiCallback<String>() {
                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        // Runs only on a success result; an error result calls onError and shows a
                        // failure toast instead, and the session stays in place.
                        viewModel.clearUserSession()
                    }
                }
            )))
    }

    /*-------------------------- 2. 点击事件处理 ----------------------------*/

    override fun onClick(v: View?) {
        // A null view or an unlisted id matches no branch and does nothing.
        when (v?.id) {
            R.id.changeEmail -> handleEmailAction()
            R.id.changePhone -> handlePhoneAction()
            R.id.changePassword -> handlePasswordAction()
            R.id.logOff -> showLogoffDialog()
            R.id.logOut -> showLogoutDialog()
        }
    }

    /*-------------------------- 3. 业务列表/功能实现 ----------------------------*/

    private fun handleEmailAction() {
        val info = UserInfoManager.userInfo
        // A null or empty email sends the user to the open-account dialog instead of the
        // change-email page.
        if (StringUtils.isNullOrEmpty(info?.email)) showOpenAccountDialog()
        else FlutterBoostRouter.openPage(
            "/toChangeEmail",
            mapOf("email" to UserInfoManager.userInfo?.email),
            requestCode = 1111
        )
    }

    private fun handlePhoneAction() {
        val info = UserInfoManager.userInfo
        // Without a mobile number, the user is asked to bind one first.
        if (StringUtils.isNullOrEmpty(info?.mobile)) showBindPhoneDialog()
        else FlutterBoostRouter.openPage(
            "/toChangePhone",
            mapOf("areaCode" to UserInfoManager.userInfo?.areaCode,
                "phone" to UserInfoManager.userInfo?.mobile,
                "currentAreaCode" to UserInfoManager.displayName
            ),
            requestCode = 1111
        )
    }

    private fun handlePasswordAction() {
        // Checks the cached userInfo from initData, not the live UserInfoManager value.
        if (StringUtils.isNullOrEmpty(userInfo?.email)) {
            ToastHelper.showShortToast(UiUtils.getI18nString("unable_to_modify"))
        } else {
            showPasswordOptions()
        }
    }

    private fun showOpenAccountDialog() {
        MessageDialog.factory.create(this)
            .setMessage(UiUtils.getI18nString("account_opening_guidance"))
            .setCancelButton(UiUtils.getI18nString("cancel"))
            .setConfirmButton(UiUtils.getI18nString("open_account")) {
                // Confirming opens the web activity at the referral URL.
                ArouterNavigator.instance.build("/web/webAct")
                    .withString("webUrl", WebUrlProvider.instance.getReferralUrl())
                    .navigation()
            }
            .show()
    }

    private fun showBindPhoneDialog() {
        MessageDialog.factory.create(this)
            .setMessage(UiUtils.getI18nString("bind_phone_tip"))
            .setCancelButton(UiUtils.getI18nString("cancel"))
            .setConfirmButton(UiUtils.getI18nString("go_binding")) {
                // areaCode here is displayName, whereas the change-phone page gets
                // userInfo.areaCode as areaCode; source is fixed at 1.
                val mData = mapOf(
                    "email" to userInfo?.email,
                    "source" to 1,
                    "areaCode" to UserInfoManager.displayName,
                    "crmPhone" to UserStore.crmPhone
                )
                // Opened without a request code, unlike the change pages, which pass 1111.
                FlutterBoostRouter.openPage("/toBindPhone", mData)
            }
            .show()
    }

    private fun showLogoutDialog() {
        MessageDialog.factory.create(this)
            .setMessage(UiUtils.getI18nString("log_out_tip"))
            .setCancelButton(UiUtils.getI18nString("cancel"))
            .setConfirmButton(UiUtils.getI18nString("confirm")) { performLogOut() }
            .show()
    }

    private fun performLogOut() {
        // SSO sign-out runs first and does not wait for the server; viewModel.logout then
        // publishes to logoutResult, which observeUpdates handles.
        ssoUtils?.signOut()
        viewModel.logout()
    }

    private fun showLogoffDialog() {
        MessageDialog.factory.create(this)
            .setTitleText(UiUtils.getI18nString("confirm_account_cancellation"))
            .setMessage(UiUtils.getI18nString("log_off_tip"))
            .setCancelButton(UiUtils.getI18nString("cancel"))
            .setConfirmButton(UiUtils.getI18nString("confirm")) { performLogOff() }
            .show()
    }

    private fun performLogOff() {
        // Takes the same two steps as performLogOut.
        ssoUtils?.signOut()
        viewModel.logout()
    }

    private fun showPasswordOptions() {
        val popup = BottomCheckPopupWindow(
            this,
            UiUtils.getI18nString("email_change_password"),
            UiUtils.getI18nString("phone_change_password")
        ) { which ->
            if (which == 0) {
                // Index 0 is the first option, email; any other index takes the phone branch.
                val info = UserInfoManager.userInfo
                FlutterBoostRouter.openPage(
                    "/emailChangePassword",
                    mapOf("email" to info?.email)
                )
            } else {
                val info = UserInfoManager.userInfo
                // With no mobile number, the phone option falls back to the bind-phone dialog.
                if (StringUtils.isNullOrEmpty(info?.mobile)) {
                    showBindPhoneDialog()
                } else {
                    FlutterBoostRouter.openPage(
                        "/phoneChangePassword",
                        mapOf("phone" to UserInfoManager.userInfo?.mobile,
                            "areaCode" to UserInfoManager.userInfo?.areaCode),
                        requestCode = 1111
                    )
                }
            }
        }
        DialogHelper.showDialog(this, popup)
    }

    /**
     * Adapts ResultState values to the activity's view status and forwards the data or the error
     * to a DataCallback.
     */
    private class StateObserver<T1 : Any, T2 : DataCallback<T1>>(
        private val showLoading: Boolean,
        private val activity: BaseActivity<*, *>,
        private val callback: T2
    ) : Function1<ResultState<T1?>, Unit> {

        override fun invoke(it: ResultState<T1?>) {
            when (it) {
                is ResultState.LoadingState -> {
                    if (showLoading) {
                        activity.onViewStatusChanged(EBaseViewStatus.LOADING)
                    }
                }
                is ResultState.SuccessState -> {
                    // onComplete runs before the view status changes and before onSuccess; the
                    // error branch keeps the same order before onError.
                    callback.onComplete()
                    if (showLoading) {
                        activity.onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    }
                    callback.onSuccess(it.data)
                }
                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if (showLoading) {
                        activity.onViewStatusChanged(EBaseViewStatus.ERROR)
                    }
                    callback.onError(it.error.errorCode, it.error.errorMsg)
                    // The toast follows onError, so the failure message appears after the callback
                    // has run.
                    ToastView.showToast(it.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
    }
}
