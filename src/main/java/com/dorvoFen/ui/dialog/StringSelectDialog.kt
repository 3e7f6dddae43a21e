/*
 * Bottom popup listing strings in a vertical RecyclerView, with entries equal to currentData shown
 * in the link color. The constructor stores the list, the listener and a width that onCreate
 * applies to the popup view. onCreate wires the cancel text, builds the inner ItemAdapter and
 * feeds it the list. Tapping an entry reports it through OnItemSelectListener and closes the
 * popup.
 */
package com.dorvoFen.ui.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrovio.base.BaseListAdapter
import com.belrovio.base.ext.DimensionUtils
import com.belrovio.base.ext.getColorRes
import com.dorvoFen.R
import com.lxj.xpopup.core.BottomPopupView
import app.ui.binding.ItemNameBaseBinding

class StringSelectDialog : BottomPopupView {

    private val currentData: String
    private val listener: OnItemSelectListener
    /**
     * Set once in the constructor and applied to popupImplView in onCreate.
     */
    private var width = 0
    private val data: ArrayList<String>

    fun interface OnItemSelectListener {
        fun onItemSelected(str: String, position: Int)
    }

    constructor(
        context: FragmentActivity,
        currentData: String,
        data: ArrayList<String>,
        width: Int,
        listener: OnItemSelectListener
    ) : super(context) {
        this.data = data
        this.currentData = currentData
        this.listener = listener
        // Any width under 100dp, such as 0, falls back to WRAP_CONTENT so the popup sizes to its
        // content.
        if (width < DimensionUtils.dpToPx(100F)) {
            this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            this.width = width
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.view_string_select_popuwindow
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at a third of the screen height; longer lists scroll inside it.
        return DimensionUtils.getScreenHeight() / 3
    }

    override fun onCreate() {
        super.onCreate()
        popupImplView.layoutParams.width = width
        popupImplView.findViewById<TextView>(R.id.cancelTv).setOnClickListener { dismiss() }
        val adapter: ItemAdapter = ItemAdapter(context)

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        val recyclerView = popupImplView.findViewById<RecyclerView>(R.id.selectRv)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        adapter.setData(data)
    }


    /**
     * Declared inner so rows can read currentData and listener and call the dialog's dismiss.
     */
    inner class ItemAdapter(context: Context) : BaseListAdapter(context) {

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.adapter_common_select_popu_item
        }

        override fun onBindItem(
            binding: ViewDataBinding, item: Any, position: Int
        ) {
            val mBinding: ItemNameBaseBinding = binding as ItemNameBaseBinding
            val str: String = item as String
            val textView = mBinding.itemNameText
            // The first bind of a TextView stores its original colors in the R.id.itemName tag.
            // Later binds of that recycled view reuse them, so a previously highlighted row
            // returns to normal.
            val defaultColors = (textView.getTag(R.id.itemName) as? ColorStateList)
                ?: textView.textColors.also { textView.setTag(R.id.itemName, it) }
            // Exact string comparison, so every entry equal to currentData is highlighted.
            if (str == currentData) {
                mBinding.itemNameText.setTextColor(getColorRes(R.color.color_text_link))
            } else {
                mBinding.itemNameText.setTextColor(defaultColors)
            }
            mBinding.itemNameText.text = str
            // The click listener is replaced on each bind, so a recycled view reports its current
            // string and position.
            mBinding.itemNameText.setOnClickListener {
                // The listener gets the string and its adapter position before dismiss() runs.
                listener.onItemSelected(str, position)
                dismiss()
            }
        }
    }
}
