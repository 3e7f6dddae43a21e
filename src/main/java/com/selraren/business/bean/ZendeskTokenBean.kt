/*
 * Wraps one Zendesk token string in an immutable data class.
 */
package com.selraren.business.bean

data class ZendeskTokenBean (

    val token:String
)
