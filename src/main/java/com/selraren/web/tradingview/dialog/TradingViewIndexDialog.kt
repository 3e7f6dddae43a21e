/*
 * Shows a bottom sheet with two 4-column grids, one for main-chart indicators and one for
 * sub-chart indicators. Each grid's adapter receives the caller's preselected list and then the
 * default list from TradingViewConfigDataUtils. Taps from both grids go to the single
 * IndexSelectListener, and the isMainToggle flag says which grid the tap came from. The close
 * button and the settings button both send the sentinel (true, false, -1) and then dismiss. The
 * settings button first opens a Flutter page with the current indicators.
 */
package com.selraren.web.tradingview.dialog

import trading.view.adapter.IndexSelectAdapter
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.web.IndexListBinding
import com.dorvoFen.flutter.FlutterBoostRouter
import com.dorvoFen.ui.trading.config.TradingViewConfigDataUtils
import com.lxj.xpopup.core.BottomPopupView
import com.selraren.web.R

class TradingViewIndexDialog(
    context: Context,
    private var mainSelectData: ArrayList<String>,
    private var childSelectData: ArrayList<String>,
    private var listener: IndexSelectListener
) : BottomPopupView(context) {

    private lateinit var binding: IndexListBinding

    interface IndexSelectListener {
        /**
         * isMainToggle is true for the main grid and false for the sub grid. A selectIndex of -1
         * with isSelect false means the dialog is closing, not that an item was tapped.
         */
        fun onSelect(isMainToggle: Boolean, isSelect: Boolean, selectIndex: Int)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tradingview_index_set
    }

    override fun onCreate() {
        super.onCreate()
        // The !! throws if the popup's inflated layout has no data binding.
        binding = DataBindingUtil.bind<IndexListBinding>(getPopupImplView())!!
        // The owner is null when the context is not a LifecycleOwner.
        binding.lifecycleOwner = context as? LifecycleOwner
        setupIndexLists()
    }

    private fun setupIndexLists() {
        // 主图指标列表
        binding.rvMainIndex.layoutManager = GridLayoutManager(context, 4)
        // The selection list is handed over before setList, so the adapter has it when the items
        // arrive.
        val mainAdapter = IndexSelectAdapter(context, mainSelectData,object : IndexSelectAdapter.OnIndexSelectListener{
            override fun onIndexSelected(select: Boolean, selectIndex: Int) {
                listener.onSelect(true, select, selectIndex)
            }
        })
        binding.rvMainIndex.adapter = mainAdapter
        mainAdapter.setList(TradingViewConfigDataUtils.getDefaultMainIndexList())

        // 副图指标列表
        binding.rvChildIndex.layoutManager = GridLayoutManager(context, 4)
        val childAdapter = IndexSelectAdapter(context, childSelectData,object : IndexSelectAdapter.OnIndexSelectListener{
            override fun onIndexSelected(select: Boolean, selectIndex: Int) {
                listener.onSelect(false, select, selectIndex)
            }
        })
        binding.rvChildIndex.adapter = childAdapter
        childAdapter.setList(TradingViewConfigDataUtils.getDefaultIndexList())

        binding.llSetClose.setOnClickListener {
            // Receivers must check for -1 before using selectIndex as a position.
            listener.onSelect(true, false, -1)
            dismiss()
        }

        // 指标设置页面
        binding.llTradingIndexSet.setOnClickListener {
            val dataParams = mapOf(
                "indicators" to TradingViewConfigDataUtils.getTradingViewIndex()
            )
            // The page is opened before the listener is told and before this sheet is dismissed.
            FlutterBoostRouter.openPage("/tradingIndicatorsSetPage", dataParams)
            listener.onSelect(true, false, -1)
            dismiss()
        }
    }
}
