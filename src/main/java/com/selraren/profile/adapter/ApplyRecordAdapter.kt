/*
 * Fills each account-application row from an ApplyAccountData item: the binding receives the item
 * itself, then the creation time is formatted and the status code is mapped to a localized label.
 */
package com.selraren.profile.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.selraren.business.bean.ApplyAccountData
import com.selraren.business.utils.TradeTimeUtils
import com.selraren.profile.R
import profile.databinding.ApplyAccountItemBinding
import app.ui.common.UiUtils

/**
 * 开户记录适配器文件，用于展示用户的开户记录信息
 */
class ApplyRecordAdapter : BaseQuickAdapter<ApplyAccountData, BaseDataBindingHolder<ApplyAccountItemBinding>> {

    @JvmOverloads
    constructor(layoutResId: Int = R.layout.item_application_record) : super(layoutResId)

    override fun convert(helper: BaseDataBindingHolder<ApplyAccountItemBinding>, item: ApplyAccountData?) {
        helper.viewBinding?.apply {
            // Through the setter, so the binding marks the row dirty and rebinds (the field alone does not).
            setAccountData(item)
            // A null item or a null createdAt is formatted as 0L.
            applyTimeText.text = TradeTimeUtils.formatDateTime(item?.createdAt ?: 0L)
            // Only the codes 1, 2 and 3 have their own labels; any other code, including null,
            // shows fail.
            applyStatusText.text =
                when (item?.status) {
                    "1" -> UiUtils.getI18nString("account_review_in_progress")
                    "2" -> UiUtils.getI18nString("success")
                    "3" -> UiUtils.getI18nString("cancel")
                    else -> UiUtils.getI18nString("fail")
                }
        }
    }

}
