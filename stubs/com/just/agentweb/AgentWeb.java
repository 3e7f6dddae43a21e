/* Stand-in for AgentWeb (not served): AgentWeb.with(activity) builds a real android.webkit.WebView
 * (or the one given) inside a FrameLayout added to the given parent, with the error view hidden beside it, applies
 * the settings and clients, and exposes the WebView (webCreator) and its pause/resume (webLifeCycle).
 * The progress indicator, security type and other-page policy are accepted and not acted on. */
package com.just.agentweb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Builds one WebView per with() chain through AgentBuilder, IndicatorBuilder, CommonBuilder and
 * PreAgentWeb: the setters only record, createAgentWeb attaches the views, and ready() applies the
 * settings once.
 */
public final class AgentWeb {
    public enum SecurityType { STRICT_CHECK }

    private final WebView mWebView;
    private final WebCreator mWebCreator;
    private final WebLifeCycle mWebLifeCycle;

    private AgentWeb(WebView webView) {
        mWebView = webView;
        mWebCreator = () -> mWebView;
        mWebLifeCycle = new WebLifeCycle() {
            @Override
            public void onPause() {
                mWebView.onPause();
            }

            @Override
            public void onResume() {
                mWebView.onResume();
            }
        };
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public static final class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        View errorView;
        IAgentWebSettings<?> settings;
        android.webkit.WebViewClient webViewClient;
        android.webkit.WebChromeClient webChromeClient;
        WebView webView;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return new IndicatorBuilder(this);
        }
    }

    public static final class IndicatorBuilder {
        private final AgentBuilder builder;

        IndicatorBuilder(AgentBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator(int color) {
            return new CommonBuilder(builder);
        }

        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            return new CommonBuilder(builder);
        }
    }

    public static final class CommonBuilder {
        private final AgentBuilder builder;

        CommonBuilder(AgentBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder setMainFrameErrorView(View errorView) {
            builder.errorView = errorView;
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings<?> settings) {
            builder.settings = settings;
            return this;
        }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient client) {
            builder.webViewClient = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            builder.webChromeClient = client;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            builder.webView = webView;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView webView = builder.webView != null ? builder.webView : new WebView(builder.activity);
            FrameLayout frame = new FrameLayout(builder.activity);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            if (builder.errorView != null) {
                // The error view stays hidden, because nothing here ever shows it, unlike
                // AgentWeb, which shows it when the main frame fails to load.
                builder.errorView.setVisibility(View.GONE);
                frame.addView(builder.errorView, new FrameLayout.LayoutParams(-1, -1));
            }
            ViewGroup.LayoutParams lp = builder.layoutParams != null ? builder.layoutParams : new ViewGroup.LayoutParams(-1, -1);
            builder.parent.addView(frame, lp);
            if (builder.webViewClient != null) webView.setWebViewClient(builder.webViewClient);
            if (builder.webChromeClient != null) webView.setWebChromeClient(builder.webChromeClient);
            return new PreAgentWeb(new AgentWeb(webView), builder.settings);
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;
        private final IAgentWebSettings<?> settings;
        private boolean ready;

        PreAgentWeb(AgentWeb agentWeb, IAgentWebSettings<?> settings) {
            this.agentWeb = agentWeb;
            this.settings = settings;
        }

        /** Applies the settings (toSetting, then bindAgentWebSupport). */
        public PreAgentWeb ready() {
            if (!ready) {
                ready = true;
                if (settings != null) settings.toSetting(agentWeb.mWebView);
                if (settings instanceof AbsAgentWebSettings) ((AbsAgentWebSettings) settings).bindAgentWebSupport(agentWeb);
            }
            return this;
        }

        public AgentWeb get() {
            ready();
            return agentWeb;
        }
    }
}
