/*
 * Holds two mutable lists, StatisticList entries and PredictionTopBean entries; both properties
 * are reassignable.
 */
package com.selraren.business.bean

import java.util.ArrayList

data class PredictionDetailBean (
    var statisticList : ArrayList<StatisticList>,var topList : ArrayList<PredictionTopBean>,
)
