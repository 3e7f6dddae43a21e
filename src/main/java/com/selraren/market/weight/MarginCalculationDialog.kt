/*
 * Bottom popup for margin calculation whose only behavior is closing when its close icon is
 * tapped.
 */
package com.selraren.market.weight

import android.content.Context
import androidx.databinding.DataBindingUtil
import app.databinding.TypographyBaseBinding
import com.lxj.xpopup.core.BottomPopupView
import com.selraren.market.R

class MarginCalculationDialog(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_margin_calculation

    /**
     * Bound after super.onCreate() so the layout from getImplLayoutId is in popupImplView.
     */
    override fun onCreate() {
        super.onCreate()
        // If bind returns null, the safe calls skip the rest, and the close icon gets no listener.
        DataBindingUtil.bind<TypographyBaseBinding>(popupImplView)?.closeIcon?.setOnClickListener {
            dismiss()
        }
    }
}
