/* Stand-in for Aliyun HTTPDNS's network detector: reports an IPv4 network. */
package com.alibaba.sdk.android.httpdns.net;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.NetType;

public final class HttpDnsNetworkDetector {
    private static final HttpDnsNetworkDetector INSTANCE = new HttpDnsNetworkDetector();

    public static HttpDnsNetworkDetector getInstance() {
        return INSTANCE;
    }

    public NetType getNetType(Context context) {
        return NetType.v4;
    }
}
