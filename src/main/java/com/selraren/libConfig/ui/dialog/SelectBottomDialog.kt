/*
 * A full-width dialog anchored to the bottom of the screen that lists DialogBottomBean choices
 * through SelectAdapter. The constructor builds the content view and styles the window.
 * setSelectListener must be called before the user taps a row, because the click handler set in
 * setDialogData reads the lateinit listener. A tapped row is reported to the listener and then the
 * dialog is dismissed, while the cancel text only dismisses it.
 */
package com.selraren.libConfig.ui.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belrovio.bean.DialogBottomBean
import com.selraren.libConfig.R

class SelectBottomDialog(context: FragmentActivity) : Dialog(context) {

    var recyclerView: RecyclerView? = null
    /**
     * Created on first use, so setSelectedText works whether it is called before or after
     * setDialogData.
     */
    val adapter by lazy { SelectAdapter() }

    init {
        setupView(context)
    }

    fun setupView(context: FragmentActivity) {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_select_bottom, null)
        setContentView(root)

        recyclerView = root.findViewById(R.id.rvSelect)
        root.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        val dialogWindow = window
        val lp = dialogWindow?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The edited attributes are assigned back so the width and height changes reach the
        // window.
        dialogWindow?.attributes = lp
        dialogWindow?.setGravity(Gravity.BOTTOM)
        dialogWindow?.setWindowAnimations(R.style.dialogAnimBottom)
        dialogWindow?.setBackgroundDrawableResource(R.color.transparent)
        setCanceledOnTouchOutside(true)
    }

    interface SelectListener {
        fun onItemSelected(item: DialogBottomBean)
    }

    /**
     * Reading this before setSelectListener throws UninitializedPropertyAccessException, which
     * happens on the first row tap if no listener was set.
     */
    lateinit var onSelectListener: SelectListener

    fun setSelectedText(content: String) {
        adapter.selectedText = content
    }

    fun setDialogData(dialogData: List<DialogBottomBean>) {
        adapter.setNewData(dialogData)
        recyclerView?.adapter = adapter
        // Registered again on each call; the item is looked up by the position tapped and cast to
        // DialogBottomBean.
        adapter.setOnItemClickListener { adapter, _, position ->
            onSelectListener.onItemSelected(adapter.getItem(position) as DialogBottomBean)
            dismiss()
        }
    }

    fun setSelectListener(selectListener: SelectListener) {
        onSelectListener = selectListener
    }

    fun showDialog() {
        show()
    }


}
