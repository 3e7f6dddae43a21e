/*
 * Keeps a nullable Parcelable property under one key in the default MMKV store and decodes it with
 * the given class. Assigning null deletes the key instead of storing anything.
 */
package app.delegate

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class MmkvParcelableDelegate<T : Parcelable>(
    private val key: String,
    private val clazz: Class<T>
) : ReadWriteProperty<Any?, T?> {

    private val mmkvLazy = lazy {
        createMmkv()
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        // Each read decodes from MMKV again, and the delegate keeps no cached copy.
        return getMmkv().decodeParcelable(key, clazz)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        writeParcelable(thisRef, property, value)
    }

    fun getMmkv(): MMKV {
        return mmkvLazy.value
    }

    fun writeParcelable(thisRef: Any?, property: KProperty<*>, value: Parcelable?) {
        if (value == null) {
            getMmkv().removeValueForKey(key)
        } else {
            getMmkv().encode(key, value)
        }

    }

    private companion object {
        private fun createMmkv() =
            MMKV.defaultMMKV()
    }
}
