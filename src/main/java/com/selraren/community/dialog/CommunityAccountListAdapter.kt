/*
 * Binds a list of AccountInfo rows in an account picker and tracks which one is selected. convert
 * fills each row's name, server, equity and status label from the item, then decides whether to
 * show the checkmark by comparing the row's account string with selectedAccount. A click calls
 * updateSelection, which stores the new account and asks the adapter to rebind both the previous
 * and the clicked position. The rebind runs convert again, and that is where selectedPosition is
 * set to the matching row, so the two fields stay in step only through this cycle.
 */
package com.selraren.community.dialog

import android.view.View
import android.widget.TextView
import app.community.binding.AccountItemBinding
import app.common.StringUtils
import app.ui.common.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.getColorRes
import com.dorvoFen.R
import com.selraren.business.bean.AccountInfo

class CommunityAccountListAdapter protected constructor() :
    BaseQuickAdapter<AccountInfo?, BaseDataBindingHolder<AccountItemBinding>>(0) {

    /**
     * Position of the last bound row whose account matched selectedAccount; it starts at 0, so the
     * first selection also refreshes row 0.
     */
    var selectedPosition: Int = 0
    /**
     * Selection is kept by account value, so the mark follows the account even when rows move.
     */
    var selectedAccount : AccountInfo? = null

    override fun convert(
        helper: BaseDataBindingHolder<AccountItemBinding>,
        item: AccountInfo?
    ) {
        // A null item gets no text bound, but it still gets the click listener and the checkmark
        // logic below.
        if (item != null) {
            //账户名称
            if (item?.state == "3") {
                helper.viewBinding?.itemAccount?.apply {
                    UiUtils.setTextByKey(this, "exclusive")
                }
            } else {
                helper.viewBinding?.itemAccount?.apply {
                    this.text = item?.account
                }
            }
            //服务器名称
            helper.viewBinding?.itemEcn?.apply {
                this.text = item?.serverPlatformName
            }
            //账户净值
            if (StringUtils.isNullOrEmpty(item?.equity) || item?.status == 5) {
                helper.viewBinding?.itemEquity?.apply {
                    this.text = UiUtils.getI18nString("equity") + ":--"
                }
            } else {
                helper.viewBinding?.itemEquity?.apply {
                    // For example, equity "1000.50" and currency "USD" give the label plus
                    // ":1000.50USD", with no space before the currency.
                    this.text = UiUtils.getI18nString("equity") + ":" +  item?.equity + item?.currency
                }
            }

            //账户有效性
            if (item?.status == 1 || item?.status == 2) {
                //可用
                helper.viewBinding?.itemAccount?.setTextColor(getColorRes(R.color.color_text_primary))
                helper.viewBinding?.accountStatus?.visibility = View.GONE
                helper.viewBinding?.rootLayout?.setClickable(false)
            } else {
                //不可用
                helper.viewBinding?.itemAccount?.setTextColor(getColorRes(R.color.color_text_placeholder))
                helper.viewBinding?.accountStatus?.visibility = View.VISIBLE
                helper.viewBinding?.rootLayout?.setClickable(false)
            }

            //账户状态
            when (item?.status) {
                3 -> {
                    helper.viewBinding?.accountStatus?.apply {
                        UiUtils.setTextByKey(this, "account_disable")
                    }
                }
                4 -> {
                    helper.viewBinding?.accountStatus?.apply {
                        UiUtils.setTextByKey(this, "account_filed")
                    }
                }
                else -> {
                    helper.viewBinding?.accountStatus?.apply {
                        this.text = ""
                    }
                }
            }
        }

        // layoutPosition is read at click time, not at bind time, so it stays correct after rows
        // shift.
        helper.itemView.setOnClickListener {
            updateSelection(helper.layoutPosition, item)
        }
        if (item?.account == selectedAccount?.account) {
            selectedPosition = helper.layoutPosition
            helper.viewBinding?.ivCheckmark?.visibility = View.VISIBLE
        }else{
            helper.viewBinding?.ivCheckmark?.visibility = View.GONE
        }
    }

    /**
     * Notifying both positions makes convert run for the old and the new row, which hides the old
     * checkmark and shows the new one.
     */
    fun updateSelection(position: Int , accountInfo: AccountInfo?) {
        selectedAccount = accountInfo
        // 取消之前选中的项
        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition)
        }
        // 更新当前选中的位置
        notifyItemChanged(position)
    }
}
