/*
 * One page of results, holding a mutable list of news groups.
 */
package com.selraren.business.bean

data class NewsBean(
    val nextPageToken: String?, //返回空则是最后一页
    val data: MutableList<NewsConsultationBean>
)
