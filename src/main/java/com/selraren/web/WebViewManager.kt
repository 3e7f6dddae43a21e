/*
 * Creates the app's web page host and provides the URL rules that decide where pages load and what
 * they are titled. createAgentWeb2 wraps a BridgeWebView in AgentWeb, registers the JavaScript
 * bridge, applies WebView settings and starts loading. The URL helpers share one gate:
 * isAllowedUrl matches the host against the configured touch and entry domain lists. getDomainUrl,
 * resolveUrl and getTitle each branch on that gate. isPaymentUrl then chooses between the payment
 * and general domains or base URLs, and the host is rewritten while path and fragment stay.
 */
package com.selraren.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.common.LoggerUtils
import app.ui.common.UiUtils
import com.belrovio.customview.bridge.BridgeWebView
import com.belrovio.http.findFirstAvailableDomain
import com.google.gson.Gson
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.dorvoFen.constants.AppConfigManager
import com.dorvoFen.initApp.AppInitHelper
import com.dorvoFen.ui.customview.LoadFailView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import webcallback.CallBackListener
import webcallback.JsCallback
import webcallback.PageEventListener
import config.UrlConfig

/**
 * WebView创建、加载
 */
object WebViewManager {
    /**
     * In this file the scope is only cancelled by cancelScope; it is never reassigned, so it stays
     * cancelled afterwards.
     */
    private var scope = CoroutineScope(Dispatchers.Main)

    /**
     * Settings object given to AgentWeb so that pages use the normal HTTP cache mode;
     * bindAgentWebSupport is left empty.
     */
    class CacheModeSettings : AbsAgentWebSettings() {
        override fun bindAgentWebSupport(agentWeb: AgentWeb?) {
        }

        // Takes the base settings first and then overrides only the cache mode, so the other
        // defaults stay.
        override fun toSetting(webView: WebView): IAgentWebSettings<*> {
            val tmp = super.toSetting(webView)
            tmp.webSettings.cacheMode = WebSettings.LOAD_DEFAULT
            return tmp
        }
    }

    /**
     * Returns the ready AgentWeb, but the page has already started loading before it returns. Each
     * call builds a new WebView and bridge.
     */
    fun createAgentWeb2(
        webAct: FragmentActivity,
        container: ViewGroup,
        webUrl: String,
        webTitle: String,
        interceptUrls: ArrayList<String>,
        requireLogin: Boolean,
        bundle: Bundle?,
        listener: PageEventListener,
        jsCallBack: JsCallback,
        callBackListener: CallBackListener,
    ): AgentWeb {

        // Created before the builder so that the error view's retry lambda and setWebView use the
        // same instance.
        val webView = BridgeWebView(webAct)
        val agentWeb = AgentWeb.with(webAct)
            .setAgentWebParent(
                container,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            .useDefaultIndicator(-1, 2)
            .setMainFrameErrorView(LoadFailView(webAct) {
                // Retries the failed main frame on the WebView captured above.
                webView.reload()
            })
            .setAgentWebWebSettings(CacheModeSettings())
            .setWebViewClient(
                WebViewDnsClient(
                    false,
                    listener,
                    interceptUrls
                )
            )
            .setWebChromeClient(
                PermissionWebChromeClient(
                    webAct,
                    callBackListener
                )
            )
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .setWebView(
                webView
            )
            .createAgentWeb()
            .ready()
            .get()

        // Page scripts reach the bridge under the name WebViewJavascriptBridge, and it receives
        // the view's callbacks map along with the URL and title.
        webView.addJavascriptInterface(
            WebJsInterface(webAct, webView.callbacks, webView, webUrl, jsCallBack, webTitle, requireLogin, null, bundle),
            "WebViewJavascriptBridge"
        )
        webView.setGson(Gson())
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Applied after AgentWeb's settings, so these values win. The cache mode is set again
        // here, to the same value.
        with(webView.settings) {
            setUserAgentString("TradeAndroid")
            setAllowFileAccess(true)
            setDomStorageEnabled(true)
            setJavaScriptEnabled(true)
            setMediaPlaybackRequiresUserGesture(false)
            setSupportMultipleWindows(true)
            setAllowUniversalAccessFromFileURLs(false)
            setCacheMode(WebSettings.LOAD_DEFAULT)

            setUseWideViewPort(true)
            allowContentAccess = true
            loadWithOverviewMode = true
            // Set on the view itself even though it sits inside the settings block.
            webView.overScrollMode = View.OVER_SCROLL_NEVER
            setGeolocationEnabled(true)
        }
        // Loading comes last so the bridge and settings are in place for the first page.
        webView.loadUrl(webUrl)
        return agentWeb
    }

    /**
     * 传入config对应的 touch域名列表和access域名列表
     */
    fun isAllowedUrl(url: String): Boolean {
        if (!url.startsWith("http") && !url.startsWith("https"))
            return false

        // The copy lets the fixed touch host and the entry domains be added without changing the
        // list AppConfigManager returned.
        val allowedTouchSeed = AppConfigManager.getTouchDomainList().toMutableList() as ArrayList<String>
        val allowedAccessSeed = AppConfigManager.getEntryDomainList() as ArrayList<String>

        allowedTouchSeed.add(getHost2("https://touch.webtrade.example/"))
        allowedTouchSeed.addAll(allowedAccessSeed)

        // A URL that OkHttp cannot parse is rejected.
        val host = url.toHttpUrlOrNull()?.host ?: return false
        return allowedTouchSeed.any {
            isSameHost(it, host)
        }
    }

    private fun isSameHost(domain: String, host: String): Boolean {
        val domainUrl = if (domain.contains("://")) domain else "https://$domain"
        val domainHost = domainUrl.toHttpUrlOrNull()?.host ?: domain
        return domainHost.equals(host, ignoreCase = true)
    }


    /**
     *  根据url带的参数决定  此参数决定当前用什么域名   如果不一致则修改
     * touch/#/withdrawal/aaaaaaa
     * touch/#/deposit/aaaaaaa
     * touch/#/payStatus/aaaaaaa/idafjdsof/idfaejfo
     */
    fun getDomainUrl(url: String): String {
        // Callers get an empty string for hosts outside the allowed lists.
        if (!isAllowedUrl(url))
            return ""

        val currentUrl = url.toHttpUrlOrNull()
        var newWebUrl = ""
        // Payment pages probe the entry domains and call openPayUrl; all others probe the touch
        // domains and call openWebUrl. runBlocking holds the calling thread until the probe
        // returns.
        if (isPaymentUrl(url)) {
            return runBlocking {
                newWebUrl = findFirstAvailableDomain(AppConfigManager.getEntryDomainList())?.let { domain ->
                    if (domain.isNotEmpty()) {
                        AppInitHelper.openPayUrl("https://$domain/")

                        val host = "https://$domain".toHttpUrlOrNull()
                        LoggerUtils.getLogger("FastDomains PayUrl").logWarn(domain)
                        // If either URL fails to parse, the result is an empty string, not the
                        // original URL.
                        if (currentUrl != null && host != null) {
                            val finalUrl = currentUrl.newBuilder()
                                .scheme(currentUrl.scheme)
                                .host(host.host)
                                .port(host.port).build().toString()
                            finalUrl
                        } else
                            ""
                    } else {
                        url
                    }
                } ?: run {
                    url
                }
            }.run {
                // The lambda ends with an assignment, so runBlocking yields Unit; the value comes
                // from newWebUrl.
                newWebUrl
            }
        }
        return runBlocking {
            // Same outcomes as the payment branch, using the touch domain list.
            newWebUrl = findFirstAvailableDomain(AppConfigManager.getTouchDomainList())?.let { domain ->
                if (domain.isNotEmpty()) {
                    AppInitHelper.openWebUrl("https://$domain/")
                    val host = "https://$domain".toHttpUrlOrNull()
                    LoggerUtils.getLogger("FastDomains WebBaseUrl").logWarn(domain)
                    if (currentUrl != null && host != null) {
                        currentUrl.newBuilder()
                            .scheme(currentUrl.scheme)
                            .host(host.host)
                            .port(host.port).build().toString()
                    } else
                        ""
                } else {
                    url
                }
            } ?: run {
                url
            }
        }.run {
            newWebUrl
        }
    }

    /**
     * Returns an empty string when the URL has no host.
     */
    fun getHost2(url: String): String {
        val uri = Uri.parse(url)
        return uri.host ?: ""
    }

    fun getTitle(intent: Intent, webUrl: String): String? {
        if (!isAllowedUrl(webUrl))
            // For hosts outside the allowed lists, only the deposit URL gets a fixed title;
            // otherwise the intent's web_title is used, then the details title.
            return if (webUrl.contains(UrlConfig.depositUrl()))
                UiUtils.getI18nString("deposit")
            else
                intent.getStringExtra("web_title") ?: UiUtils.getI18nString("details")

        // Checks run in order and the first match wins, so a URL containing both deposit and
        // withdrawal gets the deposit title.
        var result =
            if (webUrl.contains(UrlConfig.depositUrl()) ||
                webUrl.contains(UrlConfig.withdrawUrl()) ||
                webUrl.contains("deposit")
            ) {
                UiUtils.getI18nString("deposit")
            } else if (webUrl.contains("openAccount")) {
                UiUtils.getI18nString("open_truth_account")
            } else if (webUrl.contains("withdrawal")) {
                UiUtils.getI18nString("withdrawal")
            } else if (webUrl.contains("zendeskChat")) {
                UiUtils.getI18nString("online_service")
            } else if (Regex("/ib(?![a-z])").containsMatchIn(webUrl)) {
                UiUtils.getI18nString("ib_management")
            } else if (webUrl.contains("eventsCenter")) {
                UiUtils.getI18nString("events_center")
            } else if (webUrl.contains("pointsStore")) {
                UiUtils.getI18nString("points_store")
            } else if (webUrl.contains("coupons")) {
                UiUtils.getI18nString("coupons")
            } else if (webUrl.contains("referral")) {
                UiUtils.getI18nString("referral")
            }
            else {
                (intent.getStringExtra("web_title") as String?).toString()
            }
        if (result == "null") result = UiUtils.getI18nString("details")
        return result
    }

    /**
     *
     *  判断是否为业务相关 URl
     */
    fun isFundUrl(url :String): Boolean {
        // Matches the configured withdraw or deposit URL anywhere in the string.
        return url.contains(UrlConfig.withdrawUrl()) ||
                url.contains(UrlConfig.depositUrl())
    }

    fun isPaymentUrl(url: String): Boolean {
        // Plain substring checks, so these words also match when they appear in a query or
        // fragment.
        return url.contains("withdrawal") || url.contains(
            "deposit"
        ) || url.contains("payStatus")
    }

    fun isSpecialUrl(url: String): Boolean {
        // Like isFundUrl, but the configured pay status URL also counts.
        return url.contains(UrlConfig.payStatusUrl()) ||
            url.contains(UrlConfig.withdrawUrl()) ||
            url.contains(UrlConfig.depositUrl())
    }

    fun cancelScope() {
        scope.cancel()
    }

    fun isWebUrl(url: String?): Boolean {
        // Script URLs are never treated as pages.
        if (url?.endsWith(".js", ignoreCase = true) == true) {
            return false
        }

        var result = false
        try {
            // True only when both a scheme and a host parse; any exception leaves the result
            // false.
            val uri = Uri.parse(url)
            if (uri.scheme != null && uri.host != null) {
                result = true
            }
        } catch (e: Exception) {

        }
        return result
    }

    fun resolveUrl(webUrl: String): String {
        // Allowed URLs are moved onto the payment or web base URL's host and port unless they
        // already contain that base. Disallowed URLs pass through unchanged.
        return if (isAllowedUrl(webUrl)) {
            val webViewManBaseUrl = if (isPaymentUrl(webUrl)) {
                UrlConfig.payBaseUrl()
            } else {
                UrlConfig.webBaseUrl()
            }
            // 域名不一致，且在访问域名中
            if (!webUrl.contains(webViewManBaseUrl)) {
                val currentUrl = webUrl.toHttpUrlOrNull()
                val host = webViewManBaseUrl.toHttpUrlOrNull()
                if (currentUrl != null && host != null) {
                    val finalUrl = currentUrl.newBuilder()
                        .scheme(currentUrl.scheme)
                        .host(host.host)
                        .port(host.port).build().toString()
                    finalUrl
                } else
                    ""
            } else
                ""
        } else {
            webUrl
        }.takeIf { it.isNotEmpty() } ?: webUrl
    }

    fun toPdfViewerUrl(webUrl: String): String {
        // Any URL containing .pdf is handed to the bundled pdf.html page as its query string.
        return if (webUrl.contains(".pdf")) {
            "file:///android_asset/pdf.html?$webUrl"
        } else {
            webUrl
        }
    }
}
