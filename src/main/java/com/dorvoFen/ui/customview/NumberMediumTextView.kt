package com.dorvoFen.ui.customview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view for prices and amounts, drawn in a medium-weight face.
 */
class NumberMediumTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
}
