package webcallback

import android.net.Uri
import android.webkit.ValueCallback

/**
 * What the WebView's chrome client (PermissionWebChromeClient) hands back to the screen. Every call
 * has an empty default.
 */
interface CallBackListener {
    /** The page opens a file chooser; maxCount is 9 for multiple choice, else 1. */
    fun openFileChooser(maxCount: Int, filePathCallback: ValueCallback<Array<Uri?>?>?) {}

    /** A link the page opens in a new window. */
    fun openUrl(url: String?) {}

    fun onTitleChanged(title: String) {}

    fun closeWindow() {}

    /** The page reached 100% progress. */
    fun onLoadFinished() {}
}
