/*
 * Binds one message-center conversation row per MessageConversionBean: the title and icon come
 * from its notify type, along with its content, an unread badge and a slash-formatted time.
 */
package com.selraren.message.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.selraren.business.bean.MessageConversionBean
import com.selraren.message.R
import databinding.ItemMessageCenterBinding
import com.selraren.business.utils.DateUtils
import helper.NotifyTypeHelper

/**
 * 消息中心
 */
class MessageCenterAdapter(
    layoutResId: Int = R.layout.item_message_center
): BaseQuickAdapter<MessageConversionBean, BaseDataBindingHolder<ItemMessageCenterBinding>>(layoutResId) {

    override fun convert(holder: BaseDataBindingHolder<ItemMessageCenterBinding>, item: MessageConversionBean) {
        holder.viewBinding?.apply {
            tvTitle.text = NotifyTypeHelper.getTitle(item.notifyType)
            tvContent.text = item.content
            holder.setVisible(R.id.tvNum, item.count > 0)
            // The badge shows the exact count up to 99 and "..." above it, so 42 reads "42" and
            // 150 reads "..."; the line above hides the badge when the count is zero or less.
            tvNum.text = if (item.count > 99) "..." else item.count.toString()
            ivIcon.setImageResource(NotifyTypeHelper.getIconRes(item.notifyType))
            tvTime.text = DateUtils.formatSlashDateTime(item.createTime)
        }
    }
}
