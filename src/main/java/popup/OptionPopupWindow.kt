/*
 * Builds everything in init: it inflates the layout, fills a vertical RecyclerView with a copy of
 * options and highlights the current one. A row click calls listener first and then dismisses, so
 * the listener runs while the popup is still showing.
 */
package popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextOnlyBaseBinding
import com.belrovio.base.BaseListAdapter
import com.belrovio.base.ext.getColorRes
import com.dorvoFen.R
import com.dorvoFen.utils.KlineTabData

/**
 * K 线选项弹窗（周期、主图指标、副图指标）：列出 options，与 current 类型相同的一项高亮；
 * 点击一项回调 listener 后关闭。
 */
class OptionPopupWindow(
    context: Context,
    private val current: KlineTabData,
    private val options: List<KlineTabData>,
    private val listener: OnOptionSelectedListener
) : PopupWindow() {

    interface OnOptionSelectedListener {
        fun onOptionSelected(data: KlineTabData)
    }

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Together these let a tap outside or the back key close the popup without a selection, in
        // which case the listener is not called.
        isOutsideTouchable = true
        isFocusable = true

        // With a null parent the root's own layout params are ignored, and the window's
        // wrap-content size applies.
        val layout = LayoutInflater.from(context).inflate(R.layout.view_kline_select_popuwindow, null)
        contentView = layout

        val adapter = OptionAdapter(context)
        layout.findViewById<RecyclerView>(R.id.selectRv).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.setData(options.toMutableList())
    }

    /**
     * An inner class, so each row can reach current, listener and dismiss of the enclosing popup.
     */
    inner class OptionAdapter(context: Context) : BaseListAdapter(context) {

        override fun getLayoutId(viewType: Int): Int = R.layout.adapter_select_popu_item

        override fun onBindItem(binding: ViewDataBinding, item: Any, position: Int) {
            val textView = (binding as TextOnlyBaseBinding).contentText
            val data = item as KlineTabData
            textView.text = data.title
            // 当前选中项按类型比较（标题可能来自不同的多语言文案）
            textView.setTextColor(
                getColorRes(if (data.type == current.type) R.color.color_text_link else R.color.color_text_primary)
            )
            textView.setOnClickListener {
                listener.onOptionSelected(data)
                dismiss()
            }
        }
    }
}
