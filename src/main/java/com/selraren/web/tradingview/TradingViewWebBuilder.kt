/*
 * Builds an AgentWeb around a new BridgeWebView that fills the container. A reload-on-failure view
 * and no-cache settings are attached. After AgentWeb is ready, the code assigns the view's clients
 * and settings, overriding whatever AgentWeb applied. It also registers
 * TradingViewJavascriptInterface under the name "WebViewJavascriptBridge", passing this view's
 * callbacks map and the view itself so replies return through the same bridge.
 */
package com.selraren.web.tradingview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.belrovio.customview.bridge.BridgeWebView
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.dorvoFen.ui.customview.LoadFailView
import com.selraren.business.bean.SymbolInfo
import com.selraren.web.PermissionWebChromeClient
import com.selraren.web.WebViewDnsClient
import webcallback.CallBackListener
import webcallback.JsCallback
import webcallback.PageEventListener
import java.util.ArrayList

object TradingViewWebBuilder {

    /**
     * The error view's lambda captures this same webView, so a retry reloads the page that failed.
     */
    private fun reloadWebView(webView: BridgeWebView) {
        webView.reload()
    }

    fun createAgentWeb3(
        webAct: FragmentActivity,
        container: ViewGroup,
        symbolName: SymbolInfo,
        listener: PageEventListener,
        jsCallBack: JsCallback,
        callBackListener: CallBackListener
    ): AgentWeb {
        val webView = BridgeWebView(webAct)
        // LayoutParams(-1, -1) means match parent in both directions.
        val agentWeb = AgentWeb.with(webAct).setAgentWebParent(container, ViewGroup.LayoutParams(-1, -1))
            .useDefaultIndicator(-1)
            .setMainFrameErrorView(LoadFailView(webAct) { reloadWebView(webView) })
            .setAgentWebWebSettings(TradingViewWebSettings())
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW).setWebView(webView).createAgentWeb()
            .ready().get()
        webView.apply {
            // Set after createAgentWeb, so this replaces the client AgentWeb installed.
            this.webViewClient = WebViewDnsClient(true, listener, ArrayList())
            this.webChromeClient = PermissionWebChromeClient(webAct, callBackListener)
            // 添加Js 交互
            this.addJavascriptInterface(
                TradingViewJavascriptInterface(callbacks, jsCallBack, this, symbolName),
                "WebViewJavascriptBridge"
            )
            // 开启硬件加速
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            this.gson = com.google.gson.Gson()
            this.settings.apply {
                // Replaces the whole default user agent with the exact string "TradeAndroid".
                this.userAgentString = "TradeAndroid"
                this.allowFileAccess = false
                this.allowContentAccess = false
                this.domStorageEnabled = true
                this.javaScriptEnabled = true
                this.setSupportMultipleWindows(true)
                // This matches the cache mode TradingViewWebSettings already forces.
                this.cacheMode = WebSettings.LOAD_NO_CACHE
                this.useWideViewPort = true
                this.loadWithOverviewMode = true
                // WebSettings has no overScrollMode, so this and the focus flags below resolve to
                // the BridgeWebView from the outer apply.
                overScrollMode = WebView.OVER_SCROLL_NEVER
                // Secure pages will not load plain-http subresources.
                this.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                isFocusable = true
                isFocusableInTouchMode = true
                this.setSupportZoom(false)
                this.displayZoomControls = false
                this.builtInZoomControls = false
                this.mediaPlaybackRequiresUserGesture = true
            }
        }
        return agentWeb
    }


    class TradingViewWebSettings : AbsAgentWebSettings() {
        /**
         * Left empty, so this settings object does nothing with the AgentWeb instance.
         */
        override fun bindAgentWebSupport(agentWeb: AgentWeb?) {
        }

        /**
         * Keeps the base configuration and then forces LOAD_NO_CACHE.
         */
        override fun toSetting(webView: WebView): IAgentWebSettings<*> {
            return super.toSetting(webView).apply {
                this.webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            }
        }
    }
}
