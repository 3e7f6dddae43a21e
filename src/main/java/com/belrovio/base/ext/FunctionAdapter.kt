package com.belrovio.base.ext

/**
 * An object that wraps a function (such as an Observer made from a lambda); two wrappers of the
 * same function are equal through functionDelegate.
 */
interface FunctionAdapter {
    val functionDelegate: Function<*>
}
