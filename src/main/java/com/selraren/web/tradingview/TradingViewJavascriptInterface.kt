/*
 * Exposes methods that the chart page's JavaScript calls. Each method gets a data string and a
 * callbackId. Replies go back through webView.sendResponse with that same callbackId. Saved chart
 * layouts live in AppPrefs.chartCurrentConfigData as a JSON array of ChartConfigData.
 * getChartConfig reads that array, saveChartConfig appends to it and removeChartConfig filters it.
 * Kline requests are handed to the listener together with the callbackId, and chart-ready and
 * predict-line events only set flags in ChartStateManager.
 */
package com.selraren.web.tradingview

import android.webkit.JavascriptInterface
import com.belrovio.base.ext.GsonUtils
import com.belrovio.customview.bridge.BridgeWebView
import com.belrovio.customview.bridge.CallBackFunction
import com.google.gson.reflect.TypeToken
import com.dorvoFen.bean.ChartConfigData
import com.dorvoFen.ui.trading.config.TradingViewConfigDataUtils
import com.dorvoFen.utils.AppEnvironment
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.manager.data.UserInfoManager
import app.ui.common.AppPrefs
import chartstate.ChartStateManager
import webcallback.JsCallback
import org.json.JSONObject
import java.util.ArrayList

class TradingViewJavascriptInterface(
    map: Map<String?, CallBackFunction?>?,
    listener: JsCallback,
    webView: BridgeWebView?,
    symbolInfo: SymbolInfo
) : BridgeWebView.BaseJavascriptInterface(map) {
    /**
     * This is read at every getKlineConfig call, so assigning a new SymbolInfo changes the next
     * reply. When it is null, org.json's put drops the digits and symbolName keys.
     */
    var symbolInfo: SymbolInfo? = symbolInfo
    private val listener: JsCallback? = listener
    private val webView: BridgeWebView? = webView

    /**
     * Returns an empty string for every message; the interface answers only through its named
     * methods.
     */
    override fun send(data: String?): String? {
        return ""
    }


    @JavascriptInterface
    fun sendErrorMsgToAliYun(data: String?, callbackId: String) {
        // Passes the raw data, prefixed with "ChartConfig", to onMessage and sends no reply.
        listener?.onMessage("ChartConfig$data")
    }

    /**
     * 请求Kline数据
     */
    @JavascriptInterface
    fun getKlineData(data: String?, callbackId: String) {
        listener?.onMessage("getKlineData")
        // The callbackId goes along with the data so the listener can answer this exact call
        // later.
        listener?.onGetKlineData(data, callbackId)
    }

    @JavascriptInterface
    fun getKlineConfig(data: String?, callbackId: String) {

        val paramsObject = JSONObject()
        paramsObject.put("timeZone", UserInfoManager.getMode())
        paramsObject.put("digits", symbolInfo?.digits)
        paramsObject.put("symbolName", symbolInfo?.symbol)
        paramsObject.put("interval", TradingViewConfigDataUtils.getCurrentTimerItem().type)
        paramsObject.put("language", AppEnvironment.getCurrentLanguage())
        listener?.onMessage("getKlineConfig:::::$paramsObject")
        // The config object is returned as its JSON string.
        webView?.sendResponse(paramsObject.toString(), callbackId)
    }

    @JavascriptInterface
    fun chartReady(data: String?, callbackId: String) {
        listener?.onMessage("chartReady")
        ChartStateManager.setChartReady(true)

    }

    /**
     * 调用deletePredictLine
     */
    @JavascriptInterface
    fun deletePredictLine(data: String?, callbackId: String) {
        ChartStateManager.setDeletePredictLine(true)
    }

    /**
     * Kline 本地配置数据
     */
    @JavascriptInterface
    fun getChartConfig(data: String?, callbackId: String) {
        // With no stored layouts, the reply is the serialized empty list, so the page still
        // receives an array.
        if (AppPrefs.chartCurrentConfigData.isNullOrEmpty()) {
            webView?.sendResponse(GsonUtils.toJson(ArrayList<ChartConfigData>()), callbackId)
        } else {
            webView?.sendResponse(AppPrefs.chartCurrentConfigData, callbackId)
        }

    }

    /**
     * 保存Kline本地配置数据
     */
    @JavascriptInterface
    fun saveChartConfig(data: String?, callbackId: String) {
        // Null data does nothing and sends no reply.
        data?.let {
            // Throws JSONException if the data is not a JSON object. Missing keys become ""
            // through optString and 0 through optLong.
            val jsonObject = JSONObject(it)
            val name = jsonObject.optString("name")
            val content = jsonObject.optString("content")
            val symbol = jsonObject.optString("symbol")
            val resolution = jsonObject.optString("resolution")
            val id = jsonObject.optString("id")
            val timestamp = jsonObject.optLong("timestamp")
            val list: ArrayList<ChartConfigData>
            if (AppPrefs.chartCurrentConfigData.isNullOrEmpty()) {
                list = ArrayList()
            } else {
                val chartJson = AppPrefs.chartCurrentConfigData
                val type = object : TypeToken<ArrayList<ChartConfigData>>() {}.type
                var parsed: ArrayList<ChartConfigData>? = null
                try {
                    parsed = GsonUtils.gson.fromJson(chartJson, type)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                list = parsed!!
            }
            val chartConfigData = ChartConfigData(
                name, content, symbol, resolution, id, timestamp
            )
            // The new entry is appended without checking its id, so saving the same id twice
            // stores two entries.
            list.add(chartConfigData)
            // The whole list is re-serialized and overwrites the stored value.
            AppPrefs.chartCurrentConfigData = (GsonUtils.toJson(list) ?: "")
            // "1" acknowledges the save.
            webView?.sendResponse("1", callbackId)
        }
    }

    @JavascriptInterface
    fun removeChartConfig(configId: String?, callbackId: String) {
        var configId1 = configId
        // Strips double quotes, so an id sent as "\"abc\"" becomes abc.
        configId1 = configId1?.replace("\"", "")
        val chartConfigDataList: ArrayList<ChartConfigData>
        if (AppPrefs.chartCurrentConfigData.isNullOrEmpty()) {
            chartConfigDataList = ArrayList()
        } else {
            val chartJson = AppPrefs.chartCurrentConfigData
            val type = object : TypeToken<ArrayList<ChartConfigData>>() {}.type
            var parsed: ArrayList<ChartConfigData>? = null
            try {
                parsed = GsonUtils.gson.fromJson(chartJson, type)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            chartConfigDataList = parsed!!
        }
        // 删除
        val finalConfigId: String = configId1.toString()
        // Removes every entry with the matching id, including duplicates.
        chartConfigDataList.removeIf { o: ChartConfigData -> o.id == finalConfigId }

        // An emptied list is stored as "", which getChartConfig and saveChartConfig treat the same
        // as no saved layouts.
        if (chartConfigDataList.isEmpty()) {
            AppPrefs.chartCurrentConfigData = ("")
        } else {
            AppPrefs.chartCurrentConfigData = (
                    GsonUtils.toJson(
                        chartConfigDataList
                    ) ?: ""
                )
        }
    }
}
