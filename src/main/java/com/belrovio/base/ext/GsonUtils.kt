/*
 * These functions keep one shared Gson instance, built once by createGson, and use it for every
 * toJson and fromJson call. GsonUtils wraps the same instance and the same functions for callers
 * who prefer object-style access.
 */
package com.belrovio.base.ext

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.math.BigDecimal

/**
 * createGson runs once, when this top-level property is first initialized; GsonUtils.gson points
 * to this same instance.
 */
val gson: Gson = createGson()

fun fromJson(json: String?, type: Type): Any? {
    return gson.fromJson(json, type)
}

fun createGson(): Gson {
    // The adapters below are registered only for the primitive double and long types. Each one
    // writes the value as a BigDecimal JsonPrimitive.
    val builder = GsonBuilder()
    // double 和 long 都按 BigDecimal 序列化
    builder.registerTypeAdapter(
        java.lang.Double.TYPE,
        JsonSerializer<Double> { src, typeOfSrc, context -> JsonPrimitive(BigDecimal.valueOf(src)) } as JsonSerializer<Double>
    )
    builder.registerTypeAdapter(
        java.lang.Long.TYPE,
        JsonSerializer<Long> { src, typeOfSrc, context -> JsonPrimitive(BigDecimal.valueOf(src)) } as JsonSerializer<Long>
    )
    return builder.create()
}

/**
 * A null input returns Kotlin null instead of the JSON text "null" that Gson itself would produce.
 */
fun toJson(src: Any?): String? {
    return if (src == null) null else gson.toJson(src)
}

/**
 * 调用方以 GsonUtils.xxx 的形式使用上面的共享 Gson 与顶层函数
 */
object GsonUtils {

    @JvmField
    val gson: Gson = com.belrovio.base.ext.gson

    fun getGson(): Gson = gson

    fun toJson(src: Any?): String? = com.belrovio.base.ext.toJson(src)

    fun fromJson(json: String?, type: Type): Any? = com.belrovio.base.ext.fromJson(json, type)
}
