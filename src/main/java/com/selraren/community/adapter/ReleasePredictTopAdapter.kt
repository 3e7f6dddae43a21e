/*
 * Shows ranked prediction products, each row with a rank badge chosen from its layout position and
 * the product name, or "--" when the name is empty.
 */
package com.selraren.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import app.community.binding.IconTextItemBinding
import com.selraren.business.bean.PredictTopData
import com.selraren.community.R

class ReleasePredictTopAdapter @JvmOverloads constructor(
    layoutResId: Int = R.layout.item_predict_top,
) : BaseQuickAdapter<PredictTopData, BaseDataBindingHolder<IconTextItemBinding>>(layoutResId) {
    override fun convert(
        helper: BaseDataBindingHolder<IconTextItemBinding>,
        item: PredictTopData
    ) {
        val binding: IconTextItemBinding? = helper.viewBinding
        binding?.run {
            ivTop.setImageResource(getRankIcon(helper.layoutPosition))
            val symbol = item.productName
            tvSymbol.text = if (symbol.isEmpty()) "--" else symbol
        }
    }

    /**
     * Positions 0 to 3 each get their own badge; position 4 and every later position share the
     * fifth badge.
     */
    fun getRankIcon(position: Int): Int {
        return when (position) {
            0 -> R.drawable.ic_predict_top_1
            1 -> R.drawable.ic_predict_top_2
            2 -> R.drawable.ic_predict_top_3
            3 -> R.drawable.ic_predict_top_4
            else -> R.drawable.ic_predict_top_5
        }
    }
}
