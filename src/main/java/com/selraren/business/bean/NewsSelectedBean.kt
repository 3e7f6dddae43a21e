/*
 * One page of selected news, returned as a flat list.
 */
package com.selraren.business.bean

data class NewsSelectedBean(
    val nextPageToken: String?, //返回空则是最后一页
    val analyticsDataRespList: List<New>
)
