/*
 * Colour-coded text helpers for TextView covering price change, percent change, profit, and up or
 * down styles, all drawing colours and drawables from MarketColorScheme. The extension functions
 * do the work, and TextViewUtils only forwards to them.
 */
package com.dorvoFen.utils

import android.widget.TextView
import com.belrovio.base.ext.getColorRes
import com.belrovio.base.ext.setDrawableStart
import com.selraren.business.utils.TradeCalculator
import app.common.PriceFormatter
import app.common.StringUtils
import java.math.BigDecimal

/**
 * 根据“最新价”与“开盘价”的差值，设置对应的文本和颜色。
 *
 * @param bid 最新价（字符串）
 * @param open 开盘价（字符串）
 * @param digits 精度
 */
fun TextView.setChangeText(bid: String, open: String, digits: Int) {
    val change = PriceFormatter.formatChange(bid, open, digits)
    text = change
    // The sign is read from a "-" anywhere in the formatted text, so a zero change without a minus
    // gets the up colour.
    if (change.contains("-")) {
        setTextColor(getColorRes(MarketColorScheme.getDownColor()))
    } else {
        setTextColor(getColorRes(MarketColorScheme.getUpColor()))
    }
}

/**
 * 根据“最新价”与“开盘价”的差值，设置对应的文本和颜色。
 *
 * @param bid 最新价（字符串）
 * @param open 开盘价（字符串）
 */
fun TextView.setPercentChangeText(bid: String, open: String) {
    val percentageChange = TradeCalculator.calcChangePercent(bid, open)
    // Non-negative values gain a "+" prefix and negatives keep their own minus: "1.25" gives
    // "+1.25%" and "-0.5" gives "-0.5%".
    if (percentageChange.contains("-")) {
        text = "$percentageChange%"
        setTextColor(getColorRes(MarketColorScheme.getDownColor()))
    } else {
        text = "+$percentageChange%"
        setTextColor(getColorRes(MarketColorScheme.getUpColor()))
    }
}

/**
 * 封装 TextView 的主要样式设置：左侧图标、背景及文字颜色。
 * 根据主题颜色设置主色调 (down) 样式
 */
fun TextView.applyPrimaryStyle() {
    // Despite the name, the primary style uses the falling triangle, border and colour, and the
    // secondary style uses the rising ones.
    setDrawableStart(MarketColorScheme.getFallTriangle())
    setBackgroundResource(MarketColorScheme.getDownBorder())
    setTextColor(getColorRes(MarketColorScheme.getDownColor()))
}

/**
 * 根据主题颜色设置辅助色 (up) 样式
 */
fun TextView.applySecondaryStyle() {
    setDrawableStart(MarketColorScheme.getRiseTriangle())
    setBackgroundResource(MarketColorScheme.getUpBorder())
    setTextColor(getColorRes(MarketColorScheme.getUpColor()))
}

fun TextView.setProfitText(profit: String, currencySymbol: String? = null) {
    // Empty profit shows "--" in the up colour rather than being parsed.
    if (StringUtils.isEmpty(profit)) {
        setTextColor(getColorRes(MarketColorScheme.getUpColor()))
        text = "--"
        return
    }
    // BigDecimal throws NumberFormatException on non-numeric text; zero counts as a gain, so "0"
    // shows "+0", "12.5" with "$" shows "+12.5$", and "-3" shows "-3".
    if (BigDecimal(profit)>=BigDecimal.ZERO){
        setTextColor(getColorRes(MarketColorScheme.getUpColor()))
        text = if (currencySymbol.isNullOrEmpty()) "+$profit" else "+$profit$currencySymbol"
    }else{
        setTextColor(getColorRes(MarketColorScheme.getDownColor()))
        text = if (currencySymbol.isNullOrEmpty()) profit else "$profit$currencySymbol"
    }
}

/**
 * 调用方以 TextViewUtils.xxx(textView, ...) 的形式使用上面的扩展函数
 */
object TextViewUtils {

    fun setChangeText(view: TextView, bid: String, open: String, digits: Int) =
        view.setChangeText(bid, open, digits)

    fun setPercentChangeText(view: TextView, bid: String, open: String) =
        view.setPercentChangeText(bid, open)

    fun applyPrimaryStyle(view: TextView) = view.applyPrimaryStyle()

    fun applySecondaryStyle(view: TextView) = view.applySecondaryStyle()

    fun setProfitText(view: TextView, profit: String, currencySymbol: String? = null) =
        view.setProfitText(profit, currencySymbol)
}
