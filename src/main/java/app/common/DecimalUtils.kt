/*
 * Decimal arithmetic on numeric strings through BigDecimal. Each input passes through toDecimal,
 * which turns null or unparsable text into zero, so the operations do not fail on bad input.
 * Division and remainder return zero when the divisor is zero. Results are rounded HALF_UP to a
 * requested scale and returned as plain strings or BigDecimal. Many later methods are aliases that
 * delegate to earlier ones.
 */
package app.common

import java.math.BigDecimal
import java.math.RoundingMode

abstract class DecimalUtils {
    companion object {
        /**
         * The text is not trimmed, so null, "abc" and " 1" all become 0.
         */
        fun toDecimal(value: String?): BigDecimal {
            return try {
                BigDecimal(value)
            } catch (e: Exception) {
                BigDecimal("0")
            }
        }

        /**
         * A null factor multiplies by "0", giving 0. A null scale means 2 places, so ("1.235",
         * "2", null, false) gives 2.470 and then "2.47".
         */
        fun multiplyAndFormat(value: String?, factor: String?, scale: Int?, formatFlag: Boolean): String {
            return try {
                multiply(value, factor ?: "0").formatScale(scale, formatFlag)
            } catch (e: Exception) {
                "0"
            }
        }

        fun multiply(value: String?, factor: String?): String {
            var result = "0"
            try {
                result = toDecimal(value).multiply(toDecimal(factor)).toPlainString()
            } catch (e: Exception) {
                // 计算失败时返回 "0"
            }
            return result
        }

        /**
         * When scale is null, 2 places are used, so "3.14159".formatScale(null) gives "3.14". The
         * formatFlag branches run the same code.
         */
        fun String.formatScale(scale: Int?, formatFlag: Boolean = false, dashOnError: Boolean = false): String {
            val defaultScale = 2
            return try {
                // 两种情况均按四舍五入保留小数位
                if (formatFlag) {
                    toDecimal(this).setScale(scale ?: defaultScale, RoundingMode.HALF_UP).toPlainString()
                } else {
                    toDecimal(this).setScale(scale ?: defaultScale, RoundingMode.HALF_UP).toPlainString()
                }
            } catch (e: Exception) {
                if (dashOnError) "--" else "0"
            }
        }

        /** 除法默认保留的小数位 */
        private const val DIV_SCALE = 10

        fun add(a: String?, b: String?): BigDecimal = toDecimal(a).add(toDecimal(b))

        fun sub(a: String?, b: String?): BigDecimal = toDecimal(a).subtract(toDecimal(b))

        fun mul(a: String?, b: String?): BigDecimal = toDecimal(a).multiply(toDecimal(b))

        /**
         * Default precision (DIV_SCALE places, trailing zeros dropped); a zero divisor gives "0".
         */
        fun div(a: String?, b: String?): String {
            val divisor = toDecimal(b)
            if (divisor.signum() == 0) return "0"
            // "10"/"4" gives 2.5000000000, stripped to "2.5". "100"/"1" strips to 1E+2, and
            // toPlainString turns that back into "100".
            return toDecimal(a).divide(divisor, DIV_SCALE, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        }

        fun addScaled(a: String?, b: String?, scale: Int): String =
            add(a, b).setScale(scale, RoundingMode.HALF_UP).toPlainString()

        fun subScaled(a: String?, b: String?, scale: Int): String =
            sub(a, b).setScale(scale, RoundingMode.HALF_UP).toPlainString()

        fun mulScaled(a: String?, b: String?, scale: Int): BigDecimal =
            mul(a, b).setScale(scale, RoundingMode.HALF_UP)

        fun divScaled(a: String?, b: String?, scale: Int): BigDecimal {
            val divisor = toDecimal(b)
            // A zero divisor gives zero at the requested scale, so scale 2 returns 0.00.
            if (divisor.signum() == 0) return BigDecimal.ZERO.setScale(scale)
            return toDecimal(a).divide(divisor, scale, RoundingMode.HALF_UP)
        }

        fun divideScaledText(a: String?, b: String?, scale: Int): String = divScaled(a, b, scale).toPlainString()

        /** Rounds half up to scale places, e.g. ("1.005", 2) gives "1.01". */
        fun format(value: String?, scale: Int): String =
            toDecimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString()

        fun round(value: String?, scale: Int): String = format(value, scale)

        /**
         * Unlike toDecimal, this trims first. So isNumber(" 5") is true, while arithmetic on " 5"
         * treats it as 0.
         */
        fun isNumber(value: String?): Boolean = value?.trim()?.toBigDecimalOrNull() != null

        fun isGreaterOrEqual(a: String?, b: String?): Boolean = toDecimal(a) >= toDecimal(b)

        fun greaterThan(a: String?, b: String?): Boolean = toDecimal(a) > toDecimal(b)

        /**
         * compareTo ignores scale, so "1.0" and "1" count as equal. Bad input counts as 0, so
         * ("abc", "0") is true.
         */
        fun isEqualValue(a: String?, b: String?): Boolean = toDecimal(a).compareTo(toDecimal(b)) == 0

        /** a % b; a zero divisor gives "0". */
        fun remainder(a: String?, b: String?): String {
            val divisor = toDecimal(b)
            if (divisor.signum() == 0) return "0"
            // The result takes the sign of the dividend: "-7" % "3" gives "-1", and "7" % "-3"
            // gives "1".
            return toDecimal(a).remainder(divisor).toPlainString()
        }

        fun remainderToScale(a: String?, b: String?, scale: Int): String =
            toDecimal(remainder(a, b)).setScale(scale, RoundingMode.HALF_UP).toPlainString()

        /** Whether a is a whole multiple of step b; a zero step sets no constraint. */
        fun isDivisible(a: String?, b: String?): Boolean {
            // Decimal steps work too: ("0.3", "0.1") leaves remainder 0.0, so the result is true.
            if (toDecimal(b).signum() == 0) return true
            return toDecimal(remainder(a, b)).signum() == 0
        }

        /** value rounded down to a whole multiple of step (value itself when step is zero). */
        fun alignToStep(value: String?, step: String?): BigDecimal {
            val stepValue = toDecimal(step)
            val v = toDecimal(value)
            if (stepValue.signum() == 0) return v
            // Subtracting the remainder truncates toward zero. ("1.27", "0.05") gives 1.25, and
            // ("-1.27", "0.05") gives -1.25.
            return v.subtract(v.remainder(stepValue))
        }

        /**
         * The overloads from here down are aliases: they keep the same behaviour under other names
         * and return types.
         */
        fun subtract(a: String?, b: String?): BigDecimal = sub(a, b)

        fun subtract(a: String?, b: String?, precision: Int): String = subScaled(a, b, precision)

        fun add(a: String?, b: String?, precision: Int): String = addScaled(a, b, precision)

        fun divide(a: String?, b: String?): String = div(a, b)

        fun divide(a: String?, b: String?, scale: Int): String = divideScaledText(a, b, scale)

        fun multiply(value: String?, factor: String?, scale: Int): String =
            mulScaled(value, factor, scale).toPlainString()
    }
}
