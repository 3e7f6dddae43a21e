/*
 * Shows a message dialog with confirm and cancel buttons and reports the tapped one as
 * BUTTON_CONFIRM or BUTTON_CANCEL.
 */
package t7

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * 通用提示框：提示文字 + 确认/取消两个按钮，点击后回调 onClick(0 确认 / 1 取消) 并关闭。
 */
object CommonDialog {

    const val BUTTON_CONFIRM = 0
    const val BUTTON_CANCEL = 1

    interface OnDialogClickListener {
        fun onClick(which: Int)
    }

    /**
     * Activity 为空或正在关闭时不显示
     */
    @JvmStatic
    fun show(
        activity: Activity?,
        messageRes: Int,
        confirmRes: Int,
        cancelRes: Int,
        cancelable: Boolean,
        listener: OnDialogClickListener?
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        // Dismissing by back or outside touch, allowed when cancelable is true, calls no listener;
        // with a null listener either button just closes.
        AlertDialog.Builder(activity)
            .setMessage(messageRes)
            .setPositiveButton(confirmRes) { _, _ -> listener?.onClick(BUTTON_CONFIRM) }
            .setNegativeButton(cancelRes) { _, _ -> listener?.onClick(BUTTON_CANCEL) }
            .setCancelable(cancelable)
            .show()
    }
}
