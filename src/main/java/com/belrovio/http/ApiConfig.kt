/*
 * Holds one process-wide HttpApi, rebuilt by each initialize call. createApi asks it for services
 * and getBaseUrl reports its URL. Its OkHttp client gets the header interceptor first and then the
 * result interceptor.
 */
package com.belrovio.http

import app.net.interceptor.HeaderInterceptor
import app.net.interceptor.RequestCustomizer
import app.net.interceptor.ResultHandler
import app.net.interceptor.ResultInterceptor
import okhttp3.OkHttpClient

/**
 * 全局接口配置：initialize 设置请求头、响应 code 处理和 base URL（切换域名时再次调用），
 * createApi 按当前配置创建 Retrofit 接口。每次 initialize 都会新建 Retrofit，之前创建的接口仍用旧域名。
 */
class ApiConfig private constructor() {

    private var httpApi: HttpApi? = null

    fun initialize(customizer: RequestCustomizer, resultHandler: ResultHandler, baseUrl: String) {
        httpApi = HttpApi(baseUrl, customizer, resultHandler)
    }

    /** 当前 base URL；未 initialize 时为 null */
    fun getBaseUrl(): String? = httpApi?.baseUrl

    fun <T> createApi(serviceClass: Class<T>): T {
        // Calling createApi before initialize throws IllegalStateException.
        val api = httpApi ?: throw IllegalStateException("ApiConfig not initialized")
        return api.createService(serviceClass)
    }

    private class HttpApi(
        override val baseUrl: String,
        private val customizer: RequestCustomizer,
        private val resultHandler: ResultHandler
    ) : BaseHttpApi() {
        /**
         * Interceptors run in the order added, so headers are set before the result interceptor
         * sees the exchange.
         */
        override fun customizeClient(builder: OkHttpClient.Builder) {
            builder.addInterceptor(HeaderInterceptor.create(customizer))
            builder.addInterceptor(ResultInterceptor.create(resultHandler))
        }
    }

    companion object {
        /**
         * Created on first access. Java can call ApiConfig.getInstance() statically or
         * Companion.instance().
         */
        @get:JvmName("instance")
        val instance: ApiConfig by lazy { ApiConfig() }

        @JvmStatic
        fun getInstance(): ApiConfig = instance
    }
}
