/*
 * Shows a bottom sheet with two switches, one for the position reference line and one for the
 * prediction line, plus a link to the chart settings page. At creation each switch's state is read
 * from TradingViewConfigDataUtils.chartSetBuyLine or chartSetPredict and mirrored in a 0/1 field.
 * A tap flips both the field and the shared flag, recolours the switch, and calls the listener
 * with the switch index and both current states. Because the shared flags are written on each tap,
 * closing the sheet needs no extra save step.
 */
package com.selraren.web.tradingview.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.databinding.web.TradingIndexSetBinding
import com.belrovio.base.ext.getColorRes
import com.dorvoFen.R.color
import com.dorvoFen.flutter.FlutterBoostRouter
import com.dorvoFen.ui.trading.config.TradingViewConfigDataUtils
import com.lxj.xpopup.core.BottomPopupView
import com.selraren.web.R

class TradingViewSetDialog(
    context: Context,
    private var listener: SetChangeListener
) : BottomPopupView(context) {

    interface SetChangeListener {
        /**
         * toggleIndex is 0 for slMainIndex and 1 for slChildIndex. Both states are always sent, so
         * a receiver can redraw without keeping its own copy.
         */
        fun onChanged(toggleIndex: Int, firstToggleState: Boolean, secondToggleState: Boolean)
    }

    private lateinit var binding: TradingIndexSetBinding
    /**
     * Holds 0 for off and 1 for on, and is kept equal to chartSetBuyLine. secondToggleState does
     * the same for chartSetPredict.
     */
    private var firstToggleState: Int = 0
    private var secondToggleState: Int = 0

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind<TradingIndexSetBinding>(getPopupImplView())!!
        binding.lifecycleOwner = context as? LifecycleOwner
        initViews()
    }

    private fun initViews() {
        binding.llTradingIndexSet.setOnClickListener {
            //当前图表样式
            val dataParams = mapOf(
                "chartSetting" to TradingViewConfigDataUtils.getTradingViewSetData()
            )
            // The sheet is dismissed without calling the listener, because opening this page
            // changes neither switch.
            FlutterBoostRouter.openPage("/chartSetPage", dataParams)
            dismiss()
        }
        binding.llSetClose.setOnClickListener {
            // Closing does not notify the listener, since each toggle has already saved its flag
            // and reported itself.
            dismiss()
        }

        // 布尔值：是否显示持仓参考线
        firstToggleState = if (TradingViewConfigDataUtils.chartSetBuyLine){
            binding.slMainIndex.setLayoutBackground(getColorRes(color.color_brand))
            1
        }else{
            binding.slMainIndex.setLayoutBackground(getColorRes(color.color_bg_secondary_container))
            0
        }

        //布尔值：是否显示预测线
        secondToggleState = if (TradingViewConfigDataUtils.chartSetPredict){
            binding.slChildIndex.setLayoutBackground(getColorRes(color.color_brand))
            1
        }else{
            binding.slChildIndex.setLayoutBackground(getColorRes(color.color_bg_secondary_container))
            0
        }

        binding.slMainIndex.setOnClickListener {
            // For example, if chartSetBuyLine was false at open, the field is 0. A tap sets it to
            // 1, sets the flag to true, turns the switch brand-coloured and calls onChanged(0,
            // true, secondToggleState == 1).
            if (firstToggleState == 0){
                firstToggleState = 1
                TradingViewConfigDataUtils.chartSetBuyLine = true
                binding.slMainIndex.setLayoutBackground(getColorRes(color.color_brand))
            }else{
                firstToggleState = 0
                TradingViewConfigDataUtils.chartSetBuyLine = false
                binding.slMainIndex.setLayoutBackground(getColorRes(color.color_bg_secondary_container))
            }
            listener.onChanged(0, firstToggleState == 1,secondToggleState == 1)
        }
        binding.slChildIndex.setOnClickListener {
            if (secondToggleState == 0){
                secondToggleState = 1
                TradingViewConfigDataUtils.chartSetPredict = true
                binding.slChildIndex.setLayoutBackground(getColorRes(color.color_brand))
            }else{
                secondToggleState = 0
                TradingViewConfigDataUtils.chartSetPredict = false
                binding.slChildIndex.setLayoutBackground(getColorRes(color.color_bg_secondary_container))
            }
            // This uses index 1, so the receiver can tell the prediction switch apart from the
            // first switch, which uses 0.
            listener.onChanged(1, firstToggleState == 1,secondToggleState == 1)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tradingview_set
    }
}
