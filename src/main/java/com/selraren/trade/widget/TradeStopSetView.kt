/*
 * Provides a take-profit and stop-loss editor for one order. Each side has an on/off switch, an
 * input field, plus and minus step buttons, and a toggle between entering a price and entering a
 * profit/loss amount. setOrderInfo supplies the OrderInfo that every calculation reads, and before
 * that call most entry points return early or fall back to defaults. Limits derived from a
 * reference price are cached in profitLimit and lossLimit and reused as default field text, as the
 * value a plus tap jumps to, and in the hint tips. Every text change in either field, whether
 * typed or set from code, re-runs updateEstimates, which rewrites the estimate line and the tips
 * from the current mode, field text and pendingPrice.
 */
package com.selraren.trade.widget

import account.AccountManager
import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.belrovio.base.ext.DimensionUtils
import com.belrovio.base.ext.setClickListeners
import com.dorvoFen.utils.DecimalInputFilter
import com.dorvoFen.utils.LoginValidator
import com.lihang.ShadowLayout
import com.selraren.business.bean.OrderInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.TradeCalculator
import com.selraren.trade.R
import app.trade.binding.ViewTradStopBinding
import app.dialog.MessageDialog
import app.ui.common.UiUtils
import app.input.DecimalDigitsFilter
import java.math.BigDecimal
import app.common.PriceFormatter
import com.dorvoFen.R as ConfigR

/**
 * Both constructor parameters are required, so this view is only built with an AttributeSet, as
 * when it is inflated from a layout.
 */
class TradeStopSetView(ctx: Context, attrs: AttributeSet) : LinearLayout(ctx, attrs) {

    /**
     * Stays null until setOrderInfo runs. Methods read it through ?. so earlier calls do nothing,
     * or they use fallbacks such as 5 price digits.
     */
    private var orderInfo: OrderInfo? = null

    /** Cached price strings produced by clampProfitPrice / clampLossPrice */
    var profitLimit = "0"
        /**
         * Both limits start as "0". updatePendingPrice and setDefLimitStopPrice overwrite them,
         * and callers outside can only read them.
         */
        private set
    var lossLimit = "0"
        private set

    /** 1 = price input, 2 = profit/loss input */
    private var profitPriceMode = 1
    /**
     * Uses the same 1/2 encoding as profitPriceMode. Turning a side's switch off resets that side
     * to 1.
     */
    private var lossPriceMode = 1

    /**
     * Written by updateEstimates as the P/L of closing at the typed text. The estimate line shows
     * it only in price mode.
     */
    private var profitEstimate = "0"
    private var lossEstimate = "0"

    /**
     * Written by updateEstimates only in P/L mode: the typed amount converted to a close price,
     * which is shown as tp_price or sl_price.
     */
    private var profitValue = "0"
    private var lossValue = "0"

    /**
     * Stays "" for BUY and SELL orders, so computeProfit and computeProfitAt fall back to
     * getOpenPrice for them. For other order types it holds the last price given to
     * updatePendingPrice.
     */
    private var pendingPrice = ""

    /**
     * With attachToRoot true, the inflated layout becomes this view's child.
     */
    private val binding: ViewTradStopBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_trad_stop, this, true,
    )

    /**
     * The init block must come after binding's declaration, because initView reads binding and
     * Kotlin runs initializers top to bottom.
     */
    init {
        initView()
    }

    /**
     * refreshSwitches runs first so the switch states are final before setDefLimitStopPrice
     * chooses between stored TP/SL values and the limits. updateEstimates runs last so it sees the
     * new field text.
     */
    fun setOrderInfo(info: OrderInfo) {
        orderInfo = info
        refreshSwitches()
        setDefLimitStopPrice(info)
        updateEstimates(pendingPrice)
    }

    /**
     * Recomputes both limits from a new price without touching the field text, so only the tips
     * and estimates change. A null price is passed straight to the clamp methods.
     */
    fun updatePendingPrice(price: String?) {
        val info = orderInfo ?: return
        profitLimit = clampProfitPrice(price, info)
        lossLimit = clampLossPrice(price, info)
        // For market BUY and SELL the price moves the limits but is not stored. Example: a BUY
        // order with price "1.2" gets limits derived from 1.2, while its estimates keep using the
        // open price because pendingPrice stays "".
        if (orderInfo?.cmdType != CreateOrderCheckUtils.OrderTypeEnum.BUY.type &&
            orderInfo?.cmdType != CreateOrderCheckUtils.OrderTypeEnum.SELL.type
        ) {
            pendingPrice = price ?: ""
        }
        updateEstimates(pendingPrice)
    }

    /**
     * The filters are refreshed first for the current modes and symbol digits. Each switch turns
     * on only if the stored TP or SL passes LoginValidator.isValidInput. A change in isChecked
     * also fires the checked-change listeners set in initView.
     */
    fun refreshSwitches() {
        updateInputFilters()
        binding.switchTP.isChecked = LoginValidator.isValidInput(orderInfo?.takeProfit)
        binding.switchSL.isChecked = LoginValidator.isValidInput(orderInfo?.stopLossPrice)
        // Visibility is set here as well, because the checked-change listener only fires when the
        // state actually changes.
        binding.stopProfitTips.visibility = if (binding.switchTP.isChecked) View.VISIBLE else View.GONE
        binding.stopLossTips.visibility = if (binding.switchSL.isChecked) View.VISIBLE else View.GONE
    }

    val stopProfitState: Boolean
        get() = binding.switchTP.isChecked

    val stopLossState: Boolean
        get() = binding.switchSL.isChecked

    /**
     * In price mode the result is the field text when the switch is on, or "0" when it is off, and
     * an empty field reads as "0". In P/L mode the typed amount goes through computeProfit with no
     * pending price, so it is converted against getOpenPrice whether or not the switch is on.
     */
    val stopProfitValue: String
        get() = if (profitPriceMode == 1) {
            if (binding.switchTP.isChecked) binding.stopProfitEt.text.toString().ifEmpty { "0" } else "0"
        } else {
            computeProfit(binding.stopProfitEt.text.toString().ifEmpty { "0" })
        }

    val stopLossValue: String
        get() = if (lossPriceMode == 1) {
            if (binding.switchSL.isChecked) binding.stopLossEt.text.toString().ifEmpty { "0" } else "0"
        } else {
            computeProfit(binding.stopLossEt.text.toString().ifEmpty { "0" })
        }

    private fun initView() {
        setOnTextChangeListener(binding.stopProfitEt)
        setOnTextChangeListener(binding.stopLossEt)
        setOnFocusListener(binding.stopProfitEt, binding.slStopProfitLay)
        setOnFocusListener(binding.stopLossEt, binding.slStopLossLay)

        // When the switch is turned off, this side goes back to price mode, the field is refilled
        // with profitLimit, and the tip and estimate are rebuilt. setTpStType then runs in both
        // states.
        binding.switchTP.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsTracker.track("product_details_tpsl_click")
            binding.llTP.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.stopProfitTips.visibility = if (isChecked) View.VISIBLE else View.GONE
            // The top padding is always 21dp. The bottom padding shrinks to 17dp while the section
            // is open.
            binding.stopProfitTitle.setPadding(0, DimensionUtils.dp(21f), 0, DimensionUtils.dp(if (isChecked) 17f else 21f))
            if (!isChecked) {
                profitPriceMode = 1
                updateInputFilters()
                binding.stopProfitEt.setText(profitLimit)
                orderInfo?.let { info ->
                    val isBuy = TradeCalculator.isBuyOrderType(info.cmdType)
                    binding.stopProfitTips.text = UiUtils.getI18nString("price") + " " +
                            if (isBuy) "≥ $profitLimit" else "≤ $profitLimit"
                }
                // The field has just been set to profitLimit, so "--" appears only when that
                // cached limit is empty.
                if (binding.stopProfitEt.text.isNullOrEmpty()) {
                    binding.tvStopProfitEstimate.text = UiUtils.getI18nString("estimated_p_l") + ": --"
                } else {
                    binding.tvStopProfitEstimate.text = UiUtils.getI18nString("estimated_p_l") + ": " +
                            computeProfitAt(profitLimit, pendingPrice) + " " +
                            AccountManager.currencyCode
                }
            }
            setTpStType(true)
        }

        binding.switchSL.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsTracker.track("product_details_tpsl_click")
            binding.llSL.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.stopLossTips.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.stopLossTitle.setPadding(0, DimensionUtils.dp(21f), 0, DimensionUtils.dp(if (isChecked) 17f else 21f))
            if (!isChecked) {
                lossPriceMode = 1
                updateInputFilters()
                binding.stopLossEt.setText(lossLimit)
                orderInfo?.let { info ->
                    val isBuy = TradeCalculator.isBuyOrderType(info.cmdType)
                    binding.stopLossTips.text = UiUtils.getI18nString("price") + " " +
                            if (isBuy) "≥ $lossLimit" else "≤ $lossLimit"
                }
                if (binding.stopLossEt.text.isNullOrEmpty()) {
                    binding.tvStopLossEstimate.text = UiUtils.getI18nString("estimated_p_l") + ": --"
                } else {
                    binding.tvStopLossEstimate.text = UiUtils.getI18nString("estimated_p_l") + ": " +
                            computeProfitAt(lossLimit, pendingPrice) + " " +
                            AccountManager.currencyCode
                }
            }
            setTpStType(false)
        }

        // One listener handles all eight clickable views by switching on the view id.
        val clickListener = View.OnClickListener { view ->
            when (view.id) {
                R.id.ivStopProfitSub -> adjustValue(binding.stopProfitEt, false)
                R.id.ivStopProfitAdd -> adjustValue(binding.stopProfitEt, true)
                R.id.ivStopLossEtSub -> adjustValue(binding.stopLossEt, false)
                R.id.ivStopLossAdd -> adjustValue(binding.stopLossEt, true)
                R.id.linTPChange -> {
                    // Toggles the mode between 1 and 2. Input filters also apply to setText, so
                    // they are swapped before setTpStType writes the converted value.
                    profitPriceMode = if (profitPriceMode != 1) 1 else 2
                    updateInputFilters()
                    setTpStType(true)
                }
                R.id.linSLChange -> {
                    lossPriceMode = if (lossPriceMode == 1) 2 else 1
                    updateInputFilters()
                    setTpStType(false)
                }
                R.id.ivTpTip -> showTipDialog(UiUtils.getI18nString("tp_price_tips"))
                R.id.ivSLTip -> showTipDialog(UiUtils.getI18nString("sl_price_tips"))
            }
        }
        setClickListeners(
            clickListener,
            binding.ivStopProfitSub, binding.ivStopProfitAdd, binding.ivStopLossEtSub, binding.ivStopLossAdd,
            binding.linTPChange, binding.linSLChange, binding.ivTpTip, binding.ivSLTip,
        )
    }

    /**
     * The step size comes from TradeCalculator.getPipSize. That call gets the symbol digits in
     * price mode (5 when unknown) and gets 2 in P/L mode.
     */
    private fun adjustValue(et: EditText, isAdd: Boolean) {
        // Taking focus triggers the focus listener, which moves the cursor to the end.
        et.requestFocus()
        val current = et.text.toString()
        val digits = if (et == binding.stopProfitEt) {
            if (profitPriceMode == 1) (orderInfo?.symbolInfo?.digits ?: 5) else 2
        } else {
            if (lossPriceMode == 1) (orderInfo?.symbolInfo?.digits ?: 5) else 2
        }
        if (current.isNotEmpty()) {
            val step = TradeCalculator.getPipSize(digits).toPlainString()
            // Kotlin == on BigDecimal is scale-sensitive, so "0.00" is not equal to BigDecimal(0).
            // The double comparison covers that case. Adding from zero jumps to the limit in price
            // mode, and to one step in P/L mode. Text that does not parse, such as "." left after a
            // deletion, counts as zero.
            if (isAdd && ((current.toBigDecimalOrNull() ?: BigDecimal(0)) == BigDecimal(0) || current.toDouble() == 0.0)) {
                // When adding from zero, price mode starts at the cached limit, while P/L mode
                // starts at one positive step.
                val defVal = when {
                    et == binding.stopProfitEt && profitPriceMode == 1 -> profitLimit
                    et == binding.stopProfitEt -> computeStep(true, step)
                    lossPriceMode == 1 -> lossLimit
                    else -> computeStep(true, step)
                }
                et.setText(defVal)
                et.setSelection(et.text.length)
            } else {
                val result = if (isAdd) PriceFormatter.add(current, step) else PriceFormatter.subtract(current, step)
                val isPriceMode = if (et == binding.stopProfitEt) profitPriceMode == 1 else lossPriceMode == 1
                // A price may not go below zero: if subtracting gives a negative result in price
                // mode, the field shows one step instead. P/L amounts keep their negative result,
                // because losses are negative.
                et.setText(if (result >= BigDecimal(0) || !isPriceMode) result.toPlainString() else step)
                et.setSelection(et.text.length)
            }
        } else {
            val step = TradeCalculator.getPipSize(digits).toPlainString()
            // On an empty field, price mode jumps to the limit when adding and stays empty when
            // subtracting. P/L mode becomes plus or minus one step from zero. Example: an empty TP
            // field in mode 2 with minus tapped becomes computeStep(false, step).
            val defVal = when {
                et == binding.stopProfitEt && profitPriceMode == 1 && isAdd -> profitLimit
                et == binding.stopProfitEt && profitPriceMode != 1 -> computeStep(isAdd, step)
                et == binding.stopProfitEt -> ""
                lossPriceMode == 1 && isAdd -> lossLimit
                lossPriceMode != 1 -> computeStep(isAdd, step)
                else -> ""
            }
            et.setText(defVal)
            et.setSelection(et.text.length)
        }
    }

    /**
     * The shadowLayout argument is not read in the body.
     */
    private fun setOnFocusListener(editText: EditText, shadowLayout: ShadowLayout) {
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The cursor move runs 100 ms later through the view's message queue, not inside
                // the focus callback.
                postDelayed({ editText.setSelection(editText.text.length) }, 100)
            } else {
                // Losing focus with an empty field shows the "please_enter" hint at 12sp. A field
                // with text switches to 16sp. Both stay centered.
                if (editText.text.toString().isEmpty()) {
                    editText.textSize = 12f
                    editText.gravity = Gravity.CENTER
                    editText.setHint(UiUtils.getI18nString("please_enter"))
                } else {
                    editText.textSize = 16f
                    editText.gravity = Gravity.CENTER
                }
            }
        }
    }

    /**
     * Decides after every change whether the minus button works, then refreshes the estimates.
     * This watcher also runs for setText calls made in this class.
     */
    private fun setOnTextChangeListener(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // An empty field disables minus only in price mode. In P/L mode, minus on an empty
                // field steps down to a negative amount.
                if (editable.toString().isEmpty()) {
                    if (editText == binding.stopProfitEt) {
                        binding.ivStopProfitSub.isClickable = profitPriceMode != 1
                        binding.ivStopProfitSub.setImageResource(
                            if (profitPriceMode == 1) ConfigR.drawable.icon_order_gray_sub
                            else ConfigR.drawable.icon_white_sub
                        )
                    } else if (editText == binding.stopLossEt) {
                        binding.ivStopLossEtSub.isClickable = lossPriceMode != 1
                        binding.ivStopLossEtSub.setImageResource(
                            if (lossPriceMode == 1) ConfigR.drawable.icon_order_gray_sub
                            else ConfigR.drawable.icon_white_sub
                        )
                    }
                    editText.gravity = Gravity.CENTER
                    editText.textSize = 12f
                } else {
                    if (editText == binding.stopProfitEt) {
                        if (profitPriceMode == 1) {
                            // Text that does not parse counts as 0.0. So in price mode, a field
                            // holding "0" or "." greys out minus, and any positive value enables
                            // it.
                            val value = editable.toString().toDoubleOrNull() ?: 0.0
                            if (value <= 0.0) {
                                binding.ivStopProfitSub.isClickable = false
                                binding.ivStopProfitSub.setImageResource(ConfigR.drawable.icon_order_gray_sub)
                            } else {
                                binding.ivStopProfitSub.isClickable = true
                                binding.ivStopProfitSub.setImageResource(ConfigR.drawable.icon_white_sub)
                            }
                        } else {
                            // In P/L mode, minus is always enabled because amounts can go below
                            // zero.
                            binding.ivStopProfitSub.isClickable = true
                            binding.ivStopProfitSub.setImageResource(ConfigR.drawable.icon_white_sub)
                        }
                    } else if (editText == binding.stopLossEt) {
                        if (lossPriceMode == 1) {
                            val value = editable.toString().toDoubleOrNull() ?: 0.0
                            if (value <= 0.0) {
                                binding.ivStopLossEtSub.isClickable = false
                                binding.ivStopLossEtSub.setImageResource(ConfigR.drawable.icon_order_gray_sub)
                            } else {
                                binding.ivStopLossEtSub.isClickable = true
                                binding.ivStopLossEtSub.setImageResource(ConfigR.drawable.icon_white_sub)
                            }
                        } else {
                            binding.ivStopLossEtSub.isClickable = true
                            binding.ivStopLossEtSub.setImageResource(ConfigR.drawable.icon_white_sub)
                        }
                    }
                    editText.gravity = Gravity.CENTER
                    editText.textSize = 16f
                }
                updateEstimates(pendingPrice)
            }
        })
    }

    /**
     * Swaps which of the two labels is bold, changes the convert icon and the tip icon, and
     * rewrites the field. Price mode shows the cached limit, and P/L mode shows the P/L of closing
     * at that limit. Anything the user typed is replaced. Each setText already triggers
     * updateEstimates through the watcher, and the explicit call below runs it once more.
     */
    private fun setTpStType(isTP: Boolean) {
        if (isTP) {
            if (profitPriceMode == 1) {
                binding.tvTpPL.setTextAppearance(ConfigR.style.OrderAmountOrPriceStyle)
                binding.tvTpPrice.setTextAppearance(ConfigR.style.OrderAmountOrPriceBoldStyle)
                binding.ivTpConvert.setImageResource(ConfigR.drawable.icon_buy_convert)
                binding.stopProfitEt.setText(profitLimit)
                binding.ivTpTip.visibility = View.GONE
            } else {
                binding.tvTpPL.setTextAppearance(ConfigR.style.OrderAmountOrPriceBoldStyle)
                binding.tvTpPrice.setTextAppearance(ConfigR.style.OrderAmountOrPriceStyle)
                binding.ivTpConvert.setImageResource(ConfigR.drawable.icon_convert)
                binding.stopProfitEt.setText(computeProfitAt(profitLimit, pendingPrice))
                binding.ivTpTip.visibility = View.VISIBLE
            }
        } else {
            if (lossPriceMode == 1) {
                binding.tvSlPL.setTextAppearance(ConfigR.style.OrderAmountOrPriceStyle)
                binding.tvSlPrice.setTextAppearance(ConfigR.style.OrderAmountOrPriceBoldStyle)
                binding.ivSlConvert.setImageResource(ConfigR.drawable.icon_buy_convert)
                binding.stopLossEt.setText(lossLimit)
                binding.ivSLTip.visibility = View.GONE
            } else {
                binding.tvSlPL.setTextAppearance(ConfigR.style.OrderAmountOrPriceBoldStyle)
                binding.tvSlPrice.setTextAppearance(ConfigR.style.OrderAmountOrPriceStyle)
                binding.ivSlConvert.setImageResource(ConfigR.drawable.icon_convert)
                binding.stopLossEt.setText(computeProfitAt(lossLimit, pendingPrice))
                binding.ivSLTip.visibility = View.VISIBLE
            }
        }
        updateEstimates(pendingPrice)
    }

    @SuppressLint("SetTextI18n")
    private fun setDefLimitStopPrice(info: OrderInfo) {
        // Chooses the reference price: getDefaultClosePrice for types accepted by isBuyOrSellType,
        // priceTrigger for stop-limit orders, and the order's own price for the rest.
        val price = if (TradeCalculator.isBuyOrSellType(info.cmdType)) {
            getDefaultClosePrice(info)
        } else if (info.cmdType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type ||
            info.cmdType == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type
        ) {
            info.priceTrigger
        } else {
            info.price
        }

        // Reads orderInfo rather than info. The only caller, setOrderInfo, assigns it just before,
        // so both refer to the same object here.
        orderInfo?.let {
            profitLimit = clampProfitPrice(price, it)
            lossLimit = clampLossPrice(price, it)

            val profitLabel = UiUtils.getI18nString(if (profitPriceMode == 1) "price" else "p_l")
            val lossLabel = UiUtils.getI18nString(if (lossPriceMode == 1) "price" else "p_l")
            val isBuy = TradeCalculator.isBuyOrderType(it.cmdType)

            binding.stopProfitTips.text = profitLabel + " " +
                    if (isBuy) "≥ $profitLimit" else "≤ $profitLimit"
            // The loss tip uses the opposite direction to the profit tip: "≤" for buys and "≥" for
            // sells.
            binding.stopLossTips.text = lossLabel + " " +
                    if (isBuy) "≤ $lossLimit" else "≥ $lossLimit"
        }

        // An enabled switch shows the stored TP or SL, with "" when it is null. A disabled switch
        // shows the derived limit.
        binding.stopProfitEt.setText(if (binding.switchTP.isChecked) orderInfo?.takeProfit ?: "" else profitLimit)
        binding.stopLossEt.setText(if (binding.switchSL.isChecked) orderInfo?.stopLossPrice ?: "" else lossLimit)
    }

    /**
     * Reference price for market orders: bid for buys, ask for sells; for other types
     * a quote-based price adjusted by the symbol's stops level.
     */
    private fun getDefaultClosePrice(info: OrderInfo): String? {
        // Branches on orderInfo's cmdType, not on the parameter. In the final branch BUY_LIMIT and
        // BUY_STOP take ask and every other type takes bid. That price, the stops level and the
        // digits are passed to calcPendingOrderPrice, and the result is "0" when symbolInfo is
        // null.
        return when (orderInfo?.cmdType) {
            CreateOrderCheckUtils.OrderTypeEnum.BUY.type -> info.bid
            CreateOrderCheckUtils.OrderTypeEnum.SELL.type -> info.ask
            else -> {
                val bidOrAsk = when (orderInfo?.cmdType) {
                    CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type -> info.ask
                    CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type -> info.ask
                    else -> info.bid
                }
                info.symbolInfo?.let {
                    TradeCalculator.calcPendingOrderPrice(info.cmdType, bidOrAsk, it.stopsLevel, it.digits)
                } ?: "0"
            }
        }
    }

    /**
     * Uses the same three-way type split as setDefLimitStopPrice, but with openPrice in place of
     * the quote-based price. The value is formatted to the symbol digits, 5 when unknown, and "0"
     * is returned when there is no order.
     */
    private fun getOpenPrice(): String = orderInfo?.let { info ->
        if (TradeCalculator.isBuyOrSellType(info.cmdType)) {
            PriceFormatter.format(info.openPrice, info.symbolInfo?.digits ?: 5)
        } else if (info.cmdType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type ||
            info.cmdType == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type
        ) {
            PriceFormatter.format(orderInfo?.priceTrigger, info.symbolInfo?.digits ?: 5)
        } else {
            PriceFormatter.format(orderInfo?.price, info.symbolInfo?.digits ?: 5)
        }
    } ?: "0"

    /** Converts a profit/loss amount into the matching close price. */
    fun computeProfit(profit: String, pendingPrice: String = ""): String {
        val info = orderInfo ?: return ""
        val price = if (TextUtils.isEmpty(pendingPrice)) getOpenPrice() else pendingPrice
        return TradeCalculator.calcPriceFromProfit(
            info.symbolInfo!!, info.cmdType, info.volume, profit, price,
        )
    }

    /**
     * The reverse of computeProfit: it gives the account-currency P/L of closing at closePrice
     * from the same entry price, and has the same symbolInfo requirement.
     */
    fun computeProfitAt(closePrice: String, pendingPrice: String): String {
        val info = orderInfo ?: return ""
        val price = if (TextUtils.isEmpty(pendingPrice)) getOpenPrice() else pendingPrice
        return TradeCalculator.calcProfitInAccountCurrency(
            info.symbolInfo!!, info.cmdType, info.volume, price, closePrice,
        )
    }

    /**
     * Compute the profit limit (TP) price from the symbol's stops level.
     */
    fun clampProfitPrice(price: String?, info: OrderInfo): String =
        info.symbolInfo?.let {
            TradeCalculator.calcStopPriceByType(info.cmdType, price, it.stopsLevel, it.digits)
        } ?: "0"

    /**
     * Compute the loss limit (SL) price from the symbol's stops level.
     */
    fun clampLossPrice(price: String?, info: OrderInfo): String =
        info.symbolInfo?.let {
            // Uses calcStopPriceByOrderSide in place of the profit-side call, and falls back to
            // "0" the same way.
            TradeCalculator.calcStopPriceByOrderSide(info.cmdType, price, it.stopsLevel, it.digits)
        } ?: "0"

    /**
     * Adds step to zero, or subtracts it from zero, and returns the plain-string result. This is
     * the first value when a P/L field is stepped from empty or zero.
     */
    fun computeStep(isAdd: Boolean, step: String): String =
        if (isAdd) PriceFormatter.add("0", step).toPlainString()
        else PriceFormatter.subtract("0", step).toPlainString()

    /**
     * Shows a message dialog with a single confirm button.
     */
    fun showTipDialog(content: String) {
        MessageDialog.create(context)
            .setMessage(content)
            .setConfirmButton(UiUtils.getI18nString("confirm"))
            .show()
    }

    /**
     * The parameter shadows the pendingPrice field, and every caller passes that field. Returns
     * before touching any view when no order is set.
     */
    private fun updateEstimates(pendingPrice: String) {
        val info = orderInfo ?: return
        val profitVal = binding.stopProfitEt.text.toString()
        val lossVal = binding.stopLossEt.text.toString()
        profitEstimate = computeProfitAt(profitVal, pendingPrice)
        lossEstimate = computeProfitAt(lossVal, pendingPrice)

        // Price mode shows the P/L of closing at the typed price, with the currency code. P/L mode
        // shows the close price converted from the typed amount. An empty field shows "--" in both
        // modes.
        if (profitPriceMode == 1) {
            if (profitVal.isEmpty()) {
                binding.tvStopProfitEstimate.text = UiUtils.getI18nString("estimated_p_l") + ": --"
            } else {
                binding.tvStopProfitEstimate.text = UiUtils.getI18nString("estimated_p_l") + ": " +
                        profitEstimate + " " + AccountManager.currencyCode
            }
        } else {
            profitValue = computeProfit(profitVal, pendingPrice)
            if (profitVal.isEmpty()) {
                binding.tvStopProfitEstimate.text = UiUtils.getI18nString("tp_price") + ": --"
            } else {
                binding.tvStopProfitEstimate.text = UiUtils.getI18nString("tp_price") + ": " + profitValue
            }
        }
        if (lossPriceMode == 1) {
            if (lossVal.isEmpty()) {
                binding.tvStopLossEstimate.text = UiUtils.getI18nString("estimated_p_l") + ": --"
            } else {
                binding.tvStopLossEstimate.text = UiUtils.getI18nString("estimated_p_l") + ": " +
                        lossEstimate + " " + AccountManager.currencyCode
            }
        } else {
            lossValue = computeProfit(lossVal, pendingPrice)
            if (lossVal.isEmpty()) {
                binding.tvStopLossEstimate.text = UiUtils.getI18nString("sl_price") + ": --"
            } else {
                binding.tvStopLossEstimate.text = UiUtils.getI18nString("sl_price") + ": " + lossValue
            }
        }

        val profitLabel = UiUtils.getI18nString(if (profitPriceMode == 1) "price" else "p_l")
        val lossLabel = UiUtils.getI18nString(if (lossPriceMode == 1) "price" else "p_l")
        val isBuy = TradeCalculator.isBuyOrderType(info.cmdType)

        // In P/L mode the tip shows the P/L at the limit price. The currency code is appended
        // directly, with no space.
        val profitDisplay = if (profitPriceMode == 1) profitLimit else computeProfitAt(profitLimit, pendingPrice) + AccountManager.currencyCode
        val lossDisplay = if (lossPriceMode == 1) lossLimit else computeProfitAt(lossLimit, pendingPrice) + AccountManager.currencyCode

        // Buy orders always show TP "≥" and SL "≤". Sell orders reverse this only in price mode.
        // Example: a sell TP in P/L mode reads "≥" followed by the amount.
        binding.stopProfitTips.text = profitLabel + " " +
                if (isBuy) "≥ $profitDisplay" else if (profitPriceMode == 1) "≤ $profitDisplay" else "≥ $profitDisplay"
        binding.stopLossTips.text = lossLabel + " " +
                if (isBuy) "≤ $lossDisplay" else if (lossPriceMode == 1) "≥ $lossDisplay" else "≤ $lossDisplay"
    }

    /**
     * Replaces the whole filter array on both fields. Price mode limits decimals to the symbol
     * digits (5 when unknown), P/L mode uses DecimalInputFilter, and both cap input at 9
     * characters.
     */
    fun updateInputFilters() {
        if (profitPriceMode == 1) {
            binding.stopProfitEt.filters = arrayOf<InputFilter>(
                DecimalDigitsFilter(orderInfo?.symbolInfo?.digits ?: 5),
                InputFilter.LengthFilter(9),
            )
        } else {
            binding.stopProfitEt.filters = arrayOf<InputFilter>(
                DecimalInputFilter(),
                InputFilter.LengthFilter(9),
            )
        }
        if (lossPriceMode == 1) {
            binding.stopLossEt.filters = arrayOf<InputFilter>(
                DecimalDigitsFilter(orderInfo?.symbolInfo?.digits ?: 5),
                InputFilter.LengthFilter(9),
            )
        } else {
            binding.stopLossEt.filters = arrayOf<InputFilter>(
                DecimalInputFilter(),
                InputFilter.LengthFilter(9),
            )
        }
    }
}
