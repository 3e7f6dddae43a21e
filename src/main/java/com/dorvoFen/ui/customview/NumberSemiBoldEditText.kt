/*
 * An edit text whose hint is rewrapped as a SpannableString. init applies a normal-style span over
 * the whole hint, and setNormalHintTextSize rebuilds it with an absolute size span and redraws.
 * hintPaint is kept in step with that size.
 */
package com.dorvoFen.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class NumberSemiBoldEditText(context: Context, attrs: AttributeSet) :
	AppCompatEditText(context, attrs) {

	//hint样式 独立画笔
	val hintPaint = Paint()

	/**
	 * Starts as the view's text size in pixels.
	 */
	private var normalHintTextSize = textSize

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
	}

	init {
		hintPaint.apply {
			isAntiAlias = true
			color = currentHintTextColor
			textSize = normalHintTextSize // 自定义 hint 的字体大小
		}

		hint?.let { it ->
			// 使用 SpannableString 设置字体样式
			val spannable = SpannableString(it).apply {
				setSpan(
					StyleSpan(Typeface.NORMAL),
					0,
					length,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE
				)
			}
			//设置 hint 样式
			setHint(spannable)
		}
	}




	fun setNormalHintTextSize(hintTextSize: Float) {
		normalHintTextSize = hintTextSize
		hintPaint.textSize = hintTextSize
		// AbsoluteSizeSpan with an int takes pixels, so 14.7f becomes 14 px; with no hint, nothing
		// is rewrapped.
		hint?.let {
			setHint(SpannableString(it).apply {
				setSpan(
					AbsoluteSizeSpan(hintTextSize.toInt()),
					0,
					length,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE
				)
			})
		}
		invalidate()
	}


}
