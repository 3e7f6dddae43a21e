/*
 * Pairs a language code with its display name, which is kept in the display_name field.
 */
package com.selraren.business.bean

data class Languages(
    val language:String,//语言code
    val display_name:String//语言名称
)
