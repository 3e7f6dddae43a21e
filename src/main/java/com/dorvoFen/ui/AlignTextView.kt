/*
 * Text view that centres its text while it fits on one line and switches to top-start alignment
 * once layout produces two or more lines.
 */
package com.dorvoFen.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import kotlin.jvm.JvmOverloads

class AlignTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        gravity = if (lineCount < 2) Gravity.CENTER else Gravity.START or Gravity.TOP
    }
}
