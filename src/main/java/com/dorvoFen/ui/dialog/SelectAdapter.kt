/*
 * List adapter for bottom-sheet options that shows each item's text and paints the row matching
 * selectedText in the link color. Other rows get back the text colors captured from the first
 * bound row.
 */
package com.dorvoFen.ui.dialog

import android.content.res.ColorStateList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.getColorRes
import com.dorvoFen.R
import app.ui.binding.TextBindingBase
import com.belrovio.bean.DialogBottomBean as DialogItem

class SelectAdapter(layoutResID: Int = R.layout.item_select_bottom) :
    BaseQuickAdapter<DialogItem, BaseDataBindingHolder<TextBindingBase>>(layoutResID) {

    /**
     * Compared by exact string equality with each item's text, so any items sharing that text are
     * all highlighted.
     */
    private var selectedText = ""

    /**
     * Captured once from the first bound row, so a recycled view that was highlighted can be
     * restored to its original colors.
     */
    private var defaultTextColors: ColorStateList? = null

    override fun convert(
        helper: BaseDataBindingHolder<TextBindingBase>,
        item: DialogItem?
    ) {
        item?.let {
            if (defaultTextColors == null) defaultTextColors = (helper.viewBinding)?.tvContent?.textColors
            if (it.text == selectedText) {
                (helper.viewBinding)?.tvContent?.setTextColor(getColorRes(R.color.color_text_link))
            } else {
                defaultTextColors?.let { c -> (helper.viewBinding)?.tvContent?.setTextColor(c) }
            }

            (helper.viewBinding)?.tvContent?.text = it.text
        }
    }

    fun setSelectedText(text: String) {
        selectedText = text
        // Rebinds every row, because the old and new selected rows could be anywhere in the list.
        notifyDataSetChanged()
    }


}
