package popup

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat

/**
 * Builds a plain Dialog around a content view, placed at gravity on a background colour.
 */
object DialogCreator {

    /**
     * @param gravity    窗口位置，如 Gravity.BOTTOM
     * @param bgColorRes 窗口背景颜色资源
     * @param cancelable 返回键/点外部可关闭
     * @param animStyle  窗口动画样式，0 为无
     * @param fullWidth  宽度铺满屏幕（否则包裹内容）
     */
    @JvmStatic
    fun createDialog(
        activity: Activity,
        view: View,
        gravity: Int,
        bgColorRes: Int,
        cancelable: Boolean,
        animStyle: Int,
        fullWidth: Boolean
    ): Dialog {
        val dialog = Dialog(activity)
        dialog.setContentView(view)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.window?.apply {
            setGravity(gravity)
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(ContextCompat.getColor(activity, bgColorRes)))
            if (animStyle != 0) setWindowAnimations(animStyle)
            setLayout(
                if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return dialog
    }
}
