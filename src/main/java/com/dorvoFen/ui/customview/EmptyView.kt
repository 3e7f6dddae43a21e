/*
 * Shows a single text line from an inflated empty-state layout and lets callers set its text,
 * start drawable, visibility and background. A tap on the text calls whatever listener was last
 * passed to setClickListener, because the click handler reads the field at tap time rather than
 * capturing a listener once.
 */
package com.dorvoFen.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.belrovio.base.ext.setDrawableStart
import com.dorvoFen.R

class EmptyView : LinearLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private  var emptyTextView: TextView?= null

    private var clickListener: (() -> Unit)? = null

    fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_common_empty, this)
         emptyTextView= view.findViewById<TextView>(R.id.tvEmpty)?.apply {
            setOnClickListener {
                clickListener?.invoke()
            }
        }
    }

    fun clearBackground(){
        // Resource id 0 removes the text view's background.
        emptyTextView?.setBackgroundResource(0)
    }

    /**
     * GONE hides the text and lets the layout close its space.
     */
    fun setContentVisible(visible: Boolean) {
        if (visible) {
            emptyTextView?.visibility = VISIBLE
        } else {
            emptyTextView?.visibility = GONE
        }
    }

    fun setContent(text: String) {
        emptyTextView?.text = text

    }

    fun setDrawableLeft(@DrawableRes img: Int) {
        emptyTextView?.setDrawableStart(img)

    }
    fun setClickListener(listener: () -> Unit) {
        clickListener=listener
    }
}
