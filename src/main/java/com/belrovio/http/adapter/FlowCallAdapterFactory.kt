/*
 * Registers with Retrofit to adapt service methods whose return type is a Flow, and ignores every
 * other return type. Each time Retrofit asks for an adapter, get checks the declared Flow type,
 * builds a BaseResult type around its inner type argument, and passes that type with the shared
 * failureHandler to FlowCallAdapter.
 */
package com.belrovio.http.adapter

import com.belrovio.http.databean.BaseResult
import handler.FailureHandler
import kotlinx.coroutines.flow.Flow
import reflect.ParameterizedTypeImpl
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class FlowCallAdapterFactory private constructor(
    private val failureHandler: FailureHandler
) : CallAdapter.Factory() {
    /**
     * 为返回 Flow 的接口创建调用适配器
     * 请注意：
     * 1，必须返回 Flow<HttpResult<*>>类型
     * 2，Flow泛型不能为原始类型 HttpResult，必须带泛型参数
     */
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next registered factory for non-Flow methods.
        if (getRawType(returnType) != Flow::class.java) {
            // 不是 Flow，不处理
            return null
        } else {
            // 1，Flow 必须带泛型，否则直接抛出异常
            if (returnType !is ParameterizedType) {
                error("return type must be Flow<HttpResult<*>> or Flow<HttpResult<out *>>")
            }
            // getParameterUpperBound unwraps wildcards, so Flow<out X> and Flow<X> both yield X
            // here.
            val flowUpper = getParameterUpperBound(0, returnType)
            // 2，Flow泛型不能为原始类型 HttpResult，否则直接抛出异常
            if (flowUpper == HttpResult::class.java) {
                error("Flow generic type must be HttpResult")
            }
            // 3，HttpResult 必须带泛型参数
            if (flowUpper !is ParameterizedType) {
                error("HttpResult generic type must be not null")
            }
            // For example, Flow<HttpResult<User>> yields BaseResult<User>, the type that the
            // response converter is later asked to read.
            val flowGeneric = ParameterizedTypeImpl(
                null,
                BaseResult::class.java,
                getParameterUpperBound(0, flowUpper)
            )
            return FlowCallAdapter(flowGeneric, failureHandler)
        }
    }

    companion object {
        /**
         * @param failureHandler 失败处理器
         * @return FlowCallAdapterFactory
         */
        fun create(failureHandler: FailureHandler): FlowCallAdapterFactory {
            // The constructor is private, so this is the only way to obtain an instance.
            return FlowCallAdapterFactory(failureHandler)
        }
    }
}
