/*
 * Binds one order row: the command type name, the volume, and then either the open price with
 * profit or the order price with a trigger, depending on mode. bindItem casts the generic binding
 * and item and hands them to bindOrder, which does all the work. Tapping a row asks the trade
 * service to build order-detail parameters from the order, the current mode and the FUTURE_DETAIL
 * origin, and then follows the result's navigation.
 */
package app.market.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.belrovio.base.BaseListAdapter
import com.dorvoFen.enumType.OrderDetailFromType
import com.selraren.libConfig.utils.CreateOrderDataUtils
import com.dorvoFen.utils.TextViewUtils
import com.selraren.business.bean.OrderInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.TextTruncator
import com.selraren.market.R
import app.common.PriceFormatter
import tradeservice.TradeServiceLocator
import app.databinding.AbstractOrderItemBinding
import account.AccountManager

/**
 * mode is read on each bind and again inside the click listener when a row is tapped, so a change
 * affects clicks at once but the shown text only after rows are rebound.
 */
class FutureOrderAdapter(act: FragmentActivity, var mode: Int) : BaseListAdapter(act) {

    override fun getItemLayout(position: Int): Int {
        return R.layout.adapter_future_order_item
    }

    override fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
        val mBinding = binding as AbstractOrderItemBinding?
        val info = item as OrderInfo?
        bindOrder(mBinding, info, position)
    }

    fun bindOrder(binding: AbstractOrderItemBinding?, info: OrderInfo?, position: Int) {
        if (binding == null) {
            return
        }

        if (info != null) {
            // When the order has no symbol info, prices fall back to 5 digits.
            val digits = info.symbolInfo?.digits ?: 5
            binding.apply {
                typeText.text = CreateOrderDataUtils.getCmdTypeName(info.cmdType)
                lotsText.text = info.volume
                // Mode 1 formats the open price and shows profit truncated to two decimals. Any
                // other mode shows the raw price string and the trigger field.
                if (mode == 1) {
                    priceText.text = PriceFormatter.format(info.openPrice, digits)
                    TextViewUtils.setProfitText(
                        increaseText,
                        TextTruncator.truncateText(info.profit, 2)
                    )
                    increaseText.visibility = View.VISIBLE
                } else {
                    priceText.text = info.price
                    // Hiding the trigger uses GONE, so the field gives up its space instead of
                    // staying blank.
                    if (AccountManager.isTriggerHidden()) {
                        increaseText.visibility = View.GONE
                    } else {
                        increaseText.visibility = View.VISIBLE
                        // Only stop-limit command types show priceTrigger. Every other type shows
                        // the "--" placeholder.
                        if (CreateOrderCheckUtils.isStopLimitType(info.cmdType)) {
                            increaseText.text = info.priceTrigger
                        } else {
                            increaseText.text = "--"
                        }
                    }
                }
            }
        }

        // The listener is set again on each bind, so a recycled row opens the order it currently
        // shows.
        binding.root.setOnClickListener {
            val tradeResult =
                TradeServiceLocator.getTradeService()?.buildOrderInfoParams(info!!, mode, OrderDetailFromType.FUTURE_DETAIL.type)
            tradeResult?.navigation()
        }


    }

}
