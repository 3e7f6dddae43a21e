/*
 * Banner view with an open-account text and a close icon. Each forwards its click to one
 * OnAccountClickListener: the text to onGoOpen and the icon to close. initView wires the clicks,
 * but the listener is only supplied later through setClickListener.
 */
package com.selraren.libConfig.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selraren.libConfig.R

class OpenAccountView : ConstraintLayout {

    //提供给外部监听  closeOpenAccount  跳转开户的点击事件
    private lateinit var onClickListener: OnAccountClickListener
    var goOpenText: TextView? = null
    var closeIcon: ImageView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        initView(ctx)
    }

    private fun initView(ctx: Context) {
        val view = LayoutInflater.from(ctx).inflate(R.layout.view_main_open_account, this)
        goOpenText = view.findViewById(R.id.goOpen)
        closeIcon = view.findViewById(R.id.closeOpenAccount)
        goOpenText?.setOnClickListener { onGoOpenClick(it) }
        closeIcon?.setOnClickListener { onCloseClick(it) }
    }

    private fun onGoOpenClick(view: View?) {
        // setClickListener must run before the first click on either view. Otherwise reading the
        // lateinit listener throws UninitializedPropertyAccessException.
        onClickListener.onGoOpen()
    }

    private fun onCloseClick(view: View?) {
        onClickListener.close()
    }

    /**
     * A second call replaces the listener, since only one is kept.
     */
    fun setClickListener(clickListener: OnAccountClickListener) {
        this.onClickListener = clickListener
    }

    interface OnAccountClickListener {
        fun onGoOpen()
        fun close()

    }

}
