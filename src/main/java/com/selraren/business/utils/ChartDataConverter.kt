package com.selraren.business.utils

import chart.KlineDataEntity
import chart.PredictionPoint
import com.selraren.business.bean.KlineDataBean
import com.selraren.business.bean.PredictionItemBean

object ChartDataConverter {
    
    /**
     * 转换预测数据为图表实体列表
     */
    fun convertPredictions(predictList: ArrayList<PredictionItemBean>): ArrayList<PredictionPoint> {
        return ArrayList(predictList.map { 
            PredictionPoint(
                time = it.predictId,
                value = it.predictPrice.toFloatOrNull(),
                isUpward = it.trend == 2
            )
        })
    }

    /**
     * 转换K线数据为图表实体列表
     */
    fun convertKlines(bs: List<KlineDataBean>): ArrayList<KlineDataEntity> {
        return ArrayList<KlineDataEntity>(bs.size).apply {
            bs.forEach {
                add(KlineDataEntity().apply {
                    // Missing or unparseable prices fall back to 0.
                    close = it.close?.toFloatOrNull() ?: 0f
                    high = it.high?.toFloatOrNull() ?: 0f
                    low = it.low?.toFloatOrNull() ?: 0f
                    open = it.open.toFloatOrNull() ?: 0f
                    // Volume falls back to 1, not 0.
                    vol = it.vol?.toFloatOrNull() ?: 1f
                    ctmUtc = it.ctmUtc
                })
            }
        }
    }
}
