/*
 * Property delegate that keeps one value under a fixed key in the default MMKV store. Reads pick
 * the MMKV decode call from the runtime type of the default value, and writes pick the encode call
 * from the type of the assigned value. The delegated property's own name is never used; only the
 * name passed to the constructor is the key. Null and any type outside Int, Boolean, String,
 * Float, Double, Long, ByteArray and Parcelable throw IllegalArgumentException.
 */
package com.belrovio.delegate

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class MMKVDelegate(private val name: String , private val defaultValue: Any?) :
    ReadWriteProperty<Any?, Any?> {
    /**
     * 获取默认的文件
     */
    private val defaultMMKV: MMKV by lazy {
        // Fetched on first read or write, so MMKV must already be initialized by then.
        MMKV.defaultMMKV()
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    open fun readValue(name: String , value: Any?): Any? {
        // For example, a default of 0 calls decodeInt(name, 0), which returns 0 when the key is
        // absent. A null default reaches the else branch and throws.
        return when (value) {
            is Int -> {
                defaultMMKV.decodeInt(name , value)
            }
            is Boolean -> {
                defaultMMKV.decodeBool(name , value)
            }
            is String -> {
                defaultMMKV.decodeString(name , value)
            }
            is Float -> {
                defaultMMKV.decodeFloat(name , value)
            }
            is Double -> {
                defaultMMKV.decodeDouble(name , value)
            }
            is Long -> {
                defaultMMKV.decodeLong(name , value)
            }
            is ByteArray -> {
                defaultMMKV.decodeBytes(name , value)
            }
            is Parcelable -> {
                // Decodes as the default value's concrete class, so stored values must be of that
                // same class.
                defaultMMKV.decodeParcelable(name , value.javaClass , value)
            }
            else -> {
                throw IllegalArgumentException("Unsupported type")
            }
        }
    }

    /**
     * 写入数据
     */
    open fun writeValue(name: String , value: Any?) {
        // The type comes from the assigned value, not the default, so assign the same type as the
        // default for reads to match.
        when (value) {
            is Int -> {
                defaultMMKV.encode(name , value)
            }
            is Boolean -> {
                defaultMMKV.encode(name , value)
            }
            is String -> {
                defaultMMKV.encode(name , value)
            }
            is Float -> {
                defaultMMKV.encode(name , value)
            }
            is Double -> {
                defaultMMKV.encode(name , value)
            }
            is Long -> {
                defaultMMKV.encode(name , value)
            }
            is ByteArray -> {
                defaultMMKV.encode(name , value)
            }
            is Parcelable -> {
                defaultMMKV.encode(name , value)
            }
            else -> {
                throw IllegalArgumentException("Unsupported type")
            }
        }
    }

    /**
     * 获取数据
     */
    override operator fun getValue(thisRef: Any? , property: KProperty<*>): Any? {
        // Every property using this delegate instance shares the same key and default.
        return readValue(name , defaultValue)
    }

    /**
     * 写入数据
     */
    override operator fun setValue(thisRef: Any? , property: KProperty<*> , value: Any?) {
        return writeValue(name , value)
    }
}
