/*
 * Resolves hostnames for OkHttp through the Alibaba HttpDns SDK and falls back to the system
 * resolver. resolveIps asks the service for IPv4 results without blocking and turns each IP string
 * into an InetAddress. preResolve registers one host with setPreResolveHosts.
 */
package com.belrovio.http

import android.content.Context

import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.InitConfig
import com.alibaba.sdk.android.httpdns.RequestIpType
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog

import java.net.InetAddress
import java.net.UnknownHostException

import okhttp3.Dns

object HttpDnsHelper {
    fun resolveIps(mContext: Context, host: String): List<InetAddress> {
        HttpDnsLog.enable(false)
        InitConfig.Builder()
            .setEnableCacheIp(true)
            .setTimeoutMillis(3000)
            .buildFor("YOUR_ACCOUNT_ID")
        val httpdns = HttpDns.getService(mContext, "YOUR_ACCOUNT_ID", "YOUR_SECRET_KEY").getHttpDnsResultForHostSyncNonBlocking(host, RequestIpType.v4)
        val addresses = mutableListOf<InetAddress>()
        try {
            // If an IP string fails to parse, the catch ends the loop and keeps the addresses
            // already added. A null or empty result drops to Dns.SYSTEM.
            httpdns.ips?.forEach { addresses.add(InetAddress.getByName(it)) }
        } catch (e: UnknownHostException) {
        }
        // HttpDNS 没有解析结果时退回系统 DNS
        return if (addresses.isEmpty()) Dns.SYSTEM.lookup(host) else addresses

    }

    fun preResolve(mContext: Context, host: String) {
        val httpdns = HttpDns.getService(mContext, "YOUR_ACCOUNT_ID")
        // Each call passes a one-element list holding only the given host.
        val hosts = arrayListOf(host)
        httpdns.setPreResolveHosts(hosts)
    }

}
