/*
 * Shows a captcha web page in a centred dialog that is not closed by outside touches, and passes
 * the page's result to a CloseListener. The constructor inflates the layout, configures the
 * WebView and loads the captcha URL with the current language as the query. The page calls back
 * through the object registered as "testInterface". A failed load is reported with reportError.
 * loadCaptchaPage then asks resolveHostUrl for the same URL on the next untried domain from
 * AppConfigManager. Once every domain has been tried, it shows a toast and closes the dialog
 * through dismissSafely.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.belrovio.customview.ToastHelper
import com.belrovio.log.LogUploadManager
import com.dorvoFen.R
import com.dorvoFen.base.TMGMBaseActivity
import com.dorvoFen.constants.AppConfigManager
import com.dorvoFen.initApp.AppInitHelper
import com.dorvoFen.utils.AppEnvironment
import app.common.ActivityStack
import app.common.LoggerUtils
import app.ui.common.UiUtils
import config.UrlConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class CaptchaDialog(context: Context) : Dialog(context) {

    /**
     * Must be set through setCloseListener before the page calls getVerifyResult; otherwise
     * reading this lateinit property throws.
     */
    private lateinit var onCloseListener: CloseListener

    /**
     * Set to null after destroy, so later safe calls on it become no-ops.
     */
    private var webView: WebView? = null
    /**
     * Holds "host:port" keys of pages that have already failed. It is never cleared while the
     * dialog exists, so each domain is tried at most once.
     */
    private var hostList=ArrayList<String>()
    private var loadingView: LottieAnimationView? = null

    init {
        initViews(context)
    }

    fun setCloseListener(stateListener: CloseListener) {
        this.onCloseListener = stateListener
    }

    fun initViews(mContext: Context) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_captchaverify, null)
        setContentView(view)
        val window = window
        val params = window?.attributes
        // Wrap-content size on a transparent background, so only the layout's own content shows.
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(R.color.transparent)

        webView = view.findViewById<WebView>(R.id.webCaptcha)
        loadingView = view.findViewById<LottieAnimationView>(R.id.loadingView)
        loadingView?.setAnimation("tmgmloading.json")
        // Closing by hand dismisses the dialog and destroys the WebView without calling
        // onCloseListener.
        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
            webView?.destroy()
            webView = null
        }
        setCanceledOnTouchOutside(false)

        webView?.settings?.apply {
            userAgentString = "TradeAndroid"
            // JavaScript and DOM storage are enabled so the captcha page's script can run and
            // reach the registered interface.
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            builtInZoomControls = false
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        webView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        webView?.webChromeClient=WebChromeClient()

        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                super.onPageFinished(view, url)
                    // Only the WebView is revealed here. The loading animation keeps running until
                    // the page calls getCaptchaStatus.
                    webView?.visibility=View.VISIBLE
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                // Runs on every page start, including retries on another domain, so the animation
                // restarts each time.
                loadingView?.playAnimation()
                loadingView?.visibility=View.VISIBLE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Any load, HTTP or SSL error is reported; main-frame and SSL errors are then
                // retried on the next domain.
                // loadingView is already assigned by the time these callbacks run.
                error?.let { reportError(it.description.toString()) }
                // A null request is not treated as a subresource, so it also leads to a retry.
                if (request?.isForMainFrame == false) return
                loadCaptchaPage(view,loadingView!!)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                errorResponse?.let { reportError(it.toString()) }
                if (request?.isForMainFrame == false) return
                loadCaptchaPage(view,loadingView!!)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                error?.let { reportError(it.toString()) }
                // There is no main-frame check here, so an SSL error on any resource moves the
                // load to the next domain.
                loadCaptchaPage(view,loadingView!!)
            }
        }
        // Loads "<captcha url>?<language>", with the bare language value as the whole query
        // string.
        webView?.loadUrl(UrlConfig.getCaptchaUrl() + "?" + AppEnvironment.getCurrentLanguage())
        webView?.addJavascriptInterface(JavaScript(), "testInterface")
    }

    /**
     * Needs ActivityStack to have a current activity, because its name is read with a non-null
     * assertion.
     */
    fun reportError(msg:String){
        LogUploadManager.upload(
            mapOf(
                "errorMsg" to msg,
                "errorType" to "CaptchaVerify",
                "page" to ActivityStack.getInstance().currentActivity()!!.localClassName
            )
        )
    }

    private fun loadCaptchaPage(view:WebView?,loadingView:ImageView){
        // If the view or its URL is null, the string "null" is passed. It does not parse, so
        // resolveHostUrl returns "" and the dialog closes.
        val newUrl = resolveHostUrl(view?.url.toString())
        if (newUrl.isNotEmpty())
            webView?.loadUrl(newUrl)
        else{
            loadingView.visibility=View.GONE
            ToastHelper.showShortToast(UiUtils.getI18nString("load_fail"))
            dismissSafely()
        }
    }

    fun dismissSafely(){
        try {
            if (isShowing){
                // Finds the Activity either directly or as the base of a ContextThemeWrapper. A
                // normal dismiss is used only while that activity is neither finishing nor
                // destroyed; otherwise the decor view is removed from the window manager at once.
                if ((context as? Activity ?: (context as? ContextThemeWrapper)?.baseContext as? Activity)?.run { !isFinishing && !isDestroyed } == true)
                    dismiss()
                else window?.windowManager?.removeViewImmediate(window?.decorView)
            }
        } catch (e: Exception) {
            LoggerUtils.getLogger("CaptchaVerifyDialog ${e.message}")
        }
    }

    interface CloseListener {
        fun onResult(result: String)
    }

    private fun resolveHostUrl(input: String): String {
        val domains = AppConfigManager.getTouchDomainList() as ArrayList<String>
        val httpUrl = input.toHttpUrlOrNull() ?: return ""

        // A failed https page on host A with no explicit port gives the key "A:443".
        val currentHost = "${httpUrl.host}:${httpUrl.port}"
        // Given domains [A, B] and hostList ["A:443"], A is skipped because a tried host contains
        // it, and B is chosen. The match is by substring, so a tried host "cdn.A" would also rule
        // out A.
        if (!hostList.contains(currentHost)) {
            hostList.add(currentHost)
        }

        // 找到第一个尚未被已尝试过的 host 包含的域名
        val matchedHost = domains.firstOrNull { domainInList ->
            hostList.none { it.contains(domainInList) }
        } ?: return ""

        // The domain is parsed with an https prefix to get its host and port, so an entry such as
        // "B:8443" keeps port 8443.
        val matchedHttpUrl = "https://$matchedHost".toHttpUrlOrNull()
        var newUrl = ""
        if (matchedHttpUrl != null) {
            newUrl = httpUrl.newBuilder()
                .scheme(httpUrl.scheme)
                .host(matchedHttpUrl.host)
                .port(matchedHttpUrl.port)
                .build()
                .toString()
            // The chosen domain's root URL is also passed to AppInitHelper.openWebUrl.
            AppInitHelper.openWebUrl(matchedHttpUrl.toString())
        }
        return newUrl
    }

    inner class JavaScript {
        /**
         * Bridge calls arrive off the UI thread, so view changes are posted with runOnUiThread.
         * The dialog must be built on a ContextThemeWrapper whose base is a TMGMBaseActivity, or
         * these casts throw.
         */
        @JavascriptInterface
        fun getCaptchaStatus(msg: String) {
            ((context as ContextThemeWrapper).baseContext as TMGMBaseActivity<*, *>).runOnUiThread {
                loadingView?.cancelAnimation()
                loadingView?.visibility = View.GONE
            }
        }

        @JavascriptInterface
        fun getVerifyResult(msg: String) {
            // The result is delivered after dismissing. The WebView is destroyed in a posted task,
            // but the field is nulled at once so other callbacks stop using it.
            dismiss()
            onCloseListener.onResult(msg)
            webView?.let { view ->
                view.post {
                    view.destroy()
                }
            }
            webView = null
        }

    }
}
