/*
 * Binds DialogBottomBean rows for a bottom selection list, showing each item's text and colouring
 * the row whose text equals selectedText in a highlight colour. The first bound row's original
 * text colours are cached so that other rows can be set back to them when recycled views are
 * rebound.
 */
package com.selraren.libConfig.ui.dialog

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.CommonExt
import com.belrovio.bean.DialogBottomBean
import com.selraren.libConfig.R
import app.ui.binding.ItemContentBinding as ItemSelectBottomBinding

class SelectAdapter(@LayoutRes layoutResId: Int = R.layout.item_select_bottom) :
    BaseQuickAdapter<DialogBottomBean, BaseDataBindingHolder<ItemSelectBottomBinding>>(
        layoutResId
    ) {

    /**
     * Captured once from the first TextView bound, so every row is assumed to share that row's
     * default colours.
     */
    private var defaultTextColors: ColorStateList? = null

    var selectedText = ""

    @SuppressLint("NotifyDataSetChanged")
    set(value) {
        field = value
        // A full rebind is needed so the previously highlighted row is reset as well as the new
        // one coloured.
        notifyDataSetChanged()
    }

    override fun convert(
        helper: BaseDataBindingHolder<ItemSelectBottomBinding>,
        item: DialogBottomBean?
    ) {
        item?.run {
            helper.viewBinding?.tvContent?.let { tv ->
                if (defaultTextColors == null) defaultTextColors = tv.textColors
            }
            // Highlight the entry that matches the current selection
            if (this.text == selectedText) {
                helper.viewBinding?.tvContent?.setTextColor(CommonExt.getColor(R.color.color_0077EE))
            } else {
                // Without this reset, a recycled view that was once highlighted would keep the
                // highlight colour.
                defaultTextColors?.let { helper.viewBinding?.tvContent?.setTextColor(it) }
            }
            helper.viewBinding?.tvContent?.text = this.text
        }
    }


}
