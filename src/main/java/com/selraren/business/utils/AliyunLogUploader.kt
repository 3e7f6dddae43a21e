/*
 * Builds one diagnostic log record per upload call and hands it to an Aliyun SLS producer client.
 * upload starts from the caller's map and adds the app version, device id, device details, network
 * state, a timestamp, the user id and the time zone. It then resolves the API host through
 * HttpDnsHelper, pings up to two of the returned addresses and fetches the public IP, all on the
 * IO dispatcher. initialize must run before upload because producer is lateinit; otherwise the
 * access throws and upload returns false through its catch.
 */
package com.selraren.business.utils

import android.content.Context
import android.net.Uri
import api.ApiClient
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.GsonUtils
import com.belrovio.http.HttpDnsHelper
import com.belrovio.log.LogUploader
import com.selraren.business.manager.data.UserInfoManager
import app.common.DeviceUtils
import app.common.LoggerUtils
import app.common.TimeZoneHelper as TimeZoneUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.monitor.NetworkUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class AliyunLogUploader : LogUploader {
    /**
     * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException,
     * which the outer catch in upload turns into false.
     */
    lateinit var producer: LogProducerClient

    /**
     * Returns true only when addLog returns LOG_PRODUCER_OK; any exception thrown while building
     * or adding the record ends as false.
     */
    override suspend fun upload(logMap: Map<String, String>): Boolean = withContext(Dispatchers.IO) {
        try {
            val log = Log().apply {
                logMap.forEach { (key, value) -> putContent(key, value) }
                val context = BaseApplication.getInstance()
                putContent("appVersion", DeviceUtils.getAppVersionName(context))
                putContent("deviceId", DeviceUtils.getDeviceId(context))
                putContent("deviceInfo", deviceInfo().toString())
                putContent("networkStatus", NetworkUtils.getNetworkState(context).toString())
                putContent("time", System.currentTimeMillis())
                putContent("userId", UserInfoManager.getUserId())
                putContent("timeZone", TimeZoneUtils.getTimeZone())
                // This inner catch stops a DNS or ping failure from aborting the record: the
                // message is stored under getDnsError and the remaining fields are still added.
                try {
                    val ips = HttpDnsHelper.resolveIps(context, extractHost(ApiClient.getInstance().baseUrl().toString()))
                    putContent("aliyunDns",ips.toString())
                    putContent("baseUrl",ApiClient.getInstance().baseUrl().toString())
                    if(ips.isNotEmpty()){
                        val ipInfo = ips[0].toString().replace("/","")
                        putContent("pingDns",ping(ipInfo))
                        // Only the first two resolved addresses are pinged, and each ping sends
                        // four echo requests, so this step can take several seconds.
                        if(ips.size > 1){
                            val ipInfo = ips[1].toString().replace("/","")
                            putContent("pingDns1",ping(ipInfo))
                        }
                    }
                } catch (e: Exception) {
                    putContent("getDnsError",e.message)
                }
                putContent("openIp", getPublicIp())
                // The finished record is serialized with Gson and written to the local logger
                // before it is handed to the producer.
                LoggerUtils.getLogger("LogUploader").e(GsonUtils.toJson(this).toString())
            }
            val result = producer.addLog(log)
            result == LogProducerResult.LOG_PRODUCER_OK
        } catch (e: Exception) {
            reportCriticalError(e, logMap)
            false
        }
    }

    /**
     * Returns the first line of the response body, or an empty string on any failure; connecting
     * and reading are each limited to 3 seconds.
     */
    fun fetchPublicIp(): String {
        return try {
            val url = URL("https://ifconfig.me/ip")
            val connection = url.openConnection() as HttpURLConnection
            connection.apply {
                requestMethod = "GET"
                connectTimeout = 3000
                readTimeout = 3000
            }

            try {
                val inputStream = connection.inputStream
                val reader = BufferedReader(InputStreamReader(inputStream))
                reader.use { it.readLine() }
            } finally {
                // Disconnect runs whether the read succeeds or throws, so the connection is
                // released before the outer catch handles the error.
                connection.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Keys are labels for the brand, model, Android release and SDK level; upload stores this
     * map's toString form as a single field.
     */
    fun deviceInfo(): Map<String, String> = mapOf(
        "品牌" to android.os.Build.BRAND,
        "型号" to android.os.Build.MODEL,
        "Android版本" to android.os.Build.VERSION.RELEASE,
        "SDK版本" to android.os.Build.VERSION.SDK_INT.toString()
    )

    /**
     * Returns an empty string when the URL has no host, e.g. a relative path; upload passes that
     * value straight to HttpDnsHelper.
     */
    fun extractHost(url: String): String {
        return Uri.parse(url).host ?: ""
    }

    /**
     * fetchPublicIp already catches its own exceptions, so this wrapper mostly moves the blocking
     * network call onto the IO dispatcher.
     */
    suspend fun getPublicIp() = withContext(Dispatchers.IO) {
        try {
            fetchPublicIp()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Logs only the exception message under the LogUploader tag.
     */
    fun reportCriticalError(e: Exception, logMap: Map<String, String>) {
        LoggerUtils.getLogger("LogUploader").e("Critical error: ${e.message}")
    }

    /**
     * The first and second elements of accessKey go to LogProducerConfig in that order; calling
     * this again replaces the existing producer.
     */
    fun initialize(ctx: Context, endpoint: String, project:String, logStore:String, accessKey: Pair<String, String>) {
        producer = LogProducerClient(LogProducerConfig(ctx, endpoint,project,logStore, accessKey.first, accessKey.second).apply {
            logProducerDebug()
        })
    }

/**
 * Runs the system ping with four echo requests and returns its standard output line by line; if
 * exec or reading fails, it returns whatever was collected so far, which may be empty.
 */
suspend fun ping(ipAddress: String): String = withContext(Dispatchers.IO) {
    val output = StringBuilder()
    try {
        val process = Runtime.getRuntime().exec("/system/bin/ping -c 4 $ipAddress")
        val reader = BufferedReader(InputStreamReader(process.inputStream))
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            output.append(line).append("\n")
        }
        reader.close()
        // waitFor blocks until the ping process exits, after its output has been fully read.
        process.waitFor()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    output.toString()
}
}
