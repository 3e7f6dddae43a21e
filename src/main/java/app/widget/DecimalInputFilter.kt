/*
 * Limits typed text to a decimal number with at most maxIntegerDigits before the dot and
 * maxDecimalDigits after it. filter builds the text the edit would produce and tests it, returning
 * null to accept the edit or "" to drop it.
 */
package app.widget

import android.text.InputFilter
import android.text.Spanned

class DecimalInputFilter(
    private val maxIntegerDigits: Int,
    private val maxDecimalDigits: Int = Int.MAX_VALUE,
    private val allowLeadingDot: Boolean = true,
) : InputFilter {

    private val pattern = Regex("^[0-9]{0,$maxIntegerDigits}(\\.[0-9]{0,$maxDecimalDigits})?$")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val newText = source.subSequence(start, end).toString()
        // Deletions insert nothing and are always accepted.
        if (newText.isEmpty()) return null

        val updated = dest.subSequence(0, dstart).toString() + newText + dest.subSequence(dend, dest.length).toString()

        if (allowLeadingDot && updated == ".") return "0."
        // Rejects leading zeros, so "05" is dropped while "0" and "0.5" pass.
        if (updated.length > 1 && updated[0] == '0' && updated[1] != '.') return ""

        return if (updated.matches(pattern)) null else ""
    }
}
