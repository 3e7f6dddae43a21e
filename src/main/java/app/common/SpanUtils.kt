/*
 * Builds spannable text with clickable ranges and reformats EditText input into space-separated
 * digit groups. Click ranges are found with indexOf, so only the first occurrence of each source
 * string is linked, and strings that are not found are skipped. Clicks report an index to the
 * caller's callback. Colours passed in are resource ids, resolved through getColorRes.
 */
package app.common

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import com.belrovio.R
import com.belrovio.base.ext.getColorRes

object SpanUtils {
    /**
     * In "Read Terms and Policy" with sources "Terms" and "Policy", clicking "Terms" passes 0 and
     * clicking "Policy" passes 1. Empty sources match at index 0 with zero length.
     */
    fun applyClickSpans(
        content: String, color: Int,
        function: ((Int) -> Unit)?,
        vararg sources: String,
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(content)

        sources.forEachIndexed { index, text ->
            val startIndex = content.indexOf(text)
            if (startIndex >= 0) {
                // With EXCLUSIVE_INCLUSIVE, text inserted right after the span's end becomes part
                // of the span.
                spannableStringBuilder.setSpan(
                    object : BaseClickSpan() {
                        override fun onClick(widget: View) {
                            function?.invoke(index)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // color is treated as a resource id and resolved each time the span is
                            // drawn. The underline is turned off.
                            ds.color = color.getColorRes()
                            ds.isUnderlineText = false
                        }
                    },
                    startIndex,
                    startIndex + text.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }

        return spannableStringBuilder
    }

    /**
     * Links source1 to index 0 and source2 to index 1, both drawn in color_0077EE.
     */
    fun linkTwoTexts(
        content: String,
        source1: String,
        source2: String, onTextClick: OnTextClickListener,
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(content)
        val indexOfToSServer = content.indexOf(source1)
        val indexOfPolicyServer = content.indexOf(source2)
        if (indexOfToSServer >= 0) {
            spannableStringBuilder.setSpan(
                object : BaseClickSpan() {
                    override fun onClick(widget: View) {
                        onTextClick.onClick(0)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = R.color.color_0077EE.getColorRes()
                        ds.isUnderlineText = false
                    }
                },
                indexOfToSServer,
                indexOfToSServer + source1.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        if (indexOfPolicyServer >= 0) {
            spannableStringBuilder.setSpan(
                object : BaseClickSpan() {
                    override fun onClick(widget: View) {
                        onTextClick.onClick(1)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = R.color.color_0077EE.getColorRes()
                        ds.isUnderlineText = false
                    }
                },
                indexOfPolicyServer,
                indexOfPolicyServer + source2.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        // This extra colour span runs from source1 to the end of the content. In "Agree to Terms
        // and Policy", all of "Terms and Policy" is coloured, including the text between the two
        // links.
        if (indexOfToSServer >= 0) {
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(R.color.color_0077EE.getColorRes()),
                indexOfToSServer,
                content.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        return spannableStringBuilder
    }

    /**
     * Groups digits as 3, 4, then the rest: "12345678901" becomes "123 4567 8901". The text is set
     * back, and the cursor is moved, only when the result differs from the input.
     */
    fun formatWithSpaces(
        s: CharSequence,
        start: Int,
        before: Int,
        editText: EditText
    ) {
        val formattedText = StringBuilder()
        for (i in s.indices) {
            // Spaces are kept only at positions 3 and 8; all other spaces are dropped.
            if (i == 3 || i == 8 || s[i] != ' ') {
                formattedText.append(s[i])
                if ((formattedText.length == 4 || formattedText.length == 9) &&
                    formattedText[formattedText.length - 1] != ' '
                ) {
                    // When the output reaches 4 or 9 characters and the last one is not a space, a
                    // space is inserted before that character to start a new group.
                    formattedText.insert(formattedText.length - 1, ' ')
                }
            }
        }

        // Text that is already formatted comes out unchanged, so a repeat call makes no edit.
        if (formattedText.toString() != s.toString()) {
            var newCursorPosition = start

            // If a space now sits at start and nothing was removed (before is 0), the cursor jumps
            // 2 places, past the typed character and the added space. Otherwise it moves one
            // place, unless exactly one character was removed.
            if (formattedText.getOrNull(start) == ' ') {
                if (before == 0) {
                    newCursorPosition += 2
                }
            } else if (before != 1) {
                newCursorPosition = start + 1
            }

            editText.setText(formattedText.toString())

            // The cursor is clamped to the new text length, because removed spaces can make the
            // text shorter than start.
            editText.setSelection(newCursorPosition.coerceAtMost(formattedText.length))
        }
    }

    /**
     * Receives 0 for the first linked text and 1 for the second.
     */
    interface OnTextClickListener {
        fun onClick(index: Int)
    }
}
