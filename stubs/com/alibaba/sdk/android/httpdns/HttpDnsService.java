/* Stand-in for an Aliyun HTTPDNS service: resolves nothing, and keeps the hosts it was asked to pre-resolve. */
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;
import java.util.List;

public class HttpDnsService {
    public final List<String> preResolveHosts = new ArrayList<>();

    public HTTPDNSResult getHttpDnsResultForHostSyncNonBlocking(String host, RequestIpType type) {
        return new HTTPDNSResult(host);
    }

    public HTTPDNSResult getAllByHostAsync(String host) {
        return new HTTPDNSResult(host);
    }

    public void setPreResolveHosts(List<String> hosts) {
        preResolveHosts.addAll(hosts);
    }
}
