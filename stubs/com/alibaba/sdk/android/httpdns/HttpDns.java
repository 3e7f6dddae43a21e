/* Stand-in for Aliyun HTTPDNS (its servers can't be reached here): every service answers no IPs, so callers fall back to the system DNS. */
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public final class HttpDns {
    private static final HttpDnsService SERVICE = new HttpDnsService();

    public static HttpDnsService getService(Context context, String accountId) {
        return SERVICE;
    }

    public static HttpDnsService getService(Context context, String accountId, String secretKey) {
        return SERVICE;
    }
}
