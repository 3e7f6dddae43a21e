/*
 * A mutable pair holding an account type's display name and id.
 */
package com.selraren.business.bean

data class AccountType(
        var name: String,
        var id: String)
