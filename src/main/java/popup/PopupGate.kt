/*
 * Gates the push-permission dialog: it may show only while notifications are disabled and, in this
 * process, reset has not been called.
 */
package popup

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * 推送权限弹窗的开关：通知未开启且本次启动还没弹过时才弹；reset 之后本次启动不再弹。
 */
object PopupGate {

    private var shown = false

    @JvmStatic
    fun shouldShowPushDialog(context: Context): Boolean =
        !shown && !NotificationManagerCompat.from(context).areNotificationsEnabled()

    @JvmStatic
    fun reset() {
        shown = true
    }
}
