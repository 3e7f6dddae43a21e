/*
 * Holds reassignable lists of date strings and sentiment strings.
 */
package com.selraren.business.bean

data class EmotionHistoryData(var dates: ArrayList<String>, var sentiment: ArrayList<String>) {

}
