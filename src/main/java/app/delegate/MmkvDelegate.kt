package app.delegate

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Stores one value under a fixed key in the default MMKV instance; the runtime type of
 * defaultValue decides how it is read.
 */
open class MmkvDelegate(
    private val key: String,
    private val defaultValue: Any?
) : ReadWriteProperty<Any?, Any?> {
    /**
     * The MMKV instance is fetched on first access, not at construction.
     */
    private val mmkvLazy = lazy {
        createDefaultMmkv()
    }

    private fun createDefaultMmkv() =
        MMKV.defaultMMKV()

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return readValue(key, defaultValue)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        writeValue(key, value)
    }

    fun getMmkv(): MMKV {
        return mmkvLazy.value
    }

    open fun readValue(key: String, defaultValue: Any?): Any? {
        return with(getMmkv()) {
            // The branch is chosen from defaultValue, not from the stored data, so a null default
            // or an unlisted type throws; a Parcelable uses the default's own class.
            when (defaultValue) {
                is Int -> h(key, defaultValue)
                is Boolean -> d(key, defaultValue)
                is String -> m(key, defaultValue)
                is Float -> g(key, defaultValue)
                is Double -> f(key, defaultValue)
                is Long -> i(key, defaultValue)
                is ByteArray -> e(key, defaultValue)
                is Parcelable -> k(key, defaultValue::class.java, defaultValue)
                else -> throw IllegalArgumentException("Unsupported type")
            }
        }
    }

    open fun writeValue(key: String, value: Any?) {
        // Writing null throws IllegalArgumentException, the same as any unlisted type.
        when (value) {
            is Int -> getMmkv().v(key, value)
            is Boolean -> getMmkv().A(key, value)
            is String -> getMmkv().y(key, value)
            is Float -> getMmkv().u(key, value)
            is Double -> getMmkv().t(key, value)
            is Long -> getMmkv().w(key, value)
            is ByteArray -> getMmkv().B(key, value)
            is Parcelable -> getMmkv().x(key, value)
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }
}
