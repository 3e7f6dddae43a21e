/*
 * Title row view that inflates its own layout and fills the left text, left icon and right text
 * once, at construction, from the CustomTitleView XML attributes. After that, only the right text
 * and the optional red dot can be changed through its methods.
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

class CustomTitleView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
	private val ivLeft: ImageView
	private val tvLeft: TextView
	private val redDot: TextView?
	private val tvRight: TextView
	private val conItem: ConstraintLayout
	private val mLeftText: String?
	private val mLeftImg: Int
	private val mRightText: String?
	private val mLeftIconShow: Boolean

	init {
		LayoutInflater.from(context).inflate(R.layout.custonitem, this)
		conItem = findViewById(R.id.conItem)
		ivLeft = findViewById(R.id.ivIconLeft)
		tvLeft = findViewById(R.id.tvLeftText)
		tvRight = findViewById(R.id.tvRightText)
		redDot = findViewById(R.id.redDot)

		context.theme.obtainStyledAttributes(
			attrs,
			R.styleable.CustomTitleView,
			defStyleAttr, 0
		).run {
			mLeftText = getString(R.styleable.CustomTitleView_LeftText)
			// 1 is the fallback when LeftImage is absent. The check below then leaves whatever
			// image the inflated layout already shows.
			mLeftImg =
				getResourceId(R.styleable.CustomTitleView_LeftImage, 1)
			mRightText =
				getString(R.styleable.CustomTitleView_RightText)
			mLeftIconShow = getBoolean(R.styleable.CustomTitleView_LeftIconShow, true)
			// recycle() comes after every read, since the TypedArray must not be used once it is
			// recycled.
			recycle()
		}
		tvLeft.text = mLeftText
		if (mLeftImg != 1) {
			ivLeft.setImageResource(mLeftImg)
		}
		tvRight.text = mRightText
		if (mLeftIconShow) {
			ivLeft.visibility = View.VISIBLE
		} else {
			ivLeft.visibility = View.GONE
		}
	}

	fun setRedDotVisible(visible: Boolean) {
		// redDot is nullable, so if the layout has no redDot view this call does nothing.
		redDot?.visibility = if (visible) View.VISIBLE else View.GONE
	}

	fun setRightText(text: String) {
		tvRight.text = text
	}
}
