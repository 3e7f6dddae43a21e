/*
 * Handles an incoming notification, but only for a logged-in user. It drops an immediate repeat of
 * the last message id and shows the message as either a confirm dialog or a top banner. It then
 * passes the message to prediction handling, to in-app observers through NotifyBus, and to
 * Flutter.
 */
package app.notify

import android.app.Activity
import app.common.ActivityStack
import common.mainThread
import app.dialog.MessageDialog
import app.ui.common.UiUtils
import prediction.ProductPredictionHelper
import com.idlefish.flutterboost.FlutterBoost
import com.dorvoFen.utils.MessageUtils
import com.selraren.business.bean.NotifyBean
import com.selraren.business.bean.NotifyType
import com.selraren.business.manager.data.UserInfoManager

object NotifyDispatcher {
    private var lastNotify: NotifyBean? = null

    fun handle(notifyBean: NotifyBean) {
        if (!UserInfoManager.isLoggedIn()) {
            return
        }
        val last = lastNotify
        // Only the latest message is remembered. An id that comes back after a different message
        // is shown again.
        if (last != null && last.msgId == notifyBean.msgId) {
            return
        }

        // msgType 6、type 6、subType 601 的消息以弹窗展示，其余以顶部通知展示
        if (notifyBean.msgType == 6 &&
            notifyBean.type == 6 &&
            notifyBean.subType == 601){
            showPopup(notifyBean)
        } else {
            NotifyManager.instance.show(notifyBean)
        }
        lastNotify = notifyBean

        if (notifyBean.type == NotifyType.ProductPrediction.type) {
            ProductPredictionHelper.handleSymbol(notifyBean.symbol)
        }
        NotifyBus.postMessage(notifyBean)
        FlutterBoost.instance().sendEventToFlutter("/receivePushEvent", null)
    }

    fun showPopup(notifyBean: NotifyBean) {
        // With no top Activity the popup is silently dropped, but handle still records the message
        // as the last notification.
        val activity = ActivityStack.instance.topActivity ?: return
        mainThread {
            showConfirmDialog(activity, notifyBean)
        }
    }

    private fun showConfirmDialog(activity: Activity, notifyBean: NotifyBean) {
        MessageDialog.create(activity).setMessage(notifyBean.content)
            .setCancelButton(UiUtils.getI18nString("cancel"))
            .setConfirmButton(UiUtils.getI18nString("check")) { onConfirm(notifyBean) }
            .show()
    }

    private fun onConfirm(notifyBean: NotifyBean) {
        // Confirming does the same two steps as tapping the banner in NotifyManager: route to the
        // target, then report the click.
        NotifyRouter.route(notifyBean)
        MessageUtils.onNotifyClick(notifyBean)
    }

}
