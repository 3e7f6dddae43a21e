/* Stand-in for AgentWeb (not served): holds only the OpenOtherPageWays choice; the stand-in never opens other apps. */
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays { DISALLOW }
}
