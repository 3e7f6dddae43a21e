/*
 * Lets a pluggable RequestCustomizer edit every outgoing OkHttp request. The customizer gets a
 * builder copied from the original request, and the rebuilt request is then passed on down the
 * chain.
 */
package app.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor private constructor(
    private val customizer: RequestCustomizer
) : Interceptor {

    companion object {
        fun create(builder: RequestCustomizer): HeaderInterceptor {
            return HeaderInterceptor(builder)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()

        customizer.customize(builder)

        // The original method and body are set again after the customizer runs, so any method or
        // body change made by the customizer is overwritten.
        val request = builder
            .method(original.method, original.body)
            .build()

        return chain.proceed(request)
    }
}
