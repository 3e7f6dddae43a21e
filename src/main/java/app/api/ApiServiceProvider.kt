/*
 * Singleton that gets service implementations by passing the interface class to the shared
 * ApiConfig; instance returns this object for Java callers.
 */
package app.api

import com.belrovio.http.ApiConfig

object ApiServiceProvider {
    @JvmField
    val services = mutableMapOf<String, Any>()

    @JvmStatic
    val instance: ApiServiceProvider
        get() = this

    /**
     * Delegates to the shared ApiConfig instance.
     */
    fun <T> createService(apiServiceClass: Class<T>): T {
        return ApiConfig.getInstance().createApi(apiServiceClass)
    }
}
