package com.selraren.login.activity

import com.dorvoFen.base.TMGMBaseActivity
import com.dorvoFen.flutter.FlutterBoostRouter
import com.dorvoFen.ui.popup.BottomCheckPopupWindow
import com.dorvoFen.utils.WebUrlProvider
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.login.LoginViewModel
import com.selraren.login.R
import app.login.binding.AbstractBindAccountBinding
import dialog.DialogHelper
import state.LoginStateController
import app.ui.common.UiUtils
import router.ArouterNavigator

class BindAccountActivity : TMGMBaseActivity<AbstractBindAccountBinding, LoginViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_bind_account

    override fun initView() {
        binding.registerNewAccountText.setOnClickListener {
            ArouterNavigator.get().build("/web/webAct")
                .withString("webUrl", WebUrlProvider.instance.getReferralUrl())
                .navigation()
        }


        binding.bindSlButton.setOnClickListener {
            showBindingOptionsPopup()
        }

        // Skipping leaves the account unbound but takes the same exit as a login: open the main
        // screen, then close this one.
        binding.skipText.setOnClickListener {
            ArouterNavigator.get().build("/main/mainAct").navigation()
            finish()
        }

        binding.backIcon.setOnClickListener {
            finish()
        }

        // When login state turns true, this screen hands over to the main screen and finishes, so
        // it does not stay behind it. The state held before it opened is no such change.
        var opened = !LoginStateController.instance.isInitialized
        LoginStateController.instance.observe(this) {
            if (opened && it) {
                ArouterNavigator.get().build("/main/mainAct").navigation()
                finish()
            }
            opened = true
        }

    }

    override fun initData() {
    }

    /**
     * Shows a popup allowing the user to choose to bind by phone or by email.
     */
    private fun showBindingOptionsPopup() {
        // Keep the phone label first, because openBindingFlutterPage treats index 0 as phone.
        val popup = BottomCheckPopupWindow(
            this,
            UiUtils.getI18nString("login_binding_phone"),
            UiUtils.getI18nString("binding_email"),
            ::openBindingFlutterPage
        )
        DialogHelper.instance.show(this@BindAccountActivity, popup)
    }

    /**
     * Opens the corresponding Flutter page based on the user's choice.
     * @param selectedIndex 0 for phone, any other value for email.
     */
    private fun openBindingFlutterPage(selectedIndex: Int) {
        // Both pages get source 2. Only the phone page also gets areaCode.
        if (selectedIndex == 0) {
            // Open phone binding page
            val params = mapOf(
                "googleEmail" to UserInfoManager.instance.getToken(),
                "source" to 2,
                "areaCode" to UserInfoManager.instance.getDisplayName()
            )
            FlutterBoostRouter.openPage("/toBindPhone", params)
        } else {
            // Open email binding page
            val params = mapOf(
                "googleEmail" to UserInfoManager.instance.getToken(),
                "source" to 2,
            )

            FlutterBoostRouter.openPage("/bindingEmail", params)
        }
    }

}
