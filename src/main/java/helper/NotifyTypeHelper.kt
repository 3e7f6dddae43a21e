/*
 * Both methods switch on the same NotifyType values and fall back to the other-notice entry;
 * getTitle returns the resolved string, getIconRes a drawable id.
 */
package helper

import com.belrovio.base.ext.getStringRes
import com.dorvoFen.R
import com.selraren.business.bean.NotifyType

/**
 * 消息类型（NotifyType.type）对应的标题与图标；未列出的类型归为“其他通知”。
 */
object NotifyTypeHelper {

    fun getTitle(notifyType: Int): String = getStringRes(
        when (notifyType) {
            NotifyType.Trade.type -> R.string.message_type_trade_notice
            NotifyType.Assets.type -> R.string.message_type_assets_notice
            NotifyType.Account.type -> R.string.message_type_account_notice
            NotifyType.Announcement.type -> R.string.message_type_announcements
            else -> R.string.message_type_other_notice
        }
    )

    /**
     * For example, an unlisted type such as 99 gets the other-notice icon, matching its
     * other-notice title.
     */
    fun getIconRes(notifyType: Int): Int = when (notifyType) {
        NotifyType.Trade.type -> R.drawable.message_type_trade_notice
        // Assets and Account share one icon but keep separate titles.
        NotifyType.Assets.type, NotifyType.Account.type -> R.drawable.message_type_account_notice
        NotifyType.Announcement.type -> R.drawable.message_type_announcements
        else -> R.drawable.message_type_other_notice
    }
}
