/*
 * A LinearLayout widget for choosing how much of an open order to close: a volume input with plus
 * and minus buttons, a label with the allowed lot range, and profit figures for the chosen volume
 * and for the whole order. setOrderInfo must run before any typing or tapping, because the text
 * watcher, adjustVolume and updateProfit all read the lateinit orderInfo. The text watcher enables
 * each button only while the typed value lies strictly inside minVolume and the order volume.
 * Within this class, only adjustVolume and setOrderInfo call updateProfit, so typing alone does
 * not refresh the profit figures.
 */
package com.selraren.trade.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.PriceFormatter
import app.input.DecimalDigitsFilter
import app.ui.common.UiUtils
import com.dorvoFen.R.drawable
import com.dorvoFen.ui.customview.NumberSemiBoldEditText
import com.dorvoFen.ui.customview.NumberSemiBoldTextView
import com.selraren.business.bean.OrderInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.TradeCalculator
import com.selraren.trade.R
import java.math.BigDecimal
import account.AccountManager
import symbol.SymbolInfoProvider

class TradeCloseView(
    ctx: Context,
    attrs: AttributeSet
) : LinearLayout(ctx, attrs), View.OnClickListener {

    private lateinit var closeTitleView: TextView
    private lateinit var closeProfitTitleView: TextView
    private lateinit var orderProfitTitleView: TextView
    private lateinit var closeLotsView: TextView
    private lateinit var closeNumInput: NumberSemiBoldEditText
    private lateinit var addCloseNumIcon: ImageView
    private lateinit var subCloseNumIcon: ImageView
    private lateinit var closeProfitView: NumberSemiBoldTextView
    private lateinit var orderProfitView: NumberSemiBoldTextView
    /**
     * Assigned by setOrderInfo and replaced by updateProfit; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderInfo: OrderInfo
    /**
     * Stays empty until setOrderInfo finds symbol info; the comparisons below treat an empty or
     * unparsable value as 0.
     */
    private var minVolume: String =""

    init {
        initView()
    }

    fun initView() {
        // Attaches the inflated children to this layout, so the findViewById calls below can find
        // them.
        LayoutInflater.from(context).inflate(R.layout.view_trad_close, this, true)

        closeTitleView = findViewById(R.id.tvCloseTitle)
        closeProfitTitleView = findViewById(R.id.tvCloseProfitTitle)
        orderProfitTitleView = findViewById(R.id.tvOrderProfitTitle)
        closeLotsView = findViewById(R.id.tvCloseLots)
        closeNumInput = findViewById(R.id.etCloseNum)
        addCloseNumIcon = findViewById(R.id.ivAddCloseNum)
        subCloseNumIcon = findViewById(R.id.ivSubCloseNum)
        closeProfitView = findViewById(R.id.tvCloseProfit)
        orderProfitView = findViewById(R.id.tvOrderProfit)


        setTitles()
        addCloseNumIcon.setOnClickListener(this)
        subCloseNumIcon.setOnClickListener(this)
        closeNumInput.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Moves the caret to the end of the text whenever the field gains focus.
                    closeNumInput.setSelection(closeNumInput.text?.length ?: 0)
                }
            }
        closeNumInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // With nothing typed there is nothing to subtract from, so minus is disabled and
                // plus stays enabled.
                if (editable == null || editable.isEmpty()) {
                    closeNumInput.textSize = 12f
                    subCloseNumIcon.setImageResource(drawable.icon_gray_sub)
                    subCloseNumIcon.isEnabled = false
                    addCloseNumIcon.setImageResource(drawable.icon_back_add)
                    addCloseNumIcon.isEnabled = true
                } else {
                    // If the text is not a number, it is cleared. That setText re-enters this
                    // watcher with empty text before this call continues with the now-empty field.
                    val decimal = parseDecimal(editable.toString())
                    if (decimal == null) {
                        closeNumInput.setText("")
                        subCloseNumIcon.setImageResource(drawable.icon_gray_sub)
                        subCloseNumIcon.isEnabled = false
                    }
                    // Compared numerically, so with minVolume "0.01", a value of "0.01" disables
                    // minus and "0.02" enables it.
                    if ((closeNumInput.text.toString().toBigDecimalOrNull() ?: BigDecimal(0)) <= (minVolume.toBigDecimalOrNull() ?: BigDecimal(0)) ) {
                        subCloseNumIcon.setImageResource(drawable.icon_gray_sub)
                        subCloseNumIcon.isEnabled = false
                    } else {

                        subCloseNumIcon.setImageResource(drawable.icon_sub)
                        subCloseNumIcon.isEnabled = true
                    }
                    // BigDecimal.compareTo ignores scale, so "1" against a volume of "1.00" counts
                    // as equal and disables plus. This throws if orderInfo.volume is not numeric.
                    if ((closeNumInput.text.toString().toBigDecimalOrNull() ?: BigDecimal(0)) >= BigDecimal(orderInfo.volume)) {
                        addCloseNumIcon.setImageResource(drawable.icon_gray_add)
                        addCloseNumIcon.isEnabled = false
                    } else {
                        addCloseNumIcon.setImageResource(drawable.icon_back_add)
                        addCloseNumIcon.isEnabled = true
                    }
                    closeNumInput.textSize = 16f
                }
            }
        })


    }

    fun setTitles() {
        UiUtils.setTextByKey(closeTitleView, "trade_amount")
        UiUtils.setTextByKey(closeProfitTitleView, "close_profit")
        UiUtils.setTextByKey(orderProfitTitleView, "this_order_profit")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivAddCloseNum -> adjustVolume(closeNumInput, true)
            R.id.ivSubCloseNum -> adjustVolume(closeNumInput, false)
        }
    }

    /**
     * Steps the value by the symbol's stepVolume, defaulting to 0.01. It raises results below the
     * minimum but does not cap them at the order volume; the watcher disables plus once the value
     * reaches that volume.
     */
    fun adjustVolume(et: EditText, isAdd: Boolean) {
        et.requestFocus()
        val currentString = et.text.toString()
        if (currentString.isNotEmpty()) {
            val minStep = orderInfo.symbolInfo?.stepVolume ?: "0.01"
            var result = if (isAdd) {
                PriceFormatter.addVolumeStep(currentString, minStep)
            } else {
                PriceFormatter.subtractVolumeStep(currentString, minStep)
            }
            val minVolumeStr = orderInfo.symbolInfo?.minVolume
            // Without a symbol minimum, only non-positive results are corrected. The elvis below
            // then always yields 0.01, so "0.01" minus 0.01 gives 0, which becomes 0.01.
            if (minVolumeStr == null) {
                // 结果不大于 0 时修正为最小手数
                val clampToMinVolume = {
                    if (result <= BigDecimal(0)) {
                        result = BigDecimal(orderInfo.symbolInfo?.minVolume ?: "0.01")
                    }
                }
                clampToMinVolume()
            } else if (result < BigDecimal(minVolumeStr)) {
                result = BigDecimal(minVolumeStr)
            }
            // toPlainString avoids exponent notation. setText also fires the text watcher, which
            // refreshes the button states.
            et.setText(result.toPlainString())
            et.setSelection(et.text.length)
        } else {
            // When the field is empty, either button fills in the minimum volume, or 0.01, instead
            // of stepping.
            val fallback = orderInfo.symbolInfo?.minVolume ?: "0.01"
            et.setText(fallback)
            et.setSelection(et.text.length)
        }
        updateProfit(orderInfo)
    }

    /**
     * Returns null instead of throwing when the trimmed text is not a valid BigDecimal.
     */
    fun parseDecimal(input: String): BigDecimal? {
        return try {
            BigDecimal(input.trim())
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * Reports an empty field as "0" so callers always receive a numeric string.
     */
    fun getCloseVolume(): String {
        val text = closeNumInput.text.toString()
        return if (text.isEmpty()) "0" else text
    }

    /**
     * Also replaces the stored orderInfo. The first figure uses the typed volume, with empty
     * treated as "0"; the second is computed from the order alone.
     */
    fun updateProfit(info: OrderInfo) {
        orderInfo = info
        val closeVolume = if (closeNumInput.text.toString().isEmpty()) "0" else closeNumInput.text.toString()
        closeProfitView.setText(
            TradeCalculator.calcOrderProfit(orderInfo, closeVolume)
        )
        orderProfitView.setText(
            TradeCalculator.calcOrderProfit(orderInfo)
        )
    }

    fun applyInputFilters() {
        // Limits input to 2 or 4 decimal places, depending on the account, and to 9 characters in
        // total.
        val decimals = if (AccountManager.usesTwoDecimals()) 2 else 4
        closeNumInput.filters = arrayOf(
            DecimalDigitsFilter(decimals),
            InputFilter.LengthFilter(9)
        )
    }

    // 弹出键盘
    fun showKeyboard() {
        // The as? cast gives null if the service is not an InputMethodManager, and the block is
        // then skipped.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.apply {
            closeNumInput.requestFocus()
            showSoftInput(closeNumInput, InputMethodManager.SHOW_IMPLICIT)
        }

    }

    /**
     * Symbol info comes from the order or, failing that, from a lookup by symbol. If neither is
     * found, the label shows "--" and minVolume keeps its previous value.
     */
    @SuppressLint("SetTextI18n")
    fun setOrderInfo(info: OrderInfo) {
        this.orderInfo = info
        val symbolInfo = info.symbolInfo ?: SymbolInfoProvider.findSymbolInfo(info.symbol)
        if(symbolInfo == null){
            closeLotsView.setText("--")
        }else {
            minVolume = CreateOrderCheckUtils.getMinLotsStep(symbolInfo)
            // This is a string comparison: "0.01" against "0.01" shows a single figure, while
            // "0.01" against "0.010" shows a range.
            if (minVolume == info.volume)
                closeLotsView.setText(info.volume + UiUtils.getI18nString("lots"))
            else
                closeLotsView.setText(minVolume + "-" + info.volume + UiUtils.getI18nString("lots"))
        }
        // orderInfo is assigned above, before this setText, because setText fires the text
        // watcher, which reads it. Filters installed by an earlier call can shorten this text;
        // this call's filters come later.
        closeNumInput.setText(info.volume)

        // This throws if the order volume is not numeric. With a minimum of 0.01 and a volume of
        // 0.5, minus is enabled.
        if (BigDecimal(closeNumInput.text.toString()).compareTo(minVolume.toBigDecimalOrNull() ?: BigDecimal(0)) <= 0 ) {
            subCloseNumIcon.setImageResource(drawable.icon_order_gray_sub)
            subCloseNumIcon.isEnabled = false
        } else {
            subCloseNumIcon.setImageResource(drawable.icon_sub)
            subCloseNumIcon.isEnabled = true
        }
        // The field was just filled with the order volume, so unless a filter shortened it, the
        // values are equal and plus is disabled.
        if (BigDecimal(closeNumInput.text.toString()).compareTo(BigDecimal(orderInfo.volume)) >= 0) {
            addCloseNumIcon.setImageResource(drawable.icon_gray_add)
            addCloseNumIcon.isEnabled = false
        } else {
            addCloseNumIcon.setImageResource(drawable.icon_back_add)
            addCloseNumIcon.isEnabled = true
        }
        applyInputFilters()
        updateProfit(info)
    }
}
