package chart

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Works out the indicator values that KlineDataEntity holds, for every candle of a list in time
 * order: KDJ(9,3,3) (also drawn as KD) and CCI(14), the parameters the indicator renderers show.
 * Each value depends on earlier candles, so the whole list is recalculated after a change.
 */
object KLineChartHelper {

    private const val KDJ_N = 9
    private const val CCI_N = 14

    /**
     * 计算全部指标；digits 为价格精度，CCI 的典型价（与价格同量纲）按它取舍
     */
    @JvmStatic
    fun calculateIndicators(list: List<KlineDataEntity>, digits: Int) {
        calculateKdj(list)
        calculateCci(list, digits)
    }

    /**
     * RSV = (收盘 - 9日最低) / (9日最高 - 9日最低) × 100；K = 2/3×前K + 1/3×RSV；D = 2/3×前D + 1/3×K；
     * J = 3K - 2D。首根之前的 K、D 取 50；最高等于最低时 RSV 取 0。
     */
    private fun calculateKdj(list: List<KlineDataEntity>) {
        var k = 50f
        var d = 50f
        for (i in list.indices) {
            val from = maxOf(0, i - KDJ_N + 1)
            var highest = list[from].high
            var lowest = list[from].low
            for (n in from..i) {
                highest = maxOf(highest, list[n].high)
                lowest = minOf(lowest, list[n].low)
            }
            val rsv = if (highest == lowest) 0f else (list[i].close - lowest) / (highest - lowest) * 100f
            k = (2f * k + rsv) / 3f
            d = (2f * d + k) / 3f
            list[i].k = k
            list[i].d = d
            list[i].j = 3f * k - 2f * d
        }
    }

    /**
     * TP = (最高 + 最低 + 收盘) / 3；CCI = (TP - TP的14日均值) / (0.015 × 14日平均绝对偏差)。
     * 不足 14 根时按已有根数计算；平均绝对偏差为 0 时 CCI 取 0。
     */
    private fun calculateCci(list: List<KlineDataEntity>, digits: Int) {
        val tps = FloatArray(list.size) {
            val e = list[it]
            BigDecimal(((e.high + e.low + e.close) / 3f).toDouble())
                .setScale(digits, RoundingMode.HALF_UP).toFloat()
        }
        for (i in list.indices) {
            val from = maxOf(0, i - CCI_N + 1)
            val count = i - from + 1
            var sum = 0f
            for (n in from..i) sum += tps[n]
            val ma = sum / count
            var dev = 0f
            for (n in from..i) dev += Math.abs(tps[n] - ma)
            val md = dev / count
            list[i].cci = if (md == 0f) 0f else (tps[i] - ma) / (0.015f * md)
        }
    }
}
