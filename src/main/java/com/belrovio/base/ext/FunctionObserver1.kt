/*
 * Turns a function into a LiveData Observer that hands each emitted value straight to it.
 */
package com.belrovio.base.ext

import androidx.lifecycle.Observer
import com.belrovio.base.ext.FunctionAdapter

    class FunctionObserver1(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter{

    override fun onChanged(param: Any?) {
        function(param)
    }


    override val functionDelegate: Function<*>
        get() {
            return function
        }


    /**
     * Equal to any object that is both an Observer and a FunctionAdapter and holds an equal
     * functionDelegate, even another class.
     */
    override fun equals(other: Any?): Boolean {
       return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
