/*
 * Pairs a code with a name, the same shape as LanguageItem; LanguageConfig holds a list of these.
 */
package com.selraren.business.bean

data class LanguageListItem(
    val code: String,
    val name: String
)
