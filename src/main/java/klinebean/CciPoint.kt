package klinebean

/**
 * CCI value of one candle; null when not worked out.
 */
interface CciPoint {
    fun getCci(): Float?
}
