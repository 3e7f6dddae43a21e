/*
 * Supplies the socket manager's connection settings. The base URL is a wss address picked from the
 * configured domain list. Headers are rebuilt on every request with the app version,
 * UserInfoManager's account value, the device id and a fixed platform source. A single instance is
 * created lazily under a lock.
 */
package com.dorvoFen.initApp

import com.belrovio.base.BaseApplication
import com.belrovio.http.HttpDnsHelper
import com.belrovio.http.findFirstAvailableDomain
import com.dorvoFen.constants.AppConfigManager
import com.selraren.business.manager.data.UserInfoManager
import app.common.DeviceUtils
import app.common.LoggerUtils
import kotlinx.coroutines.runBlocking
import socket.SocketConfig

class SocketConfigProvider : SocketConfig {

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SocketConfigProvider() }
    }

    override fun getBaseUrl(): String {
        var domain: String? = null
        // runBlocking holds the calling thread until the first available domain is found and its
        // DNS pre-resolved.
        runBlocking {
            domain = findFirstAvailableDomain(AppConfigManager.getSocketDomainList())
            HttpDnsHelper.preResolve(BaseApplication.getInstance(), "wss://${domain}")
        }
        domain = if (!domain.isNullOrEmpty()) "wss://${domain}" else "wss://socket.example"
        LoggerUtils.getLogger("SocketConfigProvider").info("Socket domain ---> ${domain}")
        return domain as String
    }

    override fun isSecure(): Boolean {
        return true
    }

    fun buildHeader(): HashMap<String, List<String>> {
        val headerMap = HashMap<String, List<String>>()
        //添加请求头
        headerMap["Version-Num"] = listOf(DeviceUtils.getAppVersionName(BaseApplication.getInstance()))
        //用户Token
        headerMap["Authorization"] = listOf(UserInfoManager.getAccount())
        headerMap["Device-Id"] = listOf(DeviceUtils.getDeviceId(BaseApplication.getInstance()))
        headerMap["Platform-Source"] = listOf("ACME")
        return headerMap
    }

    /**
     * A new map is built on each call, so the header picks up the current account value.
     */
    override fun getHeader(): HashMap<String, List<String>> {
        return buildHeader()
    }
}
