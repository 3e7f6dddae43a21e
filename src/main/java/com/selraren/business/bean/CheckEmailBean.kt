/*
 * Carries a single is_valid flag; equality compares just that flag.
 */
package com.selraren.business.bean

data class CheckEmailBean(
    val is_valid: Boolean
)
