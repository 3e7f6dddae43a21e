/*
 * Mutable data holder grouping an id, token, email and Boolean sales flag.
 */
package com.selraren.business.bean

data class SalesLoginData(
    var id: String,
    var token: String,
    var email: String,
    var sales: Boolean
)
