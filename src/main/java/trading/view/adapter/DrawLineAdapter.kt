/*
 * Binds a list of drawing-line entries, showing each one's icon and title, and forwards item
 * clicks to the supplied listener.
 */
package trading.view.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.databinding.web.DrawLineItemBinding
import com.belrovio.base.BaseListAdapter
import com.dorvoFen.bean.TradingDrawLineData
import com.selraren.web.R.layout

class DrawLineAdapter(context: Context, private val listener: OnDrawLineClickListener) :
        BaseListAdapter(context) {

    override fun getLayoutId(viewType: Int): Int {
        return layout.adapter_tradingview_draw_line_item
    }

    override fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
        // Casts the generic binding and item from the base adapter to this adapter's concrete
        // types.
        bind(binding as DrawLineItemBinding?, item as TradingDrawLineData?, position)
    }

    fun bind(binding: DrawLineItemBinding?, data: TradingDrawLineData?, position: Int) {
        // A missing binding or item leaves the row unbound and without a click handler.
        if (binding == null || data == null) {
            return
        }

        binding.ivDrawLineIcon.setImageResource(data.resId)
        binding.tvDrawLineName.text = data.title

        // 设置点击事件
        binding.root.setOnClickListener { listener.onDrawLineClick(data) }
    }

    // 定义一个接口用于回调选中状态
    interface OnDrawLineClickListener {
        fun onDrawLineClick(data: TradingDrawLineData)
    }
}
