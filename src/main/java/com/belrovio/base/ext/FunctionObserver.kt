package com.belrovio.base.ext

import androidx.lifecycle.Observer

/**
 * Observer that hands each value to the wrapped function; equal to any FunctionAdapter observer
 * wrapping the same function (like FunctionObserver1..35).
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
