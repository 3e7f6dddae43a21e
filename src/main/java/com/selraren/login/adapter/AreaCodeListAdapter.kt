/*
 * Binds each AreaCodeData row of the area-code list into the item layout, with the area code as
 * the title and the name as the subtitle.
 */
package com.selraren.login.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.dorvoFen.R
import com.selraren.business.bean.AreaCodeData
import app.ui.binding.ImageTextsBaseBinding

class AreaCodeListAdapter(layoutResId: Int = R.layout.item_area_code):
    BaseQuickAdapter<AreaCodeData, BaseDataBindingHolder<ImageTextsBaseBinding>>(
        layoutResId) {
    override fun convert(holder: BaseDataBindingHolder<ImageTextsBaseBinding>, item: AreaCodeData) {
        // When the holder has no binding, the safe call skips the row and leaves its views
        // unchanged.
        holder.viewBinding?.apply {
            titleText.text = item.areaCode
            subtitleText.text = item.name
        }
    }
}
