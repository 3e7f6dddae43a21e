/* Stand-in for an Aliyun HTTPDNS answer: always without IPs. */
package com.alibaba.sdk.android.httpdns;

public class HTTPDNSResult {
    private final String host;

    public HTTPDNSResult(String host) {
        this.host = host;
    }

    public String[] getIps() {
        return new String[0];
    }

    @Override
    public String toString() {
        return "HTTPDNSResult{host=" + host + ", ips=[]}";
    }
}
