/*
 * Wraps the platform NumberPicker so callers register a listener that receives this subclass, and
 * carries an order value that the wheel does not read.
 */
package com.belrovio.customview

import android.content.Context
import android.util.AttributeSet

/**
 * 数字滚轮（年/月/日选择）：平台 NumberPicker 加上本应用的值变化回调与排列顺序。
 */
open class NumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : android.widget.NumberPicker(context, attrs) {

    companion object {
        const val ASCENDING = 0
        const val DESCENDING = 1
    }

    interface OnValueChangedListener {
        fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int)
    }

    /**
     * [ASCENDING] or [DESCENDING]; kept for callers, the wheel itself scrolls in the platform
     * order.
     */
    var order: Int = ASCENDING

    /**
     * Adapts the app listener to the platform one and passes this picker, not the platform
     * argument. A null listener clears the platform listener.
     */
    fun setOnValueChangedListener(listener: OnValueChangedListener?) {
        super.setOnValueChangedListener(
            if (listener == null) null
            else android.widget.NumberPicker.OnValueChangeListener { _, oldVal, newVal ->
                listener.onValueChange(this, oldVal, newVal)
            }
        )
    }
}
