package chart

import klinebean.CciPoint
import klinebean.KdjPoint

/**
 * One candle of the K-line chart: open, high, low and close prices, volume, and the bar's start
 * time in UTC seconds (KlineDataBean.ctmUtc). The indicator values stay null until they are
 * worked out for the candle; the indicator renderers read them through KdjPoint and CciPoint.
 */
class KlineDataEntity : KdjPoint, CciPoint {
    var open = 0f
    var high = 0f
    var low = 0f
    var close = 0f
    var vol = 0f
    var ctmUtc = 0L

    @JvmField
    var k: Float? = null
    @JvmField
    var d: Float? = null
    @JvmField
    var j: Float? = null
    @JvmField
    var cci: Float? = null

    override fun getK(): Float? = k

    override fun getD(): Float? = d

    override fun getJ(): Float? = j

    override fun getCci(): Float? = cci
}
