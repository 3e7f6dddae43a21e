/*
 * Mutable, non-Parcelable holder for an Int and two strings, all nullable.
 */
package com.selraren.business.bean

data class CommonFunctionsBean(
    var functionIcon: Int?,
    var functionName: String?,
    var aRouterUrl: String?
)
