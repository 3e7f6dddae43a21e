package com.selraren.web

import android.graphics.Bitmap
import android.net.SSLCertificateSocketFactory
import android.net.http.SslError
import android.text.TextUtils
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.webkit.WebViewAssetLoader

import app.common.LoggerUtils

import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.GsonUtils
import com.belrovio.http.HttpDnsHelper
import com.just.agentweb.WebViewClient

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.Socket
import java.net.URL
import java.net.URLConnection
import java.net.URLDecoder
import java.util.Locale

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

import webcallback.PageEventListener
import config.UrlConfig

/**
 * 描述: 实现直接基于IP发起的请求
 */
class WebViewDnsClient() : WebViewClient() {

    /**
     * When true, shouldInterceptRequest answers every non-null request from the asset loader and
     * never reaches the DNS path.
     */
    private var offlineMode = false

    private val logTag = "WebViewDns"

    /**
     * shouldInterceptUrl overwrites this from the listener on every call, so the constructor value
     * holds only until the first navigation check.
     */
    private var interceptUrls = arrayListOf<String>()

    /**
     * 已经处理过的URL，防止循环重定向
     */
    private val processedUrls: MutableSet<String> = mutableSetOf()

    /**
     * Redirect targets already requested in the current redirect chain on this thread.
     */
    private val visitedRedirects = object : ThreadLocal<MutableSet<String>>() {
        // Each thread starts with its own empty set, so redirect chains followed on different
        // threads don't see each other's entries.
        override fun initialValue(): MutableSet<String> = mutableSetOf()
    }

    /**
     * Serves URLs whose path starts with /assets/ on the loader's default domain from the
     * application's assets; for other URLs it returns null, and WebView then loads them normally.
     */
    val assetLoader =
        WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(BaseApplication.getInstance()))
            .build()

    /**
     * Only the secondary constructor sets this; after the no-argument constructor, the first
     * callback that reads it throws UninitializedPropertyAccessException.
     */
    private lateinit var call: PageEventListener


    constructor(
        offlineMode: Boolean,
        callback: PageEventListener,
        interceptUrls: ArrayList<String>
    ) : this() {
        this.call = callback
        this.interceptUrls = interceptUrls
        this.offlineMode = offlineMode
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // In offline mode every non-null request returns here, even when the asset loader returns
        // null; a null request is only logged and falls through to the checks below.
        if (offlineMode) {
            if (request == null) {
                LoggerUtils.logInfo("本地资源加载失败，未获取到WebResourceRequest")
            }
            if (request != null) {
                return assetLoader.shouldInterceptRequest(request.url)
            }
        }

        // Only URLs accepted by WebViewManager go through HTTPDNS; everything else is left to the
        // base client.
        val allowedUrl = WebViewManager.isAllowedUrl(request?.url.toString())
        if (!allowedUrl) {
            return super.shouldInterceptRequest(view, request)
        }

        val scheme = request!!.url.scheme!!.trim()
        val method = request!!.method
        val headerFields = request!!.requestHeaders
        val resourcePath = request!!.url.toString()

        Log.e(logTag, "url:" + resourcePath)

        // Only GET over http/https is re-fetched, because openConnectionWithDns copies headers but
        // writes no request body; e.g. a POST or a data: URL goes to super.
        if (!(scheme.equals("http", ignoreCase = true) ||
                    scheme.equals("https", ignoreCase = true))
            || !method.equals("get", ignoreCase = true)
        ) {
            return super.shouldInterceptRequest(view, request)
        }

        return try {
            // Connect into HTTPDNS to get the original content.
            val connection = openConnectionWithDns(resourcePath, headerFields, null)

            // Null means resolution failed, a redirect target repeated, a redirect had no
            // Location, the request sent a Cookie header on a redirect, or an exception was
            // caught; in each case WebView fetches the URL itself.
            if (connection == null) {
                Log.e(logTag, "connection null")
                super.shouldInterceptRequest(view, request)
            } else {
                // e.g. "text/html; charset=UTF-8" gives mime "text/html" and charset "UTF-8"; a
                // missing Content-Type gives two empty strings.
                val contentType = connection.contentType
                val mime = extractMimeType(contentType).orEmpty()
                val charset = extractCharset(contentType).orEmpty()
                val httpConnection = connection as HttpURLConnection
                val code = httpConnection.responseCode
                val reason = httpConnection.responseMessage
                val headerKeys = httpConnection.headerFields.keys
                // Only default to use SDK methods when fetching non-binary resource.
                Log.e(logTag, "code:" + httpConnection.responseCode)
                Log.e(logTag, "mime:$mime; charset:$charset")
                // A response without a MIME type, or with a type other than image/audio/video and
                // no charset, is dropped and fetched again by super; e.g. "image/png" passes with
                // an empty charset, but "text/html" alone does not.
                if (TextUtils.isEmpty(mime)) {
                    Log.e(logTag, "no MIME")
                    httpConnection.disconnect()
                    super.shouldInterceptRequest(view, request)
                } else if (TextUtils.isEmpty(charset) && !isBinaryMimeType(mime)) {
                    Log.e(logTag, "non binary resource for $mime")
                    httpConnection.disconnect()
                    super.shouldInterceptRequest(view, request)
                } else {
                    // The input stream stays open on this branch and WebView reads the body from
                    // it.
                    val response =
                        WebResourceResponse(mime, charset, httpConnection.inputStream)
                    response.setStatusCodeAndReasonPhrase(code, reason)
                    val responseHeaders = HashMap<String, String>()
                    // getHeaderField returns a single value per name, so a repeated header keeps
                    // only one of its values.
                    for (key in headerKeys) {
                        val value = httpConnection.getHeaderField(key)
                        responseHeaders[key] = value
                    }
                    response.responseHeaders = responseHeaders
                    response
                }
            }
        } catch (e: IOException) {
            // Any I/O failure while reading status or headers falls back to the default loader.
            e.printStackTrace()
            super.shouldInterceptRequest(view, request)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        // A URL seen since the last page finish or error is consumed here without loading, which
        // breaks loops where the page keeps navigating to the same address.
        if (processedUrls.contains(url)) {
            // 之前处理过的URL，如果重复，则不处理
            return true
        }

        // blob: URLs are left to the base client and are not recorded.
        if (url.startsWith("blob:")) {
            return super.shouldOverrideUrlLoading(view, url)
        }

        // http and https URLs are loaded into the view explicitly; other schemes only call super.
        // In both cases handleUrl still decides the return value.
        if (!url.startsWith("yy://")) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view?.loadUrl(url)
            } else {
                super.shouldOverrideUrlLoading(view, url)
            }
        }

        // 记录加载过的URL
        processedUrls.add(url)

        return if (handleUrl(url)) true else super.shouldOverrideUrlLoading(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (processedUrls.contains(url)) {
            // 之前处理过的URL，如果重复，则不处理
            return true
        }

        if (request.url.toString().startsWith("blob:")) {
            return super.shouldOverrideUrlLoading(view, request)
        }

        if (!request.url.toString().startsWith("yy://")) {
            if (!request.url.toString().startsWith("http://") &&
                !request.url.toString().startsWith("https://")
            ) {
                return super.shouldOverrideUrlLoading(view, request)
            }

            view?.loadUrl(request.url.toString())
        }

        // 记录加载过的URL
        processedUrls.add(url)

        return if (handleUrl(request.url.toString())) true else super.shouldOverrideUrlLoading(
            view,
            request
        )
    }

    /**
     * The String overload adds nothing; only the request overload above re-fetches through
     * HTTPDNS.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        return super.shouldInterceptRequest(view, url)
    }

    /**
     * 判断WebResourceRequest URL是否是图片，通过URL后缀判断，网站的图片不一定有图片的后缀
     */
    fun isImageRequest(request: WebResourceRequest?): Boolean {
        // The error callbacks use this to ignore failed image loads; only GET requests with an
        // http-prefixed URL and an image ending qualify.
        if (request == null) {
            return false
        }
        val url = request.url.toString()
        if (request.method != "GET") {
            return false
        }
        if (url.startsWith("http").not()) {
            return false
        }
        // 验证URL是否以图片扩展名结尾
        return isImageUrl(url)
    }

    /**
     * 判断路径是否是图片
     */
    fun isImageUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        // Matches by suffix, or by ".jpg?"/".png?" for URLs with a query; e.g. "a.PNG" is true,
        // but "a.webp?x=1" is false, since only jpg and png are checked before a query.
        val lowerUrl = url.lowercase(Locale.getDefault())
        return (lowerUrl.endsWith(".jpg") ||
                lowerUrl.endsWith(".jpeg") ||
                lowerUrl.endsWith(".png") ||
                lowerUrl.endsWith(".gif") ||
                lowerUrl.endsWith(".webp") ||
                lowerUrl.endsWith(".bmp") ||
                lowerUrl.contains(".jpg?") ||
                lowerUrl.contains(".png?") ||
                false)
    }

    /**
     * A request carrying cookies stops redirect following in openConnectionWithDns.
     */
    private fun hasCookieHeader(headerFields: Map<String, String>): Boolean {
        return headerFields.containsKey("Cookie")
    }

    /**
     * Returns the connection only for a non-3xx response. On a 3xx it recurses on Location and
     * passes urlString as referer, so only the first call (referer null) starts a fresh redirect
     * chain.
     */
    private fun openConnectionWithDns(
        urlString: String, headerFields: Map<String, String>?,
        referer: String?
    ): URLConnection? {
        var urlConnection: URLConnection? = null
        return try {
            val url = URL(urlString)
            // Since we use HTTPDNS, we should set the Host field in the HTTP header.
            var connection = url.openConnection() as HttpURLConnection
            // Get the IP address from HTTPDNS.
            var ip = HttpDnsHelper.resolveIps(BaseApplication.getInstance(), url.host).get(0).toString()
            if (ip.isEmpty()) {
                return null
            }

            Log.d(logTag, "Get IP: $ip for host: ${url.host} from HTTPDNS successfully!")

            // Replace the hostname to IP.
            if (!ip.contains(url.host)) {
                val newUrl = url.host.toRegex().replaceFirst(urlString, ip)
                val nwURL = URL(newUrl)
                connection = nwURL.openConnection() as HttpURLConnection
            }

            // WebView's headers are copied before Host is set, so an incoming Host value is
            // replaced by the URL's host.
            if (headerFields != null) {
                for (key in headerFields.keys) {
                    connection.setRequestProperty(key, headerFields[key])
                }
            }

            // Rectify the hostname to the HTTP header.
            connection.setRequestProperty("Host", url.host)

            // Five-second connect and read limits. Redirects are not followed automatically, so
            // each hop goes through this method's IP replacement.
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            connection.instanceFollowRedirects = false

            // The URL now names an IP, so the custom factory and verifier put the original host
            // into SNI and certificate checks.
            if (connection is HttpsURLConnection) {
                val sslSocketFactory = SniSocketFactory(connection)
                val conn = connection as HttpsURLConnection

                conn.sslSocketFactory = sslSocketFactory
                conn.hostnameVerifier = HostnameVerifier { p0, p1 ->
                    verifyHostname(
                        conn,
                        p0,
                        p1
                    )
                }
            }

            // Reading responseCode performs the connect and sends the request.
            val responseCode = connection.responseCode

            if (!isRedirectStatus(responseCode)) {
                // There's NO need to do redirection.
                Log.e(logTag, "redirect finish")
                return connection
            }

            // When the request sent a Cookie header, the redirect isn't followed; null makes
            // shouldInterceptRequest return super's result for the original URL. A null header map
            // throws here and ends in the generic catch.
            if (hasCookieHeader(headerFields!!)) {
                return null
            }

            // Tries both spellings of the header name.
            var location = connection.getHeaderField("Location")
            if (location == null) {
                location = connection.getHeaderField("location")
            }

            // Without a Location header, urlConnection stays null and null is returned.
            if (location != null) {
                // Some site uses a path which omits the protocol and domain name.
                if (!location.startsWith("http://") && !location.startsWith("https://")) {
                    val orgUrl = URL(urlString)
                    location = orgUrl.protocol + "://" + orgUrl.host + location
                }

                Log.e(
                    logTag,
                    "code:" + responseCode + "; location:" + location + "; path" + urlString
                )
                connection.disconnect()
                // The first hop clears the chain; each hop adds its own URL and then the target.
                // For A→B→A, the second hop holds {A, B}, adding A fails, and null is returned.
                val chain = visitedRedirects.get()!!
                if (referer == null) {
                    chain.clear()
                }
                chain.add(urlString)
                if (!chain.add(location)) {
                    return null
                }
                urlConnection = openConnectionWithDns(location, headerFields, urlString)
            }

            urlConnection
        } catch (ex: MalformedURLException) {
            Log.w(logTag, "recursiveRequest MalformedURLException")
            null
        } catch (ex: IOException) {
            Log.w(logTag, "recursiveRequest IOException")
            null
        } catch (ex: Exception) {
            Log.w(logTag, "unknow exception")
            null
        }
    }

    /**
     * Covers 300 through 399; e.g. 304 counts too, and with no Location it yields null.
     */
    private fun isRedirectStatus(responseCode: Int): Boolean {
        // The response code which lets us recursively redirect.
        // According to the RFC, there are several cases where a redirection occurs. For example: 3xx range.
        return responseCode >= HttpURLConnection.HTTP_MULT_CHOICE &&
                responseCode < HttpURLConnection.HTTP_BAD_REQUEST
    }

    /**
     * Clearing here lets the same URL navigate again on the next page before the listener is told.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        processedUrls.clear() // 加载完成后清空已处理的URL
        // 页面加载结束
        call.onLoadFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // 页面开始加载
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Failed image requests are ignored, leaving processedUrls intact and the listener
        // unaware.
        super.onReceivedError(view, request, error)
        if (isImageRequest(request)) {
            return
        }

        // Other failures reset the dedup set and report the view's current URL, not the failed
        // request's; a null view reports "null".
        processedUrls.clear()
        call.onLoadFailed(
            view?.url.toString(),
            error?.description.toString()
        )

    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // Same image filter as onReceivedError, but super isn't called; the listener gets the
        // error response serialized to JSON.
        if (isImageRequest(request)) {
            return
        }

        processedUrls.clear()
        call.onLoadFailed(
            view?.url.toString(),
            GsonUtils.toJson(errorResponse).toString()
        )
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        LoggerUtils.getLogger("OffLineWeb onReceivedSslError").e("onReceivedSslError")
        // Every SSL error cancels the load and is reported to the listener as a failure.
        handler?.cancel()
        processedUrls.clear()
        call.onLoadFailed(
            view?.url.toString(),
            error.toString()
        )
    }

/**
 * SSLSocketFactory that sets the SNI hostname from the Host header
 */
private class SniSocketFactory
/**
 * Instantiates a new Sni socket factory.
 *
 * @param conn the conn
 */
(conn: HttpsURLConnection) : SSLSocketFactory() {
    /**
     * The Connection.
     */
    private val connection: HttpsURLConnection
    private val tag = SniSocketFactory::class.java.simpleName

    /**
     * The Hostname verifier.
     */
    var hostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    /**
     * Instantiates a new Sni socket factory.
     *
     * @param conn the conn
     */
    init {
        connection = conn
    }

    // Both cipher suite lists are empty; the socket below gets its suites from the platform
    // factory.
    override fun getDefaultCipherSuites(): Array<String> {
        return arrayOf()
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return arrayOf()
    }

    @Throws(IOException::class)
    override fun createSocket(plainSocket: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        // The Host request property replaces the given host, which is the IP, so SNI and
        // verification use the domain name.
        var host = host
        val hostHeader = connection.getRequestProperty("Host")
        if (hostHeader != null) {
            host = hostHeader
        }
        Log.i(tag, "customized createSocket. host: $host")
        // Only the remote address is kept; a fresh SSL socket is opened to it, so the plain socket
        // is closed when autoClose allows.
        val address = plainSocket.inetAddress
        if (autoClose) {
            // we don't need the plainSocket
            plainSocket.close()
        }

        // create and connect SSL socket, but don't do hostname/certificate
        // verification yet
        val factory = SSLCertificateSocketFactory.getDefault(0) as SSLCertificateSocketFactory
        // setHostname runs before ssl.session is read, because reading the session starts the
        // handshake and the SNI name must be set by then.
        val ssl = factory.createSocket(address, port) as SSLSocket

        // enable all supported protocols
        ssl.enabledProtocols = ssl.supportedProtocols

        Log.i(tag, "Setting SNI hostname")
        factory.setHostname(ssl, host)

        // verify hostname and certificate
        val session = ssl.session
        // A mismatch throws SSLPeerUnverifiedException, an IOException, which
        // openConnectionWithDns catches and turns into null.
        if (!hostnameVerifier.verify(host, session)) throw SSLPeerUnverifiedException("Cannot verify hostname: $host")
        Log.i(
            tag, "Established " + session.protocol + " connection with " + session
                .peerHost + " using " + session.cipherSuite
        )
        return ssl
    }

    // Only the layered overload above builds a socket; these overloads return null.
    @Throws(IOException::class)
    override fun createSocket(): Socket? {
        // This method is not supported in our Usage.
        return null
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket? {
        // This method is not supported in our Usage.
        return null
    }

    @Throws(IOException::class)
    override fun createSocket(
        host: String, port: Int, localHost: InetAddress,
        localPort: Int
    ): Socket? {
        // This method is not supported in our Usage.
        return null
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket? {
        // This method is not supported in our Usage.
        return null
    }

    @Throws(IOException::class)
    override fun createSocket(
        address: InetAddress, port: Int,
        localAddress: InetAddress, localPort: Int
    ): Socket? {
        // This method is not supported in our Usage.
        return null
    }
}

companion object {
    /**
     * Override hostname verification method
     *
     * @param conn         the conn
     * @param hostnameArg  the hostname arg
     * @param sessionToVer the session to ver
     * @return the boolean
     */
    fun verifyHostname(conn: HttpURLConnection, hostnameArg: String?, sessionToVer: SSLSession?): Boolean {
        // Checks the certificate against the Host property set in openConnectionWithDns, or the
        // URL's host when it is absent; hostnameArg, the IP the connection used, is not consulted.
        val hostHeader = conn.getRequestProperty("Host")
        val hostname = hostHeader ?: (conn as HttpsURLConnection).url.host

        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sessionToVer)
    }
}

/**
 * 解析url中的yy参数
 *
 * @param url
 */
private fun handleUrl(url: String?): Boolean {
    // If decoding fails, the raw URL is kept.
    var url = url
    try {
        url = URLDecoder.decode(url, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }
    Log.i(
        "BridgeWebViewClient",
        "shouldOverrideUrlLoading, url = $url"
    )
    // For an intercepted host the listener opens the home URL, and true stops WebView from loading
    // the original.
    if (shouldInterceptUrl(url)) {
        call.openUrl(UrlConfig.getHomeUrl())
        return true
    }
    return if (url.orEmpty().startsWith("yy://return/")) {
        true
    } else {
        // 拦截
        url.orEmpty().startsWith("yy://")
    }
}

private fun shouldInterceptUrl(url: String?): Boolean {
    // Refreshes the list from the listener on every call; an empty list never intercepts.
    interceptUrls = call.getInterceptUrls()
    return if (interceptUrls.isNotEmpty()) {
        // The host from WebViewManager.getHost2 must equal a list entry exactly.
        val host = WebViewManager.getHost2(url.toString())
        interceptUrls.contains(host)
    } else {
        false
    }
}

/**
 * Parses the Content-Type to find corresponding MIME type.
 */
fun extractMimeType(contentType: String?): String? {
    // "text/plain; charset=UTF-8" -> "text/plain"
    return contentType?.split(";".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        ?.get(0)
}

/**
 * Parses the Content-Type to find corresponding charset.
 */
fun extractCharset(contentType: String?): String? {
    if (contentType == null) {
        return null
    }
    val fields = contentType.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    // A Content-Type with no ";" such as "text/html" has no charset and gives null.
    if (fields.size <= 1) {
        return null
    }
    val charset: String
    // "text/html; charset=UTF-8" -> "UTF-8"
    if (fields[1].contains("=")) {
        // Takes everything after the first "=" in the second field only; e.g. "text/html;
        // boundary=x; charset=UTF-8" gives "x", and quotes around a value are kept.
        charset = fields[1].substring(fields[1].indexOf("=") + 1)
    } else {
        return null
    }
    return charset
}

/**
 * Determines whether there should NOT exist a charset in the
 * "Content-Type" field.
 */
private fun isBinaryMimeType(mime: String): Boolean {
    // Mime type such as "image/png" and "image/jpeg".
    return (mime.startsWith("image")
            || mime.startsWith("audio") || mime.startsWith("video"))
}
}
