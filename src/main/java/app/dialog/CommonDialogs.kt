/*
 * Shows ready-made dialogs and returns each one already showing. The tip and two-button dialogs
 * are built from MessageDialog and turn its button lambdas into ChoiceCallback indexes, the image
 * tip builds its own view tree in a plain Dialog, and the login protocol dialog hands onAgree
 * straight to the confirm button. In each of them a button click dismisses the dialog before its
 * callback runs.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.ui.common.UiUtils

/**
 * 常用弹窗：提示（一或两个按钮）、带图提示、登录协议确认。
 * 按钮回调 ChoiceCallback.onChoice：0 为确认，1 为取消。
 */
object CommonDialogs {

    /**
     * Lets Java callers reach the object as CommonDialogs.getInstance(), which returns the object
     * itself.
     */
    @JvmStatic
    val instance: CommonDialogs
        get() = this

    interface ChoiceCallback {
        /** 0 确认，1 取消 */
        fun onChoice(index: Int)
    }

    /**
     * 标题为空时不显示标题；cancelable 为 false 时点返回键和外部不关闭。
     * isHorizontal 为横屏页面调用，弹窗内容相同。
     */
    @JvmStatic
    fun showTipDialog(
        context: Context,
        title: String?,
        content: String?,
        confirmText: String?,
        cancelText: String?,
        cancelable: Boolean,
        isHorizontal: Boolean,
        callback: ChoiceCallback?
    ): Dialog {
        // The cancel button is added only for a non-empty cancelText, otherwise a single confirm
        // button shows, even for a null confirmText; a null callback leaves the buttons only
        // closing the dialog.
        val dialog = MessageDialog.create(context)
            .setTitleText(title)
            .setMessage(content)
            .apply { if (!cancelText.isNullOrEmpty()) setCancelButton(cancelText) { callback?.onChoice(1) } }
            .setConfirmButton(confirmText) { callback?.onChoice(0) }
        dialog.setCancelable(cancelable)
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun showTwoButtonDialog(
        context: Context,
        content: String?,
        confirmText: String?,
        cancelText: String?,
        cancelable: Boolean,
        callback: ChoiceCallback?
    ): Dialog = showTipDialog(context, "", content, confirmText, cancelText, cancelable, false, callback)

    /**
     * 上方一张图、下方文字和一个按钮；点按钮关闭并回调 onChoice(0)。
     */
    fun showImageTip(
        context: Context,
        @DrawableRes imageRes: Int,
        content: String?,
        buttonText: String?,
        callback: ChoiceCallback?
    ): Dialog {
        // Not marked @JvmStatic, so Java callers reach it through the instance, unlike the other
        // three functions.
        val dialog = Dialog(context)
        // Must come before setContentView, since a window feature cannot be requested once content
        // is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val density = context.resources.displayMetrics.density
        // Rounds to the nearest pixel: at density 2.625, dp(20) is 52.5 + 0.5 = 53.
        val dp = { v: Int -> (v * density + 0.5f).toInt() }
        val button = TextView(context).apply {
            text = buttonText
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#1F6FFF"))
            textSize = 16f
            setOnClickListener {
                dialog.dismiss()
                callback?.onChoice(0)
            }
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(dp(20), dp(20), dp(20), dp(8))
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp(12).toFloat()
            }
            addView(ImageView(context).apply { setImageResource(imageRes) })
            addView(TextView(context).apply {
                text = content
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#333333"))
                textSize = 15f
            }, LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(12) })
            // As with the text above, -1 is MATCH_PARENT; the button spans the width at a fixed 44
            // dp height, 16 dp below the text.
            addView(button, LinearLayout.LayoutParams(-1, dp(44)).apply { topMargin = dp(16) })
        }
        dialog.setContentView(root)
        // A transparent window background lets the rounded white drawable's corners show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        return dialog
    }

    /**
     * 未勾选用户协议时的确认框：同意后执行 onAgree，取消则什么都不做。
     */
    @JvmStatic
    fun showLoginProtocolDialog(context: Context, onAgree: () -> Unit): Dialog {
        // The cancel button gets no lambda, so it only dismisses; the dialog stays cancelable, so
        // the back key also closes it without calling onAgree.
        val dialog = MessageDialog.create(context)
            .setMessage(UiUtils.getI18nString("android_login_protocol"))
            .setCancelButton(UiUtils.getI18nString("cancel"))
            .setConfirmButton(UiUtils.getI18nString("agree")) { onAgree() }
        dialog.show()
        return dialog
    }
}
