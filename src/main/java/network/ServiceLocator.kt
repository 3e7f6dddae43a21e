package network

import app.api.ApiServiceProvider

/**
 * Typed access to the Retrofit services built by ApiServiceProvider (the shared ApiConfig). The
 * three names do the same thing.
 */
object ServiceLocator {

    fun <T> getService(serviceClass: Class<T>): T = create(serviceClass)

    fun <T> get(serviceClass: Class<T>): T = create(serviceClass)

    @Suppress("UNCHECKED_CAST")
    fun <T> create(serviceClass: Class<T>): T = ApiServiceProvider.createService(serviceClass) as T
}
