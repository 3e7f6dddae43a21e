package com.selraren.web

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import app.databinding.web.WebTitleBarBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvoFen.base.TMGMBaseActivity
import com.just.agentweb.AgentWeb
import webcallback.CallBackListener
import webcallback.JsCallback
import webcallback.PageEventListener

/**
 * H5 容器: loads "webUrl" (resolved onto the current web or pay domain by WebViewManager) in an
 * AgentWeb BridgeWebView whose JS bridge is WebJsInterface. The title comes from "web_title" or the
 * URL (WebViewManager.getTitle) and then from the page; "intercept_url" lists hosts the page may not
 * open. The page drives the title bar and the navigation through JsCallback.
 */
@Route(path = "/web/webAct")
class WebViewActivity : TMGMBaseActivity<WebTitleBarBinding, WebViewModel>(), JsCallback {

    private var agentWeb: AgentWeb? = null
    private var webUrl = ""
    private var webTitle = ""
    private var interceptUrls = ArrayList<String>()

    override fun getLayoutId(): Int = R.layout.activity_webview

    override fun initView() {
        webUrl = WebViewManager.toPdfViewerUrl(WebViewManager.resolveUrl(intent.getStringExtra("webUrl") ?: ""))
        webTitle = WebViewManager.getTitle(intent, webUrl) ?: ""
        interceptUrls = intent.getStringArrayListExtra("intercept_url") ?: ArrayList()
        val binding = requireBinding()
        binding.tvTitle.text = webTitle
        binding.ivBack.setOnClickListener { goBack() }
        binding.ivClose.setOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })
    }

    override fun initData() {
        agentWeb = WebViewManager.createAgentWeb2(
            this,
            requireBinding().flWebContainer,
            webUrl,
            webTitle,
            interceptUrls,
            intent.getBooleanExtra("isRegister", false),
            intent.extras,
            pageEventListener,
            this,
            callBackListener
        )
    }

    private fun webView(): WebView? = agentWeb?.webCreator?.webView

    /** Back goes through the page history first, then closes the screen. */
    private fun goBack() {
        val webView = webView()
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    private val pageEventListener = object : PageEventListener {
        override fun openUrl(url: String) {
            webView()?.loadUrl(url)
        }

        override fun getInterceptUrls(): ArrayList<String> = interceptUrls
    }

    private val callBackListener = object : CallBackListener {
        override fun openUrl(url: String?) {
            if (!url.isNullOrEmpty()) webView()?.loadUrl(url)
        }

        override fun onTitleChanged(title: String) {
            // A title given by the caller or the URL stays; the page's own title fills an empty one.
            if (webTitle.isEmpty()) requireBinding().tvTitle.text = title
        }

        override fun closeWindow() {
            finish()
        }

        override fun openFileChooser(maxCount: Int, filePathCallback: ValueCallback<Array<Uri?>?>?) {
            // No picker here: the page gets an empty choice, so it can ask again.
            filePathCallback?.onReceiveValue(null)
        }
    }

    override fun setTitle(title: String) {
        webTitle = title
        requireBinding().tvTitle.text = title
    }

    override fun setTitleBarVisible(statusBarStyle: Int, visible: Boolean) {
        requireBinding().titleBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun loadUrl(url: String) {
        webView()?.loadUrl(url)
    }

    override fun setInterceptDomains(domains: ArrayList<String>) {
        interceptUrls = domains
    }

    override fun changeTradeAccount(account: String, serverId: String, callBackFunction: String) {
        viewModel.changeAccount(account, serverId)
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }
}
