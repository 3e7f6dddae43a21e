package utils

import android.widget.EditText

/**
 * Keeps an amount field a plain decimal with at most two places: "." alone becomes "0.", a
 * leading zero before another digit is dropped ("05" -> "5"), and a third decimal is cut off.
 * Each correction sets the text again (so a TextWatcher sees it once more) and puts the cursor at
 * the end.
 */
object InputUtils {

    fun formatInput(editText: EditText, s: CharSequence) {
        val text = s.toString()
        val dot = text.indexOf('.')
        val formatted = when {
            text.startsWith(".") -> "0$text"
            dot >= 0 && text.length - dot - 1 > 2 -> text.substring(0, dot + 3)
            text.length > 1 && text.startsWith("0") && text[1] != '.' -> text.substring(1)
            else -> return
        }
        editText.setText(formatted)
        editText.setSelection(formatted.length)
    }
}
