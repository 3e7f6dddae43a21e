package com.belrovio.http

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

// 请求 https://<host>/check，返回 200 即视为可用
suspend fun isDomainReachable(host: String): Boolean {
    return try {
        val url = URL("https://$host/check")
        val conn = url.openConnection() as HttpURLConnection
        try {
            conn.connectTimeout = 3000
            conn.readTimeout = 3000
            conn.requestMethod = "GET"
            conn.connect()
            // Any status other than 200, redirects included, counts as unreachable. Any exception,
            // such as a timeout or an unknown host, returns false below.
            conn.responseCode == 200
        } finally {
            conn.disconnect()
        }
    } catch (e: Exception) {
        false
    }
}

// 并发测试多个域名，返回第一个可用的
suspend fun findFirstAvailableDomain(domains: List<String>): String? = coroutineScope {
    val found = CompletableDeferred<String?>()
    val cancelled = AtomicBoolean(false)

    val jobs = domains.map { domain ->
        async(Dispatchers.IO) {
            if (!cancelled.get() && isDomainReachable(domain)) {
                if (cancelled.compareAndSet(false, true)) {
                    found.complete(domain)
                }
            }
        }
    }

    // 设置超时，如 3 秒
    val result = withTimeoutOrNull(3000) {
        found.await()
    }

    // 取消未完成的请求
    jobs.forEach { it.cancel() }
    result
}
