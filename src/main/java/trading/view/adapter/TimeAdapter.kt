/*
 * Binds time-interval items in one of two modes. Edit mode lets the user pick up to four intervals
 * into selectedList and reports the list after each click. Normal mode marks listed intervals with
 * an icon and highlights a single selectedTime, reporting it on click. Items are matched by type,
 * not identity. Both callbacks are lateinit and must be set before any click.
 */
package trading.view.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import app.databinding.web.TimeItemBinding
import app.ui.common.UiUtils
import com.belrovio.base.BaseListAdapter
import com.belrovio.base.ext.getColorRes
import com.belrovio.customview.ToastHelper
import com.dorvoFen.R.color
import com.dorvoFen.bean.TradingViewTimeData
import com.selraren.web.R.layout

class TimeAdapter(context: Context) : BaseListAdapter(context) {

    /**
     * Replaced by reference in both setters, so edits made here change the caller's list.
     */
    var selectedList: ArrayList<TradingViewTimeData> = arrayListOf()
        private set
    private var editMode = false
    private var selectedTime: TradingViewTimeData? = null

    /**
     * Reading these before the set methods run throws UninitializedPropertyAccessException.
     */
    private lateinit var editCallBack: (ArrayList<TradingViewTimeData>) -> Unit
    private lateinit var selectTimeCallBack: (TradingViewTimeData?) -> Unit
    override fun getLayoutId(viewType: Int): Int {
        return layout.adapter_tradingview_time_item
    }

    override fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
        bind(binding as TimeItemBinding?, item as TradingViewTimeData?, position)
    }

    fun bind(binding: TimeItemBinding?, data: TradingViewTimeData?, position: Int) {
        if (binding == null) {
            return
        }

        binding.tvTimeName.text = data?.title
        if (editMode) {
            binding.ivSelect.visibility = View.GONE
            // In edit mode, the background reflects whether any listed entry has the same type.
            if (selectedList.any { it.type == data?.type }) {
                binding.indexTimeView.setLayoutBackground(getColorRes( color.color_text_primary))
            } else {
                binding.indexTimeView.setLayoutBackground(getColorRes( color.color_bg_secondary_container))
            }

            // 设置点击事件
            binding.indexTimeView?.setOnClickListener {
                if (selectedList.any { it.type == data?.type }) {
                    // Removes every listed entry of this type.
                    selectedList.removeIf { it.type == data?.type }
                    binding.indexTimeView.setLayoutBackground(getColorRes( color.color_bg_secondary_container))
                } else {
                    // Caps the edit selection at four. With four already chosen, a fifth click
                    // shows a toast and leaves the list unchanged.
                    if (selectedList.size < 4){
                        // A null item would throw here.
                        selectedList.add(data!!)
                        binding.indexTimeView.setLayoutBackground(getColorRes( color.color_text_primary))
                    }else{
                        ToastHelper.showShortToast( UiUtils.getI18nString("interval_tip_2"))
                    }
                }
                // Fires on every edit click, including the rejected fifth pick.
                editCallBack.invoke(selectedList)
            }
        } else {
            binding.indexTimeView.setLayoutBackground(getColorRes( color.color_bg_secondary_container))

            // In normal mode, the check icon marks intervals present in selectedList.
            binding.ivSelect.visibility = if (selectedList.any { it.type == data?.type }) View.VISIBLE else View.GONE

            if (selectedTime?.type == data?.type){
                // 设置选中状态
                binding.indexTimeView.setLayoutBackground(getColorRes( color.color_text_primary))
            }else{
                binding.indexTimeView.setLayoutBackground(getColorRes( color.color_bg_secondary_container))
            }
            // 设置点击事件
            binding.indexTimeView?.setOnClickListener {
                // Clicking the current interval keeps selectedTime unchanged. The refresh below
                // then repaints it as highlighted again.
                if (selectedTime?.type == data?.type){
                    binding.indexTimeView.setLayoutBackground(getColorRes( color.color_bg_secondary_container))
                }else{
                    selectedTime = data!!
                    binding.indexTimeView.setLayoutBackground(getColorRes( color.color_text_primary))
                }
                selectTimeCallBack.invoke(selectedTime)
                notifyDataSetChanged()
            }
        }
    }

    fun setEditCallBack(callBack: (ArrayList<TradingViewTimeData>) -> Unit) {
        editCallBack = callBack
    }

    /**
     * Sets both the list and the mode, then rebinds every row so each picks the matching branch.
     */
    fun setEditSelection(selectList: ArrayList<TradingViewTimeData>, editMode: Boolean) {
        selectedList = selectList
        this.editMode = editMode
        notifyDataSetChanged()
    }

    /**
     * Sets the single highlighted interval and the list of icon-marked intervals together.
     */
    fun setSelection(selectData: TradingViewTimeData, selectList: ArrayList<TradingViewTimeData>) {
        selectedList = selectList
        selectedTime = selectData
        notifyDataSetChanged()
    }

    fun setSelectTimeCallBack(callBack: (TradingViewTimeData?) -> Unit) {
        selectTimeCallBack = callBack
    }
}
