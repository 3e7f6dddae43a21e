/*
 * Inflates a title and content pair and sets both texts from the TitleText and ContentText XML
 * attributes. The setters and getContentText work on the same two text views afterwards.
 */
package com.dorvoFen.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvoFen.R

class SelectTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val titleView: TextView
    private val contentView: TextView
    private val container: ConstraintLayout
    init {
        LayoutInflater.from(context).inflate(R.layout.selecttext_view, this)
        container = findViewById(R.id.con_select)
        titleView = findViewById(R.id.tvChooseTitle)
        contentView = findViewById(R.id.tvContent)

        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.SelectTextView, defStyleAttr, 0)
        // getString yields null when an attribute is missing, which leaves that text view empty.
        val titleText = ta.getString(R.styleable.SelectTextView_TitleText)
        val contentText = ta.getString(R.styleable.SelectTextView_ContentText)
        ta.recycle()

        titleView.text = titleText
        contentView.text = contentText
    }

    /**
     * Returns the shown content as a plain String, so any styling spans are dropped.
     */
    fun getContentText(): String {
        return contentView.text.toString()
    }

    fun setContentText(text: String) {
        contentView.text = text
    }

    fun setTitleText(text: String) {
        titleView.text = text
    }
}
