/*
 * Keeps the trading chart's user settings as JSON strings in MmkvDelegate-backed properties and
 * builds the option lists the chart screens show. Readers parse the stored JSON with
 * GsonUtils.gson. When a value is empty they either write a default back first (chart settings,
 * current period, indicator settings) or return a default list. Writers serialize with
 * GsonUtils.toJson. Indicator settings are one JSON object keyed by indicator name:
 * initDefaultIndexData seeds it, updateTradingViewIndexData replaces one entry at a time and
 * getTradingViewIndex reads it. reset clears all eight properties so the next reads rebuild their
 * defaults.
 */
package com.dorvoFen.ui.trading.config

import com.belrovio.base.ext.GsonUtils
import com.google.gson.reflect.TypeToken
import com.dorvoFen.R
import com.dorvoFen.bean.TradingDrawLineData
import com.dorvoFen.bean.TradingViewIndexData
import com.dorvoFen.bean.TradingViewTimeData
import com.dorvoFen.constants.AppConfigManager
import app.ui.common.AppPrefs
import app.ui.common.UiUtils
import converter.MapConverter
import app.delegate.MmkvDelegate
import app.common.LoggerUtils

object TradingViewConfigDataUtils {

    /**
     * JSON array of the chosen period items, stored under current_time_data. saveSortedTimeData
     * writes it already sorted and getTradingViewCurrentData reads it; empty means the four-item
     * default list.
     */
    var currentTimeData: String by MmkvDelegate("current_time_data", "")

    /**
     * JSON of the single selected period item. getCurrentTimerItem stores a one-hour item here
     * (value "60", 60 minutes) when it is empty, and setCurrentTimerItem overwrites it.
     */
    var currentTimer: String by MmkvDelegate("current_timer", "")

    /**
     * JSON object with one entry per indicator: BOLL, EMA, KD, MA, MACD, RSI, SAR, VOL, WR and
     * ZIG. initDefaultIndexData seeds it only while it is empty, and updateTradingViewIndexData
     * rewrites it whole after changing one entry.
     */
    var currentIndexData: String by MmkvDelegate("current_index_set_data", "")

    /**
     * JSON object of chart display settings. getTradingViewSetData stores a seven-key default here
     * when it is empty, and saveChartSetData replaces it whole.
     */
    var currentChartSetData: String by MmkvDelegate("current_chart_set_data", "")

    /**
     * Within this object only reset writes these two flags, setting both back to false.
     */
    var chartSetBuyLine: Boolean by MmkvDelegate("chart_set_buy_line", false)
    var chartSetPredict: Boolean by MmkvDelegate("chart_price_predict", false)

    /**
     * JSON array of selected main-chart indicator codes, written by setSelectMainIndex and parsed
     * by getSelectMainIndex.
     */
    var selectMainIndexData: String by MmkvDelegate("main_select_index", "")

    /**
     * JSON array of selected sub-chart indicator codes, written by setSelectChildIndex and parsed
     * by getSelectChildIndex.
     */
    var selectChildIndexData: String by MmkvDelegate("child_select_index", "")



    /**
     * Turns each minute count from AppConfigManager.getKlineTimeList into a period item of label,
     * value and minutes, keeping the input order. Counts under 60 keep the count as the value.
     * From 60 to 1439 the value stays the count and the label divides by 60. From 1440 the count
     * is split into days, weeks or months with integer division. Examples: 240 gives 4 plus
     * k_hours with value "240"; 4320 gives "3D"; 20160 gives "2W"; 86400 gives "2M". Labels
     * truncate, so 90 reads as 1 plus k_hours while its value stays "90".
     */
    fun buildTimeDataList():ArrayList<TradingViewTimeData>{
        val list:ArrayList<TradingViewTimeData> = ArrayList()
        AppConfigManager.getKlineTimeList().forEach {
            // This branch also takes 0 and negative counts. Only 1 uses k_minute; every other
            // count below 60 uses k_minutes.
            if (it < 60){ // 分钟
                if (it == 1){
                    list.add(TradingViewTimeData("$it"+UiUtils.getI18nString("k_minute"),"$it",it)) // 1分
                }else{
                    list.add(TradingViewTimeData("$it"+UiUtils.getI18nString("k_minutes"),"$it",it))
                }

            }else {
                if (it == 60){
                    list.add(TradingViewTimeData("1"+UiUtils.getI18nString("k_hour"),"60",it)) // 1时
                } else if (it in 61..1439){
                    list.add(TradingViewTimeData((it/60).toString()+UiUtils.getI18nString("k_hours"),"$it",it))
                }else if (it>1439 ) { // 天周月
                    // Whole days by integer division: 1440 gives 1, and 10079 still gives 6, so
                    // only counts of 10080 and up reach the week and month branches.
                    val time = it/1440
                    if (time<7){ // 天
                        if (time == 1) {
                            list.add(TradingViewTimeData(time.toString()+UiUtils.getI18nString("k_day"),"${time}D",it))
                        }else{
                            list.add(TradingViewTimeData(time.toString()+UiUtils.getI18nString("k_days"),"${time}D",it))
                        }
                    }else{
                        // time is 7 for every count from 10080 to 11519, so all of them read as
                        // 1W. The next branch covers 11520 to 43199 and divides by 10080, so both
                        // 20160 and 30000 give 2W.
                        if (time == 7){
                            list.add(TradingViewTimeData("1"+UiUtils.getI18nString("k_week"),"1W",it)) // 1周
                        } else if (it in 10079..43199) {
                            list.add(TradingViewTimeData((it/10080).toString()+UiUtils.getI18nString("k_weeks"),"${(it/10080)}W",it))
                        }else if (it == 43200){
                            list.add(TradingViewTimeData("1"+UiUtils.getI18nString("k_month"),"1M",it)) // 1月
                        }else if (it > 43200){
                            list.add(TradingViewTimeData((it/43200).toString()+UiUtils.getI18nString("k_months"),"${(it/43200)}M",it))
                        }
                    }
                }
            }
        }

        return list;

    }

    /**
     * 获取指标默认数据
     *
     * @return 指标默认数据
     */
    fun getDefaultIndexList(): ArrayList<TradingViewIndexData>{
        // Built fresh on each call. Every code here (MACD, VOL, KD, RSI, WR) is also a key that
        // initDefaultIndexData stores in currentIndexData.
        val defaultList = arrayListOf<TradingViewIndexData>()
        defaultList.add(TradingViewIndexData("MACD","MACD"))
        defaultList.add(TradingViewIndexData("VOL","Volume"))
        defaultList.add(TradingViewIndexData("KD","Stochastic"))

        defaultList.add(TradingViewIndexData("RSI","Relative Strength Index"))
        defaultList.add(TradingViewIndexData("WR","Williams %R"))
        return defaultList;
    }

    /**
     * 获取主图指标默认数据
     *
     * @return 主图指标默认数据
     */
    fun getDefaultMainIndexList(): ArrayList<TradingViewIndexData>{
        // These five codes and the five in getDefaultIndexList together make up all ten keys of
        // the stored indicator settings.
        val defaultList = arrayListOf<TradingViewIndexData>()
        defaultList.add(TradingViewIndexData("MA","Moving Average"))
        defaultList.add(TradingViewIndexData("EMA","Moving Average Exponential"))
        defaultList.add(TradingViewIndexData("BOLL","Bollinger Bands"))

        defaultList.add(TradingViewIndexData("SAR","Parabolic SAR"))
        defaultList.add(TradingViewIndexData("ZIG","Zig Zag"))
        return defaultList;
    }


    /**
     * 已选择附图指标
     *
     * @return 已选择附图指标
     */
    fun getSelectChildIndex():ArrayList<String>{
        // The anonymous TypeToken subclass keeps the ArrayList<String> element type available to
        // Gson at runtime.
        val type = object : TypeToken<ArrayList<String>>() {}.type
        val responseData: ArrayList<String>? = try {
            GsonUtils.gson.fromJson(selectChildIndexData, type)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        // A parse error is printed and swallowed. A failed or null parse gives a new empty list,
        // so callers always get a list, including after reset clears the stored string.
        return responseData ?: arrayListOf()
    }

    /**
     * 已选择主图指标
     *
     * @return 已选择主图指标
     */
    fun getSelectMainIndex():ArrayList<String>{
        // Same parsing and fallback as getSelectChildIndex, applied to selectMainIndexData.
        val type = object : TypeToken<ArrayList<String>>() {}.type
        val responseData: ArrayList<String>? = try {
            GsonUtils.gson.fromJson(selectMainIndexData, type)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        return responseData ?: arrayListOf()
    }

    /**
     * Replaces one indicator's entry in the stored settings object and writes the whole object
     * back. For example, mapOf("EMA" to listOf(...)) swaps the EMA list and leaves the other nine
     * entries as they were.
     */
    public fun updateTradingViewIndexData(data:Map<String,Any>) {
        // The stored map is read first so that the write at the end keeps every other indicator's
        // settings.
        val type = object : TypeToken<MutableMap<Any?, Any?>>() {}.type
        val mapIndex: MutableMap<Any?, Any?>? = try {
            GsonUtils.gson.fromJson(currentIndexData, type)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        //保存数据到统一使用的数据中
        val currentKey = data.keys.firstOrNull()
        val dataValue = data[currentKey]
        // The value's shape must match what initDefaultIndexData stores. BOLL, MACD, ZIG, WR, SAR
        // and VOL take maps; EMA, MA, KD and RSI take lists. A value of the other shape makes the
        // cast throw ClassCastException.
        when(currentKey){
            "BOLL", "MACD"->{
                // When the stored JSON did not parse, mapIndex is null and the safe call skips the
                // put.
                mapIndex?.put(currentKey,dataValue as Map<*, *>)
            }
            "EMA","MA","KD","RSI"->{
                mapIndex?.put(currentKey,dataValue as List<*>)
            }
            "ZIG","WR","SAR", "VOL" ->{
                mapIndex?.put(currentKey,dataValue as Map<*, *>)
            }
            else->{
                // An unknown key is only logged; the stored object is still re-serialized below.
                LoggerUtils.getLogger("TradingViewIndexUpdate").log("修改的数据类型不存在")
            }
        }
        // The object is written back even when no entry changed.
        currentIndexData = GsonUtils.toJson(mapIndex) ?: ""
        LoggerUtils.getLogger("TradingViewIndexUpdate").log(currentIndexData)
    }

    /**
     * 保存排序后的周期数据
     *
     * @param data
     */
    fun saveSortedTimeData(data:ArrayList<TradingViewTimeData>){
       // sortedWith returns a new list, so the caller's list keeps its own order. Items of 1440,
       // 15 and 60 minutes are stored as 15, 60, 1440.
       currentTimeData = GsonUtils.toJson(data.sortedWith(TimeMinutesAscComparatorB())).toString()
    }

    /**
     * 保存修改的图线设置数据
     *
     * @param newData 修改后的图线数据
     */
    fun saveChartSetData(newData:Map<String, Any>){
        // Replaces the whole settings object; keys missing from newData are dropped, not merged
        // with the stored ones.
        this.currentChartSetData = GsonUtils.toJson(newData) ?: ""
    }

    /**
     * 获取当前本地的图线设置数据
     */
    fun getTradingViewSetData(): Map<String, Any>? {
        // The default is written to storage, not just returned, so later calls find a stored value
        // and skip this block until reset clears it.
        if (this.currentChartSetData.isEmpty()){ //默认数据
            val defaultSetMap = mapOf(
                    "backgroundColor" to "#FFFFFF",
                    "chartType" to 0,
                    "floatLayerType" to 1,//浮岛类型
                    "gridColor" to "#0F282D3A",
                    "lineColor" to "#FFA200",
                    "pointType" to 0,
                    "riseColorType" to 0
            )
            this.currentChartSetData = GsonUtils.toJson(defaultSetMap) ?: ""
        }
        val type = object : TypeToken<Map<String, Any>>() {}.type
        val map: Map<String, Any>? = try {
            GsonUtils.gson.fromJson(this.currentChartSetData, type)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
       // A parse failure is printed and gives null. Otherwise the parsed map is passed through
       // MapConverter.convert before it is returned.
       return  map?.let { MapConverter.convert(it) }
    }

    /**
     * 重置
     *
     */
    fun reset() {
        // After this, getCurrentTimerItem, getTradingViewSetData and getTradingViewIndex seed
        // their defaults again on their next call. getTradingViewCurrentData returns its four
        // defaults, and the two select lists read back empty.
        this.currentTimer = ""
        this.currentTimeData = ""
        this.currentIndexData = ""
        this.currentChartSetData = ""

        this.chartSetBuyLine = false
        this.chartSetPredict = false
        this.selectMainIndexData = ""
        this.selectChildIndexData = ""

        // Also clears AppPrefs.chartCurrentConfigData, which is held outside this object's own
        // properties.
        AppPrefs.chartCurrentConfigData =  ""

    }

    // 按分钟数升序
    private class TimeMinutesAscComparatorB : Comparator<TradingViewTimeData>{
        override fun compare(p0: TradingViewTimeData, p1: TradingViewTimeData): Int {
           // Orders by minutes ascending. saveSortedTimeData uses it, so stored period lists
           // always come back in ascending order.
           return compareValues(p0.minutes,p1.minutes)
        }
    }

    /**
     * Returns the saved period list. When nothing is saved, or the saved array is empty, it
     * returns the four defaults of 15, 60, 240 and 1440 minutes instead.
     */
    public fun getTradingViewCurrentData():ArrayList<TradingViewTimeData> {
        var list:ArrayList<TradingViewTimeData> = arrayListOf()
        if (this.currentTimeData.isNotEmpty()){
            val type = object : TypeToken<ArrayList<TradingViewTimeData>>() {}.type
            val responseData: ArrayList<TradingViewTimeData> = GsonUtils.gson.fromJson(this.currentTimeData, type)
            list = responseData
            // A saved "[]" parses to an empty list, which is filled in place with the same four
            // defaults. They are added in ascending order, so no sort is needed here.
            if (list.isEmpty()){ //默认数据
                list.add(TradingViewTimeData("15"+UiUtils.getI18nString("k_minutes"),"15",15)) //15分
                list.add(TradingViewTimeData("1"+UiUtils.getI18nString("k_hour"),"60",60)) // 1小时
                list.add(TradingViewTimeData("4"+UiUtils.getI18nString("k_hours"),"240",240)) // 4小时
                list.add(TradingViewTimeData("1"+UiUtils.getI18nString("k_day"),"1D",1440))// 1天
            }
        }else{
            list.add(TradingViewTimeData("15"+UiUtils.getI18nString("k_minutes"),"15",15))
            list.add(TradingViewTimeData("1"+UiUtils.getI18nString("k_hour"),"60",60))
            list.add(TradingViewTimeData("4"+UiUtils.getI18nString("k_hours"),"240",240))
            list.add(TradingViewTimeData("1"+UiUtils.getI18nString("k_day"),"1D",1440))
            // 对新的列表进行排序
            val sortedList = list.sortedWith(TimeMinutesAscComparatorA()).toMutableList()
            return sortedList as ArrayList<TradingViewTimeData>
        }
        return list
    }

    /**
     * Same four items as the fallback in getTradingViewCurrentData, built on each call so the
     * labels use whatever UiUtils.getI18nString returns at that time.
     */
    public fun getDefaultTimeList():ArrayList<TradingViewTimeData>{
        val list:ArrayList<TradingViewTimeData> = arrayListOf()
        list.add(TradingViewTimeData("15"+UiUtils.getI18nString("k_minutes"),"15",15))
        list.add(TradingViewTimeData("1"+UiUtils.getI18nString("k_hour"),"60",60))
        list.add(TradingViewTimeData("4"+UiUtils.getI18nString("k_hours"),"240",240))
        list.add(TradingViewTimeData("1"+UiUtils.getI18nString("k_day"),"1D",1440))
        return list
    }

    /**
     * 当前选择图表周期
     */
    public fun getCurrentTimerItem():TradingViewTimeData {
        // An empty value is replaced, and stored, as the one-hour item: value "60", 60 minutes.
        if (this.currentTimer.isEmpty()){
            currentTimer =  GsonUtils.toJson(TradingViewTimeData("1"+UiUtils.getI18nString("k_hour"), "60", 60)).toString()
        }
        val type = object : TypeToken<TradingViewTimeData>() {}.type
        val timerData: TradingViewTimeData? = try {
            GsonUtils.gson.fromJson(this.currentTimer, type)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        // A failed parse returns the one-hour item without storing it, so the unparseable stored
        // value is kept.
        return timerData ?: TradingViewTimeData("1"+UiUtils.getI18nString("k_hour"), "60", 60)
    }

    public fun setCurrentTimerItem(data: TradingViewTimeData?){
        // Passing null stores the same one-hour item that getCurrentTimerItem falls back to.
        this.currentTimer =  if (data == null){
            GsonUtils.toJson(TradingViewTimeData("1"+UiUtils.getI18nString("k_hour"), "60", 60)).toString()
        }else{
            GsonUtils.toJson(data).toString()
        }
    }

    /**
     * Builds 15 drawing tools in a fixed order, the last four being Gann tools. Each item holds a
     * label from UiUtils.getI18nString, an identifier string and an icon. The label key and the
     * identifier differ in places; for example, label key fib_extension goes with identifier
     * fib_trend_ext. Code that matches on a tool should therefore use the identifier.
     */
    public fun getFibDrawLines():List<TradingDrawLineData> {
        val list:ArrayList<TradingDrawLineData> = arrayListOf() // 多语言  绘图

        list.add(TradingDrawLineData(UiUtils.getI18nString("fib_retracemenet"), "fib_retracement", R.drawable.ic_trading_view_line_fib_retracement)) //斐波那契回撤
        list.add(TradingDrawLineData(UiUtils.getI18nString("pitchfan"), "pitchfan", R.drawable.ic_trading_view_line_pitchfan))

        list.add(TradingDrawLineData(UiUtils.getI18nString("fib_extension"), "fib_trend_ext", R.drawable.ic_trading_view_line_fib_trend_ext))
        list.add(TradingDrawLineData(UiUtils.getI18nString("fib_channel"), "fib_channel", R.drawable.ic_trading_view_line_fib_channel))
        list.add(TradingDrawLineData(UiUtils.getI18nString("fib_time_zone"), "fib_timezone", R.drawable.ic_trading_view_line_fib_timezone))
        list.add(TradingDrawLineData(UiUtils.getI18nString("fib_speed_resistance_fan"),"fib_speed_resist_fan", R.drawable.ic_trading_view_line_fib_speed_resist_fan))
        list.add(TradingDrawLineData(UiUtils.getI18nString("fib_time"), "fib_trend_time", R.drawable.ic_trading_view_line_fib_trend_time))

        list.add(TradingDrawLineData(UiUtils.getI18nString("fib_circles"), "fib_circles", R.drawable.ic_trading_view_line_fib_circles))
        list.add(TradingDrawLineData(UiUtils.getI18nString("fib_spiral"), "fib_spiral", R.drawable.ic_trading_view_line_fib_spiral))
        list.add(TradingDrawLineData(UiUtils.getI18nString("fib_speed_resistance_arcs"), "fib_speed_resist_arcs", R.drawable.ic_trading_view_line_fib_speed_resist_arcs))
        list.add(TradingDrawLineData(UiUtils.getI18nString("fib_wedge"), "fib_wedge", R.drawable.ic_trading_view_line_fib_wedge))

        list.add(TradingDrawLineData(UiUtils.getI18nString("gann_box"), "gannbox", R.drawable.ic_trading_view_line_fib_gannbox))
        list.add(TradingDrawLineData(UiUtils.getI18nString("gann_square"), "gannbox_square", R.drawable.ic_trading_view_line_fib_gannbox_square))
        list.add(TradingDrawLineData(UiUtils.getI18nString("gann_square_fixed"), "gannbox_fixed", R.drawable.ic_trading_view_line_fib_gannbox_fixed))
        list.add(TradingDrawLineData(UiUtils.getI18nString("gann_fan"), "gannbox_fan", R.drawable.ic_trading_view_line_fib_gannbox_fan))

        return list

    }

    /**
     * Reads the indicator settings, seeding the defaults first when the stored string is empty,
     * and refreshes the KD line labels before returning. The refresh is needed because
     * initDefaultIndexData stores the k_length, k_smoothing and d_smoothing text as it resolves at
     * seeding time. Rewriting indicatorLine on every read makes the labels follow what UiUtils
     * returns now. The refreshed labels are only returned, never written back to storage.
     */
    public fun getTradingViewIndex():Map<String,Any> {
        if (this.currentIndexData.isEmpty()){ //默认数据
            initDefaultIndexData()
        }

        val type = object : TypeToken<MutableMap<String, Any>>() {}.type
        val map: MutableMap<String, Any>? = try {
            GsonUtils.gson.fromJson(this.currentIndexData, type)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        // 获取KD指标的数据列表
        val kdList = map?.get("KD") as MutableList<MutableMap<String, *>>
        val newList :MutableList<MutableMap<String, Any>> = mutableListOf()
        kdList.forEachIndexed {  index, it ->
            (it as MutableMap<String, Any>).apply{

                // Labels go by position: index 0 gets k_length, index 1 gets k_smoothing, and
                // index 2 and any later entry get d_smoothing. The default three-entry list
                // therefore ends with d_smoothing on KD3.
                if (index == 0){
                    var indicatorLine = UiUtils.getI18nString("k_length")
                    this["indicatorLine"] = indicatorLine
                }else if (index == 1){
                    this["indicatorLine"] = UiUtils.getI18nString("k_smoothing")
                }else{
                    this["indicatorLine"] = UiUtils.getI18nString("d_smoothing")
                }
                newList.add(this)
            }
        }

        // 将KD数据列表重新赋值给原始数据Map
        map["KD"] = newList

        // 将转换后的数据映射返回
        return MapConverter.convert(map)
    }

    /**
     * 初始化默认指标配置
     *
     */
    fun initDefaultIndexData() {
        // Builds the full default for all ten indicators and stores it only if currentIndexData is
        // still empty, so calling it never overwrites saved settings. Each map's keys are the
        // field names that readers of the stored JSON see.
        val bollMap = mapOf(
                "bottomColor" to "#A915B6",
                "bottomLine" to 0,
                "bottomSelect" to true,
                "centerColor" to "#FFA200",
                "centerLine" to 0,
                "centerSelect" to true,
                "topColor" to "#FFEA00",
                "topLine" to 0,
                "topSelect" to true,
                "length" to 20,
                "width" to 2
        )

        // The EMA, MA, RSI and KD lines are built as named maps but stored as plain lists in
        // numbered order. A line is therefore identified by its position in the list, not by its
        // name. In each of these lists the first two lines start selected, and all three KD lines
        // are selected.
        val emaMap = mapOf(
                "EMA1" to mapOf(
                        "indicatorLine" to "EMA1",
                        "isSelected" to true,
                        "length" to 5,
                        "lineColor" to "#FFA200",
                        "lineWidth" to 0,
                        "source" to "close"
                ),
                "EMA2" to mapOf(
                        "indicatorLine" to "EMA2",
                        "isSelected" to true,
                        "length" to 10,
                        "lineColor" to "#FFEA00",
                        "lineWidth" to 0,
                        "source" to "close"
                ),
                "EMA3" to mapOf(
                        "indicatorLine" to "EMA3",
                        "isSelected" to false,
                        "length" to 20,
                        "lineColor" to "#007BFE",
                        "lineWidth" to 0,
                        "source" to "close"
                ),
                "EMA4" to mapOf(
                        "indicatorLine" to "EMA4",
                        "isSelected" to false,
                        "length" to 30,
                        "lineColor" to "#A915B6",
                        "lineWidth" to 0,
                        "source" to "close"
                ),
                "EMA5" to mapOf(
                        "indicatorLine" to "EMA5",
                        "isSelected" to false,
                        "length" to 60,
                        "lineColor" to "#00C9DD",
                        "lineWidth" to 0,
                        "source" to "close"
                ),
                "EMA6" to mapOf(
                        "indicatorLine" to "EMA6",
                        "isSelected" to false,
                        "length" to 120,
                        "lineColor" to "#8554C8",
                        "lineWidth" to 0,
                        "source" to "close"
                )
        )

        // KD指标配置
        val kdMap = mapOf(
                "KD1" to mutableMapOf(
                        "indicatorLine" to UiUtils.getI18nString("k_length"),
                        "isSelected" to true,
                        "length" to 14,
                        "lineColor" to "#FFA200",
                        "lineWidth" to 0,
                        "source" to "close"
                ),
                "KD2" to mutableMapOf(
                        "indicatorLine" to UiUtils.getI18nString("k_smoothing"),
                        "isSelected" to true,
                        "length" to 1,
                        "lineColor" to "#FFEA00",
                        "lineWidth" to 0,
                        "source" to "close"
                ),
                "KD3" to mutableMapOf(
                        "indicatorLine" to UiUtils.getI18nString("d_smoothing"),
                        "isSelected" to true,
                        "length" to 3,
                        "lineColor" to "#007BFE",
                        "lineWidth" to 0,
                        "source" to "close"
                )
        )

        // Same lengths, colors and selection as the EMA defaults: lengths 5, 10, 20, 30, 60 and
        // 120, with only the first two selected.
        val maMap = mapOf(
                "MA1" to mapOf(
                        "indicatorLine" to "MA1",
                        "isSelected" to true,
                        "length" to 5,
                        "lineColor" to "#FFA200",
                        "lineWidth" to 0,
                        "source" to "close"
                ),
                "MA2" to mapOf(
                        "indicatorLine" to "MA2",
                        "isSelected" to true,
                        "length" to 10,
                        "lineColor" to "#FFEA00",
                        "lineWidth" to 0,
                        "source" to "close"
                ),
                "MA3" to mapOf(
                        "indicatorLine" to "MA3",
                        "isSelected" to false,
                        "length" to 20,
                        "lineColor" to "#007BFE",
                        "lineWidth" to 0,
                        "source" to "close"
                ),
                "MA4" to mapOf(
                        "indicatorLine" to "MA4",
                        "isSelected" to false,
                        "length" to 30,
                        "lineColor" to "#A915B6",
                        "lineWidth" to 0,
                        "source" to "close"
                ),
                "MA5" to mapOf(
                        "indicatorLine" to "MA5",
                        "isSelected" to false,
                        "length" to 60,
                        "lineColor" to "#00C9DD",
                        "lineWidth" to 0,
                        "source" to "close"
                ),
                "MA6" to mapOf(
                        "indicatorLine" to "MA6",
                        "isSelected" to false,
                        "length" to 120,
                        "lineColor" to "#8554C8",
                        "lineWidth" to 0,
                        "source" to "close"
                )
        )

        // MACD指标配置
        val macdMap = mapOf(
                "deaColor" to "#FFEA00",
                "deaWidth" to 0,
                "difColor" to "#FFA200",
                "difWidth" to 0,
                "expressLine" to 12,
                "isDea" to true,
                "isDif" to true,
                "isMacd" to true,
                "moreDownColor" to "#66FF043C",
                "moreUpColor" to "#FF043C",
                "shortDownColor" to "#6600B241",
                "shortUpColor" to "#00B241",
                "signalLength" to 9,
                "slowLine" to 26,
                "source" to "close"
        )

        // RSI指标配置
        val rsiMap = mapOf(
                "RSI1" to mapOf(
                        "indicatorLine" to "RSI1",
                        "isSelected" to true,
                        "length" to 6,
                        "lineColor" to "#FFA200",
                        "lineWidth" to 0,
                        "source" to "EMA"
                ),
                "RSI2" to mapOf(
                        "indicatorLine" to "RSI2",
                        "isSelected" to true,
                        "length" to 12,
                        "lineColor" to "#FFEA00",
                        "lineWidth" to 0,
                        "source" to "EMA"
                ),
                "RSI3" to mapOf(
                        "indicatorLine" to "RSI3",
                        "isSelected" to false,
                        "length" to 24,
                        "lineColor" to "#007BFE",
                        "lineWidth" to 0,
                        "source" to "EMA"
                )
        )

        // The SAR parameters begin, increment and max are stored as strings, while the other
        // indicators store their numeric settings as numbers.
        val saraMap = mapOf(
                        "begin" to "0.02",
                        "increment" to "0.02",
                        "lineColor" to "#FFA200",
                        "lineWidth" to 0,
                        "max" to "0.2"
        )

         // VOL nests its own list of two moving-average lines, lengths 5 and 10, under volList,
         // next to declineColor and growthColor.
         val volMap = mapOf(
                        "declineColor" to "#00B241",
                        "growthColor" to "#FF043C",
                        "volList" to listOf(
                                mapOf(
                                        "indicatorLine" to "MA1",
                                        "isSelected" to true,
                                        "length" to 5,
                                        "lineColor" to "#FFA200",
                                        "lineWidth" to 0,
                                        "source" to "SMA"
                                ),
                                mapOf(
                                        "indicatorLine" to "MA2",
                                        "isSelected" to true,
                                        "length" to 10,
                                        "lineColor" to "#FFEA00",
                                        "lineWidth" to 0,
                                        "source" to "SMA"
                                )
                        )
     )

        val wrMap =  mapOf(
                        "length" to 14,
                        "lineColor" to "#FFA200",
                        "lineWidth" to 0
        )

        val zigMap =  mapOf(
                "depth" to 10,
                "deviation" to 5,
                "lineColor" to "#FFA200",
                "lineWidth" to 0
        )

        // 将所有指标配置合并为一个映射
        val dataMap = mapOf(
                "BOLL" to bollMap,
                "EMA" to listOf(
                        emaMap["EMA1"],
                        emaMap["EMA2"],
                        emaMap["EMA3"],
                        emaMap["EMA4"],
                        emaMap["EMA5"],
                        emaMap["EMA6"]
                ),
                "KD" to mutableListOf(
                        kdMap["KD1"],
                        kdMap["KD2"],
                        kdMap["KD3"]
                ),
                "MA" to listOf(
                        maMap["MA1"],
                        maMap["MA2"],
                        maMap["MA3"],
                        maMap["MA4"],
                        maMap["MA5"],
                        maMap["MA6"]
                ),
                "MACD" to macdMap,
                "RSI" to listOf(
                        rsiMap["RSI1"],
                        rsiMap["RSI2"],
                        rsiMap["RSI3"]
                ),
                "SAR" to saraMap,
                "VOL" to volMap,
                "WR" to wrMap,
                "ZIG" to zigMap
        )

        // Checked again here so that a call made while settings already exist builds the maps but
        // leaves storage unchanged.
        if (this.currentIndexData.isEmpty()){
            this.currentIndexData = GsonUtils.toJson(dataMap) ?: ""
        }

    }

    //趋势
    public fun getTrendDrawLines():List<TradingDrawLineData> {
        // Ten trend tools in a fixed order, with the same label, identifier and icon layout as
        // getFibDrawLines. Identifiers differ from label keys in places; for example,
        // extended_line goes with identifier extended.
        val list:ArrayList<TradingDrawLineData> = arrayListOf() // 多语言  绘图

        list.add(TradingDrawLineData(UiUtils.getI18nString("trend_line"), "trend_line", R.drawable.ic_trading_view_trend_line))
        list.add(TradingDrawLineData(UiUtils.getI18nString("ray"), "ray", R.drawable.ic_trading_view_line_ray))
        list.add(TradingDrawLineData(UiUtils.getI18nString("info_line"), "info_line", R.drawable.ic_trading_view_line_info))
        list.add(TradingDrawLineData(UiUtils.getI18nString("extended_line"), "extended", R.drawable.ic_trading_view_line_extened))
        list.add(TradingDrawLineData(UiUtils.getI18nString("trend_angle"), "trend_angle", R.drawable.ic_trading_view_line_trend_angle))

        list.add(TradingDrawLineData(UiUtils.getI18nString("horizontal_line"), "horizontal_line", R.drawable.ic_trading_view_line_horizontal_line))
        list.add(TradingDrawLineData(UiUtils.getI18nString("horizontal_ray"), "horizontal_ray", R.drawable.ic_trading_view_line_horizontal_ray))
        list.add(TradingDrawLineData(UiUtils.getI18nString("vertical_line"), "vertical_line", R.drawable.ic_trading_view_line_vertical_line))
        list.add(TradingDrawLineData(UiUtils.getI18nString("cross_line"), "cross_line", R.drawable.ic_trading_view_line_cross_line))

        list.add(TradingDrawLineData(UiUtils.getI18nString("parallel_channel"), "parallel_channel", R.drawable.ic_trading_view_line_parallel_channel))
        return list

    }


    //形态
    public fun getPatternDrawLines():List<TradingDrawLineData> {
        // Six pattern tools with the same layout. For example, label key head_shoulders goes with
        // identifier head_and_shoulders.
        val list:ArrayList<TradingDrawLineData> = arrayListOf() // 多语言  绘图

        list.add(TradingDrawLineData(UiUtils.getI18nString("xabcd_pattern"), "xabcd_pattern", R.drawable.ic_trading_view_line_xabcd_pattern))
        list.add(TradingDrawLineData(UiUtils.getI18nString("cypher_pattern"), "cypher_pattern", R.drawable.ic_trading_view_line_cypher_pattern))
        list.add(TradingDrawLineData(UiUtils.getI18nString("head_shoulders"), "head_and_shoulders", R.drawable.ic_trading_view_line_head_and_shoulders))
        list.add(TradingDrawLineData(UiUtils.getI18nString("abcd_pattern"), "abcd_pattern", R.drawable.ic_trading_view_line_abcd_pattern))

        list.add(TradingDrawLineData(UiUtils.getI18nString("trangle_pattern"), "triangle_pattern", R.drawable.ic_trading_view_line_triangle_pattern))
        list.add(TradingDrawLineData(UiUtils.getI18nString("three_drives_pattern"), "3divers_pattern", R.drawable.ic_trading_view_line_3divers_pattern))

        return list

    }

    public fun setSelectChildIndex(selectChild:ArrayList<String>) {
        // Stored as a JSON array for getSelectChildIndex to read. An empty list is stored as []
        // and reads back as an empty list.
        this.selectChildIndexData = GsonUtils.toJson(selectChild) ?: ""
    }

    public fun setSelectMainIndex(selectMain:ArrayList<String>) {
        // Counterpart of setSelectChildIndex; the array is read back by getSelectMainIndex.
        this.selectMainIndexData = GsonUtils.toJson(selectMain) ?: ""
    }


    // 按分钟数升序
    private class TimeMinutesAscComparatorA : Comparator<TradingViewTimeData>{
        override fun compare(p0: TradingViewTimeData, p1: TradingViewTimeData): Int {
            // Same ascending-minutes ordering as TimeMinutesAscComparatorB;
            // getTradingViewCurrentData uses it to sort its default list.
            return compareValues(p0.minutes,p1.minutes)
        }
    }



}
