/*
 * Shows a bottom popup whose texts explain trading terms such as position P/L, equity, margin,
 * free margin and credit. In onCreate, after super.onCreate(), it finds each TextView in the
 * inflated dialog_description layout through getPopupImplView(). It then fills each view with
 * UiUtils.setTextByKey, so the wording comes from the string key passed here and not from the
 * layout. The close icon dismisses the popup. The monitoring button calls the MonitoringListener
 * given to the constructor.
 */
package com.selraren.trade.widget

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.ui.common.UiUtils
import com.lxj.xpopup.core.BottomPopupView
import com.selraren.trade.R

/**
 * monitoring is a public val, so the caller can read the listener back from the dialog after
 * building it.
 */
class DescriptionDialog(context: Context, val monitoring: MonitoringListener) :
    BottomPopupView(context) {
    /**
     * Every id looked up in onCreate must exist in this layout. If close or openMonitoring were
     * missing, setting their click listeners would fail on a null view.
     */
    override fun getImplLayoutId() = R.layout.dialog_description

    override fun onCreate() {
        super.onCreate()
        val close = getPopupImplView().findViewById<ImageView>(R.id.close)
        val openMonitoring = getPopupImplView().findViewById<TextView>(R.id.openMonitoring)
        val tvDescription = getPopupImplView().findViewById<TextView>(R.id.tvDescription)
        // Each view is paired with one key string. Changing a key changes the text shown without
        // touching the layout.
        UiUtils.setTextByKey(tvDescription, "description")
        val tvPositionPL = getPopupImplView().findViewById<TextView>(R.id.tvPositionPL)
        UiUtils.setTextByKey(tvPositionPL, "position_pl")
        val positionCalculationExplanation = getPopupImplView().findViewById<TextView>(R.id.positionCalculationExplanation)
        UiUtils.setTextByKey(positionCalculationExplanation,"position_calculation_explanation")
        val tvEquity = getPopupImplView().findViewById<TextView>(R.id.tvEquity)
        UiUtils.setTextByKey(tvEquity, "equity")
        val equityCount = getPopupImplView().findViewById<TextView>(R.id.equityCount)
        UiUtils.setTextByKey(equityCount, "equity_count")
        val tvMargin = getPopupImplView().findViewById<TextView>(R.id.tvMargin)
        UiUtils.setTextByKey(tvMargin, "margin")
        val allOpenPositions = getPopupImplView().findViewById<TextView>(R.id.allOpenPositions)
        UiUtils.setTextByKey(allOpenPositions, "all_open_positions")
        val marginLevelAfterThisTrade = getPopupImplView().findViewById<TextView>(R.id.marginLevelAfterThisTrade)
        UiUtils.setTextByKey(marginLevelAfterThisTrade, "margin_level_after_this_trade")
        // openMonitoring was found earlier, with close, because it also needs a click listener
        // below.
        UiUtils.setTextByKey(openMonitoring, "set_open_monitoring")
        val marginLevelCount = getPopupImplView().findViewById<TextView>(R.id.marginLevelCount)
        UiUtils.setTextByKey(marginLevelCount, "margin_level_count")
        val tvFreeMargin = getPopupImplView().findViewById<TextView>(R.id.tvFreeMargin)
        UiUtils.setTextByKey(tvFreeMargin, "free_margin")
        val newTradingPositions = getPopupImplView().findViewById<TextView>(R.id.newTradingPositions)
        UiUtils.setTextByKey(newTradingPositions, "new_trading_positions")
        val tvCredit = getPopupImplView().findViewById<TextView>(R.id.tvCredit)
        UiUtils.setTextByKey(tvCredit, "credit")
        val creditUsedTrading = getPopupImplView().findViewById<TextView>(R.id.creditUsedTrading)
        UiUtils.setTextByKey(creditUsedTrading, "credit_used_trading")

        // Only the close button calls dismiss(). The monitoring button just forwards to the listener,
        // which decides what happens next.
        close.setOnClickListener { dismiss() }
        openMonitoring.setOnClickListener {
            monitoring.onOpenMonitoring()
        }
    }

    /**
     * The host that opens the dialog implements this interface. Its single callback runs from a
     * view click handler, so it runs on the main thread.
     */
    interface MonitoringListener {
        fun onOpenMonitoring()
    }
}
