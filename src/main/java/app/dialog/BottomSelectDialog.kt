/*
 * Shows a full-width dialog anchored to the bottom of the screen, listing DialogBottomBean items
 * in a RecyclerView with a cancel button below. The constructor inflates the layout and sets up
 * the window. setData fills the lazily built SelectAdapter, attaches it and wires item clicks.
 * Tapping an item passes that item to the listener from setOnSelectListener and closes the dialog,
 * so the listener must be set before any item can be tapped.
 */
package app.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.bean.DialogBottomBean
import com.dorvoFen.R
import com.dorvoFen.ui.dialog.SelectAdapter

/**
 * 底部单选列表弹窗
 */
class BottomSelectDialog(context: FragmentActivity) : Dialog(context) {

    interface BottomSelectListener {
        fun onSelected(item: DialogBottomBean)
    }

    /**
     * Built on first use, so setHeaderText and setData share one adapter instance whichever of
     * them is called first.
     */
    private val adapter by lazy { createAdapter() }
    private fun createAdapter(): SelectAdapter {
        return SelectAdapter()
    }

    private lateinit var onSelectListener: BottomSelectListener

    private var recyclerView: RecyclerView? = null

    init {
        initView(context)
    }

    fun setHeaderText(content: String) {
        adapter.setSelectedText(content)

    }
    fun setData(dialogData: List<DialogBottomBean>) {

        adapter.setNewData(dialogData)
        // The adapter is attached here rather than in initView, so the list shows nothing until
        // setData runs.
        recyclerView?.adapter = this@BottomSelectDialog.adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    fun setOnSelectListener(selectListener: BottomSelectListener) {
        onSelectListener = selectListener
    }

    /**
     * 点击取消
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Throws if no listener was set, because onSelectListener is lateinit. The cast assumes
        // the adapter holds only DialogBottomBean items.
        onSelectListener.onSelected(adapter.getItem(position) as DialogBottomBean)
        dismiss()
    }

    private fun initView(activity: FragmentActivity) {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_select_bottom, null)
        setContentView(dialogView)

        recyclerView = dialogView.findViewById<RecyclerView>(R.id.rvSelect)

        dialogView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onCancelClick(it)
        }

        val dialogWindow = window
        val lp = dialogWindow?.attributes

        lp?.width = LinearLayout.LayoutParams.MATCH_PARENT
        lp?.height = LinearLayout.LayoutParams.WRAP_CONTENT

        dialogWindow?.attributes = lp
        dialogWindow?.setGravity(Gravity.BOTTOM)
        dialogWindow?.setWindowAnimations(R.style.dialogAnimBottom)

        // A transparent window background lets the inflated layout's own background show in place
        // of the dialog window's.
        dialogWindow?.setBackgroundDrawableResource(R.color.transparent)
        setCanceledOnTouchOutside(true)
    }

    /**
     * 显示弹窗
     */
    fun showDialog() {
        show()
    }

}
