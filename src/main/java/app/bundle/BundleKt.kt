/*
 * Builds an Android Bundle from key/value pairs by checking each value's runtime type and calling
 * the matching typed put method. The branches are tested in order, and the first match wins. A
 * value can fit several branches: a String is both a CharSequence and a Serializable, and every
 * array is Serializable. So moving a branch changes how such values are stored. A value type that
 * no branch accepts throws IllegalArgumentException.
 */
package app.bundle

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
    // The Bundle is presized to the pair count. Puts replace earlier values, so if a key appears
    // twice, the later pair wins.
    return Bundle(pairs.size).apply {
        pairs.forEach { (key, value) ->
            when (value) {
                // A null value of any declared type is stored as a null String, so the key still
                // exists in the Bundle.
                null -> putString(key, null)

                is Boolean -> {
                    putBoolean(key, value)
                }
                is Byte -> {
                    putByte(key, value)
                }
                is Char -> {
                    putChar(key, value)
                }
                is Double -> {
                    putDouble(key, value)
                }
                is Float -> {
                    putFloat(key, value)
                }
                is Int -> {
                    putInt(key, value)
                }
                is Long -> {
                    putLong(key, value)
                }
                is Short -> {
                    putShort(key, value)
                }
                is Bundle -> {
                    putBundle(key, value)
                }
                is CharSequence -> {
                    // Strings and other CharSequences stop here, before the Parcelable and
                    // Serializable branches, so a String is never stored through putSerializable.
                    putCharSequence(key, value)
                }
                is Parcelable -> {
                    // Parcelable comes before Serializable, so a class that implements both is
                    // parcelled.
                    putParcelable(key, value)
                }
                is BooleanArray -> {
                    putBooleanArray(key, value)
                }
                is ByteArray -> {
                    putByteArray(key, value)
                }
                is CharArray -> {
                    putCharArray(key, value)
                }
                is DoubleArray -> {
                    putDoubleArray(key, value)
                }
                is FloatArray -> {
                    putFloatArray(key, value)
                }
                is IntArray -> {
                    putIntArray(key, value)
                }
                is LongArray -> {
                    putLongArray(key, value)
                }
                is ShortArray -> {
                    putShortArray(key, value)
                }
                is Array<*> -> {
                    // Object arrays are sorted by their reflected element class, not by their
                    // contents. The !! cannot fail here because the value is known to be an array.
                    val componentType = value::class.java.componentType!!
                    @Suppress("UNCHECKED_CAST") // Checked by reflection.
                    when {
                        Parcelable::class.java.isAssignableFrom(componentType) -> {
                            // The unchecked casts below are backed by the isAssignableFrom checks.
                            // For example, an Array<String> has element class String and matches
                            // the second branch.
                            putParcelableArray(key, value as Array<Parcelable>)
                        }
                        String::class.java.isAssignableFrom(componentType) -> {
                            // String is tested before CharSequence, so an Array<String> goes
                            // through putStringArray and not putCharSequenceArray.
                            putStringArray(key, value as Array<String>)
                        }
                        CharSequence::class.java.isAssignableFrom(componentType) -> {
                            putCharSequenceArray(key, value as Array<CharSequence>)
                        }
                        Serializable::class.java.isAssignableFrom(componentType) -> {
                            // Any other Serializable element type stores the whole array as one
                            // Serializable value. For example, Array<Int> has element class
                            // Integer and lands here.
                            putSerializable(key, value)
                        }
                        else -> {
                            // An element type that fits none of the branches throws. Array<Any> is
                            // one example: its element class Object is neither Parcelable nor
                            // Serializable.
                            val valueType = componentType.canonicalName
                            throw IllegalArgumentException(
                                "Illegal value array type $valueType for key \"$key\""
                            )
                        }
                    }
                }
                is Serializable -> {
                    // Object arrays were handled above, so only non-array Serializable values
                    // reach this branch.
                    putSerializable(key, value)
                }
                is IBinder -> {
                    putBinder(key, value)
                }
                is Size -> {
                    putSize(key, value)
                }
                is SizeF -> {
                    putSizeF(key, value)
                }
                else -> {
                    // canonicalName is null for anonymous and local classes, so the error message
                    // can read "null" in that case.
                    val valueType = value.javaClass.canonicalName
                    throw IllegalArgumentException(
                        "Illegal value type $valueType for key \"$key\""
                    )
                }
            }
        }
    }
}
