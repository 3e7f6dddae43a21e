/*
 * Puts text on the system clipboard as a plain-text clip with no label, using the application
 * context so callers need no Context of their own.
 */
package common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.belrovio.base.BaseApplication

/**
 * 复制文本到系统剪贴板。
 */
object ClipboardHelper {

    @JvmStatic
    fun copyText(text: String) {
        val clipboard = BaseApplication.getInstance()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
