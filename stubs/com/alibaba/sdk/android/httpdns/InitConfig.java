/* Stand-in for Aliyun HTTPDNS's init config builder (nothing to configure without the service). */
package com.alibaba.sdk.android.httpdns;

public class InitConfig {
    public static class Builder {
        public Builder setEnableCacheIp(boolean enable) {
            return this;
        }

        public Builder setTimeoutMillis(int timeoutMillis) {
            return this;
        }

        public InitConfig buildFor(String accountId) {
            return new InitConfig();
        }
    }
}
