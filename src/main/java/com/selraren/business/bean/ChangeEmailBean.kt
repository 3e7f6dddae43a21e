/*
 * Carries one non-null success flag as its only value.
 */
package com.selraren.business.bean

data class ChangeEmailBean(
    val success: Boolean
)
