/*
 * Lists FeedbackType options in a bottom dialog and hands the tapped one to the listener.
 */
package t7

import androidx.fragment.app.FragmentActivity
import app.dialog.BottomSelectDialog
import com.belrovio.bean.DialogBottomBean
import z3.FeedbackType

/**
 * 底部单选列表（BottomSelectDialog）：按 toString() 显示每一项，点一项后回调 onSelected 并关闭。
 */
object OptionPicker {

    interface Listener {
        fun onSelected(data: FeedbackType)
    }

    /**
     * Activity 正在关闭时不显示
     */
    @JvmStatic
    fun showOptions(activity: FragmentActivity, options: List<FeedbackType>, listener: Listener) {
        if (activity.isFinishing || activity.isDestroyed) return
        BottomSelectDialog(activity).apply {
            // Each row's value is its index as text, e.g. the third option carries "2", which
            // onSelected turns back into options[2], so the list must keep its order while the
            // dialog is open.
            setData(options.mapIndexed { index, option -> DialogBottomBean(option.toString(), index.toString()) })
            setOnSelectListener(object : BottomSelectDialog.BottomSelectListener {
                override fun onSelected(item: DialogBottomBean) {
                    listener.onSelected(options[item.value.toInt()])
                }
            })
            showDialog()
        }
    }
}
