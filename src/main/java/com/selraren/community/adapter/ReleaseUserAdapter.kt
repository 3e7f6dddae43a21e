/*
 * Binds release image slots: type 1 rows show the add icon, other rows load their uri when one is
 * present, and only type 0 rows show the delete icon. The ivDel click listener is registered on
 * every row regardless of type.
 */
package com.selraren.community.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.loadImage
import app.community.binding.TwoIconItemBinding
import com.selraren.business.bean.ReleaseImg
import com.selraren.community.R

class ReleaseUserAdapter @JvmOverloads constructor(
    layoutResId: Int = R.layout.item_release_self,
) : BaseQuickAdapter<ReleaseImg, BaseDataBindingHolder<TwoIconItemBinding>>(layoutResId) {
    override fun convert(
        helper: BaseDataBindingHolder<TwoIconItemBinding>,
        item: ReleaseImg
    ) {
        val binding: TwoIconItemBinding? = helper.viewBinding
        binding?.run {
            if (item.type == 1) {
                icon.setImageResource(R.drawable.ic_release_add)
            } else {
                // A null uri skips loading, leaving whatever image the recycled view already had.
                item.uri?.also { loadImage(icon, it) }
            }
            deleteIcon.visibility = if (item.type == 0) View.VISIBLE else View.GONE
            helper.addOnClickListener(R.id.ivDel)
        }
    }
}
