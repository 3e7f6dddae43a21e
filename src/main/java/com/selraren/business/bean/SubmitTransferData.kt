/*
 * Holds a nullable source and a nullable destination, compared by value.
 */
package com.selraren.business.bean

data class SubmitTransferData(
    val from: From?,
    val to: ToX?,
)
