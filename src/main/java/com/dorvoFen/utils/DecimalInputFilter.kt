/*
 * Restricts edits in a text field to signed decimal numbers with at most two fractional digits:
 * each edit's resulting text is built, then accepted (null), rejected ("") or replaced.
 */
package com.dorvoFen.utils

import android.text.InputFilter
import android.text.Spanned
import kotlin.text.Regex

class DecimalInputFilter : InputFilter {

    /**
     * Optional minus, any digits, then optionally a dot with up to two digits; for example
     * "-12.34" matches but "1.234" does not.
     */
    private val numberPattern = Regex("^-?\\d*(\\.\\d{0,2})?$")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val inputText = source.subSequence(start, end).toString()
        // An empty source is a deletion, which is accepted.
        if (inputText.isEmpty()) return null

        // Returning "0." replaces the typed text, so typing "." into an empty field yields "0.".
        if (dest.replaceRange(dstart, dend, inputText).startsWith(".")) return "0."

        if (dest.replaceRange(dstart, dend, inputText).startsWith("-.")) return ""

        if (dest.replaceRange(dstart, dend, inputText) == "-") return ""

        val numberPart = if (dest.replaceRange(dstart, dend, inputText).startsWith("-")) {
            dest.replaceRange(dstart, dend, inputText).drop(1)
        } else {
            dest.replaceRange(dstart, dend, inputText)
        }
        // Rejects leading zeros such as "05" or "-007", while "0.5" passes.
        if (numberPart.length > 1 && numberPart[0] == '0' && numberPart[1] != '.') return ""

        return if (numberPattern.matches(dest.replaceRange(dstart, dend, inputText))) null
        else ""

    }

}
