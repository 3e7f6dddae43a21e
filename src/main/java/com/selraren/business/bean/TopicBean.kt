/*
 * Pairs a topic id and name with a count that defaults to zero when omitted.
 */
package com.selraren.business.bean

data class TopicBean(
    val topicId: String,
    val topicName: String,
    val total: Int = 0,
)
