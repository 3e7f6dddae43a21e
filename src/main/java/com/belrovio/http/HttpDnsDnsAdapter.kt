/*
 * OkHttp Dns that forwards each hostname lookup to HttpDnsHelper.resolveIps with the stored
 * context.
 */
package com.belrovio.http

import android.content.Context

import java.net.InetAddress

import okhttp3.Dns

class HttpDnsDnsAdapter(context: Context) : Dns {
    var appContext: Context = context
    override fun lookup(hostname: String): List<InetAddress> {
        return HttpDnsHelper.resolveIps(appContext, hostname)
    }
}
