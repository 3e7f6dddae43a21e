/*
 * Lists the messages of a single notify type, picking one of two row layouts for the whole list
 * from that type and exposing the delete icon as a child click.
 */
package com.selraren.message.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selraren.business.bean.MessageListBean
import com.selraren.message.R
import com.selraren.business.utils.DateUtils

class MessageListAdapter(private val notifyType: Int): BaseMultiItemQuickAdapter<MessageListBean, BaseViewHolder>(null){

    init {
        addItemType(1, R.layout.item_message_list)
        addItemType(2, R.layout.item_message_announcement)
    }

    /**
     * Ignores the position and the item's own data: a type 4 list uses the announcement layout
     * (2), and every other type uses the plain list layout (1).
     */
    override fun getDefItemViewType(position: Int): Int {
        return if (notifyType == 4){
            2
        }else{
            1
        }
    }

    override fun convert(helper: BaseViewHolder, item: MessageListBean) {
        // Only the announcement layout has the red dot, which stays visible while readStatus is 0.
        if (helper.itemViewType == 2){
            helper.setVisible(R.id.ivRedPoint, item.readStatus == 0)
        }
        helper.setText(R.id.tvTitle, item.title)
        helper.setText(R.id.tvContent, item.content)
        helper.setText(R.id.tvTime, DateUtils.formatSlashDateTime(item.createTime))

        helper.addOnClickListener(R.id.ivDel)
    }

}
