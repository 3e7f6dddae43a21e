/* Stand-in for Aliyun HTTPDNS's log switch. */
package com.alibaba.sdk.android.httpdns.log;

public final class HttpDnsLog {
    public static void enable(boolean enable) {
    }
}
