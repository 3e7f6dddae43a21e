/*
 * Immutable log entry; status and user id default to zero.
 */
package com.selraren.business.bean

data class LogInformationBean(
    val operationStatus: Int = 0,
    val userId: Int = 0,
    val createTime: Long,
    val msg: String
)
