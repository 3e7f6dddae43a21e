/*
 * Rewrites GET and POST requests so that their parameters travel only in encrypted, signed form;
 * other methods pass through unchanged. Each path collects the parameters into one string and
 * encrypts it via CryptoUtils with RandomUtils.randomString(16). It then takes a
 * RandomUtils.randomString(8) nonce and a millisecond timestamp and signs timestamp, nonce and
 * encrypted text. Signature, encrypt, nonce and timestamp then go out as query parameters or as a
 * JSON body, and APP-SIGN and APP-ID headers are added. Multipart POSTs keep their file parts but
 * move their form fields into the encrypted value.
 */
package app.net.interceptor

import app.common.LoggerUtils
import app.util.CryptoUtils
import app.util.PairFactory
import app.util.RandomUtils

import com.belrovio.http.exception.SecureException

import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.Buffer

import org.json.JSONObject

class SignInterceptor : Interceptor {

    companion object {
        /**
         * Encodes both key and value with form encoding, so ("user name", "a&b") becomes
         * "user+name=a%26b". A non-String key or value fails the cast.
         */
        private fun urlEncodeEntry(entry: Map.Entry<*, *>): CharSequence =
            URLEncoder.encode(entry.key as String, "UTF-8") +
                    "=" + URLEncoder.encode(entry.value as String, "UTF-8")

        /**
         * Encodes only the value, so ("q", "x y") becomes "q=x+y".
         */
        private fun encodeValueEntry(entry: Map.Entry<*, *>): CharSequence =
            (entry.key as String) + "=" + URLEncoder.encode(entry.value as String, "UTF-8")
    }

    /**
     * The URL is logged before signing, so the log shows the plain query.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        LoggerUtils.getLogger("RequestUrl").logObject(request.url)
        request = when (request.method) {
            "GET" -> signGetRequest(request)
            "POST" -> signRequest(request)
            else -> request
        }
        return chain.proceed(request)
    }

    private fun signRequest(request: Request): Request {
        // A POST without a body is sent unsigned.
        val body = request.body ?: return request

        if (body is MultipartBody) {
            val formParams = mutableMapOf<String, String>()
            val fileParts = mutableListOf<MultipartBody.Part>()
            body.parts.forEach {
                // File parts are kept as they are, and every other part becomes a plain form field
                // to encrypt.
                if (isFilePart(it)) {
                    fileParts.add(it)
                } else {
                    val (key, value) = parsePart(it)
                    // Parts without a name="..." in their Content-Disposition are dropped, and
                    // with duplicate names the later part wins.
                    if (key != null && value != null) {
                        formParams[key] = value
                    }
                }
            }

            val encrypt = CryptoUtils.encrypt(RandomUtils.randomString(16), joinQuery(formParams))
            val nonce = RandomUtils.randomString(8)
            val timestamp = System.currentTimeMillis().toString()
            val signature = CryptoUtils.sign(timestamp, nonce, encrypt)

            // The new body holds only the file parts, so the form fields survive only inside
            // encrypt.
            val multipartBuilder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            fileParts.forEach { multipartBuilder.addPart(it) }

            // Unlike GET, the existing query is kept and the signed values are appended to it.
            val newUrl = request.url.newBuilder()
                .addQueryParameter("encrypt", encrypt)
                .addQueryParameter("nonce", nonce)
                .addQueryParameter("timestamp", timestamp)
                .addQueryParameter("signature", signature)
                .build()

            val builder = request.newBuilder()
                .url(newUrl)
                .method(request.method, if (fileParts.isEmpty()) "".toRequestBody() else multipartBuilder.build())
            builder.addHeader("APP-SIGN", signature)
            builder.addHeader("APP-ID", CryptoUtils.getAppId())
            return builder.build()
        }

        // non-multipart POST: params in JSON body
        val params = readBodyString(body)
        LoggerUtils.getLogger("WebLog").logMessage("post encrypt before params---> $params")
        val encrypt = CryptoUtils.encrypt(RandomUtils.randomString(16), params)
        val nonce = RandomUtils.randomString(8)
        val timestamp = System.currentTimeMillis().toString()
        val signature = CryptoUtils.sign(timestamp, nonce, encrypt)

        // The body is replaced by the signed JSON, and the URL is left unchanged.
        val newBody = buildSignBody(signature, encrypt, nonce, timestamp)
        val builder = request.newBuilder().method(request.method, newBody)
        builder.addHeader("APP-SIGN", signature)
        builder.addHeader("APP-ID", CryptoUtils.getAppId())
        return builder.build()
    }

    /**
     * The map keeps insertion order, so {a=1, b=x y} gives "a=1&b=x+y".
     */
    private fun joinQuery(params: Map<String, String>): String =
        params.entries.joinToString("&") { urlEncodeEntry(it) }

    private fun signGetRequest(request: Request): Request {
        val url = request.url
        val params = mutableMapOf<String, String>()
        // Only the last value per name is kept, and a valueless parameter maps to "": "?a=1&a=2&b"
        // gives "a=2&b=".
        for (name in url.queryParameterNames) {
            val values = url.queryParameterValues(name)
            for (value in values) {
                params[name] = value ?: ""
            }
        }

        val rawQuery = params.entries.joinToString("&") { encodeValueEntry(it) }
        LoggerUtils.getLogger("WebLog").logMessage("get encrypt before url---> $url")

        val encrypt = CryptoUtils.encrypt(RandomUtils.randomString(16), rawQuery)
        val nonce = RandomUtils.randomString(8)
        val timestamp = System.currentTimeMillis().toString()
        val signature = CryptoUtils.sign(timestamp, nonce, encrypt)

        val newRequest = request.newBuilder()
        val urlBuilder = url.newBuilder()
        // Original query is replaced by the signed parameters
        urlBuilder.query(null)
        urlBuilder.addQueryParameter("signature", signature)
        urlBuilder.addQueryParameter("encrypt", encrypt)
        urlBuilder.addQueryParameter("nonce", nonce)
        urlBuilder.addQueryParameter("timestamp", timestamp)
        val signedBuilder = newRequest.url(urlBuilder.build())
        signedBuilder.addHeader("APP-SIGN", signature)
        signedBuilder.addHeader("APP-ID", CryptoUtils.getAppId())
        return signedBuilder.build()
    }

    /**
     * A part with no headers or no Content-Disposition counts as a form field.
     */
    private fun isFilePart(part: MultipartBody.Part): Boolean {
        val contentDisposition = part.headers?.get("Content-Disposition")
        return contentDisposition?.contains("filename") == true
    }

    private fun parsePart(part: MultipartBody.Part): Pair<String?, String?> {
        val disposition = part.headers?.get("Content-Disposition")
        // The non-greedy match takes the first quoted name, so `form-data; name="age"` gives the
        // key "age".
        val nameMatch = """name="(.*?)"""".toRegex().find(disposition ?: "")
        val key = nameMatch?.groupValues?.get(1)

        // The part's body is written into a buffer and read back as UTF-8, and any failure is
        // rethrown as SecureException.
        val value: String = try {
            Buffer().also { b ->
                part.body.writeTo(b)
            }.readUtf8()
        } catch (e: Exception) {
            throw SecureException(10002, "Error reading part value ---> $e")
        }

        return PairFactory.of(key, value)
    }

    /**
     * Produces {"signature":…,"encrypt":…,"nonce":…,"timestamp":…} with the application/json media
     * type.
     */
    private fun buildSignBody(sign: String, encrypt: String, nonce: String, timestamp: String): RequestBody =
        JSONObject().run {
            put("signature", sign)
            put("encrypt", encrypt)
            put("nonce", nonce)
            put("timestamp", timestamp)
            val jsonBody = toString()
            jsonBody.toRequestBody("application/json".toMediaTypeOrNull())
        }

    /**
     * Only IOException is wrapped in SecureException, and other exceptions propagate as they are.
     */
    private fun readBodyString(body: RequestBody): String = try {
        Buffer().run {
            body.writeTo(this)
            readString(StandardCharsets.UTF_8)
        }
    } catch (e: IOException) {
        throw SecureException(10001, "Failed to read request body ---> $e")
    }
}
