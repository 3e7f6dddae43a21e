/*
 * Text becomes BigDecimal before any arithmetic, so results are exact up to the scale chosen; most
 * helpers are plain names over add, subtract, multiply or divide. format(String) returns
 * non-numeric input unchanged, while round and the arithmetic helpers treat it as 0.
 */
package app.common

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 价格、手数与金额的十进制运算和格式化。
 * 文本先经 DecimalUtils.toDecimal 解析，null、空串或非数字按 0 计算。
 */
object PriceFormatter {

    /** Scale of divide results, enough for ratios that are scaled up again afterwards. */
    private const val DIVIDE_SCALE = 10

    /**
     * 按品种小数位数截取价格，例如 "1.234567" 保留 5 位为 "1.23456"。
     * null、空串或非数字原样返回（null 为 ""）。
     */
    @JvmStatic
    fun format(value: String?, digits: Int): String {
        // Parses with toBigDecimalOrNull instead of DecimalUtils, so "abc" comes back as "abc",
        // not "0"; spaces are trimmed only for parsing.
        val decimal = value?.trim()?.toBigDecimalOrNull() ?: return value ?: ""
        // DOWN truncates toward zero and negative digits act as 0: ("-1.239", 2) gives "-1.23",
        // and ("1.5", 3) pads to "1.500".
        return decimal.setScale(digits.coerceAtLeast(0), RoundingMode.DOWN).toPlainString()
    }

    /**
     * 数值按位数格式化；roundHalfUp 为 false 时截取，为 true 时四舍五入
     */
    fun format(value: Number, digits: Int, roundHalfUp: Boolean): String {
        val mode = if (roundHalfUp) RoundingMode.HALF_UP else RoundingMode.DOWN
        // Going through toString reads a Double such as 2.345 as "2.345", not its binary
        // expansion; with 2 digits that gives "2.35" when rounding half up and "2.34" when
        // truncating.
        return BigDecimal(value.toString()).setScale(digits.coerceAtLeast(0), mode).toPlainString()
    }

    /**
     * 涨跌额：最新价 − 开盘价，按品种小数位数四舍五入，负数带 "-"
     */
    fun formatChange(bid: String?, open: String?, digits: Int): String =
        subtract(bid, open).setScale(digits.coerceAtLeast(0), RoundingMode.HALF_UP).toPlainString()

    /**
     * 按小数位数四舍五入，结果总是数字文本
     */
    fun round(value: String?, digits: Int): String =
        DecimalUtils.toDecimal(value).setScale(digits.coerceAtLeast(0), RoundingMode.HALF_UP).toPlainString()

    fun parseDecimal(value: String?): BigDecimal = DecimalUtils.toDecimal(value)

    fun add(a: String?, b: String?): BigDecimal = DecimalUtils.toDecimal(a).add(DecimalUtils.toDecimal(b))

    fun subtract(a: String?, b: String?): BigDecimal =
        DecimalUtils.toDecimal(a).subtract(DecimalUtils.toDecimal(b))

    /** 价格加一个步长（点差） */
    fun addPrice(price: String?, step: String?): BigDecimal = add(price, step)

    /** 价格减一个步长（点差） */
    fun subtractPrice(price: String?, step: String?): BigDecimal = subtract(price, step)

    /** 手数加一个 stepVolume */
    fun addVolumeStep(volume: String?, step: String?): BigDecimal = add(volume, step)

    /** 手数减一个 stepVolume */
    fun subtractVolumeStep(volume: String?, step: String?): BigDecimal = subtract(volume, step)

    /**
     * a − b：可用余额（净值 − 已用保证金），或手数与上下限之差（负数低于下限，正数高于上限）
     */
    fun calcAmount(a: String?, b: String?): BigDecimal = subtract(a, b)

    fun multiply(a: String?, b: String?): BigDecimal =
        DecimalUtils.toDecimal(a).multiply(DecimalUtils.toDecimal(b))

    /**
     * 乘积按 scale 位四舍五入后的文本
     */
    fun multiply(a: String?, b: String?, scale: Int, formatFlag: Boolean): String =
        DecimalUtils.multiplyAndFormat(a, b, scale, formatFlag)

    /**
     * a ÷ b，保留 10 位小数四舍五入；除数为 0 时返回 0
     */
    fun divide(a: String?, b: String?): BigDecimal {
        val divisor = DecimalUtils.toDecimal(b)
        // A zero or unparsable divisor returns 0 instead of letting BigDecimal throw
        // ArithmeticException.
        if (divisor.signum() == 0) return BigDecimal.ZERO
        // Example: ("1", "3") gives 0.3333333333, ten digits rounded half up.
        return DecimalUtils.toDecimal(a).divide(divisor, DIVIDE_SCALE, RoundingMode.HALF_UP)
    }

    /**
     * 比例换成百分数文本：value × factor，保留 scale 位，例如 ("5", "100", 2) 为 "500.00"
     */
    fun percent(value: String?, factor: String?, scale: Int): String =
        DecimalUtils.multiplyAndFormat(value, factor, scale, false)

    fun percentOf(value: String?, factor: String?, scale: Int): String = percent(value, factor, scale)

    /** a 不小于 b（a ≥ b），例如下单价不小于 0、预测价落在买价与阈值之间 */
    fun isEqual(a: String?, b: String?): Boolean =
        DecimalUtils.toDecimal(a) >= DecimalUtils.toDecimal(b)

    /**
     * Compares by value, so "2.50" against "2.5" is false.
     */
    fun isGreaterThan(a: String?, b: String?): Boolean =
        DecimalUtils.toDecimal(a) > DecimalUtils.toDecimal(b)

    /** a 大于 b 时为 true（预测价高于市价） */
    fun compare(a: String?, b: String?): Boolean = isGreaterThan(a, b)

    /** value 超出 limit（a > b）：下单页保证金超出可用余额时引导入金，否则下单 */
    fun isWithin(value: String?, limit: String?): Boolean =
        DecimalUtils.toDecimal(value) > DecimalUtils.toDecimal(limit)

    /**
     * Rejects text such as "" or "abc" that the arithmetic helpers would read as 0.
     */
    fun isNumeric(value: String?): Boolean = value?.trim()?.toBigDecimalOrNull() != null

    fun isPositive(value: String?): Boolean = DecimalUtils.toDecimal(value).signum() > 0

    /**
     * 数字且大于 0；止盈止损为 "0" 表示未设置
     */
    fun isValid(value: String?): Boolean = isNumeric(value) && isPositive(value)

    /**
     * value 是否为 step 的整数倍；step 不大于 0 时不限制
     */
    fun isMultipleOf(value: String?, step: String?): Boolean {
        val stepDecimal = DecimalUtils.toDecimal(step)
        // A zero, negative or unparsable step accepts any value.
        if (stepDecimal.signum() <= 0) return true
        // A zero remainder means a multiple regardless of scale: ("0.30", "0.01") is true, while
        // ("0.305", "0.01") leaves 0.005 and is false.
        return DecimalUtils.toDecimal(value).remainder(stepDecimal).signum() == 0
    }
}
