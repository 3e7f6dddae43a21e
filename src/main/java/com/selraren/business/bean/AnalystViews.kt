/*
 * Holds one titled entry; paragraphs is a mutable ArrayList, so its contents can change after
 * construction.
 */
package com.selraren.business.bean

import java.util.ArrayList

data class AnalystViews(
    val expectedMove: Float,
    val title: String,
    val author: String,
    val dateTime: Long,
    val media: String,
    val paragraphs: ArrayList<String>
)
