/*
 * Binds account-list rows for a multi-type RecyclerView adapter and picks the binding logic by the
 * holder's item view type. One type shows a prompt that sends the user either to a web referral
 * page or to the apply-account flow, depending on whether UserInfoManager reports an opened
 * account. Another type draws an account card from the item's accountInfo and marks the account
 * currently selected in AccountManager. Every other type draws a review notice with a link to the
 * referral page. A tap on a card goes to account details through ProfileServiceLocator, and each
 * referral tap also logs an analytics event.
 */
package com.selraren.profile.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dorvoFen.flutter.AccountRouter
import com.dorvoFen.utils.WebUrlProvider
import com.selraren.business.bean.AccountItemBean
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.profile.R
import app.common.StringUtils
import app.common.PriceFormatter
import app.ui.common.UiUtils
import router.ArouterNavigator
import profile.ProfileServiceLocator
import account.AccountManager

/**
 * Passes null as the initial data list; rows are supplied later through the base adapter.
 */
class AccountListAdapter protected constructor() :
    BaseMultiItemQuickAdapter<AccountItemBean, BaseViewHolder>(null) {

    override fun convert(helper: BaseViewHolder, item: AccountItemBean) {
        when (helper.itemViewType) {
            204 -> {
                val userInfo = UserInfoManager.getUserInfo()
                // A null user info falls through to the else branch, so it is shown the same way
                // as an opened account with nothing available.
                if (userInfo != null && userInfo.openAccount == 0) {
                    // 未开户
                    helper.setText(R.id.tvGoApply, UiUtils.getI18nString("go_open_an_account"))
                    // The no-data tip is hidden here and shown again in the else branch, since a
                    // recycled holder keeps whatever visibility it last had.
                    helper.itemView.findViewById<TextView>(R.id.noDataTip)
                        .setVisibility(View.GONE)
                    // The button and the empty-state image do the same thing: either tap opens the
                    // referral page and logs open_an_account with no parameters.
                    helper.itemView.findViewById<TextView>(R.id.tvGoApply)
                        .setOnClickListener {
                            ArouterNavigator.getRouter().build("/web/webAct")
                                .withString("webUrl", WebUrlProvider.instance.getReferralUrl())
                                .navigation()
                            Firebase.analytics.logEvent("open_an_account", null)
                        }

                    helper.itemView.findViewById<ImageView>(R.id.ivNodata)
                        .setOnClickListener {
                            ArouterNavigator.getRouter().build("/web/webAct")
                                .withString("webUrl", WebUrlProvider.instance.getReferralUrl())
                                .navigation()
                            Firebase.analytics.logEvent("open_an_account", null)
                        }

                } else {
                    // 已开户
                    helper.setText(R.id.tvGoApply, UiUtils.getI18nString("apply_account"))
                    // The safe call runs the block only when the layout actually has a noDataTip
                    // view.
                    helper.itemView.findViewById<TextView>(R.id.noDataTip)
                        ?.apply {
                            setVisibility(View.VISIBLE)
                            UiUtils.setTextByKey(this, "no_available_account")
                        }
                    helper.itemView.findViewById<TextView>(R.id.tvGoApply)
                        .setOnClickListener { AccountRouter.instance.navigateToApplyAccount() }

                    helper.itemView.findViewById<ImageView>(R.id.ivNodata)
                        .setOnClickListener { AccountRouter.instance.navigateToApplyAccount() }
                }
            }

            203 -> {
                val tvAccountStatus = helper.itemView.findViewById<TextView>(R.id.tvAccountStatus)

                // When accountInfo is null this block is skipped, and the in-use badge, account
                // text and status label are not written.
                item.accountInfo?.let { accountInfo ->
                    helper.itemView.findViewById<TextView>(R.id.isUse).apply {
                        // The badge shows only when this row's account number equals the account
                        // number of the current account from AccountManager.
                        val cur = AccountManager.getCurrentAccount()
                        visibility = if (accountInfo.account == cur?.account) View.VISIBLE else View.GONE
                        UiUtils.setTextByKey(this, "in_use")
                    }
                    // State "3" replaces the account number with the exclusive_account label; any
                    // other state shows the number through toString.
                    if (accountInfo.state == "3") {
                        helper.setText(
                            R.id.tvItemAccount,
                            UiUtils.getI18nString("exclusive_account")
                        )
                    } else {
                        helper.setText(R.id.tvItemAccount, item.accountInfo?.account.toString())
                    }

                    // Only statuses 1 and 2 show a label; any other status clears it.
                    when (item.accountInfo?.status) {
                        1 -> tvAccountStatus.text = UiUtils.getI18nString("account_available")
                        2 -> tvAccountStatus.text = UiUtils.getI18nString("account_read_only")
                        else -> tvAccountStatus.text = ""
                    }
                }


                val tvItemEquity = helper.itemView.findViewById<TextView>(R.id.tvItemEquity)
                UiUtils.setTextByKey(tvItemEquity, "equity")
                // Null or empty equity shows the placeholder "_ _". Otherwise JPY is formatted
                // with 0 decimals and every other currency with 2, and the currency code is
                // appended with no space, so USD gets two decimals followed by USD.
                if (StringUtils.isNullOrEmpty(item.accountInfo?.equity)) {
                    helper.setText(R.id.itemEquity, "_ _")
                } else {
                    helper.setText(
                        R.id.itemEquity,
                        PriceFormatter.format(
                            item.accountInfo?.equity,
                            if (item.accountInfo?.currency == "JPY") 0 else 2
                        ) + item.accountInfo?.currency.orEmpty()
                    )
                }

                val tvItemLever = helper.itemView.findViewById<TextView>(R.id.tvItemLever)
                UiUtils.setTextByKey(tvItemLever, "pry_bar")
                // Leverage is shown as a ratio by prefixing 1:, so a leverage of 500 reads 1:500;
                // null or empty shows the placeholder.
                if (StringUtils.isNullOrEmpty(item.accountInfo?.leverage)) {
                    helper.setText(R.id.itemLever, "_ _")
                } else {
                    helper.setText(R.id.itemLever, "1:" + item.accountInfo?.leverage)
                }
                // The listener checks accountInfo at tap time, and nothing happens when either it
                // or the service from ProfileServiceLocator is null.
                helper.itemView.setOnClickListener {
                    item.accountInfo?.let { ac ->
                        ProfileServiceLocator.getService()?.apply {
                            jumpAccountDetails(account = ac.account, serverId = ac.serverId)
                        }
                    }
                }
                // serverPlatform is set even when it is null, which leaves the view's text empty.
                helper.itemView.findViewById<TextView>(R.id.itemEcn)
                    .setText(item.accountInfo?.serverPlatform)
                val shadowActive = helper.itemView.findViewById<View>(R.id.shadowActive)
                // Only state "4" shows the shadowActive view; its text is set to event_only either
                // way.
                shadowActive.visibility =
                        if ((item.accountInfo?.state == "4")) View.VISIBLE else View.GONE

                UiUtils.setTextByKey(helper.itemView.findViewById<TextView>(R.id.shadowActive), "event_only")
                helper.setGone(R.id.resetAccount, false)

                // Null flags count as false, so the identity label appears only when at least one
                // flag is true; with both true the two labels are joined by a slash.
                val isProvider = item.accountInfo?.isProvider == true
                val isFollower = item.accountInfo?.isFollower == true
                val tvIdentity = helper.itemView.findViewById<TextView>(R.id.tvIdentity)
                tvIdentity.visibility = if(isProvider || isFollower) View.VISIBLE else View.GONE
                tvIdentity.text = when {
                    isProvider && isFollower -> "${UiUtils.getI18nString("sc_trdr")}/${UiUtils.getI18nString("sc_folr")}"
                    isProvider -> UiUtils.getI18nString("sc_trdr")
                    isFollower -> UiUtils.getI18nString("sc_folr")
                    else -> ""
                }
            }

            else -> {
                // Any view type other than 204 and 203 is drawn as the account-review row.
                val tvItemAccount = helper.itemView.findViewById<TextView>(R.id.tvTitle)
                UiUtils.setTextByKey(tvItemAccount, "account_review")
                val getAdditional = helper.itemView.findViewById<TextView>(R.id.additionalInformation)
                UiUtils.setTextByKey(getAdditional, "add_info")
                helper.itemView.findViewById<TextView>(R.id.additionalInformation)
                    .setOnClickListener {
                        ArouterNavigator.getRouter().build("/web/webAct")
                            .withString("webUrl", WebUrlProvider.instance.getReferralUrl())
                            .navigation()
                        Firebase.analytics.logEvent("open_an_account", null)
                    }

                // The tips line is always hidden in this row type.
                helper.itemView.findViewById<TextView>(R.id.tvTips)
                    .setVisibility(View.GONE)
            }
        }
    }

}
