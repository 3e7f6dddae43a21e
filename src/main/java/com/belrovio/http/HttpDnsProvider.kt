/*
 * Keeps one HttpDns service per base URL behind a synchronized lookup, so concurrent callers build
 * each service only once. The service is built with IP caching on and the caller's timeout.
 */
package com.belrovio.http

import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.HttpDnsService
import com.alibaba.sdk.android.httpdns.InitConfig
import com.belrovio.base.BaseApplication

/**
 * 阿里云 HttpDns 服务，按 baseUrl 各初始化一次（超时取请求超时）；应用未初始化时返回 null，走系统 DNS。
 */
object HttpDnsProvider {

    private const val ACCOUNT_ID = "YOUR_ACCOUNT_ID"

    private val services = HashMap<String, HttpDnsService?>()

    @JvmStatic
    @Synchronized
    fun getService(baseUrl: String, timeoutSeconds: Long): HttpDnsService? {
        // getOrPut treats a stored null as absent, so a failed service lookup is retried on the
        // next call. A timeout of 10 seconds becomes 10000 ms.
        return services.getOrPut(baseUrl) {
            InitConfig.Builder()
                .setEnableCacheIp(true)
                .setTimeoutMillis((timeoutSeconds * 1000).toInt())
                .buildFor(ACCOUNT_ID)
            runCatching { HttpDns.getService(BaseApplication.getContext(), ACCOUNT_ID) }.getOrNull()
        }
    }
}
