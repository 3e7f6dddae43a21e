/*
 * Pairs a non-null token string with a non-null id string.
 */
package com.selraren.business.bean

data class OtherBindAccount(
    val token: String,
    val id: String
)
