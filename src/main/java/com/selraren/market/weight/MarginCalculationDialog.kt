package com.selraren.market.weight

import android.content.Context
import androidx.databinding.DataBindingUtil
import app.databinding.TypographyBaseBinding
import com.lxj.xpopup.core.BottomPopupView
import com.selraren.market.R

class MarginCalculationDialog(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_margin_calculation

    /**
     * Bound after super.E() so the layout from getImplLayoutId is in popupImplView.
     */
    override fun E() {
        super.E()
        DataBindingUtil.bind<TypographyBaseBinding>(popupImplView)?.closeIcon?.setOnClickListener {
            q()
        }
    }
}
