/*
 * Builds a rounded white dialog in code with an optional title, a message and a row of up to two
 * buttons. The view tree and both click listeners are set up once in init, after which the chained
 * setters only change texts, visibility and the stored onCancel and onConfirm lambdas. Buttons
 * start hidden and appear only when a setter for them is called. Each click dismisses the dialog
 * and then runs the lambda stored at that moment, so a setter called after show still takes
 * effect.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 通用提示弹窗：标题（可选）、内容和一到两个按钮。
 * 用法：MessageDialog.create(context).setMessage(..).setCancelButton(..).setConfirmButton(..) { }.show()
 * 点击任一按钮先关闭弹窗，再执行该按钮的回调；没有设置的按钮不显示。
 */
class MessageDialog(context: Context) : Dialog(context) {

    companion object Factory {
        /** MessageDialog.factory.create(context) 与 MessageDialog.create(context) 相同 */
        val factory: Factory
            get() = this

        fun create(context: Context): MessageDialog = MessageDialog(context)
    }

    /**
     * Declared before the views because property initializers run in declaration order and
     * createButton reads density through dp.
     */
    private val density = context.resources.displayMetrics.density

    private val titleView = TextView(context).apply {
        setTextColor(Color.parseColor("#000026"))
        textSize = 17f
        typeface = Typeface.DEFAULT_BOLD
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    private val messageView = TextView(context).apply {
        setTextColor(Color.parseColor("#333333"))
        textSize = 15f
        gravity = Gravity.CENTER
    }

    private val cancelView = createButton(Color.parseColor("#A6A6B3"))

    private val confirmView = createButton(Color.parseColor("#1F6FFF"))

    private var onCancel: (() -> Unit)? = null

    private var onConfirm: (() -> Unit)? = null

    init {
        // Requested before setContentView, as a window feature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val padding = dp(20)
        val buttonRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            isBaselineAligned = false
            // Zero width with weight 1 splits the row evenly between visible buttons; a GONE
            // button is skipped, so a lone visible one fills the whole row.
            addView(cancelView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(confirmView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, dp(8))
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp(12).toFloat()
            }
            addView(titleView, matchWrap())
            addView(messageView, matchWrap().apply { topMargin = dp(12) })
            addView(buttonRow, matchWrap().apply { topMargin = dp(16) })
        }
        setContentView(root)
        // Transparent so only the rounded drawable shows at the corners.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        cancelView.setOnClickListener {
            // Dismissing first means the lambda runs with the dialog already closed; a null
            // onCancel leaves the click as a plain close.
            dismiss()
            onCancel?.invoke()
        }
        confirmView.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }

    fun setTitleText(title: CharSequence?): MessageDialog {
        titleView.text = title
        // A null or empty title hides the view, so it adds no height above the message.
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setMessage(message: CharSequence?): MessageDialog {
        messageView.text = message
        return this
    }

    /**
     * Shows the button even for a null text; a later call replaces both the text and the lambda.
     */
    fun setCancelButton(text: CharSequence?, onClick: (() -> Unit)? = null): MessageDialog {
        cancelView.text = text
        cancelView.visibility = View.VISIBLE
        onCancel = onClick
        return this
    }

    fun withCancelButton(text: CharSequence?, onClick: (() -> Unit)? = null): MessageDialog =
        setCancelButton(text, onClick)

    fun setNegativeButton(text: CharSequence?, onClick: (() -> Unit)? = null): MessageDialog =
        setCancelButton(text, onClick)

    fun setConfirmButton(text: CharSequence?, onClick: (() -> Unit)? = null): MessageDialog {
        confirmView.text = text
        confirmView.visibility = View.VISIBLE
        onConfirm = onClick
        return this
    }

    fun withConfirm(text: CharSequence?, onClick: (() -> Unit)? = null): MessageDialog =
        setConfirmButton(text, onClick)

    fun setPositiveButton(text: CharSequence?, onClick: (() -> Unit)? = null): MessageDialog =
        setConfirmButton(text, onClick)

    /**
     * 只有一个确认按钮
     */
    fun setSingleButton(text: CharSequence?, onClick: (() -> Unit)? = null): MessageDialog {
        // Clears onCancel as well as hiding the view; a setCancelButton call after this shows the
        // button again.
        cancelView.visibility = View.GONE
        onCancel = null
        return setConfirmButton(text, onClick)
    }

    fun setOkButton(text: CharSequence?, onClick: (() -> Unit)? = null): MessageDialog =
        setSingleButton(text, onClick)

    private fun createButton(color: Int) = TextView(context).apply {
        setTextColor(color)
        textSize = 16f
        gravity = Gravity.CENTER
        // Keeps each button at least 44 dp tall whatever its text.
        minHeight = dp(44)
        visibility = View.GONE
    }

    private fun matchWrap() =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Rounds to the nearest pixel: at density 2.625, dp(12) is 31.5 + 0.5 = 32, the value used for
     * the corner radius and the message's top margin.
     */
    private fun dp(value: Int): Int = (value * density + 0.5f).toInt()
}
