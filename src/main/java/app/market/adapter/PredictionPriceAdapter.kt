/*
 * Binds price-alert rows with the product name, a direction icon and hint, the target price, the
 * validity period and the alert status. On every bind, mode is written to binding.displayState,
 * and the layout reads it from there. The delete icon passes clicks to the listener given to the
 * constructor. The caller can then drop that row with removeItem.
 */
package app.market.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.belrovio.base.BaseListAdapter
import com.belrovio.base.ext.setDrawableStart
import com.selraren.business.bean.PredictionItemBean
import com.selraren.market.R
import app.common.PriceFormatter
import app.ui.common.UiUtils
import app.databinding.PriceAlertItemBaseBinding
import symbol.SymbolInfoProvider
import com.dorvoFen.R as LibConfigR

/**
 * The listener goes to the base adapter and is reached later as mItemActionListener when the
 * delete icon is tapped.
 */
class PredictionPriceAdapter(
    act: FragmentActivity,
    var mode: Int,
    listener: BaseListAdapter.ItemActionListener
) : BaseListAdapter(act, listener) {

    override fun getItemLayout(position: Int): Int {
        return R.layout.adapter_predictionprice_item
    }

    override fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
        val mBinding = binding as PriceAlertItemBaseBinding?
        val info = item as PredictionItemBean?
        bindPrediction(mBinding, info, position)
    }

    fun bindPrediction(binding: PriceAlertItemBaseBinding?, bean: PredictionItemBean?, position: Int) {
        if (binding == null) {
            return
        }
        // This runs before the null check on bean, so the display state is updated even for an
        // empty item.
        binding.displayState = mode
        if (bean != null) {
            binding.apply {
                rightHintText.text = bean.productName
                // Any trend value other than 1 takes the rising branch.
                if (bean.trend == 1) { //提示文字：下跌
                    priceText.setDrawableStart(LibConfigR.drawable.icon_prediction_down)
                    tipsText.text = UiUtils.getI18nString("price_fall_to")
                } else { //提示文字：上升
                    priceText.setDrawableStart(LibConfigR.drawable.icon_prediction_up)
                    tipsText.text = UiUtils.getI18nString("price_rises_to")
                }
                // The price is formatted only when symbol info for the product is found. Otherwise
                // the text is cleared.
                priceText.text = ""
                SymbolInfoProvider.getSymbolInfo(bean.productName!!)?.let {
                    priceText.text = PriceFormatter.format(bean.predictPrice, it.digits)
                }
                // An expirationType of 1 shows "effective today". Any other value shows the
                // three-day validity text.
                if (bean.expirationType == 1) {
                    timeText.text = UiUtils.getI18nString("effective_today")
                } else {
                    timeText.text = UiUtils.getI18nString("valid_for_three_days")
                }
                // Status 1 shows "monitoring" with the delete icon visible. Status 2 shows
                // "success", and any other value shows "fail". Both hide the icon with INVISIBLE,
                // so it keeps its space and the row layout does not shift between states.
                when (bean.status) {
                    1 -> {
                        leftHintText.text = UiUtils.getI18nString("monitoring")
                        deleteIcon.visibility = View.VISIBLE
                    }
                    2 -> {
                        leftHintText.text = UiUtils.getI18nString("success")
                        deleteIcon.visibility = View.INVISIBLE
                    }
                    else -> {
                        leftHintText.text = UiUtils.getI18nString("fail")
                        deleteIcon.visibility = View.INVISIBLE
                    }
                }
                // The position passed is the one captured at bind time. It is only correct again
                // after the list is rebound.
                deleteIcon.setOnClickListener {
                    mItemActionListener.onItemClick(binding, bean, position)
                }
            }
        }
    }

    /**
     * Indexes at or past the end of mDatas are ignored. After a removal, notifyDataSetChanged
     * redraws every row, which also refreshes the positions captured by the delete listeners.
     */
    fun removeItem(pos: Int) {
        if (pos < mDatas.size) {
            mDatas.removeAt(pos)
            notifyDataSetChanged()
        }
    }

}
