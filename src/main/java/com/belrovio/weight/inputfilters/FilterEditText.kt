/*
 * Builds the edit text's input filters from XML: an optional maximum length, a character-type
 * filter picked by the type attribute, and a NoEmoticon filter. setFilters replaces the whole list
 * each time.
 */
package com.belrovio.weight.inputfilters

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.belrovio.R
import m6.EnumInputFilter

class FilterEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {


    /**
     * -1 means no length limit. The field is declared before init so this initializer runs first
     * and does not overwrite the value loadAttributes sets.
     */
    private var maxLength = -1

    init {
        loadAttributes(context, attrs)
    }

    /**
     * Rebuilds the list as the length limit (only if positive), then the given filters, then
     * NoEmoticon. It replaces every filter set before, including the one from the XML type.
     */
    fun addFilters(vararg mFilter: InputFilter) {
        val inputFilterList = mutableListOf<InputFilter>()
        if (maxLength > 0) {
            inputFilterList += InputFilter.LengthFilter(maxLength)
        }
        inputFilterList += mFilter
        inputFilterList += EnumInputFilter(InputFilterEnum.NoEmoticon)
        val filters = mutableListOf<InputFilter>()
        filters += inputFilterList
        setFilters(filters.toTypedArray())
    }

    fun loadAttributes(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.FilterEditText)
        // Read before the when because addFilters and the default branch both use it. For example,
        // maxLengths 11 with type 0 yields LengthFilter(11), Number, NoEmoticon.
        maxLength = array.getInt(R.styleable.FilterEditText_maxLengths, -1)
        when (array.getInt(R.styleable.FilterEditText_type, 3)) {
            0 -> addFilters(EnumInputFilter(InputFilterEnum.Number))
            1 -> addFilters(EnumInputFilter(InputFilterEnum.Character))
            2 -> addFilters(EnumInputFilter(InputFilterEnum.NumberChar))
            else -> {
                // 默认设置为无表情
                val inputFilterList = mutableListOf<InputFilter>()
                inputFilterList += EnumInputFilter(InputFilterEnum.NoEmoticon)

                if (maxLength > 0) {
                    inputFilterList += InputFilter.LengthFilter(maxLength)
                }
                setFilters(inputFilterList.toTypedArray())
            }
        }
        array.recycle()
    }
}
