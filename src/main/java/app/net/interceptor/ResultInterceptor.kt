/*
 * Reads every response as it comes back, tries to parse its body as a BaseResult, and reports any
 * parsed result to a ResultHandler. The body is read from a cloned buffer, so the response is
 * returned unchanged and stays readable. Parse failures are only printed and never stop the
 * response.
 */
package app.net.interceptor

import com.belrovio.base.ext.GsonUtils
import com.belrovio.http.databean.BaseResult

import okhttp3.Interceptor
import okhttp3.Response

class ResultInterceptor private constructor(
    private val handler: ResultHandler
) : Interceptor {

    companion object {
        fun create(codeInterceptorHandler: ResultHandler): ResultInterceptor {
            return ResultInterceptor(codeInterceptorHandler)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body

        // A length of -1 (unknown) still goes through, while only an explicitly empty body is
        // skipped.
        if (body != null && body.contentLength() != 0L) {
            body.source().run {
                // Forces the whole body into the source's buffer so that the clone below holds the
                // complete text.
                request(Long.MAX_VALUE)

                // Read a copy so the response body stays readable downstream
                val json = buffer
                    .clone()
                    .readString(body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8)

                // Parse errors are caught by runCatching, and the outer catch only covers
                // exceptions thrown by the handler callbacks.
                try {
                    runCatching {
                        GsonUtils.getGson().fromJson(json, BaseResult::class.java)
                    }.onFailure {
                        it.printStackTrace()
                    }.onSuccess { result ->
                        result?.let { handler.handle(it) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return response
    }
}
