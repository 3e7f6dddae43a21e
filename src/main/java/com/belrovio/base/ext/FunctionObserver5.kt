/*
 * Wraps a function as a LiveData Observer; onChanged forwards every value to it.
 */
package com.belrovio.base.ext

import androidx.lifecycle.Observer
import com.belrovio.base.ext.FunctionAdapter

class FunctionObserver5(private val function:(Any?)->Unit):Observer<Any?>,FunctionAdapter {
    override fun onChanged(data: Any?) {
        function.invoke(data)
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate==other.functionDelegate
    }

    /**
     * Hashes by the wrapped function, which keeps it consistent with equals, since equality also
     * depends only on that function.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
