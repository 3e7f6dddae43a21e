package kline

/**
 * Time buckets of K-line bars. Times are in seconds and a period is in minutes (KlineTimeEnum
 * type); a bar covers [start, start + period) with start a multiple of the period, the same
 * buckets the kline/getKLine/page bars use.
 */
object KLineTimeUtils {

    /**
     * 两个时间是否落在同一根K线内，如 period 60：10:05 与 10:59 同一根，10:59 与 11:00 不同
     */
    @JvmStatic
    fun isSamePeriod(lastTime: Long, time: Long, period: Int): Boolean {
        val step = period * 60L
        return Math.floorDiv(lastTime, step) == Math.floorDiv(time, step)
    }
}
