/*
 * Shows selectable indicator entries and tracks which rows are selected. setData turns the
 * caller's selected titles into row positions. Rows with a selected position get the brand
 * background. Clicks toggle only the position set and report the change to the listener.
 */
package trading.view.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.databinding.web.IndexItemBinding
import com.belrovio.base.BaseListAdapter
import com.belrovio.base.ext.getColorRes
import com.dorvoFen.R.color
import com.dorvoFen.bean.TradingViewIndexData
import com.selraren.web.R.layout

class IndexSelectAdapter(
    context: Context,
    selectData: ArrayList<String>,
    private val listener: OnIndexSelectListener
) : BaseListAdapter(context) {
    /**
     * Holds the caller's list reference, not a copy, and is only read here.
     */
    private val selectedTitles = selectData
    /**
     * Positions are derived from titles in setData; clicks change only this set, so a later
     * setData rebuilds it from the unchanged titles.
     */
    private val selectedPositions = ArrayList<Int>()


    override fun setData(list: MutableList<*>?) {
        super.setData(list)
        selectedPositions.clear()
        selectedTitles.forEach {
            // Each item is cast to TradingViewIndexData, and every row whose title matches a
            // selected title is marked.
            mDatas.forEachIndexed { index, any ->
                val data = any as TradingViewIndexData
                if (it == data.title && !selectedPositions.contains(index)){
                    // Repeated titles mark every matching position. Positions are rebuilt on each
                    // call.
                    selectedPositions.add(index)
                }
            }
        }
        notifyDataSetChanged()
    }
    override fun getLayoutId(viewType: Int): Int {
        return layout.adapter_tradingview_index_item
    }

    override fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
        bind(binding as IndexItemBinding?, item as TradingViewIndexData?, position)
    }

    fun bind(binding: IndexItemBinding?, data: TradingViewIndexData?, position: Int) {
        if (binding == null) {
            return
        }

        // A null item still binds, showing no title.
        binding.tvIndexName.text = data?.title

        // 设置选中状态
        if (selectedPositions.contains(position)) {
            binding.indexItemView.setLayoutBackground(getColorRes(color.color_brand))
        } else {
            binding.indexItemView.setLayoutBackground(getColorRes(color.color_bg_secondary_container))
        }

        // 设置点击事件
        binding.indexItemView.setOnClickListener {
            // Toggles this row, tells the listener the new state, and repaints the background
            // immediately without a full refresh.
            if (selectedPositions.contains(position)) {
                selectedPositions.remove(position)
                listener.onIndexSelected(false, position)
                binding.indexItemView.setLayoutBackground(getColorRes(color.color_bg_secondary_container))
            } else {
                selectedPositions.add(position)
                listener.onIndexSelected(true, position)
                binding.indexItemView.setLayoutBackground(getColorRes(color.color_brand))
            }
        }
    }

    // 定义一个接口用于回调选中状态
    interface OnIndexSelectListener {
        fun onIndexSelected(isSelected: Boolean, position: Int)
    }
}
