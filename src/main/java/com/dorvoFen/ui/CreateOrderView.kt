/*
 * Runs a custom order-entry form for trading: it inflates the order layout, keeps the chosen order
 * type, symbol, lot volume and the take-profit and stop-loss modes, and turns them into bound
 * hints, estimated profit texts and an order submission. Text watchers, focus listeners, checkbox
 * listeners and the plus, minus and toggle buttons all feed back into updateOrderLabels, which
 * recomputes stopLoss, stopProfit and the label texts from the current fields and symbol.
 * refreshPendingPrices derives the pending and limit bounds from the symbol's bid and ask prices
 * and its stopsLevel. Most calculations need setSymbol to have run first, because they dereference
 * symbolInfo with !!. submitOrder validates the inputs and passes the final values to the
 * OrderFormListener.
 */
package com.dorvoFen.ui

import account.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.belrovio.base.ext.setClickListeners
import com.belrovio.customview.ToastHelper
import com.dorvoFen.R
import com.selraren.libConfig.utils.CreateOrderDataUtils
import com.dorvoFen.utils.DecimalInputFilter
import com.selraren.business.bean.ProductTradeStatus
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.TradeCalculator
import app.common.PriceFormatter
import app.common.StringUtils
import app.ui.binding.OrderFormBinding
import app.dialog.MessageDialog
import app.input.DecimalDigitsFilter
import java.math.BigDecimal
import kotlin.math.abs
import order.OrderFormListener
import router.ArouterNavigator
import app.ui.common.UiUtils

/**
 * FrameLayout holding the whole order form; the constructor takes the attribute set, so it is
 * built from a layout file.
 */
class CreateOrderView(
    ctx: Context, attrs: AttributeSet
) : FrameLayout(ctx, attrs) {
    /**
     * Assigned once in the init block before any listener is attached, so every method here can
     * reach the views through it.
     */
    private val binding: OrderFormBinding

    /**
     * Only read by updateMarketPrice: when it equals 2 the market price comes from bidPrice,
     * otherwise from askPrice. setOrderType replaces it.
     */
    private var tradeType = 2
    /**
     * Holds an OrderTypeEnum type code, compared against both CreateOrderCheckUtils and
     * CreateOrderDataUtils enums; the initial value stays in effect until setOrderType is called.
     */
    private var orderType = 3

    //挂单价格
    private var pendingPrice = ""

    //限价
    private var limitPrice = ""

    //止盈／止损模式 1:价格 2:盈亏
    private var takeProfitMode = 1
    /**
     * Uses the same 1/2 coding as takeProfitMode. The linSLChane button flips it between 1 and 2,
     * and checking the stop-loss box forces it back to 1.
     */
    private var stopLossMode = 1

    //手数
    private var volume = ""
    /**
     * Formatted bid or ask price set only in updateMarketPrice; it is the order price of market
     * orders and the reference for every distance text.
     */
    private var marketPrice = ""
    /**
     * Recomputed at the top of each updateOrderLabels run; setSLChange, setTPChange,
     * updateEstimatedPrices and the checkbox listeners read whatever value the last run left here.
     */
    private var orderPrice = ""

    //止盈预计盈利
    private var takeProfitEstimate = ""

    //止损预计亏损
    private var stopLossEstimate = ""

    //止盈/损对应的金额
    private var stopLossLimitValue = ""
    private var takeProfitLimitValue = ""

    /**
     * Stays null until setSymbol. Some methods return early on null; others use !! and expect a
     * symbol to be present.
     */
    private var symbolInfo: SymbolInfo? = null

    /**
     * Set through setCallBack; all calls go through ?., so a form without a listener just skips
     * the notifications.
     */
    private var callBack: OrderFormListener? = null
    /**
     * Take-profit price, assigned only in updateOrderLabels after a symbol is present. In mode 1
     * it is the boundary price; in mode 2 it is the price derived from the entered profit amount.
     * getPriceByType, checkTakeProfit and submitOrder read it.
     */
    private lateinit var stopProfit: String
    /**
     * Stop-loss counterpart of stopProfit, with the same lifecycle: a lateinit written only by
     * updateOrderLabels once symbolInfo is set.
     */
    private lateinit var stopLoss: String


    /**
     * Applies stop-loss mode `type` to the UI: it swaps which label is bold, the convert icon and
     * the input filter. When the stop-loss box is checked it also refills the field with a default
     * value in the new unit. Mode 2 shows the profit at the boundary stop price; mode 1 shows the
     * boundary price itself.
     */
    @SuppressLint("SetTextI18n")
    private fun setSLChange(type: Int) {
        // Runs with isInitChangeType = true, so the amount-based price calculation uses "0.00"
        // instead of the field text. Right after a toggle the field still holds a value in the
        // previous unit.
        updateOrderLabels(true)

        // The explanatory tip icon beside the stop-loss field is shown only in amount mode (2).
        binding.ivStopPriceTip.visibility = if (type == 2) View.VISIBLE else View.GONE
        // Styles and default text change only when stop loss is enabled; unchecked, only the
        // labels and tip icon are refreshed.
        if (binding.cbStopLoss.isChecked) {
            if (type == 2) {
                // Amount mode: the amount label is emphasized and the price label is plain; the
                // mode 1 branch below does the reverse.
                binding.tvStopLossAmount.setTextAppearance(R.style.OrderAmountOrPriceBoldStyle)
                binding.tvStopLossPrice.setTextAppearance(R.style.OrderAmountOrPriceStyle)
                binding.ivStopLossConvert.setImageResource(R.drawable.icon_convert)
                // Amount input uses the generic DecimalInputFilter with at most 9 characters
                // instead of the symbol's digit count.
                binding.stopLossEt.filters =
                    arrayOf(DecimalInputFilter(), InputFilter.LengthFilter(9))
                // The default amount is the profit in account currency at the boundary stop price.
                // For stop-limit orders that price starts from the limit-price field; for other
                // types it starts from getCalculatePrice().
                binding.stopLossEt.setText(TradeCalculator.calcProfitInAccountCurrency(
                    symbolInfo!!,
                    orderType,
                    volume,
                    orderPrice,
                    TradeCalculator.calcStopPriceByOrderSide(
                        orderType,
                        if (CreateOrderCheckUtils.isStopLimitType(orderType)) binding.pendingLimitPriceEt.text.toString() else getCalculatePrice(),
                        symbolInfo!!.stopsLevel,
                        symbolInfo!!.digits
                    )
                ))
            } else {
                binding.tvStopLossAmount.setTextAppearance(R.style.OrderAmountOrPriceStyle)
                binding.tvStopLossPrice.setTextAppearance(R.style.OrderAmountOrPriceBoldStyle)
                binding.ivStopLossConvert.setImageResource(R.drawable.icon_buy_convert)
                // Price input is limited to the symbol's digits, with 5 used when no symbol is
                // set, and 9 characters in total.
                binding.stopLossEt.filters =
                    arrayOf(DecimalDigitsFilter(symbolInfo?.digits ?: 5), InputFilter.LengthFilter(9))
                // The default price is the boundary stop price itself, computed from the same base
                // price as in amount mode.
                binding.stopLossEt.setText(TradeCalculator.calcStopPriceByOrderSide(
                    orderType,
                    if (CreateOrderCheckUtils.isStopLimitType(orderType)) binding.pendingLimitPriceEt.text.toString() else getCalculatePrice(),
                    symbolInfo!!.stopsLevel,
                    symbolInfo!!.digits
                ))
            }
        }
    }

    /**
     * Take-profit mirror of setSLChange with the same mode meanings and field handling. It
     * computes the boundary with calcStopPriceByType where the stop-loss side uses
     * calcStopPriceByOrderSide.
     */
    @SuppressLint("SetTextI18n")
    private fun setTPChange(type: Int) {
        // Same reason as in setSLChange: "0.00" replaces the stale field value while the unit
        // changes.
        updateOrderLabels(true)

        // Tip icon for the take-profit field, visible only in amount mode.
        binding.ivTip.visibility = if (type == 2) View.VISIBLE else View.GONE
        // Only a checked take-profit box gets new styling and a default value.
        if (binding.cbStopProfit.isChecked) {
            if (type == 2) {
                binding.tvStopProfitAmount.setTextAppearance(R.style.OrderAmountOrPriceBoldStyle)
                binding.tvStopProfitPrice.setTextAppearance(R.style.OrderAmountOrPriceStyle)
                binding.ivStopProfitConvert.setImageResource(R.drawable.icon_convert)
                // Amount mode: generic decimal filter with a 9-character limit.
                binding.stopProfitEt.filters =
                    arrayOf(DecimalInputFilter(), InputFilter.LengthFilter(9))
                // Prefills the expected profit at the take-profit boundary price.
                binding.stopProfitEt.setText(TradeCalculator.calcProfitInAccountCurrency(
                    symbolInfo!!,
                    orderType,
                    volume,
                    orderPrice,
                    TradeCalculator.calcStopPriceByType(
                        orderType,
                        if (CreateOrderCheckUtils.isStopLimitType(orderType)) binding.pendingLimitPriceEt.text.toString() else getCalculatePrice(),
                        symbolInfo!!.stopsLevel,
                        symbolInfo!!.digits
                    )
                ))
            } else {
                binding.tvStopProfitAmount.setTextAppearance(R.style.OrderAmountOrPriceStyle)
                binding.tvStopProfitPrice.setTextAppearance(R.style.OrderAmountOrPriceBoldStyle)
                binding.ivStopProfitConvert.setImageResource(R.drawable.icon_buy_convert)
                // Price mode: the filter follows the symbol's digits (fallback 5).
                binding.stopProfitEt.filters =
                    arrayOf(DecimalDigitsFilter(symbolInfo?.digits ?: 5), InputFilter.LengthFilter(9))
                // Prefills the boundary take-profit price directly.
                binding.stopProfitEt.setText(TradeCalculator.calcStopPriceByType(
                    orderType,
                    if (CreateOrderCheckUtils.isStopLimitType(orderType)) binding.pendingLimitPriceEt.text.toString() else getCalculatePrice(),
                    symbolInfo!!.stopsLevel,
                    symbolInfo!!.digits
                ))
            }
        }
    }

    /**
     * Base price for the boundary calculations. Without a symbol it returns "0". Otherwise it
     * starts from the pending-price field and falls back to the cached pendingPrice bound when the
     * field is empty. Market orders then replace it with a live quote: for example, a BUY uses
     * bidPrice and a SELL uses askPrice, whatever the field holds.
     */
    private fun getCalculatePrice(): String {
        if (this.symbolInfo == null) {
            return "0"
        } else {
            var price = binding.pendingPriceEt.text.toString()
            // An empty pending field borrows the bound computed by refreshPendingPrices, so
            // boundaries can still be shown before the user types.
            if (price.isEmpty()) {
                price = pendingPrice
            }
            // Only the two market types ignore the pending field entirely.
            if (orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY.type || orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL.type) {
                if (orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY.type) {
                    price = this.symbolInfo!!.bidPrice
                } else {
                    price = this.symbolInfo!!.askPrice
                }
            }
            return price
        }
    }

    /**
     * Attaches four text watchers and four focus listeners to the price, take-profit and stop-loss
     * fields. init calls it once; a second call would add duplicate watchers, and every edit would
     * then be handled twice.
     */
    fun setupTextWatchers() {
        binding.pendingPriceEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Minus button state follows the text: "", "abc", "0" or "-1" disable it and show the
            // gray icon, while "0.5" enables it.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty() || s.toString()
                        .toDoubleOrNull() == null || s.toString().toDouble() <= 0.0
                ) {
                    binding.ivPendingPriceSub.isClickable = false
                    binding.ivPendingPriceSub.setImageResource(R.drawable.icon_gray_sub)
                } else {
                    binding.ivPendingPriceSub.isClickable = true
                    binding.ivPendingPriceSub.setImageResource(R.drawable.icon_sub)
                }
                // An empty field keeps the small hint size (12); any text switches to 16 and
                // centers it.
                if (s.toString().isEmpty()) {
                    binding.pendingPriceEt.textSize = 12f
                } else {
                    binding.pendingPriceEt.textSize = 16f
                    binding.pendingPriceEt.gravity = Gravity.CENTER
                }
                // With a symbol present, the pending and limit bounds are recalculated first, so
                // updateOrderLabels works from fresh values.
                if (symbolInfo != null) {
                    refreshPendingPrices()
                    updateOrderLabels()
                }
                // Refreshes the "distance from market price" text under the pending-price field.
                updateDistance(binding.pendingPriceEt, binding.pendingDistance)
                // For the four plain pending types, each edit of this field calls onCancel on the
                // listener.
                if (orderType == CreateOrderDataUtils.OrderTypeEnum.SELL_STOP.type || orderType == CreateOrderDataUtils.OrderTypeEnum.BUY_STOP.type ||
                    orderType == CreateOrderDataUtils.OrderTypeEnum.SELL_LIMIT.type || orderType == CreateOrderDataUtils.OrderTypeEnum.BUY_LIMIT.type
                ) {
                    callBack?.onCancel()
                }
            }
        })
        // Limit-price watcher. Unlike the pending-price watcher, it does not call
        // refreshPendingPrices.
        binding.pendingLimitPriceEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty() || s.toString()
                        .toDoubleOrNull() == null || s.toString().toDouble() <= 0.0
                ) {
                    // Same rule as the pending field: the minus button is disabled for empty,
                    // non-numeric or non-positive text.
                    binding.ivLimitSub.isClickable = false
                    binding.ivLimitSub.setImageResource(R.drawable.icon_gray_sub)
                } else {
                    binding.ivLimitSub.isClickable = true
                    binding.ivLimitSub.setImageResource(R.drawable.icon_sub)
                }
                if (s.toString().isEmpty()) {
                    binding.pendingLimitPriceEt.textSize = 12f
                } else {
                    binding.pendingLimitPriceEt.textSize = 16f
                    binding.pendingLimitPriceEt.gravity = Gravity.CENTER
                }
                // Labels depend on the limit price for stop-limit orders, so they are refreshed on
                // each change.
                if (symbolInfo != null) {
                    updateOrderLabels()
                }
                updateDistance(binding.pendingLimitPriceEt, binding.limitDistance)
                // Only the two stop-limit types call onCancel when the limit price changes.
                if (orderType == CreateOrderDataUtils.OrderTypeEnum.SELL_STOP_LIMIT.type || orderType == CreateOrderDataUtils.OrderTypeEnum.BUY_STOP_LIMIT.type) {
                    callBack?.onCancel()
                }
            }
        })
        // Take-profit watcher. In price mode (1) the minus button follows the positive-number
        // rule; in amount mode it stays enabled, so an amount can be stepped down to zero or
        // below.
        binding.stopProfitEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (takeProfitMode == 1) {
                    if (s.toString().isEmpty() || s.toString()
                            .toDoubleOrNull() == null || s.toString().toDouble() <= 0.0
                    ) {
                        binding.ivStopProfitSub.isClickable = false
                        binding.ivStopProfitSub.setImageResource(R.drawable.icon_order_gray_sub)
                    } else {
                        binding.ivStopProfitSub.isClickable = true
                        binding.ivStopProfitSub.setImageResource(R.drawable.icon_white_sub)
                    }
                } else {
                    binding.ivStopProfitSub.isClickable = true
                    binding.ivStopProfitSub.setImageResource(R.drawable.icon_white_sub)
                }
                // Same 12/16 text-size switch as the price fields.
                if (s.toString().isEmpty()) {
                    binding.stopProfitEt.textSize = 12f
                } else {
                    binding.stopProfitEt.textSize = 16f
                    binding.stopProfitEt.gravity = Gravity.CENTER
                }
                // Runs on every change; updateOrderLabels returns at once when no symbol is set.
                updateOrderLabels()
            }
        })
        binding.stopLossEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Stop-loss watcher with the same mode-dependent minus-button rule as take profit.
            override fun afterTextChanged(s: Editable?) {
                if (stopLossMode == 1) {
                    if (s.toString().isEmpty() || s.toString()
                            .toDoubleOrNull() == null || s.toString().toDouble() <= 0.0
                    ) {
                        binding.ivStopLossEtSub.isClickable = false
                        binding.ivStopLossEtSub.setImageResource(R.drawable.icon_order_gray_sub)
                    } else {
                        binding.ivStopLossEtSub.isClickable = true
                        binding.ivStopLossEtSub.setImageResource(R.drawable.icon_white_sub)
                    }
                } else {
                    binding.ivStopLossEtSub.isClickable = true
                    binding.ivStopLossEtSub.setImageResource(R.drawable.icon_white_sub)
                }

                if (s.toString().isEmpty()) {
                    binding.stopLossEt.textSize = 12f
                } else {
                    binding.stopLossEt.textSize = 16f
                    binding.stopLossEt.gravity = Gravity.CENTER
                }
                // Keeps the stop-loss tips and estimates in step with each keystroke.
                updateOrderLabels()
            }
        })

        /**
         * 止盈Edit焦点监听
         */
        binding.stopProfitEt.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // When focus leaves an empty take-profit field, the localized "please_enter" hint
                // and small centered text come back; a filled field keeps size 16.
                if (binding.stopProfitEt.text.toString().isEmpty()) {
                    binding.stopProfitEt.textSize = 12f
                    binding.stopProfitEt.gravity = Gravity.CENTER
                    binding.stopProfitEt.hint = UiUtils.getI18nString("please_enter")
                } else {
                    binding.stopProfitEt.textSize = 16f
                    binding.stopProfitEt.gravity = Gravity.CENTER
                }
            }
        }
        /**
         * 止损Edit焦点监听
         */
        binding.stopLossEt.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Same focus-loss styling for the stop-loss field.
                if (binding.stopLossEt.text.toString().isEmpty()) {
                    binding.stopLossEt.textSize = 12f
                    binding.stopLossEt.gravity = Gravity.CENTER
                    binding.stopLossEt.hint = UiUtils.getI18nString("please_enter")
                } else {
                    binding.stopLossEt.textSize = 16f
                    binding.stopLossEt.gravity = Gravity.CENTER
                }
            }
        }
        /**
         * 限价Edit焦点监听
         */
        binding.pendingLimitPriceEt.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Leaving the limit-price field runs checkStopLoss only for its toast; the Boolean
                // result is ignored here.
                checkStopLoss()
                // Restores hint styling when the limit field is left empty.
                if (binding.pendingLimitPriceEt.text.toString().isEmpty()) {
                    binding.pendingLimitPriceEt.textSize = 12f
                    binding.pendingLimitPriceEt.gravity = Gravity.CENTER
                    binding.pendingLimitPriceEt.hint = UiUtils.getI18nString("please_enter")
                } else {
                    binding.pendingLimitPriceEt.textSize = 16f
                    binding.pendingLimitPriceEt.gravity = Gravity.CENTER
                }
            }
        }
        /**
         * 挂单价格Edit焦点监听
         */
        binding.pendingPriceEt.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Leaving the pending-price field also triggers the stop-loss check; the result is
                // ignored and the user only sees a toast on failure.
                checkStopLoss()
                if (binding.pendingPriceEt.text.toString().isEmpty()) {
                    binding.pendingPriceEt.textSize = 12f
                    binding.pendingPriceEt.gravity = Gravity.CENTER
                    binding.pendingPriceEt.hint = UiUtils.getI18nString("please_enter")
                } else {
                    binding.pendingPriceEt.textSize = 16f
                    binding.pendingPriceEt.gravity = Gravity.CENTER
                }
            }
        }
    }

    /**
     * Recomputes orderPrice, stopLoss, stopProfit and both estimates, then writes the tips and
     * estimate texts for the current order side and modes. With isInitChangeType true, the
     * amount-mode price calculation uses "0.00" instead of the field text. It does nothing until a
     * symbol is set.
     */
    fun updateOrderLabels(isInitChangeType: Boolean = false) {
        if (symbolInfo == null) return

        // Stop-limit orders price at the limit field, market orders at marketPrice, and all other
        // types at the pending-price field.
        orderPrice = when (orderType) {
            CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type,
            CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type -> {
                binding.pendingLimitPriceEt.text.toString()
            }
            CreateOrderCheckUtils.OrderTypeEnum.BUY.type,
            CreateOrderCheckUtils.OrderTypeEnum.SELL.type -> {
                marketPrice
            }
            else -> {
                binding.pendingPriceEt.text.toString()
            }
        }
        // Mode 1: stopLoss is the boundary price from calcStopPriceByOrderSide. Mode 2: it is the
        // price that calcPriceFromProfit derives from the amount in the stop-loss field.
        stopLoss = if (stopLossMode == 1) TradeCalculator.calcStopPriceByOrderSide(orderType,
            if (CreateOrderCheckUtils.isStopLimitType(orderType)) binding.pendingLimitPriceEt.text.toString() else getCalculatePrice(),
            symbolInfo!!.stopsLevel,
            symbolInfo!!.digits)
        else TradeCalculator.calcPriceFromProfit(symbolInfo!!,
            orderType,
            volume,
            if (isInitChangeType) "0.00" else binding.stopLossEt.text.toString(),
            orderPrice)

        // Same split for take profit, using calcStopPriceByType for the boundary in mode 1.
        stopProfit = if (takeProfitMode == 1) TradeCalculator.calcStopPriceByType(orderType,
            if (CreateOrderCheckUtils.isStopLimitType(orderType)) binding.pendingLimitPriceEt.text.toString() else getCalculatePrice(),
            symbolInfo!!.stopsLevel,
            symbolInfo!!.digits)
        else TradeCalculator.calcPriceFromProfit(symbolInfo!!,
            orderType,
            volume,
            if (isInitChangeType) "0.00" else binding.stopProfitEt.text.toString(),
            orderPrice)
        // Both estimates treat the field text as a price and convert it to profit in account
        // currency. Pending-order labels use them in price mode.
        takeProfitEstimate = TradeCalculator.calcProfitInAccountCurrency(
            symbolInfo!!,
            orderType,
            volume,
            orderPrice,
            binding.stopProfitEt.text.toString())
        stopLossEstimate = TradeCalculator.calcProfitInAccountCurrency(
            symbolInfo!!,
            orderType,
            volume,
            orderPrice,
            binding.stopLossEt.text.toString())

        // Market-order take-profit text: in price mode, the profit at the entered price; in amount
        // mode, the profit at the boundary price, shown as the limit in the tip.
        val takeProfitString = if (takeProfitMode == 1)
            TradeCalculator.calcProfitInAccountCurrency(
                symbolInfo!!, orderType, volume, orderPrice, binding.stopProfitEt.text.toString(), )
        else
            TradeCalculator.calcProfitInAccountCurrency(
                symbolInfo!!,
                orderType,
                volume,
                orderPrice,
                TradeCalculator.calcStopPriceByType(orderType,
                    if (CreateOrderCheckUtils.isStopLimitType(orderType)) binding.pendingLimitPriceEt.text.toString() else getCalculatePrice(),
                    symbolInfo!!.stopsLevel,
                    symbolInfo!!.digits)
            )


        // Market-order stop-loss text, built the same way with calcStopPriceByOrderSide for the
        // boundary.
        val stopLossString = if (stopLossMode == 1)
            TradeCalculator.calcProfitInAccountCurrency(symbolInfo!!,
                orderType,
                volume,
                orderPrice,
                binding.stopLossEt.text.toString())
        else
            TradeCalculator.calcProfitInAccountCurrency(
                symbolInfo!!,
                orderType,
                volume,
                orderPrice,
                TradeCalculator.calcStopPriceByOrderSide(orderType,
                    if (CreateOrderCheckUtils.isStopLimitType(orderType)) binding.pendingLimitPriceEt.text.toString() else getCalculatePrice(),
                    symbolInfo!!.stopsLevel,
                    symbolInfo!!.digits)
            )

        // Picks the label set by order group: buy pending, BUY, SELL, sell pending. Any other type
        // code leaves all labels unchanged.
        when (orderType) {
            // Buy pending orders: stop-loss price must be ≤ the bound and take profit ≥ the bound.
            // Amount-mode tips read the limit values stored by updateEstimatedPrices.
            CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type, CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type, CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type -> {
                if (stopLossMode == 1) {
                    // Price mode tip reads "price ≤ <stopLoss>", with the localized word.
                    binding.stopLossTips.text = UiUtils.getI18nString("price") + "≤" + stopLoss
                    // An empty field shows "--" instead of a computed estimate.
                    if (binding.stopLossEt.text == null || binding.stopLossEt.text!!.length == 0) {
                        binding.tvStopLossEstimate.text =
                            UiUtils.getI18nString("estimated_p_l") + ": --"
                    } else {
                        binding.tvStopLossEstimate.text =
                            UiUtils.getI18nString("estimated_p_l") + ": " + stopLossEstimate + AccountManager.currency()
                    }
                } else {
                    // Amount mode shows the profit limit. It comes from stopLossLimitValue, which
                    // is stale until updateEstimatedPrices has run.
                    binding.stopLossTips.text =
                        UiUtils.getI18nString("p_l") + "≤" + stopLossLimitValue + AccountManager.currency()
                    if (binding.stopLossEt.text == null || binding.stopLossEt.text!!.length == 0) {
                        binding.tvStopLossEstimate.text =
                            UiUtils.getI18nString("sl_price") + ": --"
                    } else {
                        // In amount mode the estimate line shows the stop-loss price derived from
                        // the entered amount.
                        binding.tvStopLossEstimate.text =
                            UiUtils.getI18nString("sl_price") + ": " + stopLoss
                    }
                }

                // Take-profit price tip uses ≥ for buys.
                if (takeProfitMode == 1) {
                    binding.stopProfitTips.text = UiUtils.getI18nString("price") + "≥" + stopProfit
                    if (binding.stopProfitEt.text == null || binding.stopProfitEt.text!!.length == 0) {
                        binding.tvStopProfitEstimate.text =
                            UiUtils.getI18nString("estimated_p_l") + ": --"
                    } else {
                        binding.tvStopProfitEstimate.text =
                            UiUtils.getI18nString("estimated_p_l") + ": " + takeProfitEstimate + AccountManager.currency()
                    }

                } else {
                    // Amount-mode take-profit tip reads the stored takeProfitLimitValue.
                    binding.stopProfitTips.text =
                        UiUtils.getI18nString("p_l") + "≥" + takeProfitLimitValue + AccountManager.currency()
                    if (binding.stopProfitEt.text == null || binding.stopProfitEt.text!!.length == 0) {
                        binding.tvStopProfitEstimate.text = UiUtils.getI18nString("tp_price") + ": --"

                    } else {
                        binding.tvStopProfitEstimate.text =
                            UiUtils.getI18nString("tp_price") + ": " + stopProfit
                    }

                }
            }
            // Market BUY: the same layout as buy pending, but the estimates and limits come from
            // stopLossString and takeProfitString, computed here instead of the stored values.
            CreateOrderCheckUtils.OrderTypeEnum.BUY.type -> {
                if (stopLossMode == 1) {
                    binding.stopLossTips.text = UiUtils.getI18nString("price") + "≤" + stopLoss
                    if (binding.stopLossEt.text == null || binding.stopLossEt.text!!.length == 0) {
                        binding.tvStopLossEstimate.text =
                            UiUtils.getI18nString("estimated_p_l") + ": --"
                    } else {
                        binding.tvStopLossEstimate.text =
                            UiUtils.getI18nString("estimated_p_l") + ": " + stopLossString + AccountManager.currency()
                    }
                } else {
                    // For BUY in amount mode, stopLossString already holds the profit at the
                    // boundary price, so it is shown as the limit.
                    binding.stopLossTips.text =
                        UiUtils.getI18nString("p_l") + "≤" + stopLossString + AccountManager.currency()
                    if (binding.stopLossEt.text == null || binding.stopLossEt.text!!.length == 0) {
                        binding.tvStopLossEstimate.text =
                            UiUtils.getI18nString("sl_price") + ": --"
                    } else {
                        binding.tvStopLossEstimate.text =
                            UiUtils.getI18nString("sl_price") + ": " + stopLoss
                    }
                }

                if (takeProfitMode == 1) {
                    binding.stopProfitTips.text = UiUtils.getI18nString("price") + "≥" + stopProfit
                    if (binding.stopProfitEt.text == null || binding.stopProfitEt.text!!.length == 0) {
                        binding.tvStopProfitEstimate.text =
                            UiUtils.getI18nString("estimated_p_l") + ": --"
                    } else {
                        binding.tvStopProfitEstimate.text =
                            UiUtils.getI18nString("estimated_p_l") + ": " + takeProfitString + AccountManager.currency()
                    }

                } else {
                    // Amount-mode take-profit limit, taken from takeProfitString.
                    binding.stopProfitTips.text =
                        UiUtils.getI18nString("p_l") + "≥" + takeProfitString + AccountManager.currency()
                    if (binding.stopProfitEt.text == null || binding.stopProfitEt.text!!.length == 0) {
                        binding.tvStopProfitEstimate.text = UiUtils.getI18nString("tp_price") + ": --"

                    } else {
                        binding.tvStopProfitEstimate.text =
                            UiUtils.getI18nString("tp_price") + ": " + stopProfit
                    }

                }
            }
            // Market SELL: the price-mode stop-loss tip uses ≥ and the take-profit tip uses ≤. The
            // amount-mode tips keep ≤ for stop loss and ≥ for take profit, as on the buy side.
            CreateOrderCheckUtils.OrderTypeEnum.SELL.type -> {
                if (stopLossMode == 1) {
                    binding.stopLossTips.text =
                        UiUtils.getI18nString("price") + "≥" + stopLoss
                    if (binding.stopLossEt.text == null || binding.stopLossEt.text!!.length == 0) {
                        binding.tvStopLossEstimate.text =
                            UiUtils.getI18nString("estimated_p_l") + ": --"
                    } else {
                        binding.tvStopLossEstimate.text =
                            UiUtils.getI18nString("estimated_p_l") + ": " + stopLossString + AccountManager.currency()
                    }
                } else {
                    binding.stopLossTips.text =
                        UiUtils.getI18nString("p_l") + "≤" + stopLossString + AccountManager.currency()
                    if (binding.stopLossEt.text == null || binding.stopLossEt.text!!.length == 0) {
                        binding.tvStopLossEstimate.text =
                            UiUtils.getI18nString("sl_price") + ": --"
                    } else {
                        binding.tvStopLossEstimate.text =
                            UiUtils.getI18nString("sl_price") + ": " + stopLoss
                    }
                }

                if (takeProfitMode == 1) {
                    // Sell take-profit price must be at or below the bound.
                    binding.stopProfitTips.text = UiUtils.getI18nString("price") + "≤" + stopProfit
                    if (binding.stopProfitEt.text == null || binding.stopProfitEt.text!!.length == 0) {
                        binding.tvStopProfitEstimate.text =
                            UiUtils.getI18nString("estimated_p_l") + ": --"
                    } else {
                        binding.tvStopProfitEstimate.text =
                            UiUtils.getI18nString("estimated_p_l") + ": " + takeProfitString + AccountManager.currency()
                    }

                } else {
                    binding.stopProfitTips.text =
                        UiUtils.getI18nString("p_l") + "≥" + takeProfitString + AccountManager.currency()
                    if (binding.stopProfitEt.text == null || binding.stopProfitEt.text!!.length == 0) {
                        binding.tvStopProfitEstimate.text = UiUtils.getI18nString("tp_price") + ": --"

                    } else {
                        binding.tvStopProfitEstimate.text =
                            UiUtils.getI18nString("tp_price") + ": " + stopProfit
                    }
                }
            }

            // Sell pending types: the same signs as market SELL, but the estimates and limits come
            // from the stored fields, as on the buy pending side.
            CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type,
            CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type,
            CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type,
            -> {
                if (stopLossMode == 1) {
                    binding.stopLossTips.text =
                        UiUtils.getI18nString("price") + "≥" + stopLoss
                    if (binding.stopLossEt.text == null || binding.stopLossEt.text!!.length == 0) {
                        binding.tvStopLossEstimate.text =
                            UiUtils.getI18nString("estimated_p_l") + ": --"
                    } else {
                        binding.tvStopLossEstimate.text =
                            UiUtils.getI18nString("estimated_p_l") + ":" + stopLossEstimate + AccountManager.currency()
                    }
                } else {
                    // Amount-mode limit from the stored stopLossLimitValue.
                    binding.stopLossTips.text =
                        UiUtils.getI18nString("p_l") + "≤" + stopLossLimitValue + AccountManager.currency()
                    if (binding.stopLossEt.text == null || binding.stopLossEt.text!!.length == 0) {
                        binding.tvStopLossEstimate.text =
                            UiUtils.getI18nString("sl_price") + ": --"
                    } else {
                        binding.tvStopLossEstimate.text =
                            UiUtils.getI18nString("sl_price") + ": " + stopLoss
                    }
                }

                if (takeProfitMode == 1) {
                    binding.stopProfitTips.text = UiUtils.getI18nString("price") + "≤" + stopProfit
                    if (binding.stopProfitEt.text == null || binding.stopProfitEt.text!!.length == 0) {
                        binding.tvStopProfitEstimate.text =
                            UiUtils.getI18nString("estimated_p_l") + ": --"
                    } else {
                        binding.tvStopProfitEstimate.text =
                            UiUtils.getI18nString("estimated_p_l") + ": " + takeProfitEstimate + AccountManager.currency()
                    }

                } else {
                    // Amount-mode take-profit limit from the stored takeProfitLimitValue.
                    binding.stopProfitTips.text =
                        UiUtils.getI18nString("p_l") + "≥" + takeProfitLimitValue + AccountManager.currency()
                    if (binding.stopProfitEt.text == null || binding.stopProfitEt.text!!.length == 0) {
                        binding.tvStopProfitEstimate.text = UiUtils.getI18nString("tp_price") + ": --"

                    } else {
                        binding.tvStopProfitEstimate.text =
                            UiUtils.getI18nString("tp_price") + ": " + stopProfit
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Inflates the form and wires it when the view is constructed from XML.
     */
    init {
        // 初始化DataBinding
        val inflater = LayoutInflater.from(context)

        // Attaches the inflated layout to this FrameLayout (attachToParent = true) and keeps the
        // binding for all later view access.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_create_order, this, true)
        // Must run after binding is assigned, because every listener it installs dereferences
        // binding.
        init()
    }

    /**
     * Wires the listeners and watchers first, then applies the initial modes. symbolInfo is still
     * null at this point, so the updateOrderLabels calls inside setSLChange and setTPChange return
     * early.
     */
    private fun init() {
        setupClickListeners()
        setupTextWatchers()
        // Both modes start at 1, so the price styling and digit filters are applied at start.
        setSLChange(stopLossMode)
        setTPChange(takeProfitMode)
    }

    /**
     * Steps a field by `step` for the plus and minus buttons. type selects the fallback value in
     * getPriceByType, and a non-null text view gets its distance refreshed. For example, with a
     * field holding exactly "0" and type 5, the field is set to stopLoss, or to the stepped value
     * when that is empty.
     */
    fun adjustValue(et: EditText, isAdd: Boolean, text: TextView?, step: String, type: Int) {
        val value = et.text.toString()
        if (value.isNotEmpty()) {
            // Adds or subtracts the step with PriceFormatter on the decimal strings, and stays in
            // decimal form for setText.
            val currentValue =
                if (isAdd) PriceFormatter.add(value, step) else PriceFormatter.subtract(
                    value, step
                )
            // Only the literal text "0" triggers the fallback; "0.0" or "0.00" are just stepped.
            et.setText(if (value == BigDecimal(0).toString()) { getPriceByType(type).ifEmpty { currentValue.toPlainString() } } else { currentValue.toPlainString() })
            // Moves the cursor to the end after replacing the text.
            et.setSelection(et.text.length)
        } else {
            // Empty field: plus seeds the field and minus writes 0 minus the step.
            if (isAdd) {
                // When a bound exists for this type, the field is seeded with it and focus and the
                // keyboard are given to the field.
                if (getPriceByType(type).isNotEmpty()) {
                    et.setText(getPriceByType(type))
                    focusAndShowKeyboard(et)
                } else {
                    // No bound (types 4 and 6 always, or before the bounds are computed): the
                    // first plus press writes the step itself.
                    et.setText(step)
                    et.setSelection(et.text.length)
                }
            } else {
                // Minus on an empty field gives a negative value; for instance, step "0.01" yields
                // 0 minus 0.01.
                et.setText(
                    PriceFormatter.subtract(
                        "0", step
                    ).toPlainString()
                )
                et.setSelection(et.text.length)
            }


        }
        // Only the pending and limit steppers pass a distance view; the stop-loss and take-profit
        // steppers pass null.
        text?.let { updateDistance(et, it) }

    }

    /**
     * Maps the stepper type to a seed value: 3 gives stopProfit, 5 gives stopLoss, 2 gives
     * limitPrice and 1 gives pendingPrice. Every other code, including the 4 and 6 used by the
     * amount-mode steppers, gives "". Types 3 and 5 read lateinit fields, so updateOrderLabels
     * must already have run with a symbol.
     */
    private fun getPriceByType(type: Int): String {
        return when (type) {
            3 -> {
                stopProfit
            }
            5 -> {
                stopLoss
            }
            2 -> {
                limitPrice
            }
            1 -> {
                pendingPrice
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Stores the profit at the boundary take-profit and stop-loss prices as limit values, for the
     * amount-mode tips and checks. It uses symbolInfo!!, so it must not run before setSymbol, and
     * it uses the orderPrice left by the last updateOrderLabels.
     */
    fun updateEstimatedPrices() {
        takeProfitLimitValue = TradeCalculator.calcProfitInAccountCurrency(
            symbolInfo!!,
            orderType,
            volume,
            orderPrice,
            TradeCalculator.calcStopPriceByType(
                orderType,
                if (CreateOrderCheckUtils.isStopLimitType(orderType)) binding.pendingLimitPriceEt.text.toString() else getCalculatePrice(),
                symbolInfo!!.stopsLevel,
                symbolInfo!!.digits
            )
        )
        // Stop-loss limit uses calcStopPriceByOrderSide, matching the stop-loss boundary
        // everywhere else.
        stopLossLimitValue = TradeCalculator.calcProfitInAccountCurrency(
            symbolInfo!!,
            orderType,
            volume,
            orderPrice,
            TradeCalculator.calcStopPriceByOrderSide(
                orderType,
                if (CreateOrderCheckUtils.isStopLimitType(orderType)) binding.pendingLimitPriceEt.text.toString() else getCalculatePrice(),
                symbolInfo!!.stopsLevel,
                symbolInfo!!.digits
            )
        )
    }

    /**
     * Skips the request when the field already has focus; otherwise it focuses the field and asks
     * the input method manager for the soft keyboard.
     */
    private fun focusAndShowKeyboard(et: EditText) {
        if (!et.hasFocus()) {
            et.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Shows content in a message dialog with one localized confirm button.
     */
    private fun showTip(content: String) {
        MessageDialog.Factory.create(context)
            .setMessage(content)
            .setConfirmButton(UiUtils.getI18nString("confirm")).show()
    }

    /**
     * Routes to "/main/mainAct" with the integer extra mainTab = 2.
     */
    private fun navigateToMain() {
        ArouterNavigator.get().build("/main/mainAct")
            .withInt("mainTab", 2).navigation()
    }

    /**
     * Stores the type codes and shows or hides the pending and limit sections. It then refreshes
     * the market price if a symbol is set, pushes the cached bounds into the fields and recomputes
     * the limits and labels.
     */
    fun setOrderType(type: Int, tradeType: Int) {
        orderType = type
        this.tradeType = tradeType
        /**
         * 市价单不显示挂单价格和限价；止损限价单两者都显示；其他挂单只显示挂单价格
         */
        if (orderType == CreateOrderDataUtils.OrderTypeEnum.BUY.type || orderType == CreateOrderDataUtils.OrderTypeEnum.SELL.type) {
            // Market orders hide both price sections, so the distance updates in updateMarketPrice
            // skip them.
            binding.conPending.setVisibility(View.GONE)
            binding.conLimit.setVisibility(View.GONE)
        } else if (orderType == CreateOrderDataUtils.OrderTypeEnum.BUY_STOP_LIMIT.type || orderType == CreateOrderDataUtils.OrderTypeEnum.SELL_STOP_LIMIT.type) {
            binding.conLimit.setVisibility(View.VISIBLE)
            binding.conPending.setVisibility(View.VISIBLE)
        } else {
            binding.conPending.setVisibility(View.VISIBLE)
            binding.conLimit.setVisibility(View.GONE)
        }
        // Without a symbol, marketPrice keeps its earlier value.
        if (symbolInfo != null) {
            updateMarketPrice(symbolInfo!!)
        }
        // Overwrites whatever the user typed with the cached bounds; each setText fires the
        // watchers above.
        binding.pendingPriceEt.setText(pendingPrice)
        binding.pendingLimitPriceEt.setText(limitPrice)
        // Limit field gets the symbol's digit filter, or 5 digits without a symbol.
        binding.pendingLimitPriceEt.filters = arrayOf(DecimalDigitsFilter(symbolInfo?.digits ?: 5), InputFilter.LengthFilter(9))
        // Calls symbolInfo!! internally, so setSymbol has to come before setOrderType.
        updateEstimatedPrices()
        updateOrderLabels()
    }

    /**
     * Called with each fresh quote. It formats the bid (tradeType 2) or the ask into marketPrice,
     * refreshes the distances of the visible sections and recomputes the bounds and labels. Only
     * market orders also refresh the stored limit values here.
     */
    fun updateMarketPrice(symbolInfo: SymbolInfo) {
        marketPrice = if (tradeType == 2) PriceFormatter.format(
            symbolInfo.bidPrice,
            symbolInfo.digits
        )
        else PriceFormatter.format(symbolInfo.askPrice, symbolInfo.digits)
        // Visibility set by setOrderType decides which distances are refreshed.
        if (binding.conLimit.visibility == View.VISIBLE) {
            updateDistance(binding.pendingLimitPriceEt, binding.limitDistance)
        }
        if (binding.conPending.visibility == View.VISIBLE) {
            updateDistance(binding.pendingPriceEt, binding.pendingDistance)
        }
        refreshPendingPrices()
        updateOrderLabels()
        // Pending orders keep the limit values last stored by setOrderType or setSymbol.
        if (orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY.type || orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL.type) updateEstimatedPrices()

    }

    /**
     * Price sent with the order: BUY takes askPrice, SELL takes bidPrice, and every other type
     * takes the pending-price field text as typed. Returns "" without a symbol.
     */
    fun getOrderPrice(): String {
        if (symbolInfo == null) {
            return ""
        } else {
            var price = binding.pendingPriceEt.text.toString()
            if (orderType == CreateOrderDataUtils.OrderTypeEnum.BUY.type) {
                price = symbolInfo!!.askPrice
            } else if (orderType == CreateOrderDataUtils.OrderTypeEnum.SELL.type) {
                price = symbolInfo!!.bidPrice
            }
            return price
        }
    }

    /**
     * Like getOrderPrice, but stop-limit orders report the limit-price field instead of the
     * pending-price field.
     */
    fun getOrderValuePrice(): String {
        if (symbolInfo == null) {
            return ""
        } else {
            val price = if (orderType == CreateOrderDataUtils.OrderTypeEnum.BUY.type) {
                symbolInfo!!.askPrice
            } else if (orderType == CreateOrderDataUtils.OrderTypeEnum.SELL.type) {
                symbolInfo!!.bidPrice
            } else {
                if (CreateOrderCheckUtils.isStopLimitType(orderType)) {
                    binding.pendingLimitPriceEt.text.toString()
                } else {
                    binding.pendingPriceEt.text.toString()
                }
            }
            return price
        }
    }

    /**
     * Recomputes the cached bounds and tip texts for the current pending type from the live bid or
     * ask and stopsLevel. Stop-limit types also derive limitPrice from the pending-price field.
     * Market types and unknown codes leave the cache untouched.
     */
    fun refreshPendingPrices() {
        if (symbolInfo == null) {
            return
        }

        when (orderType) {
            CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type -> {
                // 买限：显示 ≤ (ask - stopLevel)
                val limitPrice = TradeCalculator.subtractStopLevel(
                    symbolInfo!!.askPrice,
                    symbolInfo!!.stopsLevel,
                    symbolInfo!!.digits
                )
                // The cached bound also serves as the fallback in getCalculatePrice, the seed for
                // type 1 in adjustValue and the reference for isPendingPriceValid on submit.
                pendingPrice = limitPrice
                binding.pendingPriceTips.text = "≤$limitPrice"
            }

            CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type -> {
                // 买停：显示 ≥ (ask + stopLevel)
                val stopPrice = TradeCalculator.addStopLevel(
                    symbolInfo!!.askPrice,
                    symbolInfo!!.stopsLevel,
                    symbolInfo!!.digits
                )
                // Buy stop bound starts from askPrice, like buy limit, but with addStopLevel.
                pendingPrice = stopPrice
                binding.pendingPriceTips.text = "≥$stopPrice"
            }

            CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type -> {
                // 卖限：显示 ≥ (bid + stopLevel)
                val limitPrice = TradeCalculator.addStopLevel(
                    symbolInfo!!.bidPrice,
                    symbolInfo!!.stopsLevel,
                    symbolInfo!!.digits
                )
                // Sell-side bounds start from bidPrice.
                pendingPrice = limitPrice
                binding.pendingPriceTips.text = "≥$limitPrice"
            }

            CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type -> {
                // 卖停：显示 ≤ (bid - stopLevel)
                val stopPrice = TradeCalculator.subtractStopLevel(
                    symbolInfo!!.bidPrice,
                    symbolInfo!!.stopsLevel,
                    symbolInfo!!.digits
                )
                pendingPrice = stopPrice
                binding.pendingPriceTips.text = "≤$stopPrice"
            }

            CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type -> {
                // 买停限：主价 ≥ (ask + stopLevel)，限价 ≤ (orderPrice - stopLevel)
                val triggerPrice = TradeCalculator.addStopLevel(
                    symbolInfo!!.askPrice,
                    symbolInfo!!.stopsLevel,
                    symbolInfo!!.digits
                )
                // The trigger bound is cached as pendingPrice, as for the plain pending types.
                pendingPrice = triggerPrice
                binding.pendingPriceTips.text = "≥$triggerPrice"

                // The limit bound uses the typed trigger price, not the computed trigger bound, so
                // it follows the user's input.
                val orderPriceStr = binding.pendingPriceEt.text.toString()
                val limitPrice = TradeCalculator.subtractStopLevelRounded(
                    orderPriceStr,
                    symbolInfo!!.stopsLevel,
                    symbolInfo!!.digits
                )
                // Cached for the type 2 seed in adjustValue and the isStopLimitPriceValid check in
                // submitOrder.
                this.limitPrice = limitPrice
                binding.limitPriceTips.text = "≤$limitPrice"
            }

            CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type -> {
                // 卖停限：主价 ≤ (bid - stopLevel)，限价 ≥ (orderPrice + stopLevel)
                val triggerPrice = TradeCalculator.subtractStopLevel(
                    symbolInfo!!.bidPrice,
                    symbolInfo!!.stopsLevel,
                    symbolInfo!!.digits
                )
                pendingPrice = triggerPrice
                binding.pendingPriceTips.text = "≤$triggerPrice"

                val orderPriceStr = binding.pendingPriceEt.text.toString()
                // Sell stop-limit uses addStopOffset on the typed trigger price where the buy side
                // uses subtractStopLevelRounded.
                val limitPrice = TradeCalculator.addStopOffset(
                    orderPriceStr,
                    symbolInfo!!.stopsLevel,
                    symbolInfo!!.digits
                )
                this.limitPrice = limitPrice
                binding.limitPriceTips.text = "≥$limitPrice"
            }

            // BUY/SELL 类型不需要显示挂单价格，保持原值
            else -> {
            }
        }
    }

    /**
     * Validates the stop-loss input and shows a localized error toast on failure. An unchecked box
     * always passes. In price mode it compares against stopLoss by side; in amount mode it returns
     * its verdict directly after the numeric checks.
     */
    fun checkStopLoss(): Boolean {
        if (binding.cbStopLoss.isChecked) {

            // Sell side: the four sell type codes.
            if (orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type ||
                orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type ||
                orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type ||
                orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL.type
            ) {
                if (stopLossMode == 1) {
                    // Price mode for sells rejects a stop below the bound. With stopLoss
                    // "1.10500", an entry of "1.10400" gives a negative difference and fails,
                    // while "1.10600" passes.
                    if (PriceFormatter.subtract(binding.stopLossEt.text.toString(), stopLoss).compareTo(BigDecimal.ZERO) < 0) {
                        ToastHelper.showShortToast(UiUtils.getI18nString("stop_loss_information_error"))
                        return false
                    }
                } else {
                    // Amount mode: an empty field counts as "0", and the text must be a plain
                    // signed decimal. "-12.5" passes the regex; ".5" and "1e3" fail with the error
                    // toast.
                    var price = binding.stopLossEt.text.toString()
                    if (price.isEmpty()) price = "0"
                    if (price.matches(Regex("[-+]?\\d+(\\.\\d+)?"))) {
                        // An amount greater than stopLossLimitValue is rejected. For example, a
                        // limit of "-20" with an entry of "-10" fails, and "-30" passes.
                        if (price.toDouble() > stopLossLimitValue.toDouble()) {
                            ToastHelper.showShortToast(UiUtils.getI18nString("stop_loss_information_error"))
                            return false
                        } else {
                            return true
                        }
                    } else {
                        ToastHelper.showShortToast(UiUtils.getI18nString("stop_loss_information_error"))
                        return false
                    }

                }
            } else {
                // Buy side in price mode rejects any stop above the bound.
                if (stopLossMode == 1) {
                    if (PriceFormatter.subtract(binding.stopLossEt.text.toString(), stopLoss).compareTo(BigDecimal.ZERO) > 0) {
                        ToastHelper.showShortToast(UiUtils.getI18nString("stop_loss_information_error"))
                        return false
                    }
                } else {
                    var price = binding.stopLossEt.text.toString()
                    if (price.isEmpty()) price = "0"
                    if (price.matches(Regex("[-+]?\\d+(\\.\\d+)?"))) {
                        if (price.toDouble() > stopLossLimitValue.toDouble()) {
                            ToastHelper.showShortToast(UiUtils.getI18nString("stop_loss_information_error"))
                            return false
                        } else {
                            return true
                        }
                    } else {
                        ToastHelper.showShortToast(UiUtils.getI18nString("stop_loss_information_error"))
                        return false
                    }

                }
            }

            // Reached only by price-mode inputs that passed the side check.
            return true
        } else {
            return true
        }
    }

    /**
     * Take-profit validation with the same structure as checkStopLoss. Price mode checks the sign
     * of entered minus stopProfit by side. Amount mode, on either side, rejects values below
     * takeProfitLimitValue and non-numeric text.
     */
    fun checkTakeProfit(): Boolean {
        if (binding.cbStopProfit.isChecked) {
            // Buy side: the four buy type codes; the take-profit price must not fall below the
            // bound.
            if (orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type ||
                orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type ||
                orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type ||
                orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY.type) {
                if (takeProfitMode == 1) {
                    if (PriceFormatter.subtract(binding.stopProfitEt.text.toString(), stopProfit).compareTo(BigDecimal.ZERO) < 0) {
                        ToastHelper.showShortToast(UiUtils.getI18nString("take_profit_information_error"))
                        return false
                    }

                } else {
                    // Amount mode: empty counts as "0"; a parsed amount below the limit fails. For
                    // example, limit "15" with entry "10" fails.
                    var price = binding.stopProfitEt.text.toString()
                    if (price.isEmpty()) price = "0"
                    if (price.matches(Regex("[-+]?\\d+(\\.\\d+)?"))) {
                        if (price.toDouble() < takeProfitLimitValue.toDouble()) {
                            ToastHelper.showShortToast(UiUtils.getI18nString("take_profit_information_error"))
                            return false
                        }
                    } else {
                        ToastHelper.showShortToast(UiUtils.getI18nString("take_profit_information_error"))
                        return false
                    }
                }
            } else {
                if (takeProfitMode == 1) {
                    // Sell side rejects a take-profit price above the bound.
                    if (PriceFormatter.subtract(binding.stopProfitEt.text.toString(), stopProfit).compareTo(BigDecimal.ZERO) > 0) {
                        ToastHelper.showShortToast(UiUtils.getI18nString("take_profit_information_error"))
                        return false
                    }

                } else {
                    var price = binding.stopProfitEt.text.toString()
                    if (price.isEmpty()) price = "0"
                    if (price.matches(Regex("[-+]?\\d+(\\.\\d+)?"))) {
                        if (price.toDouble() < takeProfitLimitValue.toDouble()) {
                            ToastHelper.showShortToast(UiUtils.getI18nString("take_profit_information_error"))
                            return false
                        }
                    } else {
                        ToastHelper.showShortToast(UiUtils.getI18nString("take_profit_information_error"))
                        return false
                    }
                }
            }
            // Every path that did not return false ends here as valid.
            return true
        } else {
            return true
        }
    }

    /**
     * Replaces any previously set listener.
     */
    fun setCallBack(back: OrderFormListener) {
        callBack = back
    }

    /**
     * One click handler dispatches on view id for the steppers, tip icons and mode toggles.
     * Separate listeners on the two checkboxes handle enabling stop loss and take profit.
     */
    private fun setupClickListeners() {
        setClickListeners(View.OnClickListener {
            when (it.id) {
                // Amount-mode steps use getPipSize(2) with seed type 4, which has no seed;
                // price-mode steps use the symbol's pip size with seed type 3 (stopProfit).
                R.id.ivStopProfitSub -> {
                    if (takeProfitMode == 2) {
                        adjustValue(
                            binding.stopProfitEt,
                            false,
                            null,
                            TradeCalculator.getPipSize(2).toPlainString(),
                            4
                        )
                    } else {
                        adjustValue(
                            binding.stopProfitEt,
                            false,
                            null,
                            TradeCalculator.getPipSize(symbolInfo?.digits ?: 5).toPlainString(),
                            3
                        )
                    }
                }

                R.id.ivStopProfitAdd -> {
                    if (takeProfitMode == 2) {
                        adjustValue(
                            binding.stopProfitEt,
                            true,
                            null,
                            TradeCalculator.getPipSize(2).toPlainString(),
                            4
                        )
                    } else {
                        adjustValue(
                            binding.stopProfitEt,
                            true,
                            null,
                            TradeCalculator.getPipSize(symbolInfo?.digits ?: 5).toPlainString(),
                            3
                        )
                    }
                }

                // Stop-loss minus: type 6 in amount mode, type 5 (stopLoss seed) in price mode.
                R.id.ivStopLossEtSub -> {
                    if (stopLossMode == 2) {
                        adjustValue(
                            binding.stopLossEt,
                            false,
                            null,
                            TradeCalculator.getPipSize(2).toPlainString(),
                            6
                        )
                    } else {
                        adjustValue(
                            binding.stopLossEt,
                            false,
                            null,
                            TradeCalculator.getPipSize(symbolInfo?.digits ?: 5).toPlainString(),
                            5
                        )
                    }
                }

                R.id.ivStopLossAdd -> {
                    if (stopLossMode == 2) {
                        adjustValue(
                            binding.stopLossEt,
                            true,
                            null,
                            TradeCalculator.getPipSize(2).toPlainString(),
                            6
                        )
                    } else {
                        adjustValue(
                            binding.stopLossEt,
                            true,
                            null,
                            TradeCalculator.getPipSize(symbolInfo?.digits ?: 5).toPlainString(),
                            5
                        )
                    }
                }

                // Pending-price steppers use seed type 1 and pass pendingDistance so the distance
                // text updates after each step.
                R.id.ivPendingPriceSub -> {
                    adjustValue(
                        binding.pendingPriceEt,
                        false,
                        binding.pendingDistance,
                        TradeCalculator.getPipSize(symbolInfo?.digits ?: 5).toPlainString(),
                        1
                    )
                }

                R.id.ivPendingPriceAdd -> {
                    adjustValue(
                        binding.pendingPriceEt,
                        true,
                        binding.pendingDistance,
                        TradeCalculator.getPipSize(symbolInfo?.digits ?: 5).toPlainString(),
                        1
                    )
                }

                // Limit-price steppers use seed type 2 (limitPrice) and refresh limitDistance.
                R.id.ivLimitSub -> {
                    adjustValue(
                        binding.pendingLimitPriceEt,
                        false,
                        binding.limitDistance,
                        TradeCalculator.getPipSize(symbolInfo?.digits ?: 5).toPlainString(),
                        2
                    )
                }

                R.id.ivLimitAdd -> {
                    adjustValue(
                        binding.pendingLimitPriceEt,
                        true,
                        binding.limitDistance,
                        TradeCalculator.getPipSize(symbolInfo?.digits ?: 5).toPlainString(),
                        2
                    )
                }

                // Both tip icons open a message dialog with localized explanations.
                R.id.ivTip -> {
                    showTip(UiUtils.getI18nString("tp_price_tips"))
                }

                R.id.ivStopPriceTip -> {
                    showTip(UiUtils.getI18nString("sl_price_tips"))
                }

                // Flips take profit between price (1) and amount (2); setTPChange then restyles
                // and refills the field.
                R.id.linTPChange -> {
                    takeProfitMode = if (takeProfitMode == 2) {
                        1
                    } else {
                        2
                    }
                    setTPChange(takeProfitMode)
                }

                // Same toggle for stop loss.
                R.id.linSLChane -> {
                    stopLossMode = if (stopLossMode == 2) {
                        1
                    } else {
                        2
                    }
                    setSLChange(stopLossMode)
                }

            }
        },
            binding.ivStopProfitSub,
            binding.ivStopProfitAdd,
            binding.ivStopLossEtSub,
            binding.ivStopLossAdd,
            binding.ivPendingPriceSub,
            binding.ivPendingPriceAdd,
            binding.ivLimitSub,
            binding.ivLimitAdd,
            binding.ivTip,
            binding.ivStopPriceTip,
            binding.linTPChange,
            binding.linSLChane)
        // Toggling take profit shows or hides its row and tip, and prefills the field with the
        // boundary profit amount. symbolInfo!! requires a symbol. When checked, the mode is then
        // forced to 1 and setTPChange replaces that amount with the boundary price and its digit
        // filter. When unchecked, the amount stays in the hidden field.
        binding.cbStopProfit.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.llTP.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.stopProfitTips.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.stopProfitEt.filters =
                arrayOf(DecimalInputFilter(), InputFilter.LengthFilter(9))
            binding.stopProfitEt.setText(TradeCalculator.calcProfitInAccountCurrency(
                symbolInfo!!,
                orderType,
                volume,
                orderPrice,
                TradeCalculator.calcStopPriceByType(
                    orderType,
                    if (CreateOrderCheckUtils.isStopLimitType(orderType)) binding.pendingLimitPriceEt.text.toString() else getCalculatePrice(),
                    symbolInfo!!.stopsLevel,
                    symbolInfo!!.digits
                )
            ))
            // Order matters: setTPChange runs after the amount prefill, so a checked box ends in
            // price mode with a price value.
            if (isChecked) {
                takeProfitMode = 1
                setTPChange(takeProfitMode)
            }
            // Labels are refreshed in both states.
            updateOrderLabels()
        }
        // Stop-loss checkbox, the same sequence as take profit, using the order-side boundary.
        binding.cbStopLoss.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.llSL.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.stopLossTips.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.stopLossEt.filters =
                arrayOf(DecimalInputFilter(), InputFilter.LengthFilter(9))
            binding.stopLossEt.setText(TradeCalculator.calcProfitInAccountCurrency(
                symbolInfo!!,
                orderType,
                volume,
                orderPrice,
                TradeCalculator.calcStopPriceByOrderSide(
                    orderType,
                    if (CreateOrderCheckUtils.isStopLimitType(orderType)) binding.pendingLimitPriceEt.text.toString() else getCalculatePrice(),
                    symbolInfo!!.stopsLevel,
                    symbolInfo!!.digits
                )
            ))

            // A newly checked stop loss always starts in price mode.
            if (isChecked) {
                stopLossMode = 1
                setSLChange(stopLossMode)
            }
            updateOrderLabels()
        }
    }

    /**
     * Installs the symbol and fills the form from it. Bounds are computed first so pendingPrice is
     * ready for the labels and the field text, then the limit values are stored. Call this before
     * setOrderType, updateEstimatedPrices or the checkboxes, which dereference symbolInfo.
     */
    fun setSymbol(symbolInfo: SymbolInfo) {
        this.symbolInfo = symbolInfo
        refreshPendingPrices()
        updateOrderLabels()
        // setText fires the pending watcher; the digit filter is installed only after this line.
        binding.pendingPriceEt.setText(pendingPrice)
        binding.pendingPriceEt.filters = arrayOf(DecimalDigitsFilter(symbolInfo.digits), InputFilter.LengthFilter(9))
        updateEstimatedPrices()
    }

    /**
     * Volume is kept as text and only used in the profit calculations of the next label refresh.
     */
    fun setVolume(lots: String) {
        volume = lots
        updateOrderLabels()
    }

    /**
     * Validates the form in order: symbol, login, trade status, pending price, stop-limit prices,
     * take profit and stop loss. The first failure stops it with a dialog or toast; success passes
     * the values to the listener.
     */
    fun submitOrder() {
        if (symbolInfo == null) {
            return
        }
        // Local orderPrice shadows the field and comes from getOrderPrice.
        val orderPrice = getOrderPrice()
        // A user who is not logged in gets a dialog whose confirm button routes to the main
        // screen; nothing is submitted.
        if (!AccountManager.isLoggedIn()) {
            MessageDialog.Factory.create(context)
                .setMessage(UiUtils.getI18nString("trade_account_error_tips"))
                .setCancelButton(UiUtils.getI18nString("cancel"))
                .setConfirmButton(UiUtils.getI18nString("view_account")) {
                    navigateToMain()
                }.show()
            return
        }
        // A BuyOnly symbol rejects any non-buy type, and a SellOnly symbol rejects any buy type.
        if (symbolInfo!!.tradeStatus == ProductTradeStatus.BuyOnly && !TradeCalculator.isBuyOrderType(
                orderType
            )
        ) {
            ToastHelper.showErrorToast(UiUtils.getI18nString("no_trade_tip"))
            return
        }
        if (symbolInfo!!.tradeStatus == ProductTradeStatus.SellOnly && TradeCalculator.isBuyOrderType(
                orderType
            )
        ) {
            ToastHelper.showErrorToast(UiUtils.getI18nString("no_trade_tip"))
            return
        }
        if (!PriceFormatter.isEqual(getCalculatePrice(), "0")) {
            ToastHelper.showShortToast(UiUtils.getI18nString("symbol_error"))
            return
        }
        // For type codes above 1, an empty order price fails. Otherwise the typed pending price
        // must pass isPendingPriceValid against the cached bound.
        if (orderType > 1) {
            if (StringUtils.isEmpty(orderPrice)) {
                ToastHelper.showErrorToast(UiUtils.getI18nString("input_error_pending_price"))
                return
            } else {
                if (!CreateOrderCheckUtils.isPendingPriceValid(binding.pendingPriceEt.text.toString(), pendingPrice, orderType)) {
                    ToastHelper.showErrorToast(UiUtils.getI18nString("input_error_pending_price"))
                    return
                }
            }
        }
        // Stop-limit orders also need a limit price. It is checked against the trigger price, then
        // against the cached limitPrice bound.
        if (CreateOrderCheckUtils.isStopLimitType(orderType)) {
            if (StringUtils.isEmpty(binding.pendingLimitPriceEt.text.toString())) {
                ToastHelper.showErrorToast(UiUtils.getI18nString("input_error_limit_price"))
                return
            } else {
                if (!CreateOrderCheckUtils.isPendingPriceValid(binding.pendingPriceEt.text.toString(), binding.pendingLimitPriceEt.text.toString(), orderType)) {
                    ToastHelper.showErrorToast(UiUtils.getI18nString("input_error_limit_price"))
                    return
                }

                if (!CreateOrderCheckUtils.isStopLimitPriceValid(binding.pendingLimitPriceEt.text.toString(), limitPrice, orderType)) {
                    ToastHelper.showErrorToast(UiUtils.getI18nString("input_error_limit_price"))
                    return
                }
            }
        }
        // Take profit is sent only when checked and non-empty, and only after checkTakeProfit
        // passes. Price mode sends the trimmed field; amount mode sends the derived stopProfit
        // price.
        var takeProfit: String
        if (binding.cbStopProfit.isChecked && !StringUtils.isEmpty(binding.stopProfitEt.text.toString())) {
            if (!checkTakeProfit()) {
                return
            }
            takeProfit =
                if (takeProfitMode == 1) binding.stopProfitEt.text.toString().trim() else stopProfit
        } else {
            takeProfit = "0"
        }
        // Stop loss follows the same rule; amount mode sends the derived stopLoss price.
        var stopLossValue: String
        if (binding.cbStopLoss.isChecked && !StringUtils.isEmpty(binding.stopLossEt.text.toString())) {
            if (!checkStopLoss()) {
                return
            }
            stopLossValue = if (stopLossMode == 1) binding.stopLossEt.text.toString().trim() else stopLoss
        } else {
            stopLossValue = "0"
        }
        // An unchecked box sends "0.00", while a checked but empty field sends "0". The last
        // argument is the limit price for stop-limit types and "0" otherwise.
        callBack?.onFormSubmitted(
            orderType,
            orderPrice,
            if (binding.cbStopProfit.isChecked) takeProfit else "0.00",
            if (binding.cbStopLoss.isChecked) stopLossValue else "0.00",
            symbolInfo!!.symbol,
            if (CreateOrderCheckUtils.isStopLimitType(orderType)) binding.pendingLimitPriceEt.text.toString() else "0"
        )
    }

    /**
     * Shows the distance between the field price and marketPrice from calcSpread, as an absolute
     * value. If the result does not parse as an Int the text is left unchanged; otherwise an empty
     * field shows "--". symbolInfo!! requires a symbol.
     */
    fun updateDistance(et: EditText, text: TextView) {
        val value = TradeCalculator.calcSpread(marketPrice, et.text.toString(), symbolInfo!!.digits).toIntOrNull()
        value?.let {
            if (et.text != null && et.text.length != 0) {
                text.text = UiUtils.getI18nString("distance_market_price") + "：${abs(it)}" + UiUtils.getI18nString("points")
            } else {
                text.text = UiUtils.getI18nString("distance_market_price") + "：--"
            }
        }
    }
}
