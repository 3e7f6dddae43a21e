/*
 * Shows a symbol's details through data binding and opens the attribute page for it.
 * bindSymbolInfo sets the binding variable and wires the "more" text. Tapping it logs an analytics
 * event and navigates to "/market/marketAttribute" with the same SymbolInfo as a parcelable under
 * "main_data".
 */
package com.selraren.market.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractSymbolInfoBinding2
import com.selraren.business.bean.SymbolInfo
import com.selraren.market.R
import router.ArouterNavigator
import analytics.AnalyticsTracker

class DetailSymbolInfoView : LinearLayout {

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    private val binding: AbstractSymbolInfoBinding2 =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_future_detail_symbol_info, this, true
        )

    fun bindSymbolInfo(symbolInfo: SymbolInfo) {
        binding.symbolInfo = symbolInfo
        // Each bind replaces the click listener, so the page opens for the most recently bound
        // symbol.
        binding.moreText.setOnClickListener {
            AnalyticsTracker.logEvent("attributes_arrow_click")
            ArouterNavigator.getInstance().build("/market/marketAttribute")
                .withParcelable("main_data", symbolInfo).navigation()
        }
    }
}
