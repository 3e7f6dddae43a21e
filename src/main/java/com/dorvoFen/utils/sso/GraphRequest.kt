/*
 * Sends a GET through one lazily built client shared by all calls. Each call ends in exactly one
 * of the two callbacks, posted through a shared main-looper handler.
 */
package com.dorvoFen.utils.sso

import android.content.Context
import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Microsoft Graph GET with an access token (Bearer). The JSON body, or the failure, is delivered
 * on the main thread.
 */
object GraphRequest {

    /**
     * A single client shared by every call, so connections and worker threads are pooled across
     * requests.
     */
    private val client by lazy { OkHttpClient() }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun get(
        context: Context,
        url: String,
        accessToken: String,
        onResponse: (JSONObject) -> Unit,
        onError: (Exception) -> Unit
    ) {
        val request = Request.Builder()
            .url(url)
            .header("Authorization", "Bearer $accessToken")
            .get()
            .build()
        // enqueue returns at once, and OkHttp calls one of the two methods below on its own worker
        // thread. That is why each outcome is posted to the main handler.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onError(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    response.use {
                        val body = it.body?.string().orEmpty()
                        // A non-2xx status becomes an IOException carrying the code and body. HTTP
                        // errors, read failures and unparseable JSON therefore all reach onError,
                        // and use closes the response in every case.
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code}: $body")
                        JSONObject(body)
                    }
                } catch (e: Exception) {
                    mainHandler.post { onError(e) }
                    // The return keeps onResponse from also being posted after an error.
                    return
                }
                mainHandler.post { onResponse(result) }
            }
        })
    }
}
