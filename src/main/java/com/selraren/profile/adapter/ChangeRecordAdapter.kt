/*
 * Binds each leverage change record to a list row showing the original and requested leverage as
 * ratios, the creation time and a status line. The status code decides whether the extra label and
 * value pair or the reviewing view is shown, and what the pair holds.
 */
package com.selraren.profile.adapter

import android.view.View
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.CommonExt
import com.selraren.business.bean.LeverChangeRecordData
import com.selraren.profile.R
import databinding.ItemChangeRecordBinding
import com.selraren.business.utils.TradeTimeUtils as TimeFormat
import com.selraren.libConfig.R as ConfigR

class ChangeRecordAdapter(@LayoutRes layoutResId: Int = R.layout.item_change_record) :
    BaseQuickAdapter<LeverChangeRecordData, BaseDataBindingHolder<ItemChangeRecordBinding>>(layoutResId) {
    /**
     * Every status branch sets the visibility of tvExtraValue, tvExtraLabel and reviewingView, so
     * a recycled row never keeps views that were shown for an earlier record's status.
     */
    override fun convert(helper: BaseDataBindingHolder<ItemChangeRecordBinding>, item: LeverChangeRecordData?) {
        helper.viewBinding?.apply {
            // A leverage of 100 is shown as "1:100".
            tvOriginalLeverage.text = "1:" + item?.originalLeverage
            tvChangeLeverage.text = "1:" + item?.changeLeverage
            tvCreateTime.text = TimeFormat.formatDateTime(item?.createdAt ?: 0L)
            // A null item, or any status other than 1, 2 or 3, falls to the else branch and is
            // shown as failed.
            when (item?.status) {
                //审核中
                1 -> {
                    tvStatus.text = CommonExt.getString(ConfigR.string.account_review)
                    tvExtraValue.visibility = View.GONE
                    tvExtraLabel.visibility = View.GONE
                    reviewingView.visibility = View.VISIBLE
                }
                2 -> {
                    tvStatus.text = CommonExt.getString(ConfigR.string.success)
                    tvExtraValue.visibility = View.VISIBLE
                    tvExtraLabel.visibility = View.VISIBLE
                    tvExtraLabel.text = CommonExt.getString(ConfigR.string.modification_time)
                    reviewingView.visibility = View.GONE
                    // A missing processedAt is passed to the formatter as 0L rather than null.
                    tvExtraValue.text = TimeFormat.formatDateTime(item?.processedAt ?: 0L)
                }
                3 -> {
                    tvStatus.text = CommonExt.getString(ConfigR.string.canceled)
                    tvExtraValue.visibility = View.GONE
                    tvExtraLabel.visibility = View.GONE
                    reviewingView.visibility = View.GONE
                }
                else -> {
                    // Only this branch fills the extra pair with the record's remark, under the
                    // remark label.
                    tvStatus.text = CommonExt.getString(ConfigR.string.fail)
                    tvExtraValue.visibility = View.VISIBLE
                    reviewingView.visibility = View.GONE
                    tvExtraLabel.visibility = View.VISIBLE
                    tvExtraLabel.text = CommonExt.getString(ConfigR.string.remark)
                    tvExtraValue.text = item?.remark
                }
            }
        }
    }
}
