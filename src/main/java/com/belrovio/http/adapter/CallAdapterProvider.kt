/*
 * Builds the Retrofit call adapter factory from an AdapterConfig, passing on only its
 * failureHandler.
 */
package com.belrovio.http.adapter

import adapterconfig.AdapterConfig
import retrofit2.CallAdapter

/**
 * Retrofit 的 CallAdapter：接口返回 Flow<HttpResult<T>> 时使用 FlowCallAdapterFactory
 */
object CallAdapterProvider {

    @JvmStatic
    fun create(config: AdapterConfig): CallAdapter.Factory = FlowCallAdapterFactory.create(config.failureHandler)
}
