package app.common

import java.math.BigDecimal
import java.math.RoundingMode

abstract class DecimalUtils {
    companion object {
        /**
         * Null, empty or unparseable input becomes zero instead of throwing.
         */
        fun toDecimal(value: String?): BigDecimal {
            return try {
                BigDecimal(value)
            } catch (e: Exception) {
                BigDecimal("0")
            }
        }

        fun multiplyAndFormat(value: String?, factor: String?, scale: Int?, formatFlag: Boolean): String {
            return try {
                // A null factor counts as "0", so the product is "0" at the requested scale.
                multiply(value, factor ?: "0").formatScale(scale, formatFlag)
            } catch (e: Exception) {
                "0"
            }
        }

        fun multiply(value: String?, factor: String?): String {
            var result = "0"
            try {
                // toPlainString avoids exponent form, so 1E+3 is returned as "1000".
                result = toDecimal(value).multiply(toDecimal(factor)).toPlainString()
            } catch (e: Exception) {
                // 计算失败时返回 "0"
            }
            return result
        }

        /**
         * Scale defaults to 2 and rounds half away from zero, so "2.345" becomes "2.35" and
         * "-2.345" becomes "-2.35". Unparseable text already becomes zero here, giving "0.00"
         * rather than "--".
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
    }
}
