/*
 * Receives push-service callbacks, logs each one, and acts on three of them: a connected status, a
 * clicked notification and a notification that was not shown. On connection it reads the
 * registration id and hands it to PushManager. A clicked notification and one that was not shown
 * both go through parseNotifyBean, which builds a NotifyBean from the title, the content and the
 * string extras. A clicked bean is routed and then reported to PushManager, and a bean that was
 * not shown is passed to NotifyDispatcher. A notification that fails parsing produces only log
 * lines.
 */
package com.selraren.message.push

import android.content.Context
import com.engagelab.privates.common.component.MTCommonReceiver
import com.engagelab.privates.core.api.MTCorePrivatesApi
import com.engagelab.privates.push.api.CustomMessage
import com.engagelab.privates.push.api.NotificationMessage
import com.engagelab.privates.push.api.PlatformTokenMessage
import com.selraren.business.bean.NotifyBean
import app.common.LoggerUtils
import app.notify.NotifyDispatcher
import app.notify.NotifyRouter

class UserReceiver : MTCommonReceiver() {

    override fun onConnectStatus(context: Context, enable: Boolean) {
        LoggerUtils.getLogger("UserReceiver").log("onConnectState:" + enable)
        // Only a connected state (enable true) fetches the id; a disconnect is just logged.
        if (enable) {
            val registrationId = MTCorePrivatesApi.getRegistrationId(context)
            LoggerUtils.getLogger("UserReceiver").log("registrationId:$registrationId")
            // The id is asserted non-null before it is passed on.
            PushManager.instance.updateJgRegistrationId(registrationId!!)
        }
    }

    override fun onCustomMessage(context: Context, customMessage: CustomMessage) {
        LoggerUtils.getLogger("UserReceiver").log("onCustomMessage:$customMessage")
    }

    override fun onNotificationArrived(context: Context, notificationMessage: NotificationMessage) {
        LoggerUtils.getLogger("UserReceiver").log("onNotificationArrived:$notificationMessage")
    }

    override fun onNotificationClicked(context: Context, notificationMessage: NotificationMessage) {
        LoggerUtils.getLogger("UserReceiver").log("onNotificationClicked:$notificationMessage")
        // A null bean skips both steps; otherwise routing happens before the push mark is
        // reported.
        parseNotifyBean(notificationMessage)?.let {
            NotifyRouter.route(it)
            PushManager.instance.reportPushMark(it)
        }
    }

    override fun onNotificationDeleted(context: Context, notificationMessage: NotificationMessage) {
        LoggerUtils.getLogger("UserReceiver").log("onNotificationDeleted:$notificationMessage")
    }

    override fun onNotificationStatus(context: Context, enable: Boolean) {
        LoggerUtils.getLogger("UserReceiver").log("onNotificationStatus:$enable")
    }

    override fun onNotificationUnShow(context: Context, notificationMessage: NotificationMessage) {
        LoggerUtils.getLogger("UserReceiver").log("onNotificationUnShow:$notificationMessage")
        // Unlike a click, a notification that was not shown goes to the dispatcher and is not
        // reported to PushManager.
        parseNotifyBean(notificationMessage)?.let {
            NotifyDispatcher.handle(it)
        }
    }

    override fun onPlatformToken(context: Context, platformTokenMessage: PlatformTokenMessage) {
        LoggerUtils.getLogger("UserReceiver").log("onPlatformToken:$platformTokenMessage")
    }

    fun parseNotifyBean(msg: NotificationMessage): NotifyBean? {
        val title = msg.title
        val content = msg.content
        val extra = msg.extras
        // A null or empty title or content, or null extras, returns null before any extra is read.
        if (title.isNullOrEmpty() || content.isNullOrEmpty() || extra == null) return null
        val msgId = extra.getString("msgId")
        val account = extra.getString("account")
        val serverId = extra.getString("serverId")
        val symbol = extra.getString("symbol")
        val msgPushId = extra.getString("msgPushId")
        // msgType never throws: "7" gives 7, while "abc" or a missing key both give 0.
        val msgType = extra.getString("msgType")?.toIntOrNull() ?: 0
        val routeCode = extra.getString("routeCode")
        val contextInfoUrl = extra.getString("contextInfoUrl")
        val profile = extra.getString("profile")
        val data = extra.getString("data")
        // type, subType and status use toInt, so a non-numeric value such as "x" throws and lands
        // in the catch; a missing key defaults to "0".
        try {
            val type = extra.getString("type") ?: "0"
            val typeInt = type.toInt()
            val subType = extra.getString("subType") ?: "0"
            val subTypeInt = subType.toInt()
            val status = extra.getString("status") ?: "0"
            val statusInt = status.toInt()
            // For subType and status, 0 is stored as null, so a subType of "0" or a missing one
            // becomes null while "3" stays 3; type keeps 0 as 0.
            return NotifyBean(
                title,
                content,
                msgId,
                account,
                serverId,
                typeInt,
                if (subTypeInt == 0) null else subTypeInt,
                if (statusInt == 0) null else statusInt,
                symbol,
                msgPushId,
                msgType,
                routeCode,
                contextInfoUrl,
                profile,
                data
            )
        }catch (e: NumberFormatException){
            LoggerUtils.getLogger("UserReceiver").log("NumberFormatException")
        }
        // Reached only after a NumberFormatException.
        return null
    }

    companion object

}
