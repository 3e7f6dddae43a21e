/*
 * Carries the two TimeData series behind the news chart.
 */
package com.selraren.business.bean

data class NewsHistoryData(
    val dailyList: ArrayList<TimeData>, //按天数据
    val hourlyList: ArrayList<TimeData> //按小时数据
)
