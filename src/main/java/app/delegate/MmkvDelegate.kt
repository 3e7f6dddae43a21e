/*
 * Backs a property with one key in the default MMKV store. The value's runtime type picks the
 * matching MMKV call: the default value's type on reads and the assigned value's type on writes.
 * Subclasses can override readValue and writeValue to change how values are stored.
 */
package app.delegate

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class MmkvDelegate<T>(
    private val key: String,
    private val defaultValue: T
) : ReadWriteProperty<Any?, T> {
    /**
     * Because defaultMMKV() is deferred until the first read or write, the delegate can be created
     * before MMKV is initialised, as long as it is not used yet.
     */
    private val mmkvLazy = lazy {
        createDefaultMmkv()
    }

    private fun createDefaultMmkv() =
        MMKV.defaultMMKV()

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // The unchecked cast relies on readValue returning the same kind of value as defaultValue.
        return readValue(key, defaultValue) as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        writeValue(key, value)
    }

    fun getMmkv(): MMKV {
        return mmkvLazy.value
    }

    open fun readValue(key: String, defaultValue: Any?): Any? {
        return with(getMmkv()) {
            // The branch follows the default's type, not the stored data. A null default, or any
            // type not listed, throws IllegalArgumentException. A Parcelable is decoded with the
            // default's concrete class and falls back to the default itself.
            when (defaultValue) {
                is Int -> decodeInt(key, defaultValue)
                is Boolean -> decodeBool(key, defaultValue)
                is String -> decodeString(key, defaultValue)
                is Float -> decodeFloat(key, defaultValue)
                is Double -> decodeDouble(key, defaultValue)
                is Long -> decodeLong(key, defaultValue)
                is ByteArray -> decodeBytes(key, defaultValue)
                is Parcelable -> decodeParcelable(key, defaultValue.javaClass, defaultValue)
                else -> throw IllegalArgumentException("Unsupported type")
            }
        }
    }

    open fun writeValue(key: String, value: Any?) {
        when (value) {
            is Int -> getMmkv().encode(key, value)
            is Boolean -> getMmkv().encode(key, value)
            is String -> getMmkv().encode(key, value)
            is Float -> getMmkv().encode(key, value)
            is Double -> getMmkv().encode(key, value)
            is Long -> getMmkv().encode(key, value)
            is ByteArray -> getMmkv().encode(key, value)
            is Parcelable -> getMmkv().encode(key, value)
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }
}
