/*
 * Describes one ad: its id, type, content, file URL and nullable route codes.
 */
package com.selraren.business.bean

data class AdDataBean(
        val id: Long,
        val routeCode: String?,
        val contentRoute: String?,
        val adType: Int,
        val adContent: String?,
        val fileUrl: String?)
