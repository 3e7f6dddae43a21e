package utils

import androidx.core.text.HtmlCompat

/**
 * 提示文案格式化：the server's tip may carry HTML markup; it is shown as plain text, trimmed.
 * Formatting an already formatted tip gives the same text.
 */
object TextFormatter {

    @JvmStatic
    fun format(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
    }
}
