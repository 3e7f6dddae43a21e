/*
 * Binds each transaction record to a list row showing its fund amount, its creation time and a
 * status text chosen from the string code appStatus. A null item leaves the row's views untouched.
 */
package com.selraren.profile.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.CommonExt
import com.selraren.business.bean.TransactionData
import com.selraren.profile.R
import databinding.ItemTransactionRecordsBinding
import com.selraren.business.utils.TradeTimeUtils as TimeFormat
import app.common.StringUtils
import com.selraren.libConfig.R as ConfigR

class TransactionAdapter(@LayoutRes layoutResId: Int = R.layout.item_transaction_records) :
    BaseQuickAdapter<TransactionData, BaseDataBindingHolder<ItemTransactionRecordsBinding>>(layoutResId) {
    override fun convert(helper: BaseDataBindingHolder<ItemTransactionRecordsBinding>, item: TransactionData?) {
        if (item != null) {
            helper.viewBinding?.apply {
                // When StringUtils.isEmpty reports the amount as empty, the text is cleared, so a
                // recycled row does not keep an earlier record's amount.
                if (!StringUtils.isEmpty(item.fundAmount)) {
                    tvAmount.text = item.fundAmount
                } else {
                    tvAmount.text = ""
                }
                tvTime.text = TimeFormat.formatDateTime(item.createdAt ?: 0L)
                // appStatus is compared as a string: "2" shows success, while a null or
                // unrecognized code such as "4" shows the failure text.
                tvStatus.text = when (item.appStatus) {
                    "1" -> CommonExt.getString(ConfigR.string.account_review)
                    "2" -> CommonExt.getString(ConfigR.string.success)
                    "3" -> CommonExt.getString(ConfigR.string.cancel_str)
                    else -> CommonExt.getString(ConfigR.string.fail)
                }
            }
        }
    }
}
