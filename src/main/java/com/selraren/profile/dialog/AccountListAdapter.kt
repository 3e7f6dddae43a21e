/*
 * Binds each AccountInfo into an account-picker row that shows the account name or a localized
 * label, server platform, equity, status text, an identity tag, a checkmark and a highlight
 * stroke. Selection lives in selectedPosition, which starts at -1; until a row is tapped, the
 * checkmark and stroke follow AccountManager's current account. Tapping a row whose status is 1 or
 * 2 stores the account, moves selectedPosition, rebinds every row and then invokes callBack with
 * that account.
 */
package com.selraren.profile.dialog

import android.view.View
import app.common.StringUtils
import app.ui.common.getI18nString
import app.ui.common.setTextByKey
import account.AccountManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.getColorRes
import com.selraren.business.bean.AccountInfo
import com.selraren.profile.R
import profile.databinding.AccountItemBinding

class AccountListAdapter(layoutResId: Int = R.layout.item_select_account) :
    BaseQuickAdapter<AccountInfo, BaseDataBindingHolder<AccountItemBinding>>(layoutResId) {
    /**
     * A value of -1 means no row has been picked here, so convert matches rows against
     * AccountManager's current account instead.
     */
    var selectedPosition: Int = -1
    var callBack: ((account: AccountInfo) -> Unit)? = null
    var selectedAccount: AccountInfo? = null
    override fun convert(helper: BaseDataBindingHolder<AccountItemBinding>, item: AccountInfo?) {
        item?.let {
            if (item.state == "3"){
                helper.viewBinding?.itemAccountView?.setTextByKey("exclusive")
            }else{
                helper.viewBinding?.itemAccountView?.text = item.account
            }
            helper.viewBinding?.itemEcnView?.visibility = if (item.state == "3") View.GONE else View.VISIBLE
            helper.viewBinding?.itemEcnView?.text = item.serverPlatform
            // An empty equity or status 5 shows "--"; otherwise the amount and currency are joined
            // with no space, so equity "100.5" with currency "USD" renders as "100.5USD" after the
            // label.
            if (StringUtils.isEmpty(item.equity) || item.status == 5) {
                helper.viewBinding?.itemEquityView?.text = "${getI18nString("equity")}:--"
            } else {
                helper.viewBinding?.itemEquityView?.text = "${getI18nString("equity")}:${item.equity}${item.currency}"
            }
            // This default is overridden at the end of convert once a row has been picked.
            helper.viewBinding?.checkmarkImage?.visibility = if (item.account == AccountManager.currentAccount()?.account) View.VISIBLE else View.GONE

            // Statuses 1 and 2 get the primary text colour and a hidden status label; every other
            // status gets the placeholder colour and a visible label.
            if (item.status == 1 || item.status == 2) {
                helper.viewBinding?.itemAccountView?.setTextColor(getColorRes(com.dorvoFen.R.color.color_text_primary))
                helper.viewBinding?.accountStatusView?.visibility = View.GONE
                helper.viewBinding?.selectAccountLayout?.isClickable = false
            } else {
                helper.viewBinding?.itemAccountView?.setTextColor(getColorRes(com.dorvoFen.R.color.color_text_placeholder))
                helper.viewBinding?.accountStatusView?.visibility = View.VISIBLE
                helper.viewBinding?.selectAccountLayout?.isClickable = false
            }
            when (item.status) {
                3 -> {
                    helper.viewBinding?.accountStatusView?.setTextByKey("account_disable")
                }
                4 -> {
                    helper.viewBinding?.accountStatusView?.setTextByKey("account_filed")
                }
                else -> {
                    // Clearing the label keeps a recycled holder from showing the previous row's
                    // status text.
                    helper.viewBinding?.accountStatusView?.text = ""
                }
            }

            val isProvider = item.isProvider
            val isFollower = item.isFollower
            // The identity tag is shown for providers, followers and accounts in state "4"
            val isVisible = isProvider || isFollower || item.state == "4"
            helper.viewBinding?.identityView?.visibility = if(isVisible) View.VISIBLE else View.GONE
            // When both flags are set, the two localized labels are joined with a slash; when
            // neither is set, the tag is visible only for state "4" and reads DEMO.
            helper.viewBinding?.identityView?.text = if (isProvider && isFollower) {
                "${getI18nString("sc_trdr")}/${getI18nString("sc_folr")}"
            } else if (isProvider) {
                getI18nString("sc_trdr")
            } else if (isFollower) {
                getI18nString("sc_folr")
            } else {
                "DEMO"
            }
            // For example, with selectedPosition 2, only the row whose holder position is 2 gets
            // the brand stroke, whichever account is current.
            var isMatch = false
            if (selectedPosition != -1) {
                isMatch = selectedPosition == helper.position
            } else {
                isMatch = (item.account == AccountManager.currentAccount()?.account)
            }
            helper.viewBinding?.shadowActiveView?.visibility = View.GONE
            helper.viewBinding?.shadowActiveView?.setTextByKey("event_only")
            helper.viewBinding?.shadowLayout?.setStrokeColor(getColorRes(if (isMatch) com.dorvoFen.R.color.color_brand else com.dorvoFen.R.color.transparent))
        }
        // The listener is set again on every bind so that it captures this row's item; taps on
        // rows with any status other than 1 or 2 do nothing.
        helper.itemView.setOnClickListener {
            item?.let {
                if ((it.status == 1 || it.status == 2)) {
                    selectedAccount = item
                    setSelectedPosition(helper.layoutPosition)
                    callBack?.invoke(item)
                }
            }
        }
        // This runs after the listener is set and overrides the current-account checkmark rule
        // with the picked position.
        if (selectedPosition != -1) {
            helper.viewBinding?.checkmarkImage?.visibility = if (selectedPosition == helper.position) View.VISIBLE else View.GONE
        }
    }

    /**
     * The var selectedPosition already generates a JVM setter named setSelectedPosition(int), so
     * this function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("selectPosition")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full rebind is needed because both the previously picked row and the newly picked row
        // change their stroke and checkmark.
        notifyDataSetChanged()
    }
}
