package com.dorvoFen.ui.popup

import android.content.Context
import android.widget.TextView
import app.ui.common.UiUtils
import com.dorvoFen.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * Bottom popup with two options and a cancel line. A tap on an option dismisses the popup, then
 * passes the option's index to onSelected: 0 for the first, 1 for the second. Cancel only
 * dismisses.
 */
class BottomCheckPopupWindow(
    context: Context,
    private val firstText: String,
    private val secondText: String,
    private val onSelected: (Int) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_bottom_check

    override fun onCreate() {
        super.onCreate()
        popupImplView.findViewById<TextView>(R.id.firstOption).apply {
            text = firstText
            setOnClickListener { select(0) }
        }
        popupImplView.findViewById<TextView>(R.id.secondOption).apply {
            text = secondText
            setOnClickListener { select(1) }
        }
        popupImplView.findViewById<TextView>(R.id.cancelOption).apply {
            text = UiUtils.getI18nString("cancel")
            setOnClickListener { dismiss() }
        }
    }

    private fun select(index: Int) {
        dismiss()
        onSelected(index)
    }
}
