/*
 * Pairs a language code with its display name, and neither field can be null.
 */
package com.selraren.business.bean

data class LanguageItem(
    val code: String,
    val name: String
)
