/*
 * Every AlertDialog route first calls canShow, so a null, finishing or destroyed Activity shows
 * nothing and no listener ever fires; after that check, activity!! cannot throw. The three
 * showConfirmDialog overloads and the two-button showTipDialog differ only in how the caller
 * listens. All of them pass through confirm, which reports BUTTON_CONFIRM or BUTTON_CANCEL. Custom
 * popups take the XPopup route instead and skip the Activity check; a null popup returns null
 * without showing anything.
 */
package dialog

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * 弹窗入口：
 * - show / showDialog(context, popup)：以 XPopup 显示自定义弹窗；showDialogWithCallback 在弹窗关闭后回调；
 * - showConfirmDialog：提示文字 + 确认/取消，回调 0（确认）或 1（取消）；
 * - showTipDialog：提示文字 + 一个按钮（回调 0）或确认/取消；
 * - showDialog(activity, 选项1, 选项2, gravity, cancelable, ActionListener)：两个选项，回调所选文字；
 * - showMessageDialog / showDialog(activity, title, message, button)：标题、内容和一个按钮。
 * Activity 为空或正在关闭时不显示。
 */
object DialogHelper {

    /**
     * Values passed to every two-button callback: 0 for the positive button, 1 for the negative
     * one.
     */
    const val BUTTON_CONFIRM = 0
    const val BUTTON_CANCEL = 1

    /**
     * Returns the object itself, so Java callers can use DialogHelper.getInstance().
     */
    @JvmStatic
    val instance: DialogHelper
        get() = this

    interface OnButtonClickListener {
        fun onClick(buttonType: Int)
    }

    interface OnDialogClickListener {
        fun onConfirm(index: Int)
    }

    interface ConfirmListener {
        fun onConfirmed(which: Int)
    }

    interface OnClickListener {
        fun onClick(which: Int)
    }

    /**
     * Receives the text of the chosen option, not its index.
     */
    interface ActionListener {
        fun onActionSelected(data: String)
    }

    // ---------------- 自定义弹窗 ----------------
    @JvmStatic
    fun show(context: Context, popup: BasePopupView?): BasePopupView? =
        popup?.let { XPopup.Builder(context).asCustom(it).show() }

    @JvmStatic
    fun showDialog(context: Context, popup: BasePopupView?): BasePopupView? = show(context, popup)

    /**
     * 弹窗关闭（从窗口移除）后执行 onDismiss
     */
    @JvmStatic
    fun showDialogWithCallback(context: Context, popup: BasePopupView, onDismiss: () -> Unit): BasePopupView? {
        // The listener is added before show, so it is in place when the popup attaches. On the
        // first detach it removes itself, so onDismiss runs once even if the same popup is shown
        // again. If the popup never attaches, onDismiss never runs.
        popup.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                onDismiss()
            }
        })
        return show(context, popup)
    }

    // ---------------- 确认框 ----------------
    @JvmStatic
    fun showConfirmDialog(
        activity: Activity?,
        messageRes: Int,
        confirmRes: Int,
        cancelRes: Int = android.R.string.cancel,
        cancelable: Boolean = true,
        listener: OnButtonClickListener?
    ) = confirm(activity, messageRes, confirmRes, cancelRes, cancelable) { listener?.onClick(it) }

    /**
     * Same buttons and values as the first overload, reported through onConfirm; a null listener
     * just lets the dialog close.
     */
    @JvmStatic
    fun showConfirmDialog(
        activity: Activity?,
        messageRes: Int,
        confirmRes: Int,
        cancelRes: Int,
        cancelable: Boolean,
        listener: OnDialogClickListener?
    ) = confirm(activity, messageRes, confirmRes, cancelRes, cancelable) { listener?.onConfirm(it) }

    @JvmStatic
    fun showConfirmDialog(
        activity: Activity?,
        messageRes: Int,
        confirmRes: Int,
        cancelRes: Int,
        cancelable: Boolean,
        listener: ConfirmListener?
    ) = confirm(activity, messageRes, confirmRes, cancelRes, cancelable) { listener?.onConfirmed(it) }

    // ---------------- 提示框 ----------------
    /** 单按钮提示 */
    @JvmStatic
    fun showTipDialog(
        activity: Activity?,
        messageRes: Int,
        buttonRes: Int,
        cancelable: Boolean,
        listener: OnClickListener?
    ) {
        if (!canShow(activity)) return
        // Cancelling with back (when cancelable) closes the dialog without calling the listener,
        // since only the positive button has a callback.
        AlertDialog.Builder(activity!!)
            .setMessage(messageRes)
            .setPositiveButton(buttonRes) { _, _ -> listener?.onClick(BUTTON_CONFIRM) }
            .setCancelable(cancelable)
            .show()
    }

    /** 确认/取消提示 */
    @JvmStatic
    fun showTipDialog(
        activity: Activity?,
        messageRes: Int,
        confirmRes: Int,
        cancelRes: Int,
        cancelable: Boolean,
        onClick: (Int) -> Unit
    ) = confirm(activity, messageRes, confirmRes, cancelRes, cancelable, onClick)

    // ---------------- 选项框 ----------------
    @JvmStatic
    fun showDialog(
        activity: Activity?,
        firstAction: String,
        secondAction: String,
        gravity: Int,
        cancelable: Boolean,
        listener: ActionListener?
    ) {
        if (!canShow(activity)) return
        // which is 0 or 1 and is mapped back through this array, so the listener gets the text;
        // two equal strings cannot be told apart.
        val actions = arrayOf(firstAction, secondAction)
        val dialog = AlertDialog.Builder(activity!!)
            .setItems(actions) { _, which -> listener?.onActionSelected(actions[which]) }
            .setCancelable(cancelable)
            .create()
        // Gravity is set on the created window before show; for example, Gravity.BOTTOM pins the
        // list to the bottom of the screen.
        dialog.window?.setGravity(gravity)
        dialog.show()
    }

    // ---------------- 消息框 ----------------
    @JvmStatic
    fun showMessageDialog(activity: Activity?, title: String, message: String, button: String) {
        if (!canShow(activity)) return
        // An empty title becomes null, so the dialog has no title area; the button has no listener
        // and only dismisses.
        AlertDialog.Builder(activity!!)
            .setTitle(title.ifEmpty { null })
            .setMessage(message)
            .setPositiveButton(button, null)
            .show()
    }

    @JvmStatic
    fun showDialog(activity: Activity?, title: String, message: String, button: String) =
        showMessageDialog(activity, title, message, button)

    private fun confirm(
        activity: Activity?,
        messageRes: Int,
        confirmRes: Int,
        cancelRes: Int,
        cancelable: Boolean,
        onClick: (Int) -> Unit
    ) {
        // Every two-button dialog goes through here; cancelling with back (when cancelable) calls
        // onClick with neither value.
        if (!canShow(activity)) return
        AlertDialog.Builder(activity!!)
            .setMessage(messageRes)
            .setPositiveButton(confirmRes) { _, _ -> onClick(BUTTON_CONFIRM) }
            .setNegativeButton(cancelRes) { _, _ -> onClick(BUTTON_CANCEL) }
            .setCancelable(cancelable)
            .show()
    }

    /**
     * isDestroyed is checked as well as isFinishing, because an Activity recreated after a
     * configuration change is destroyed without being finishing.
     */
    private fun canShow(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}
