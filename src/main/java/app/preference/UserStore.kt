/*
 * Exposes user session data and app settings as properties delegated to MMKV-backed storage under
 * fixed keys, each with a default for when its key is absent. userInfo is stored through a
 * Parcelable delegate rather than as a plain value. clearUserData removes only the session and
 * personal keys. Flags such as firstInstall, appConfig, the fast-close settings and the version
 * state survive it.
 */
package app.preference

import app.delegate.MmkvDelegate
import app.delegate.MmkvParcelableDelegate
import com.selraren.business.bean.UserInfo
import com.tencent.mmkv.MMKV

/**
 * 应用级用户态与配置持久化（MMKV）。
 * - 登录态：[token]、[userId]、[userInfo]、[country]、[googleEmail]、[crmPhone]
 * - 清除：[clearUserData]
 */
object UserStore {

    var firstInstall: Boolean by MmkvDelegate("app_first_install", true)
    var token: String by MmkvDelegate("user_token", "")
    var userInfo: UserInfo? by MmkvParcelableDelegate("user_info", UserInfo::class.java)
    var userId: String by MmkvDelegate("user_id", "")
    var googleEmail: String by MmkvDelegate("google_email", "")
    var country: String by MmkvDelegate("user_country", "")
    var crmPhone: String by MmkvDelegate("user_crm_phone", "")
    var userSetFastCloseTipState: Boolean by MmkvDelegate("user_set_fast_close_tip_state", false)
    var userSetFastCloseState: Boolean by MmkvDelegate("user_set_fast_close_state", true)
    var appNewVersionState: Boolean by MmkvDelegate("app_new_version_state", false)
    var appNewVersion: String by MmkvDelegate("app_new_version", "")
    var appAnnouncementMsgId: String by MmkvDelegate("app_announcement_msg_id", "")
    var appConfig: String by MmkvDelegate("app_config", "")
    var accountDetailGuide: Int by MmkvDelegate("account_detail_guide", 1)
    var userUnreadMessage: Boolean by MmkvDelegate("user_unread_message", false)
    var riseFallMode: Int by MmkvDelegate("rise_fall_mode_key", 0)
    var isSales: Boolean by MmkvDelegate("user_is_sales", false)
    var accountStatus: String by MmkvDelegate("account_status", "")

    /** 清空会话与 PII */
    fun clearUserData() {
        // These strings must match the delegate keys above; a key renamed in one place but not the
        // other leaves that value in storage after clearing.
        MMKV.defaultMMKV().removeValuesForKeys(
            arrayOf(
                "user_token",
                "user_info",
                "user_id",
                "google_email",
                "user_country",
                "user_crm_phone",
                "account_status",
            ),
        )
    }
}
