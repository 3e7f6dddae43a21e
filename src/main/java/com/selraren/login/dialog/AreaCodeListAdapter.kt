/*
 * Binds each AreaCodeData row, by default into the item_area_code layout, putting its areaCode and
 * name into two text views.
 */
package com.selraren.login.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.selraren.business.bean.AreaCodeData
import com.selraren.libConfig.R
import databinding.ItemAreaCodeBinding

class AreaCodeListAdapter(layoutResId: Int = R.layout.item_area_code) :
    BaseQuickAdapter<AreaCodeData, BaseDataBindingHolder<ItemAreaCodeBinding>>(layoutResId) {

    override fun convert(holder: BaseDataBindingHolder<ItemAreaCodeBinding>, item: AreaCodeData) {
        // viewBinding is nullable here, so both assignments are skipped when the holder has no
        // binding.
        with(holder.viewBinding) {
            this?.tvAreaCode?.text = item.areaCode
            this?.tvName?.text = item.name
        }
    }
}
