/*
 * Shows a tappable guide banner whose text and tap action follow the user's login and
 * account-opening state. refresh() works out a step from 1 to 5 using UserInfoManager and
 * AccountManager, stores it, and sets the two texts for that step. A tap anywhere on the view logs
 * an analytics event and then acts on the stored step. Taps therefore follow the last refresh, and
 * the account dialog needs setFragmentManager to have been called first.
 */
package com.selraren.market.weight

import account.AccountManager
import analytics.AnalyticsTracker
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.databinding.LottieControlBaseBinding
import com.dorvoFen.flutter.AccountRouter
import com.dorvoFen.utils.WebUrlProvider
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.market.R
import config.UrlConfig
import app.dialog.MessageDialog
import profile.ProfileServiceLocator
import router.ArouterNavigator
import app.ui.common.UiUtils

/**
 * 根据用户登录状态和开户进度，动态展示不同的引导文案和操作按钮
 */
class MarketGuideView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Attached to this view, so the layout's views become children of this ConstraintLayout.
     */
    private val binding: LottieControlBaseBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_home_top_info,
        this,
        true
    )

    /**
     * 用于展示账户弹窗的 FragmentManager
     */
    private var fragmentManager: FragmentManager? = null

    /**
     * 当前引导步骤
     */
    private var guideStep: Int = 1

    init {
        initViews()
    }

    private fun initViews() {
        // The whole view is the click target, and routing through the companion's onDepositClick
        // records the analytics event before the step's action runs.
        setOnClickListener { onDepositClick(this@MarketGuideView, it) }
        binding.controlsAnimation.setAnimation("bg_little_deposit.json")
    }

    /**
     * 根据账户信息解析对应的引导步骤
     */
    fun resolveAccountStep(): Int {
        val account = AccountManager.getAccountInfo()
        val isPendingReview = account?.status == 1 || account?.status == 2
        val isLiveAccount = account?.itIsLive == true
        val isPendingOrApplying = account?.status == 1 || account?.status == 2
        
        // Yields 3 when the account status is 1 or 2, and 4 otherwise, including when there is no
        // account. With status 1 or 2 the second status check is also true, so the live flag
        // cannot change the result.
        return if (isPendingReview && (!isLiveAccount || isPendingOrApplying)) {
            3
        } else {
            4
        }
    }

    /**
     * 刷新当前应该引导到的步骤状态
     */
    fun refreshGuideStep() {
        // Logged-out users always get step 1, and logged-in users get a step from their
        // open-account flag.
        if (UserInfoManager.isLoggedIn()) {
            updateStepFromOpenAccount()
        } else {
            guideStep = 1
        }
    }

    fun updateStepFromOpenAccount() {
        // openAccount 0 gives 2 and 1 gives 5. Any other value, or missing user info, falls
        // through to the account check. For example, openAccount 2 with account status 1 gives 3.
        val step = when (UserInfoManager.getUserInfo()?.openAccount) {
            0 -> 2
            1 -> 5
            else -> resolveAccountStep()
        }
        guideStep = step
    }

    /**
     * 引导条点击处理：根据当前引导步骤跳转到对应的功能页面
     */
    fun onGuideClick() {
        when (guideStep) {
            1 -> {
                ArouterNavigator.getRouter().build("/login/loginAct").navigation()
            }
            2, 5 -> {
                ArouterNavigator.getRouter().build("/web/webAct")
                    .withString("webUrl", WebUrlProvider.instance.getReferralUrl())
                    .navigation()
            }
            3 -> {
                val account = AccountManager.getAccountInfo()
                // With state "4" the account fragment is shown as a dialog, but only when a
                // FragmentManager was set and the profile service returns one; otherwise the tap
                // does nothing.
                if (account?.state == "4") {
                    fragmentManager?.let { manager ->
                        ProfileServiceLocator.getService()
                            ?.getAccountFragment()
                            ?.show(manager, "dialog")
                    }
                } else {
                    val accountInfo = AccountManager.getAccountInfo()
                    if (accountInfo != null) {
                        val isValid = accountInfo.itIsLive || accountInfo.state == "4"
                        // A non-live account prompts the user to switch accounts, while a live one
                        // is selected as current before the configured URL opens.
                        if (!isValid) {
                            showSwitchAccountDialog()
                        } else {
                            AccountManager.selectAccount(accountInfo)
                            ArouterNavigator.getRouter().build("/web/webAct")
                                .withString("webUrl", UrlConfig.getUrl())
                                .navigation()
                        }
                    }
                }
            }
            4 -> {
                AccountRouter.instance.navigateToApplyAccount()
            }
        }
    }

    /**
     * 刷新引导条文案和按钮
     */
    fun refresh() {
        refreshGuideStep()
        updateTexts()
    }

    fun updateTexts() {
        // Only steps 1 to 5 have texts, which covers every value refreshGuideStep can produce.
        when (guideStep) {
            1 -> {
                UiUtils.setTextByKey(binding.tvContent, "start_experiencing")
                UiUtils.setTextByKey(binding.tvControls, "login_or_register")
            }
            2 -> {
                UiUtils.setTextByKey(binding.tvContent, "experience_gold_start_experiencing")
                UiUtils.setTextByKey(binding.tvControls, "go_open_an_account")
            }
            3 -> {
                UiUtils.setTextByKey(binding.tvContent, "low_spread")
                UiUtils.setTextByKey(binding.tvControls, "deposit")
            }
            5 -> {
                UiUtils.setTextByKey(binding.tvContent, "almost_complete")
                UiUtils.setTextByKey(binding.tvControls, "add_info")
            }
            4 -> {
                UiUtils.setTextByKey(binding.tvContent, "apply_account_content")
                UiUtils.setTextByKey(binding.tvControls, "apply_new_account")
            }
        }
    }

    fun showSwitchAccountDialog() {
        MessageDialog.Factory.create(context)
            .setMessage(UiUtils.getI18nString("switch_accounts"))
            .setCancelButton(UiUtils.getI18nString("cancel"))
            .setConfirmButton(UiUtils.getI18nString("confirm")) {
                confirmSwitchAccount()
            }
            .show()
    }

    fun setFragmentManager(fm: FragmentManager) {
        fragmentManager = fm
    }

    companion object {
        /**
         * Records the market_deposit_click event on every tap, whatever the step, then runs that
         * step's action.
         */
        fun onDepositClick(view: MarketGuideView, v: View) {
            AnalyticsTracker.trackEvent("market_deposit_click")
            view.onGuideClick()
        }

        fun confirmSwitchAccount() {
            AccountRouter.instance.navigateToAccountList(0)
        }
    }
}
