/*
 * Inflates a row with a left icon, left text, right text and an optional red dot, and fills it
 * once from XML attributes in init. Later, only the two texts and the dot's visibility change,
 * through the setters. The icon's image and visibility stay as they were set at construction.
 */
package com.dorvoFen.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvoFen.R

class CustomTitleView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val leftTextView: TextView
    private val rightTextView: TextView
    private val leftIconView: ImageView
    /**
     * Nullable, so if the layout lacks this id the dot setter does nothing.
     */
    private var redDotView: TextView? = null


    private val contentLayout: ConstraintLayout



    init {
        LayoutInflater.from(context).inflate(R.layout.custonitem, this)
        contentLayout = findViewById(R.id.conItem)
        leftIconView = findViewById(R.id.ivIconLeft)
        leftTextView = findViewById(R.id.tvLeftText)
        rightTextView = findViewById(R.id.tvRightText)
        redDotView = findViewById(R.id.redDot)

        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.CustomTitleView, defStyleAttr, 0)
        val leftText = ta.getString(R.styleable.CustomTitleView_LeftText)
        // 1 is the fallback when LeftImage is absent, and the check below then keeps the icon the
        // layout already gives.
        var leftImage = ta.getResourceId(R.styleable.CustomTitleView_LeftImage, 1)
        val rightText = ta.getString(R.styleable.CustomTitleView_RightText)
        val showLeftIcon = ta.getBoolean(R.styleable.CustomTitleView_LeftIconShow, true)
        ta.recycle()
        leftTextView.text = leftText
        if (leftImage!=1)leftIconView.setImageResource(leftImage)
        rightTextView.text = rightText
        // LeftIconShow defaults to true; GONE also frees the icon's space.
        if (showLeftIcon) {
            leftIconView.visibility = VISIBLE
        } else {
            leftIconView.visibility = GONE
        }
    }

    fun setText(text: String) {
        leftTextView.text = text
    }

    fun setRightText(text: String) {
        rightTextView.text = text
    }

    fun setRedDotVisible(visible: Boolean) {
        redDotView?.visibility = if (visible) VISIBLE else GONE
    }


}
