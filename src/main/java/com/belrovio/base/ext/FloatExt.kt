package com.belrovio.base.ext

/**
 * The value, or 0 when it is null.
 */
fun Float?.floatOrZero(): Float = this ?: 0f
