/* Stand-in for AgentWeb (not served): AgentWeb's WebViewClient is a plain android.webkit.WebViewClient here. */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
