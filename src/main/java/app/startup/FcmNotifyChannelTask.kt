/*
 * Registers a high-importance notification channel with id AppNotify and a sound taken from the
 * app's own raw resources, as a startup task that runs off the main thread. run times the channel
 * creation and logs the elapsed milliseconds.
 */
package app.startup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import com.belrovio.base.BaseApplication
import com.xj.anchortask.library.AnchorTask
import app.common.LoggerUtils

class FcmNotifyChannelTask : AnchorTask("task_name_fcm_notify_channel") {
    override fun isRunOnMainThread(): Boolean {
        return false
    }

    override fun run() {
        val begin = System.currentTimeMillis()
        createNotificationChannel()
        LoggerUtils.getLogger("AnchorTask").logInfo("TASK_NAME_FCM_NOTIFY_CHANNEL: " + (System.currentTimeMillis() - begin))
    }

    /**
     * 创建通知渠道
     */
    fun createNotificationChannel() {
        val systemService = BaseApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE)
        val notificationManager = systemService as NotificationManager
        val id = "AppNotify"
        val name = "SampleAppNotify"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(id, name, importance)
        // The URI is built from the package name so that it points at the raw resource named
        // message inside this app; audio attributes are passed as null.
        channel.setSound(Uri.parse("android.resource://" + BaseApplication.instance.packageName + "/raw/message"), null)
        notificationManager.createNotificationChannel(channel)
    }
}
