/*
 * Extension wrappers, mostly over PriceFormatter; isEqualTo uses compareTo, so values differing
 * only in scale, such as "1.0" and "1", are equal.
 */
package app.common

import java.math.BigDecimal

/*
 * 数值字符串的比较与运算（扩展函数形式，计算同 PriceFormatter：空或非数字按 0）。
 */

fun String?.isEqualTo(other: String?): Boolean =
    DecimalUtils.toDecimal(this).compareTo(DecimalUtils.toDecimal(other)) == 0

fun String?.isGreaterThan(other: String?): Boolean = PriceFormatter.isGreaterThan(this, other)

/** step 不大于 0 时不限制 */
fun String?.isMultipleOf(step: String?): Boolean = PriceFormatter.isMultipleOf(this, step)

fun String?.subtractDecimal(other: String?): BigDecimal = PriceFormatter.subtract(this, other)
