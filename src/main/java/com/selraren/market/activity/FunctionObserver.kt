/*
 * Adapts a Kotlin function to a lifecycle Observer, forwarding each emitted value unchanged.
 */
package com.selraren.market.activity

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?> {
    override fun onChanged(`object`: Any?) {
        function(`object`)
    }
}
