package klinebean

/**
 * KDJ values of one candle; null when not worked out.
 */
interface KdjPoint {
    fun getK(): Float?

    fun getD(): Float?

    fun getJ(): Float?
}
