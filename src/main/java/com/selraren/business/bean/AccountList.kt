/*
 * Groups the demo and live AccountInfo lists; each defaults to null.
 */
package com.selraren.business.bean

data class AccountList(
        val demoAccount: List<AccountInfo>? = null,
        val liveAccount: List<AccountInfo>? = null,
)
