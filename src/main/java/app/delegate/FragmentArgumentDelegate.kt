/*
 * Keeps a Fragment property in the Fragment's arguments Bundle, keyed by the property name.
 */
package app.delegate

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrovio.base.ext.putAnyToBundle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentArgumentDelegate : ReadWriteProperty<Fragment, Any> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Any {
        return getArgument(thisRef, property)
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Any) {
        setArgument(thisRef, property, value)
    }

    private fun getArgument(thisRef: Fragment, property: KProperty<*>): Any {
        val key = property.name

        // A missing key and a null stored value both throw, so the property must be assigned
        // before it is read.
        return thisRef.arguments?.get(key) ?: throw IllegalStateException("Property ${property.name} could not be read")
    }

    private fun setArgument(thisRef: Fragment, property: KProperty<*>, value: Any) {
        // If the Fragment has no arguments yet, an empty Bundle is created and attached first, so
        // the first write has a Bundle to go into.
        val args = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
        args.putAnyToBundle(property.name, value)
    }

}
