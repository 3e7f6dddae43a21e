package t7

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import z3.FeedbackType

/**
 * 单选列表：按 toString() 显示每一项，点一项后回调 onSelected 并关闭。
 */
object OptionPicker {

    interface Listener {
        fun onSelected(data: FeedbackType)
    }

    /**
     * Activity 为空或正在关闭时不显示
     */
    @JvmStatic
    fun showOptions(activity: Activity?, options: List<FeedbackType>, listener: Listener) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setItems(options.map { it.toString() }.toTypedArray()) { _, which -> listener.onSelected(options[which]) }
            .show()
    }
}
