/*
 * Holds one page of New items with a nullable nextPageToken.
 */
package com.selraren.business.bean

data class FutureDetailNewsBean(
    val nextPageToken: String?,
    val analyticsDataRespList: List<New>
)
