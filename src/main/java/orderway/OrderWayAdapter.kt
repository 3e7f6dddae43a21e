/*
 * The selected row is tracked by selectedPosition, which starts at 0, and symbolInfo decides which
 * items are allowed. Setting either redraws the whole list. bindItem fades a disallowed row to 40%
 * alpha and ignores its taps. orderMode is only stored and returned here.
 */
package orderway

import android.content.Context
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import app.ui.binding.OrderTypeBaseBinding
import com.belrovio.base.BaseListAdapter
import com.belrovio.base.ext.getColorRes
import com.dorvoFen.R
import com.selraren.business.bean.CreateOrderWayBean
import com.selraren.business.bean.ProductTradeStatus
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.OrderCmdUtils

/**
 * 下单方式列表（一般下单 orderMode 1 / 挂单 orderMode 2）：选中的一项显示单选标记和底色；
 * 品种只允许买（BuyOnly）或只允许卖（SellOnly）时，另一方向的下单方式点击无效。
 * 点击可用的一项即选中它，并把 (view, bean, position) 交给 onItemClickListener。
 */
class OrderWayAdapter(
    context: Context,
    private var orderMode: Int,
    private val onItemClickListener: BaseListAdapter.OnItemClickListener
) : BaseListAdapter(context) {

    /**
     * An index into mDatas, not an item id, so after new data it points at whatever item now sits
     * at that index.
     */
    private var selectedPosition = 0
    private var symbolInfo: SymbolInfo? = null

    override fun getItemLayout(position: Int): Int = R.layout.adapter_select_ordertype_item

    fun setSymbolInfo(symbolInfo: SymbolInfo) {
        this.symbolInfo = symbolInfo
        notifyDataSetChanged()
    }

    fun setOrderMode(orderMode: Int) {
        this.orderMode = orderMode
    }

    fun getOrderMode(): Int = orderMode

    fun getData(): List<Any?> = mDatas

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /** 选中项的下单类型，没有数据时为 0 */
    fun getSelectedType(): Int = (mDatas.getOrNull(selectedPosition) as CreateOrderWayBean?)?.type ?: 0

    private fun isAllowed(bean: CreateOrderWayBean): Boolean {
        // Without symbol info every item is allowed. BuyOnly allows only buy types, SellOnly
        // allows only non-buy types, and any other status allows all.
        val status = symbolInfo?.tradeStatus ?: return true
        return when (status) {
            ProductTradeStatus.BuyOnly -> OrderCmdUtils.isBuy(bean.type)
            ProductTradeStatus.SellOnly -> !OrderCmdUtils.isBuy(bean.type)
            else -> true
        }
    }

    override fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
        // A binding or item of another type makes bindItem return without drawing the row.
        val itemBinding = binding as OrderTypeBaseBinding? ?: return
        val bean = item as CreateOrderWayBean? ?: return
        val allowed = isAllowed(bean)
        itemBinding.iconView.setImageResource(bean.normalIcon)
        itemBinding.nameText.text = bean.name
        itemBinding.decText.isVisible = !bean.dec.isNullOrEmpty()
        itemBinding.decText.text = bean.dec
        itemBinding.selectRadio.isVisible = position == selectedPosition
        if (position == selectedPosition) {
            itemBinding.rootLayout.setLayoutBackground(getColorRes(R.color.color_bg_secondary_container))
        } else {
            itemBinding.rootLayout.setLayoutBackground(getColorRes(android.R.color.transparent))
        }
        itemBinding.root.alpha = if (allowed) 1f else 0.4f
        itemBinding.root.setOnClickListener {
            // A disallowed row keeps the old selection; e.g. under SellOnly a tap on a buy type
            // does nothing.
            if (!allowed) return@setOnClickListener
            // The selection moves before the listener runs, so getSelectedType called from the
            // listener already returns the tapped type.
            selectedPosition = position
            notifyDataSetChanged()
            onItemClickListener.onItemClick(it, bean, position)
        }
    }
}
