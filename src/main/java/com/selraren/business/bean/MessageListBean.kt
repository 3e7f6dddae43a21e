/*
 * Parcelable message entry for multi-type adapter lists; id, title, content and createTime are
 * fixed, while the other fields are mutable.
 */
package com.selraren.business.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageListBean(
    val id: String,
    val title: String,
    val content: String,
    val createTime: Long,
    var readStatus: Int,
    var notifyType: Int,
    var contentType: Int?,
    var msgStatus: Int?,
    var account: String?,
    var serverId: String?
) : Parcelable, MultiItemEntity {
    /**
     * Returns a constant 1, so a multi-item adapter maps every entry to the same view type.
     */
    override fun getItemType(): Int = 1
}
