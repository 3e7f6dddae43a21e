/*
 * Binds rows of an account list by view type. Type 203 shows a single account: an in-use marker,
 * an exclusive label, a status, equity with its currency, leverage and server platform. Tapping
 * the row opens that account's details. Type 205 shows a no-account prompt with an apply button.
 * Every other type shows an expired-account card with a reapply button. The reset and apply
 * buttons are registered as child clicks, so whoever listens on the adapter handles them.
 */
package com.selraren.profile.adapter

import account.AccountManager
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvoFen.R as LibConfigR
import com.selraren.business.bean.AccountItemBean
import com.selraren.profile.R
import app.common.PriceFormatter
import app.common.StringUtils
import profile.ProfileServiceLocator
import app.ui.common.UiUtils

/**
 * The constructor is protected, so only subclasses can create instances, and the data list starts
 * as null.
 */
class DemoListAdapter protected constructor() : BaseMultiItemQuickAdapter<AccountItemBean, BaseViewHolder>(null) {


    override fun convert(helper: BaseViewHolder, item: AccountItemBean) {
        // 203: account item, 205: no exclusive account yet, any other type: expired account
        when (helper.itemViewType) {
            203 -> {
                val itemAccountStatus: TextView = helper.itemView.findViewById(R.id.tvAccountStatus)
                item.accountInfo?.let { itemAccountInfo ->
                    val itemUseAccount = helper.itemView.findViewById<TextView>(R.id.isUse)
                    val isCurrentAccount =
                        itemAccountInfo.account == AccountManager.getCurrentAccount()?.account
                    itemUseAccount.visibility = if (isCurrentAccount) View.VISIBLE else View.GONE
                    UiUtils.setTextByKey(itemUseAccount, "in_use")
                    // The state is compared as the string "3"; any other value, including null,
                    // clears the label.
                    if (itemAccountInfo.state == "3") {
                        helper.setText(
                            R.id.tvItemAccount,
                            UiUtils.getI18nString("exclusive_account")
                        )
                    } else {
                        helper.setText(R.id.tvItemAccount, "")
                    }
                    // Only status 1 or 2 sets the status text; any other value clears it.
                    when (item.accountInfo?.status) {
                        1 -> {
                            itemAccountStatus.text =
                                UiUtils.getI18nString("account_available")
                        }

                        2 -> {
                            itemAccountStatus.text =
                                UiUtils.getI18nString("account_read_only")
                        }

                        else -> {
                            itemAccountStatus.text = ""
                        }
                    }
                }


                val itemEquity: TextView = helper.itemView.findViewById(R.id.tvItemEquity)
                UiUtils.setTextByKey(itemEquity, "equity")
                // An empty or null equity shows the "_ _" placeholder rather than a formatted
                // zero.
                if (StringUtils.isEmpty(item.accountInfo?.equity)) {
                    helper.setText(R.id.itemEquity, "_ _")
                } else {
                    // JPY gets 0 decimal places, and every other currency gets 2, including a null
                    // currency.
                    val places = if (item.accountInfo?.currency != "JPY") 2 else 0
                    val equity = PriceFormatter.format(item.accountInfo?.equity, places)
                    // The currency code is appended with no separator, and a null currency appends
                    // nothing.
                    helper.setText(R.id.itemEquity, equity + item.accountInfo?.currency.orEmpty())
                }

                val itemLever: TextView = helper.itemView.findViewById(R.id.tvItemLever)
                UiUtils.setTextByKey(itemLever, "pry_bar")
                if (StringUtils.isEmpty(item.accountInfo?.leverage)) {
                    helper.setText(R.id.itemLever, "_ _")
                } else {
                    // Leverage is shown as a ratio, so "100" becomes "1:100".
                    helper.setText(R.id.itemLever, "1:" + item.accountInfo?.leverage)
                }
                // A tap on the whole row goes to account details, while the reset button's tap is
                // reported separately as a child click.
                helper.itemView.setOnClickListener { v: View ->
                    onResetAccountClick(item, v)
                }
                val itemEcn: TextView = helper.itemView.findViewById(R.id.itemEcn)
                itemEcn.text = item.accountInfo?.serverPlatform

                helper.setGone(R.id.resetAccount, true)
                helper.setText(
                    R.id.resetAccount,
                    UiUtils.getI18nString("reset_account")
                )
                // This click reaches the adapter's child-click listener, not the row listener
                // above.
                helper.addOnClickListener(R.id.resetAccount)
            }

            205 -> {
                helper.setText(
                    R.id.tvExclusive,
                    UiUtils.getI18nString("no_exclusive_account")
                )
                val tvTip: TextView = helper.itemView.findViewById(R.id.tvTip)
                // The tip is made visible here because the expired branch hides the same view id.
                tvTip.visibility = View.VISIBLE
                helper.setText(
                    R.id.tvTip,
                    UiUtils.getI18nString("exclusive_experience_gold")
                )
                helper.setText(
                    R.id.goApplyDemo,
                    UiUtils.getI18nString("go_apply_demo")
                )
                helper.addOnClickListener(R.id.goApplyDemo)
            }

            else -> {
                helper.setImageResource(
                    R.id.ivExclusive,
                    LibConfigR.drawable.icon_account_expire
                )
                helper.setText(
                    R.id.tvExclusive,
                    UiUtils.getI18nString("account_expiration")
                )
                val tvTip: TextView = helper.itemView.findViewById(R.id.tvTip)
                tvTip.visibility = View.GONE
                helper.setText(
                    R.id.goApplyDemo,
                    UiUtils.getI18nString("reapply")
                )
                helper.addOnClickListener(R.id.goApplyDemo)
            }
        }
    }

    companion object {
        /**
         * Looks up the account's details through the profile service. Nothing happens if
         * accountInfo or the service is null.
         */
        private fun onResetAccountClick(item: AccountItemBean, view: View): Unit {
            item.accountInfo?.also {
                ProfileServiceLocator.service
                    ?.jumpAccountDetails(it.account, it.serverId)
            }
        }
    }
}
