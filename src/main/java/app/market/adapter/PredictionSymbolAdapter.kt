/*
 * Sizes each product card to a third of the screen width and fills it with the product name and
 * its accuracy as a percentage. Only the card at position 0 gets a 15dp leading margin. bindItem
 * casts and delegates to bindSymbol.
 */
package app.market.adapter

import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.belrovio.base.BaseListAdapter
import com.belrovio.base.ext.DimensionUtils
import com.selraren.business.bean.PredictionTopBean
import com.selraren.market.R
import app.databinding.AbstractHeaderBinding

class PredictionSymbolAdapter(ctx: FragmentActivity) : BaseListAdapter(ctx) {

    override fun getItemLayout(position: Int): Int {
        return R.layout.adapter_prediction_symbol_item
    }

    override fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
        val mBinding = binding as AbstractHeaderBinding?
        val info = item as PredictionTopBean?
        bindSymbol(mBinding, info, position)
    }

    fun bindSymbol(binding: AbstractHeaderBinding?, bean: PredictionTopBean?, position: Int) {
        if (binding == null) {
            return
        }
        // The cast requires the root layout's params to be LinearLayout.LayoutParams. They are
        // changed in place and not set back, so the new width and margin apply when the view is
        // next laid out.
        val layoutParams = binding.rootLayout.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = DimensionUtils.getScreenWidth() / 3 //只显示3个


        // The margin is set back to 0 for other positions so a recycled view that last showed
        // position 0 does not keep its 15dp margin.
        if (position == 0) {
            layoutParams.marginStart = DimensionUtils.dp2px(15f)
        } else {
            layoutParams.marginStart = 0
        }
        if (bean != null) {
            binding.apply {
                valueText.text = bean.productName
                // An accuracy of 72 is shown as "72%".
                titleText.text = "${bean.accuracy}%"
            }
        }
    }

}
