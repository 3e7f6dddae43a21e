/*
 * Callback through which HeaderInterceptor lets callers edit a copied request builder.
 */
package app.net.interceptor

import okhttp3.Request

interface RequestCustomizer {
    fun customize(builder: Request.Builder)
}
