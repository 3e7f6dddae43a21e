/*
 * Converts server beans into chart entities: prediction items become PredictionPoint, kline beans
 * become KlineDataEntity, and a live quote push becomes the current bar. Numeric strings are
 * parsed with toFloatOrNull, so unparsable values become null for predictions and fall back to
 * defaults for bars. Each call returns a new list or entity and never modifies its input.
 */
package com.selraren.business.utils

import chart.KlineDataEntity
import chart.PredictionPoint
import com.selraren.business.bean.KlineDataBean
import com.selraren.business.bean.PredictionItemBean
import com.selraren.business.bean.SocketDataBeanItem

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
        // Capacity is preset to the input size because exactly one entity is added per bean.
        return ArrayList<KlineDataEntity>(bs.size).apply {
            bs.forEach {
                add(KlineDataEntity().apply {
                    close = it.close?.toFloatOrNull() ?: 0f
                    high = it.high?.toFloatOrNull() ?: 0f
                    low = it.low?.toFloatOrNull() ?: 0f
                    open = it.open.toFloatOrNull() ?: 0f
                    // Missing or unparsable volume defaults to 1, unlike the price fields, which
                    // default to 0.
                    vol = it.vol?.toFloatOrNull() ?: 1f
                    ctmUtc = it.ctmUtc
                })
            }
        }
    }

    /**
     * 用一条行情推送生成最新一根K线：newBar 为 true（或没有上一根）时开一根新K线，开高低收都取推送价；
     * 否则更新 lastItem：沿用其开盘价、时间和成交量，最高/最低随推送价扩展，收盘价取推送价。
     * 推送价取 bid（useAsk 为 true 时取 ask），无法解析时沿用上一根的收盘价。
     */
    fun toKLineItem(item: SocketDataBeanItem, newBar: Boolean, lastItem: KlineDataEntity?, useAsk: Boolean): KlineDataEntity {
        // E.g. with bid "abc" and a lastItem close of 1.5, the price is 1.5; with no lastItem, it
        // is 0.
        val price = (if (useAsk) item.ask else item.bid)?.toFloatOrNull() ?: lastItem?.close ?: 0f
        return KlineDataEntity().apply {
            if (newBar || lastItem == null) {
                open = price
                high = price
                low = price
                close = price
                vol = 1f
                ctmUtc = item.datetimeUtc
            } else {
                open = lastItem.open
                // E.g. a last high of 10, a low of 8 and a push price of 11 give high 11, low 8
                // and close 11.
                high = maxOf(lastItem.high, price)
                low = minOf(lastItem.low, price)
                close = price
                vol = lastItem.vol
                ctmUtc = lastItem.ctmUtc
            }
        }
    }
}
