/* Stand-in for AgentWeb (not served): AgentWeb's WebChromeClient is a plain android.webkit.WebChromeClient here. */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
