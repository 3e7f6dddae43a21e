/*
 * Provides a price-entry panel for pending orders: a pending-price field and, for stop-limit
 * orders, a second limit field, each with plus/minus buttons, a bound hint and a
 * distance-to-market line. setOrderInfo must run before any typing or button press, because
 * stepping and non-empty distance updates read orderInfo. setOrderInfo calls configureInputs,
 * which fills the fields and so fires their watchers; setPriceLimit then derives limitPrice and
 * basePrice and redraws the distances. Each text change goes through a watcher that updates the
 * distance, the minus button and the text size, then reports a price. In stop-limit orders the
 * pending field only recomputes triggerPrice and the limit field feeds priceChangeCallback; in
 * other order types the pending field feeds the callback.
 */
package com.selraren.trade.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.belrovio.base.ext.setClickListeners
import com.dorvoFen.R as ConfigR
import com.selraren.business.bean.OrderInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.CreateOrderCheckUtils.OrderTypeEnum
import com.selraren.business.utils.TradeCalculator
import com.selraren.trade.R
import app.trade.binding.PendingOrderEditBinding
import app.input.DecimalDigitsFilter
import app.ui.common.UiUtils
import app.ui.common.setTextByKey
import app.common.PriceFormatter
import symbol.SymbolInfoProvider
import java.math.BigDecimal

/**
 * Its sole constructor takes the XML attribute set, and init wires every listener before any
 * OrderInfo is given.
 */
class TradePendingPriceSetView(ctx: Context, attrs: AttributeSet) :
    ConstraintLayout(ctx, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view; every
     * other member reaches the fields, buttons and texts through it.
     */
    private val binding: PendingOrderEditBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_trad_pending_order_price, this, true
    )

    /**
     * Set by setOrderInfo or setPriceLimit. stepPrice, configureInputs and updateDistanceText on
     * non-empty text read it directly and throw while it is unset; only dispatchPriceChange checks
     * isInitialized first.
     */
    private lateinit var orderInfo: OrderInfo

    /**
     * Gets the pending field's price ("0" when empty) in non-stop-limit orders, and the limit
     * field's raw text on every limit edit; while null, changes go unreported.
     */
    private var priceChangeCallback: ((price: String) -> Unit)? = null
    fun setPriceChangeCallBack(callBack: (price: String) -> Unit) {
        priceChangeCallback = callBack
    }

    /**
     * Bound shown in pendingPriceTips, derived in setPriceLimit from ask or bid and the stop
     * level. stepPrice also writes it into the pending field when plus is pressed on empty or zero
     * text.
     */
    var limitPrice = "0" //挂单价限制范围

    /**
     * Bound for the limit field, recomputed by setLimitPriceLimit from each pending-price change
     * in stop-limit orders; also the fill value for plus on an empty or zero limit field.
     */
    var triggerPrice = "0" //触发价限制范围
    /**
     * Formatted ask or bid that updateDistanceText measures from. It is empty until setPriceLimit
     * runs, so distances drawn while configureInputs sets text use the previous value.
     */
    var basePrice = "" //基础点

    // The limit field's one watcher: initListeners adds it, configureInputs replaces it.
    private var limitPriceWatcher: TextWatcher? = null

    init {
        initListeners()
    }

    // 获取当前挂单价格（用于计算）
    fun getPendingPriceValue(): String {
        val price = binding.pendingPriceEt.text.toString()
        // Empty text becomes "0" so callers can compute; any other text is returned as typed,
        // which may be a lone "." that does not parse.
        return if (price.isEmpty()) "0" else price
    }

    // 获取当前止损价格（用于计算）
    fun getPendingLimitPriceValue(): String {
        val price = binding.pendingLimitPriceEt.text.toString()
        // Same rule as getPendingPriceValue, applied to the limit field.
        return if (price.isEmpty()) "0" else price
    }

    /**
     * 初始化监听
     */
    private fun initListeners() {
        applyLabels()
        setupClickListeners()

        // 挂单价格监听
        binding.pendingPriceEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val amount = s.toString()
                // The pending price goes on as "0" when the field is empty, while the limit
                // watcher passes its raw text.
                val safeAmount = amount.ifEmpty { "0" }
                // Runs first, so the "--" written below for zero or invalid text replaces the
                // computed distance.
                updateDistanceText(binding.pendingPriceEt, binding.pendingDistance)
                // The elvis binds tighter than <=, so text that does not parse, such as ".",
                // counts as 0.0 and disables the minus button.
                if (s.toString().toDoubleOrNull() ?: 0.0 <= 0.0 || s.toString().isEmpty()) {
                    binding.ivPendingPriceSub.isClickable = false
                    binding.ivPendingPriceSub.setImageResource(ConfigR.drawable.icon_gray_sub)
                    binding.pendingDistance.setText("${UiUtils.getI18nString("distance_market_price")}: --")
                } else {
                    binding.ivPendingPriceSub.isClickable = true
                    binding.ivPendingPriceSub.setImageResource(ConfigR.drawable.icon_volume_sub)
                }
                // The smaller size is used while the hint shows; setOnFocusListener applies the
                // same 12/16 sizes on blur.
                if (s.toString().isEmpty()) {
                    binding.pendingPriceEt.textSize = 12f
                } else {
                    binding.pendingPriceEt.textSize = 16f
                }
                // 分发价格变化
                dispatchPriceChange(safeAmount)

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        // 止损价格监听 (configureInputs replaces this watcher with its own, so one runs per edit)
        limitPriceWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val amount = s.toString()
                val safeAmount = amount
                updateDistanceText(binding.pendingLimitPriceEt, binding.limitDistance)

                // Same checks as the pending watcher, acting on ivLimitSub and limitDistance.
                if (s.toString().toDoubleOrNull() ?: 0.0 <= 0.0 || s.toString().isEmpty()) {
                    binding.ivLimitSub.isClickable = false
                    binding.ivLimitSub.setImageResource(ConfigR.drawable.icon_gray_sub)
                    binding.limitDistance.setText("${UiUtils.getI18nString("distance_market_price")}: --")
                } else {
                    binding.ivLimitSub.setImageResource(ConfigR.drawable.icon_volume_sub)
                    binding.ivLimitSub.isClickable = true
                }
                if (s.toString().isEmpty()) {
                    binding.pendingLimitPriceEt.textSize = 12f
                } else {
                    binding.pendingLimitPriceEt.textSize = 16f
                }
                priceChangeCallback?.invoke(safeAmount)

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        }
        binding.pendingLimitPriceEt.addTextChangedListener(limitPriceWatcher)
    }


    private fun setupClickListeners() {
        // 价格加减按钮
        binding.run {
            // One listener serves all four buttons and picks the field, the direction and the
            // distance text by view id.
            setClickListeners(
                View.OnClickListener {
                    when (it.id) {
                        R.id.ivPendingPriceSub -> stepPrice(binding.pendingPriceEt, false, binding.pendingDistance)
                        R.id.ivPendingPriceAdd -> stepPrice(binding.pendingPriceEt, true, binding.pendingDistance)
                        R.id.ivLimitSub -> stepPrice(binding.pendingLimitPriceEt, false, binding.limitDistance)
                        R.id.ivLimitAdd -> stepPrice(binding.pendingLimitPriceEt, true, binding.limitDistance)
                    }
                },
                ivPendingPriceSub,
                ivPendingPriceAdd,
                ivLimitSub,
                ivLimitAdd,
            )
            // 处理挂单价格输入框焦点变化
            binding.pendingPriceEt.apply {
                setOnFocusListener(this)
            }

            // 处理止损价格输入框焦点变化
            binding.pendingLimitPriceEt.apply {
                // configureInputs installs this handler on the limit field again;
                // setOnFocusChangeListener keeps only the last one, so one handler runs.
                setOnFocusListener(this)

            }

        }

    }


    /**
     * 设置多语言
     */
    private fun applyLabels() {
        binding.pendingOrderPrice.setTextByKey("pending_order_price")
        binding.pendingLimitPrice.setTextByKey("pending_limit_price")
    }

    /**
     * 按最小价格单位增减输入框中的价格
     * @param et 价格输入框
     * @param isAdd true 为增加，false 为减少
     * @param text 显示距市价点数的文本，可为空
     */
    private fun stepPrice(et:EditText,isAdd: Boolean,text: TextView?) {
        // Focusing the field triggers setOnFocusListener's delayed move of the caret to the end.
        et.requestFocus()
        val currentPrice = et.text.toString()

        if (currentPrice.isNotEmpty()) {
            // 获取基础点差
            val pipSize = TradeCalculator.getPipSize(orderInfo.symbolInfo?.digits ?: 5)

            // 特殊处理价格为0的情况
            // Text that does not parse, such as "." left after a deletion, counts as 0.
            if (isAdd && ((currentPrice.toBigDecimalOrNull() ?: BigDecimal(0)) == BigDecimal(0) || currentPrice.toDouble() == 0.0)) {
                 et.setText(if(et ==binding.pendingPriceEt) limitPrice else triggerPrice)
                et.setSelection(et.text.length)
                // No explicit distance update is needed here; the field's watcher already redrew
                // it when setText ran.
                return
            }
            // 执行步进计算
            val newPrice = if (isAdd) {
                // Steps by one pip from TradeCalculator.getPipSize for the symbol's digits, 5 when
                // symbolInfo is null.
                PriceFormatter.addPrice(currentPrice, pipSize.toPlainString())
            } else {
                PriceFormatter.subtractPrice(currentPrice, pipSize.toPlainString())
            }
            // 确保价格不低于最小值
            val finalPrice = if (newPrice >= BigDecimal(0)) {
                newPrice.toPlainString()
            } else {
                pipSize.toPlainString()
            }
            et.setText(finalPrice)
            // 更新输入框
            et.setText(newPrice.toPlainString())
            et.setSelection(et.text.length)
        } else if (isAdd) {
            // 当前价格为空时设置基础值
             et. setText(if(et ==binding.pendingPriceEt) limitPrice else triggerPrice)
            et.setSelection(et.text.length)
        }
        // Both branches reach this, including minus on an empty field, which leaves the text
        // unchanged; every caller passes a non-null text.
        if (text!=null){
            updateDistanceText(et,text)
        }
    }


    fun configureInputs() {
        // Each field gets a DecimalDigitsFilter for the symbol's digits (5 without symbolInfo)
        // plus a 9-character cap.
        val digits = orderInfo.symbolInfo?.digits ?: 5
        binding.pendingPriceEt.filters =
            arrayOf(DecimalDigitsFilter(digits), InputFilter.LengthFilter(9))

        // setText fires the pending watcher, so in stop-limit orders triggerPrice is recomputed
        // here, before setPriceLimit has refreshed basePrice.
        binding.pendingPriceEt.setText(orderInfo.price)
        if (orderInfo.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type || orderInfo.cmdType == OrderTypeEnum.SELL_STOP_LIMIT.type) {
            binding.pendingLimitPriceLay.visibility = VISIBLE

            val resolvedDigits = orderInfo.symbolInfo?.digits ?: 5
            binding.pendingLimitPriceEt.filters =
                arrayOf(DecimalDigitsFilter(resolvedDigits), InputFilter.LengthFilter(9))
            // Set while the previous watcher is still attached, so that watcher handles this text
            // and fires the callback; the replacement below sees only later edits.
            binding.pendingLimitPriceEt.setText(orderInfo.priceTrigger ?: "0")
            setOnFocusListener(binding.pendingLimitPriceEt)
            // The field's current watcher is removed first, so watchers do not pile up.
            binding.pendingLimitPriceEt.removeTextChangedListener(limitPriceWatcher)
            // The replacement repeats the initListeners watcher for this field, so edits behave
            // the same before and after configureInputs.
            limitPriceWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    val amount = s.toString()
                    val safeAmount = amount
                    updateDistanceText(binding.pendingLimitPriceEt, binding.limitDistance)

                    if (s.toString().toDoubleOrNull() ?: 0.0 <= 0.0 || s.toString().isEmpty()) {
                        binding.ivLimitSub.isClickable = false
                        binding.ivLimitSub.setImageResource(ConfigR.drawable.icon_gray_sub)
                        binding.limitDistance.setText("${UiUtils.getI18nString("distance_market_price")}: --")
                    } else {
                        binding.ivLimitSub.isClickable = true
                        binding.ivLimitSub.setImageResource(ConfigR.drawable.icon_volume_sub)
                    }
                    if (s.toString().isEmpty()) {
                        binding.pendingLimitPriceEt.textSize = 12f
                    } else {
                        binding.pendingLimitPriceEt.textSize = 16f
                    }
                    priceChangeCallback?.invoke(safeAmount)

                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            }
            binding.pendingLimitPriceEt.addTextChangedListener(limitPriceWatcher)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setOrderInfo(info: OrderInfo) {
        // The resets come first. setPriceLimit must follow configureInputs, because it computes
        // limitPrice and basePrice and redraws the distances that the watchers drew with the old
        // basePrice.
        binding.pendingDistance.setText("${UiUtils.getI18nString("distance_market_price")}: --")
        binding.limitDistance.setText("${UiUtils.getI18nString("distance_market_price")}: --")
        orderInfo = info
        configureInputs()
        setPriceLimit(info)
    }

    // 处理价格变化并实时更新计算器
    private fun dispatchPriceChange(price: String) {


        // The isInitialized checks let a change that arrives before setOrderInfo reach the
        // callback. In stop-limit orders the pending price is not reported; it only moves
        // triggerPrice, and the limit field's watcher reports instead.
        if (::orderInfo.isInitialized && (orderInfo.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type)) {
            setLimitPriceLimit(price)
        } else if (::orderInfo.isInitialized && (orderInfo.cmdType == OrderTypeEnum.SELL_STOP_LIMIT.type)) {
            setLimitPriceLimit(price)
        } else {
            priceChangeCallback?.invoke(price)
        }
    }

    private fun setLimitPriceLimit(pendingPrice: String) {
        // Other order types return here, leaving triggerPrice and limitPriceTips unchanged.
        if (!(orderInfo.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type ||
                    orderInfo.cmdType == OrderTypeEnum.SELL_STOP_LIMIT.type)
        ) return
        val symbolInfo = orderInfo.symbolInfo
        // Without symbolInfo no lookup by symbol is made, unlike setPriceLimit, and triggerPrice
        // keeps its last value.
        symbolInfo?.let {
            val stopLevel = symbolInfo.stopsLevel
            val digits = symbolInfo.digits
            triggerPrice = if (orderInfo.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type) {
                // 买入止损限价：止损价 ≤ 触发价 - 止损距离
                TradeCalculator.subtractStopLevelRounded(
                    pendingPrice,
                    stopLevel, digits
                )
            } else {
                // 卖出止损限价：止损价 ≥ 触发价 + 止损距离
                TradeCalculator.addStopOffset(pendingPrice, stopLevel, digits)
            }
            // The hint pairs the bound with its direction: ≤ for buy stop-limit, ≥ for sell
            // stop-limit.
            binding.limitPriceTips.setText(if (orderInfo.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type) "≤$triggerPrice" else "≥$triggerPrice")
        }
    }

    private fun setOnFocusListener(editText: EditText) {
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 获得焦点，将光标移到末尾
                postDelayed({
                    // Posted 100 ms later rather than run inside the focus callback.
                    editText.setSelection(editText.text.length)
                }, 100)

            } else {
                // 失去焦点，如果文本为空，显示提示
                if (editText.text.toString().isEmpty()) {
                    // Same sizes as the watchers: 12 with the hint, 16 with a value. Both branches
                    // centre the text.
                    editText.textSize = 12f
                    editText.gravity = Gravity.CENTER
                    editText.hint = UiUtils.getI18nString("please_enter")
                } else {
                    editText.textSize = 16f
                    editText.gravity = Gravity.CENTER
                }
            }
        }
    }

    /**
     * 设置挂单价限制范围和基础价格
     */
    @SuppressLint("SetTextI18n")
    fun setPriceLimit(info: OrderInfo) {
        // Stored here as well, so the method works without setOrderInfo and the tips and distances
        // below read the same info.
        orderInfo = info
        // BUY_LIMIT, BUY_STOP and BUY_STOP_LIMIT are bounded from info.ask; every other type from
        // info.bid.
        val price = if (info.cmdType == OrderTypeEnum.BUY_LIMIT.type || info.cmdType == OrderTypeEnum.BUY_STOP.type ||
            info.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type
        ) {
            info.ask
        } else {
            info.bid
        }

        val symbolInfo = info.run {
            // Falls back to a lookup by symbol when orderInfo carries no symbolInfo; basePrice below
            // reads the same info.
            symbolInfo ?: SymbolInfoProvider.findSymbolInfo(symbol)
        }
        // When neither orderInfo nor the lookup yields symbol info, the bound is "0"; the same
        // happens when calcPendingOrderPrice returns null.
        if (symbolInfo == null) limitPrice = "0" else {

            limitPrice = TradeCalculator.calcPendingOrderPrice(
                info.cmdType,
                price,
                symbolInfo.stopsLevel,
                symbolInfo.digits
            ) ?: "0"
        }

        // ≤ for BUY_LIMIT, SELL_STOP and SELL_STOP_LIMIT; ≥ for every other type.
        if (orderInfo.cmdType == OrderTypeEnum.BUY_LIMIT.type || orderInfo.cmdType == OrderTypeEnum.SELL_STOP.type || orderInfo.cmdType == OrderTypeEnum.SELL_STOP_LIMIT.type) {
            binding.pendingPriceTips.setText("≤$limitPrice")
        } else {
            binding.pendingPriceTips.setText("≥$limitPrice")

        }
        val isBuyOperation = (CreateOrderCheckUtils.isBuyType(orderInfo.cmdType))
        // basePrice comes from the symbol's askPrice or bidPrice, chosen by isBuyType, not from
        // the info.ask/bid used for limitPrice. With no symbol info the formatter gets null and 5
        // digits.
        val prices = if (isBuyOperation) symbolInfo?.askPrice else symbolInfo?.bidPrice
        basePrice = PriceFormatter.format(
            prices,
            symbolInfo?.digits ?: 5
        )
        // Only visible fields are redrawn, now that basePrice is current.
        if (binding.pendingLimitPriceLay.isVisible) {
            updateDistanceText(binding.pendingLimitPriceEt, binding.limitDistance)
        }
        if (binding.pendingOrderPriceLay.isVisible) {
            updateDistanceText(binding.pendingPriceEt, binding.pendingDistance)
        }

    }

    /**
     * Distance is calcSpread from basePrice to the field's price, made whole with toLong and then
     * made non-negative with abs. Without orderInfo.symbolInfo the symbol is looked up by name,
     * and 5 digits are used when that finds nothing too.
     */
    private fun updateDistanceText(et: EditText, text: TextView) {
        if (et.text.toString().isNotEmpty()) {
            text.setText(
                "${UiUtils.getI18nString("distance_market_price")}: ${
                    Math.abs(
                        TradeCalculator.calcSpread(
                            basePrice,
                            et.text.toString(),
                            (orderInfo.symbolInfo ?: SymbolInfoProvider.findSymbolInfo(orderInfo.symbol))?.digits ?: 5
                        ).toLong()
                    )
                } ${UiUtils.getI18nString("points")}"
            )
        } else {
            text.setText("${UiUtils.getI18nString("distance_market_price")}:--")
        }
    }
}
