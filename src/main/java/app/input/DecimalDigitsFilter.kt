/*
 * Restricts a text field to non-negative decimals with at most maxDecimals fraction digits. It
 * does this by testing the full text that each edit would produce.
 */
package app.input

import android.text.InputFilter
import android.text.Spanned
import kotlin.text.Regex

/**
 * 小数输入过滤器
 */
class DecimalDigitsFilter(@JvmField val maxDecimals: Int) : InputFilter {
    override fun filter(
        sequence: CharSequence?,
        start: Int,
        end: Int,
        spanned: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        val builder = StringBuilder(spanned ?: "")
        builder.replace(dstart, dend, sequence?.subSequence(start, end).toString())
        val s = builder.toString()
        if (sequence.isNullOrEmpty()) {
            // 删除操作，允许
            return null
        }
        // A lone "." is turned into "0." instead of being checked against the pattern below.
        if (s == ".") {
            // 第一位是"."
            return "0."
        }
        // This rejects "05" and "00" but allows "0.5".
        if (s.length > 1 && s[0] == '0' && s[1] != '.') {
            // 以"0"开头且第二位不是"."
            return ""
        }
        // With maxDecimals 2, "12." and "12.34" pass. "12.345" and ".5" fail, and the filter
        // returns "", which drops the whole insertion.
        val regex = "^\\d+(\\.\\d{0,$maxDecimals})?$"
        if (s.matches(Regex(regex))) {
            // 合法输入
            return null
        }
        return ""
    }
}
