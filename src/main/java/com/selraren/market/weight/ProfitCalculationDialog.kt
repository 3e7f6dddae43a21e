/*
 * A bottom popup that shows the profit calculation layout and closes when its close icon is
 * tapped.
 */
package com.selraren.market.weight

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ProfitCalcBindingBase
import com.lxj.xpopup.core.BottomPopupView
import com.selraren.market.R

/**
 * 收益计算弹窗（底部弹出）
 */
class ProfitCalculationDialog(context: Context) : BottomPopupView(context) {

    companion object {
        private fun onCloseClick(dialog: ProfitCalculationDialog, view: View) {
            dialog.dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_profit_calculation

    override fun onCreate() {
        super.onCreate()
        // Binds after super.onCreate, when popupImplView holds the inflated layout; a null binding
        // leaves the close icon without a listener.
        val binding: ProfitCalcBindingBase? = DataBindingUtil.bind(popupImplView)
        binding?.closeIcon?.setOnClickListener { onCloseClick(this, it) }
    }
}
