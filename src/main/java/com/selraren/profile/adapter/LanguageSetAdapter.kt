/*
 * Shows each language item's name as the only text in its row. The default item_language_set
 * layout is used unless another layout id is passed in.
 */
package com.selraren.profile.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.selraren.business.bean.LanguageItem
import com.selraren.profile.R
import profile.databinding.TextOnlyBindingBase

class LanguageSetAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.item_language_set) : BaseQuickAdapter<LanguageItem, BaseDataBindingHolder<TextOnlyBindingBase>>(layoutResId) {
    override fun convert(holder: BaseDataBindingHolder<TextOnlyBindingBase>, item: LanguageItem) {
        // If the binding or its text view is null, the row is left unchanged.
        holder.viewBinding?.textView?.text = item.name
    }

}
