/*
 * Turns the stored indicator and chart-setting maps from TradingViewConfigDataUtils into JSON
 * array strings and hands each result to a callback. buildStudies picks one indicator by its key
 * and builds study objects that each hold a name, inputs, overrides and empty options.
 * buildChartSettings saves the incoming settings, may switch MarketColorScheme's mode, and emits a
 * list of id/value pairs. Both methods pass every colour through toRgba, which turns hex text into
 * rgba() text, and both add one to each stored line width. Each method calls its callback once,
 * synchronously, with the list's toString.
 */
package app.chartconfig

import com.dorvoFen.ui.trading.config.TradingViewConfigDataUtils
import com.dorvoFen.utils.MarketColorScheme
import org.json.JSONObject

object ChartConfigBuilder {

    /**
     * Names that match no branch leave the list empty, so call receives "[]". The list's toString
     * wraps each JSONObject's JSON text in brackets and separates the items with ", ", which is
     * still a valid JSON array. Each branch casts the stored entry for name to the shape it
     * expects. If tradingData is null, the key is missing or the shape differs, the cast throws.
     */
    fun buildStudies(name: String, call: (String) -> Unit) {
        val tradingData = TradingViewConfigDataUtils.getTradingViewIndex()
        val list = ArrayList<JSONObject>()

        when(name) {
            "KD" -> {
                // Needs at least three entries, read as K, D and J. The D line takes its colour
                // and width from the D entry, and in_1 uses the D entry's length.
                val indexList = tradingData?.get(name) as ArrayList<*>
                val dataK = indexList[0] as Map<*, *>
                val dataD = indexList[1] as Map<*, *>
                val dataJ = indexList[2] as Map<*, *>
                val json = JSONObject()
                json.put("name", "Stochastic")
                json.put("forceOverlay", false)
                json.put("lock", false)

                val inputs = JSONObject()
                // The lengths of the K, D and J entries fill in_0, in_1 and in_2 in that order,
                // unconverted.
                inputs.put("in_0", dataK["length"])
                inputs.put("in_1", dataD["length"])
                inputs.put("in_2", dataJ["length"])
                json.put("inputs", inputs)

                val overrides = JSONObject()
                overrides.put("%k.color", toRgba(dataK["lineColor"].toString()))
                // The output width is the stored width plus one, so a lineWidth of 0 becomes 1.
                // The value is parsed from its string form, so it must print as a whole number;
                // 2.0 would throw NumberFormatException.
                overrides.put("%k.linewidth", dataK["lineWidth"].toString().toInt() + 1)
                // No colour or width override is written for the J line.
                overrides.put("%d.color", toRgba(dataD["lineColor"].toString()))
                overrides.put("%d.linewidth", dataD["lineWidth"].toString().toInt() + 1)
                json.put("overrides", overrides)
                json.put("options", JSONObject())

                list.add(json)
            }
            "MA" -> {
                // Only entries whose isSelected is the Boolean true yield a study, one per
                // selected entry in list order. A string "true" or a missing flag is skipped, and
                // if no entry is selected nothing is added.
                val indexList = tradingData?.get(name) as List<Map<String, Any>>
                indexList.forEachIndexed { index, data ->
                    if (data["isSelected"] == true) {
                        val json = JSONObject()
                        json.put("name", "Moving Average")
                        json.put("forceOverlay", true)
                        json.put("lock", false)

                        val inputs = JSONObject()
                        // length and source are copied as stored, without conversion or checks.
                        inputs.put("length", data["length"])
                        inputs.put("source", data["source"])
                        json.put("inputs", inputs)

                        val overrides = JSONObject()
                        overrides.put("Plot.color", toRgba(data["lineColor"].toString()))
                        overrides.put("Plot.linewidth", data["lineWidth"].toString().toInt() + 1)
                        json.put("overrides", overrides)
                        json.put("options", JSONObject())

                        list.add(json)
                    }
                }
            }
            "WR" -> {
                // WR is stored as a single map rather than a list, so it always yields exactly one
                // study.
                val data = tradingData?.get(name) as Map<String, Any>
                val json = JSONObject()
                json.put("name", "Williams %R")
                json.put("forceOverlay", false)
                json.put("lock", false)

                val inputs = JSONObject()
                // WR takes only a length input, under the positional key in_0.
                inputs.put("in_0", data["length"])
                json.put("inputs", inputs)

                val overrides = JSONObject()
                overrides.put("Plot.color", toRgba(data["lineColor"].toString()))
                overrides.put("Plot.linewidth", data["lineWidth"].toString().toInt() + 1)
                json.put("overrides", overrides)
                json.put("options", JSONObject())

                list.add(json)
            }
            "EMA" -> {
                // Like MA, this adds one overlay study per selected entry, differing only in the
                // study name.
                val indexList = tradingData?.get(name) as List<Map<String, Any>>
                indexList.forEachIndexed { index, data ->
                    if (data["isSelected"] == true) {
                        val json = JSONObject()
                        json.put("name", "Moving Average Exponential")
                        json.put("forceOverlay", true)
                        json.put("lock", false)

                        val inputs = JSONObject()
                        inputs.put("length", data["length"])
                        inputs.put("source", data["source"])
                        json.put("inputs", inputs)

                        val overrides = JSONObject()
                        overrides.put("Plot.linewidth", data["lineWidth"].toString().toInt() + 1)
                        overrides.put("Plot.color", toRgba(data["lineColor"].toString()))
                        json.put("overrides", overrides)

                        json.put("options", JSONObject())
                        list.add(json)
                    }
                }
            }
            "RSI" -> {
                val indexList = tradingData?.get(name) as List<Map<String, Any>>
                // RSI also adds one study per selected entry but passes no source input, only the
                // length.
                indexList.forEach { data ->
                    if (data["isSelected"] == true) {
                        val json = JSONObject()
                        json.put("name", "Relative Strength Index")
                        json.put("forceOverlay", false)
                        json.put("lock", false)

                        val inputs = JSONObject()
                        inputs.put("length", data["length"])
                        json.put("inputs", inputs)

                        val overrides = JSONObject()
                        overrides.put("Plot.color", toRgba(data["lineColor"].toString()))
                        overrides.put("Plot.linewidth", data["lineWidth"].toString().toInt() + 1)
                        json.put("overrides", overrides)
                        json.put("options", JSONObject())

                        list.add(json)
                    }
                }
            }
            "SAR" -> {
                val data = tradingData?.get(name) as Map<String, Any>
                val json = JSONObject()
                json.put("name", "Parabolic SAR")
                json.put("forceOverlay", true)
                json.put("lock", false)

                val inputs = JSONObject()
                // Each value goes through its string form, so both numbers and numeric strings
                // work: "0.02" becomes 0.02. A missing key prints as "null" and throws
                // NumberFormatException.
                inputs.put("in_0", data["begin"].toString().toDouble())
                inputs.put("in_1", data["increment"].toString().toDouble())
                inputs.put("in_2", data["max"].toString().toDouble())
                json.put("inputs", inputs)

                val overrides = JSONObject()
                overrides.put("plot.linewidth", data["lineWidth"].toString().toInt() + 1)
                overrides.put("plot.color", toRgba(data["lineColor"].toString()))
                json.put("overrides", overrides)
                json.put("options", JSONObject())

                list.add(json)
            }
            "VOL" -> {
                val data = tradingData?.get(name) as Map<*, *>
                // volList needs at least two maps: the first feeds the volume MA line and the
                // second the smoothed line. A shorter list throws IndexOutOfBoundsException at
                // index 1.
                val indexList = data["volList"] as ArrayList<*>
                val dataMA = indexList[0] as Map<*, *>
                val dataMAS = indexList[1] as Map<*, *>

                val json = JSONObject()
                json.put("name", "Volume")
                json.put("forceOverlay", false)
                json.put("lock", false)
                val inputs = JSONObject()
                // The inputs mix values from both entries: length and source from the first, then
                // length and source from the second.
                inputs.put("length", dataMA["length"])
                inputs.put("volumeMA", dataMA["source"])
                inputs.put("smoothingLength", dataMAS["length"])
                inputs.put("smoothingLine", dataMAS["source"])
                json.put("inputs", inputs)

                val overrides = JSONObject()
                // The display value is 1 only when isSelected is exactly true and 0 otherwise,
                // including when it is missing. Width and colour are written either way.
                if (dataMA["isSelected"] == true) {
                    overrides.put("volume ma:plot.display", 1)
                } else {
                    overrides.put("volume ma:plot.display", 0)
                }

                overrides.put("volume ma:plot.linewidth", dataMA["lineWidth"].toString().toInt() + 1)
                overrides.put("volume ma:plot.color", toRgba(dataMA["lineColor"].toString()))
                // The smoothed line's visibility is decided from the second entry in the same way.
                if (dataMAS["isSelected"] == true) {
                    overrides.put("smoothed ma.display", 1)
                } else {
                    overrides.put("smoothed ma.display", 0)
                }
                overrides.put("smoothed ma.linewidth", dataMAS["lineWidth"].toString().toInt() + 1)
                overrides.put("smoothed ma.color", toRgba(dataMAS["lineColor"].toString()))

                //做多做空 增加/减少
                overrides.put("volume.color.0", toRgba(data["growthColor"].toString()))
                overrides.put("volume.color.1", toRgba(data["declineColor"].toString()))
                json.put("overrides", overrides)
                json.put("options", JSONObject())

                list.add(json)
            }
            "ZIG" -> {
                val data = tradingData?.get(name) as Map<String, Any>
                val json = JSONObject()
                json.put("name", "Zig Zag")
                json.put("forceOverlay", true)
                json.put("lock", false)

                val inputs = JSONObject()
                // deviation and depth are passed as stored, as in_0 and in_1.
                inputs.put("in_0", data["deviation"])
                inputs.put("in_1", data["depth"])
                json.put("inputs", inputs)

                val overrides = JSONObject()
                overrides.put("plot.color", toRgba(data["lineColor"].toString()))
                overrides.put("plot.linewidth", data["lineWidth"].toString().toInt() + 1)
                json.put("overrides", overrides)
                json.put("options", JSONObject())
                list.add(json)
            }
            "BOLL" -> {
                val data = tradingData?.get(name) as Map<String, Any>
                val json = JSONObject()
                json.put("name", "Bollinger Bands")
                json.put("forceOverlay", true)
                json.put("lock", false)

                val inputs = JSONObject()
                inputs.put("in_0", data["length"])//时间周期
                inputs.put("in_1", data["width"])//标准差
                json.put("inputs", inputs)

                val overrides = JSONObject()
                // Each band reads its own keys: top* for upper, center* for median and bottom* for
                // lower. A missing colour key gives "" from toRgba.
                overrides.put("upper.color", toRgba(data["topColor"].toString()))
                overrides.put("upper.linewidth", data["topLine"].toString().toInt() + 1)
                // The display value is 15 only when the flag is exactly true and 0 otherwise; the
                // same rule holds for median and lower.
                if (data["topSelect"] == true) {
                    overrides.put("upper.display", 15)
                } else {
                    overrides.put("upper.display", 0)
                }

                overrides.put("median.color", toRgba(data["centerColor"].toString()))
                overrides.put("median.linewidth", data["centerLine"].toString().toInt() + 1)
                if (data["centerSelect"] == true) {
                    overrides.put("median.display", 15)
                } else {
                    overrides.put("median.display", 0)
                }

                overrides.put("lower.color", toRgba(data["bottomColor"].toString()))
                overrides.put("lower.linewidth", data["bottomLine"].toString().toInt() + 1)
                if (data["bottomSelect"] == true) {
                    overrides.put("lower.display", 15)
                } else {
                    overrides.put("lower.display", 0)
                }
                json.put("overrides", overrides)
                json.put("options", JSONObject())

                list.add(json)
            }
            "MACD" -> {
                val data = tradingData?.get(name) as Map<String, Any>
                val json = JSONObject()
                json.put("name", "MACD")
                json.put("forceOverlay", false)
                json.put("lock", false)

                val inputs = JSONObject()
                // The four MACD inputs keep this order: fast length, slow length, signal length,
                // then source.
                inputs.put("in_0", data["expressLine"])
                inputs.put("in_1", data["slowLine"])
                inputs.put("in_2", data["signalLength"])
                inputs.put("in_3", data["source"])
                json.put("inputs", inputs)

                val overrides = JSONObject()
                // The dif* keys drive the macd line and the dea* keys drive the signal line. Each
                // line is shown (15) only when isDif or isDea is exactly true.
                overrides.put("macd.color", toRgba(data["difColor"].toString()))
                overrides.put("macd.linewidth", data["difWidth"].toString().toInt() + 1)
                if (data["isDif"] == true) {
                    overrides.put("macd.display", 15)
                } else {
                    overrides.put("macd.display", 0)
                }

                overrides.put("signal.color", toRgba(data["deaColor"].toString()))
                overrides.put("signal.linewidth", data["deaWidth"].toString().toInt() + 1)

                if (data["isDea"] == true) {
                    overrides.put("signal.display", 15)
                } else {
                    overrides.put("signal.display", 0)
                }

                overrides.put("histogram.color.0", toRgba(data["moreUpColor"].toString()))//多头增加
                overrides.put("histogram.color.1", toRgba(data["moreDownColor"].toString()))//多头减少
                overrides.put("histogram.color.2", toRgba(data["shortUpColor"].toString()))//空头增加
                overrides.put("histogram.color.3", toRgba(data["shortDownColor"].toString()))//空头减少
                json.put("overrides", overrides)
                json.put("options", JSONObject())

                list.add(json)
            }
        }

        // The callback runs even when the list is empty.
        call(list.toString())
    }

    /**
     * mainData must hold a map under chartSetting, or the cast throws. The output list keeps a
     * fixed order of entries with ids 1, 3, 2, 3, 4 and 5.
     */
    fun buildChartSettings(mainData: Map<String, Any?>, call: (String) -> Unit) {
        val data = mainData["chartSetting"] as Map<String, Any>
        // The stored settings are fetched before saveChartSetData runs, and their riseColorType is
        // then compared with the incoming one.
        val saveData = TradingViewConfigDataUtils.getTradingViewSetData()
        //保存TradingViewConfigDataUtil
        TradingViewConfigDataUtils.saveChartSetData(data)
        // setMode runs only when the two values differ. This includes the case where nothing was
        // stored yet and the new value is non-null, because null differs from it.
        if (saveData?.get("riseColorType") != data["riseColorType"]) {
            // riseColorType must be an Int here, or the cast throws ClassCastException.
            MarketColorScheme.setMode(data["riseColorType"] as Int)
        }

        val list = ArrayList<JSONObject>()
        val json = JSONObject()
        json.put("id", 1)
        // chartType is stored counting from zero and output counting from one: 0 becomes 1. It
        // must be an Int.
        json.put("value", (data["chartType"] as Int) + 1)
        list.add(json)

        val json3 = JSONObject()
        json3.put("id", 3)
        // floatLayerType is copied as stored under id 3.
        json3.put("value", data["floatLayerType"])
        list.add(json3)

        val json6 = JSONObject()
        val value = JSONObject()
        // value is filled after it has been put into json6. The later puts still show in the
        // output because json6 holds that same object.
        json6.put("id", 2)
        json6.put("value", value)

        // When riseColorType is 0, the first hex colour is used for the up body, border and wick
        // and the second for down. Any other value, including null, swaps the two.
        if (data["riseColorType"] == 0) {
            value.put("mainSeriesProperties.candleStyle.upColor", toRgba("#378658"))
            value.put("mainSeriesProperties.candleStyle.downColor", toRgba("#F23645"))
            value.put("mainSeriesProperties.candleStyle.borderUpColor", toRgba("#378658"))
            value.put("mainSeriesProperties.candleStyle.borderDownColor", toRgba("#F23645"))
            value.put("mainSeriesProperties.candleStyle.wickUpColor", toRgba("#378658"))
            value.put("mainSeriesProperties.candleStyle.wickDownColor", toRgba("#F23645"))
        } else {
            value.put("mainSeriesProperties.candleStyle.upColor", toRgba("#F23645"))
            value.put("mainSeriesProperties.candleStyle.downColor", toRgba("#378658"))
            value.put("mainSeriesProperties.candleStyle.borderUpColor", toRgba("#F23645"))
            value.put("mainSeriesProperties.candleStyle.borderDownColor", toRgba("#378658"))
            value.put("mainSeriesProperties.candleStyle.wickUpColor", toRgba("#F23645"))
            value.put("mainSeriesProperties.candleStyle.wickDownColor", toRgba("#378658"))
        }
        // These colours come from data through toRgba, so a missing key prints as "null" and
        // yields "".
        value.put("paneProperties.background", toRgba(data["backgroundColor"].toString()))
        // The one gridColor value sets both the horizontal and the vertical grid lines.
        value.put("paneProperties.horzGridProperties.color", toRgba(data["gridColor"].toString()))
        value.put("paneProperties.vertGridProperties.color", toRgba(data["gridColor"].toString()))
        value.put("mainSeriesProperties.lineStyle.color", toRgba(data["lineColor"].toString()))
        value.put("mainSeriesProperties.showCountdown", true)
        list.add(json6)

        val json15 = JSONObject()
        json15.put("id", 3)
        // The value is false only when floatLayerType equals 0; any other value, including a
        // missing one, gives true.
        if (data["floatLayerType"] == 0) {
            json15.put("value", false)
        } else {
            json15.put("value", true)
        }
        list.add(json15)

        val json17 = JSONObject()
        json17.put("id", 4)
        // pointType is passed through unconverted under id 4.
        json17.put("value", data["pointType"])
        list.add(json17)

        val json20 = JSONObject()
        json20.put("id", 5)
        // id 5 is true exactly when riseColorType is 0, the same test that chose the candle
        // colours above.
        if (data["riseColorType"] == 0) {
            json20.put("value", true)
        } else {
            json20.put("value", false)
        }
        list.add(json20)

        call(list.toString())
    }

    /**
     * Accepts hex text with one optional leading #, in either case. Six digits are read as RRGGBB
     * with alpha 1: "#FF8000" gives "rgba(255, 128, 0, 1.0)". Any other length returns "", for
     * example "#FFF", or "null" from a missing map value. Non-hex digits make toInt throw
     * NumberFormatException.
     */
    fun toRgba(color: String): String {
        val alpha: Float
        val redStr: String
        val greenStr: String
        val blueStr: String
        val alphaStr: String

        val hex = color.removePrefix("#").uppercase()

        return when (hex.length) {
            8 -> {
                // Eight digits are read as AARRGGBB: "80FF0000" gives alpha 128/255f and returns
                // "rgba(255, 0, 0, 0.5019608)".
                alphaStr = hex.substring(0, 2)
                val alphaValue = alphaStr.toIntOrNull(16)
                if (alphaValue != null && alphaValue < 256) {
                    alpha = alphaStr.toInt(16) / 255f
                    redStr = hex.substring(2, 4).toInt(16).toString()
                    greenStr = hex.substring(4, 6).toInt(16).toString()
                    blueStr = hex.substring(6, 8).toInt(16).toString()
                } else {
                    redStr = alphaStr.toInt(16).toString()
                    greenStr = hex.substring(2, 4).toInt(16).toString()
                    blueStr = hex.substring(4, 6).toInt(16).toString()
                    alpha = hex.substring(6, 8).toInt(16) / 255f
                }
                "rgba($redStr, $greenStr, $blueStr, $alpha)"
            }

            6 -> {
                alpha = 1f
                redStr = hex.substring(0, 2).toInt(16).toString()
                greenStr = hex.substring(2, 4).toInt(16).toString()
                blueStr = hex.substring(4, 6).toInt(16).toString()
                // The Float 1f prints as "1.0", so every six-digit colour ends in ", 1.0)".
                alphaStr = "$alpha"
                "rgba($redStr, $greenStr, $blueStr, $alphaStr)"
            }

            else -> {
                ""
            }
        }
    }
}
