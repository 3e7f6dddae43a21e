/*
 * Labeled field view with a title and a content text. Both are read from the SelectTextView XML
 * attributes at construction and can be replaced later through the setters. getContentText reads
 * back whatever the content view currently shows.
 */
package com.selraren.libConfig.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selraren.libConfig.R

class SelectTextView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
	private val conItem: ConstraintLayout
	private val tvTitleText: TextView
	private val tvContentText: TextView
	private val title: String?
	private val contentText: String?

	init {
		LayoutInflater.from(context).inflate(R.layout.selecttext_view, this)
		conItem = findViewById(R.id.con_select)
		tvTitleText = findViewById(R.id.tvChooseTitle)
		tvContentText = findViewById(R.id.tvContent)
		// The attribute strings are copied out before recycle(), and only then applied to the
		// views.
		context.theme.obtainStyledAttributes(attrs, R.styleable.SelectTextView, defStyleAttr, 0)
			.run {
				title = getString(R.styleable.SelectTextView_TitleText)
				contentText = getString(R.styleable.SelectTextView_ContentText)
				recycle()
			}
		tvTitleText.text = title
		tvContentText.text = contentText
	}

	fun getContentText(): String {
		// If neither the ContentText attribute nor setContentText supplied a value, this returns
		// an empty string, since TextView stores a null text as empty.
		return tvContentText.text.toString()
	}

	fun setTitleText(text: String) {
		tvTitleText.text = text
	}

	fun setContentText(content: String) {
		tvContentText.text = content
	}
}
