/*
 * Wraps an optional AccountInfo as an expandable, multi-type list entry with AccountInfo children,
 * the view type given to the constructor, and a fixed level of 0.
 */
package com.selraren.business.bean

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

class AccountItemBean(itemType: Int, var accountInfo: AccountInfo?) : AbstractExpandableItem<AccountInfo>(), MultiItemEntity {
    private val itemType: Int = itemType

    override fun getItemType(): Int {
        return itemType
    }

    override fun getLevel(): Int {
        return 0
    }
}
