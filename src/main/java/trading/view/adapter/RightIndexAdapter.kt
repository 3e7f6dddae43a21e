/*
 * Shows indicator names colored by whether their title is in a shared selected-title list.
 * Clicking a name adds or removes its title in that list, reports the change with the row
 * position, and then refreshes the whole list. That refresh recolors every row from the titles.
 */
package trading.view.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.databinding.web.IndexNameBinding
import com.belrovio.base.BaseListAdapter
import com.belrovio.base.ext.getColorRes
import com.dorvoFen.R.color
import com.dorvoFen.bean.TradingViewIndexData
import com.selraren.web.R.layout

class RightIndexAdapter(context: Context, selectData: ArrayList<String>,
        private val listener: OnRightIndexSelectListener
) :
        BaseListAdapter(context) {
    /**
     * Holds the caller's list by reference, so title edits made here are visible to the caller.
     */
    private val selectedTitles: ArrayList<String> = selectData
    private val selectedPositions = ArrayList<Int>()

    override fun getLayoutId(viewType: Int): Int {
        return layout.adapter_tradingview_right_index_item
    }

    override fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
        this.bind(binding as IndexNameBinding?, item as TradingViewIndexData?, position)
    }

    fun bind(binding: IndexNameBinding?, data: TradingViewIndexData?, position: Int) {
        if (binding == null) {
            return
        }

        binding.tvIndexName.text = data?.title
        // 设置选中状态
        if (selectedTitles.contains(data?.title)) {
            binding.tvIndexName.setTextColor(getColorRes(color.color_text_primary))
        } else {
            binding.tvIndexName.setTextColor(getColorRes(color.color_text_placeholder))
        }

        // 设置点击事件
        binding.tvIndexName?.setOnClickListener {
            val title = data?.title

            if (selectedTitles.contains(title)) {
                selectedTitles.remove(title)
                listener.onRightIndexSelected(false, position)
                binding.tvIndexName.setTextColor(getColorRes(color.color_text_primary))
            } else {
                // A null title is stored as the string "null".
                selectedTitles.add(title.toString())
                listener.onRightIndexSelected(true, position)
                binding.tvIndexName.setTextColor(getColorRes(color.color_text_placeholder))
            }
            // Rebinds every row, so each text color is recomputed from selectedTitles after the
            // click.
            notifyDataSetChanged()
        }
    }

    // 定义一个接口用于回调选中状态
    interface OnRightIndexSelectListener {
        fun onRightIndexSelected(isSelected: Boolean, position: Int)
    }
}
