/*
 * Empty-state placeholder that inflates a single text view and lets callers set its text, start
 * drawable, visibility and click action. Both constructors run initView, so the text view is
 * looked up and its click handler wired before any setter can be called.
 */
package com.selraren.libConfig.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.belrovio.base.ext.setDrawableStart as setDrawableLeft
import com.selraren.libConfig.R

class EmptyView : LinearLayout {

    private var clickListener: (() -> Unit)? = null

    private var emptyText: TextView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_common_empty, this)
        emptyText = view.findViewById(R.id.tvEmpty)
        emptyText?.setOnClickListener { onEmptyClick(it) }
    }

    private fun onEmptyClick(view: View) {
        // With no listener set, a click on the text does nothing.
        clickListener?.invoke()
    }

    fun setContent(content: String) {
        emptyText?.text = content
    }

    fun setContentVisible(visible: Boolean) {
        if (visible) {
            emptyText?.setVisibility(View.VISIBLE)
        } else {
            emptyText?.setVisibility(View.GONE)
        }

    }

    /**
     * Calls the setDrawableStart extension, which is imported here under the name setDrawableLeft.
     */
    fun setDrawableLeft(img: Int) {
        emptyText?.setDrawableLeft(img)
    }

    fun setClickListener(listener: () -> Unit) {
        this.clickListener = listener
    }
}
