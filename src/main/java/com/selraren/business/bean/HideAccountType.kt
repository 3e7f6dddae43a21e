/*
 * Pairs a name with a boolean value, and equality compares both fields.
 */
package com.selraren.business.bean

data class HideAccountType(val name: String, val value: Boolean)
