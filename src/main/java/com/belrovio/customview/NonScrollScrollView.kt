/*
 * A NestedScrollView whose onTouchEvent always returns false, so touches reaching it are neither
 * consumed nor turned into drag scrolling.
 */
package com.belrovio.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class NonScrollScrollView : NestedScrollView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context) : super(context)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
