/*
 * Builds a Retrofit client on OkHttp whose host lookups try an HTTPDNS service first and fall back
 * to system DNS. Subclasses supply baseUrl and customizeClient. The Retrofit instance is built
 * lazily on the first read of retrofit, so baseUrl and timeoutSeconds must be ready by then.
 * buildOkHttpClient sets timeouts, runs the subclass hook, then installs the DNS resolver and SSL
 * factory, so those two replace any set in the hook.
 */
package com.belrovio.http

import adapterconfig.AdapterConfig
import listener.CatchListener
import com.alibaba.sdk.android.httpdns.HTTPDNSResult
import com.alibaba.sdk.android.httpdns.NetType
import com.alibaba.sdk.android.httpdns.net.HttpDnsNetworkDetector
import com.belrovio.base.BaseApplication
import com.belrovio.exception.CoExceptionHandling
import com.belrovio.http.adapter.CallAdapterProvider
import converter.ConverterFactory
import log.Logger
import java.net.InetAddress
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.jvm.internal.Ref
import okhttp3.Dns
import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class BaseHttpApi {

    /**
     * The client timeouts are fixed when the client is built, but the DNS lookup reads this value
     * again on every lookup.
     */
    var timeoutSeconds = 30L

    abstract val baseUrl: String

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build one Retrofit.
     */
    private val retrofitLazy: Lazy<Retrofit> = lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(buildOkHttpClient())
            .addConverterFactory(ConverterFactory.create())
            .addCallAdapterFactory(CallAdapterProvider.create(AdapterConfig()))
            .build()
    }

    val retrofit: Retrofit get() = retrofitLazy.value

    abstract fun customizeClient(builder: OkHttpClient.Builder)

    /**
     * Each call builds a new client; only the lazy Retrofit keeps one.
     */
    fun buildOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .callTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(true)
            .also { customizeClient(it) }
        builder.dns(object : Dns {
            override fun lookup(hostname: String): List<InetAddress> {
                // The DNS service is fetched on every lookup, keyed by baseUrl and the current
                // timeout.
                val mInstance = HttpDnsProvider.getService(baseUrl, timeoutSeconds)
                Logger.tag("AliyunDns").e("dns解析 baseUrl:" + baseUrl)
                val result: HTTPDNSResult? = mInstance?.getAllByHostAsync(hostname)
                val netType: NetType = HttpDnsNetworkDetector.getInstance()
                    .getNetType(BaseApplication.getContext())
                Logger.tag("AliyunDns").e("dns解析 ipStackType:" + netType)
                // True only for v4 or both, so on a v6-only network HTTPDNS results are ignored
                // and the system resolver is used.
                val isV4: Boolean = netType === NetType.v4
                        || netType === NetType.both

                // 创建一个结果列表
                val addresses: MutableList<InetAddress> = ArrayList()
                if (result != null && result.ips != null && result.ips.isNotEmpty() && isV4) {
                    // 转换 HttpDns 服务器返回到的 IP String 数组成成 InetAddress 列表
                    for (i in result.ips.indices) {
                        // Each entry is an IP literal, for which getAllByName only parses and
                        // returns one address.
                        val address: Array<InetAddress> = InetAddress.getAllByName(result.ips[i])
                        addresses.addAll(address.toList())
                    }
                }

                Logger.tag("AliyunDns").e("dns解析出的ipv4地址:" + addresses)
                // 如果未能成功从HttpDns服务商获取到IP，则通过本地Local DNS解析
                if (addresses.isEmpty()) {
                    // Reached when the service or result is null, the list is empty, or isV4 is
                    // false.
                    return Dns.SYSTEM.lookup(hostname)
                }
                // 返回 InetAddress 列表给 HttpClient 或 HttpURLConnection等使用
                return addresses
            }

        })
        // Runs after customizeClient, so a socket factory set there is replaced whenever a context
        // was created.
        configureSsl(builder)
        return builder.build()
    }

    fun <T> createService(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }

    fun configureSsl(builder: OkHttpClient.Builder) {
        // Verifies server certificates against the platform's trusted CAs
        val trustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers
            .filterIsInstance<X509TrustManager>()
            .first()

        // A mutable holder lets the anonymous listener hand the context back out.
        val sslContext = Ref.ObjectRef<SSLContext>()
        CoExceptionHandling.CO_EX.runWithCatch(object : CatchListener() {
            override fun execute() {
                super.execute()
                sslContext.element = SSLContext.getInstance("SSL")
                sslContext.element?.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            }
        })

        // If no context was set, the builder keeps OkHttp's default socket factory.
        sslContext.element?.apply {
            // The same trust manager is passed so OkHttp verifies chains with the manager the
            // context uses.
            builder.sslSocketFactory(socketFactory, trustManager)
        }
    }
}
