package webcallback

import android.webkit.WebView

/**
 * Page events of the WebView client (WebViewDnsClient). Every call has a default.
 */
interface PageEventListener {
    fun onPageStart(url: String) {}

    fun onLoadFinished(view: WebView?, url: String?) {}

    fun onLoadFailed(url: String, errorEventMessage: String) {}

    /** A URL the page must not reach: the client opens this one instead. */
    fun openUrl(url: String) {}

    /** Hosts whose URLs are intercepted (sent to openUrl with the home page). */
    fun getInterceptUrls(): ArrayList<String> = arrayListOf()
}
