/*
 * Binds each log entry to a list row showing its message, a time line, and a success or failure
 * status. The time line joins a localized label, a full-width colon and the creation time
 * formatted with seconds.
 */
package com.selraren.profile.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.CommonExt
import com.selraren.business.bean.LogInformationBean
import com.selraren.profile.R
import databinding.ItemLogInformationBinding
import com.selraren.business.utils.DateUtils as TimeFormat
import com.selraren.libConfig.R as ConfigR

class LogInformationAdapter(@LayoutRes layoutResId: Int = R.layout.item_log_information) :
    BaseQuickAdapter<LogInformationBean, BaseDataBindingHolder<ItemLogInformationBinding>>(layoutResId) {
    override fun convert(helper: BaseDataBindingHolder<ItemLogInformationBinding>, item: LogInformationBean?) {
        helper.viewBinding?.apply {
            tvMessage.text = item?.msg
            tvTime.text = CommonExt.getString(ConfigR.string.time_str) + "：" + TimeFormat.formatDateTimeSeconds(item?.createTime ?: 0L)
            // Only operationStatus 1 counts as success; any other value, a null status or a null
            // item shows the failure text.
            if (item?.operationStatus == 1) {
                tvStatus.text = CommonExt.getString(ConfigR.string.success)
            } else {
                tvStatus.text = CommonExt.getString(ConfigR.string.fail)
            }
        }
    }
}
