/* Stand-in for AgentWeb (not served): pauses and resumes the WebView with its screen. */
package com.just.agentweb;

public interface WebLifeCycle {
    void onPause();

    void onResume();
}
