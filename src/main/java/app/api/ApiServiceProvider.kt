package app.api

import com.belrovio.http.ApiConfig

object ApiServiceProvider {
    @JvmField
    val services = mutableMapOf<String, Any>()

    /**
     * Delegates to the shared ApiConfig instance and returns it typed as Any, so callers must cast
     * to the interface they passed.
     */
    fun createService(apiServiceClass: Class<*>): Any {
        return ApiConfig.getInstance().createApi(apiServiceClass)
    }
}
