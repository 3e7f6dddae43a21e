/*
 * Resolves domain-name lists for four numeric types from a JSON array saved in
 * AppPrefs.domainUrls. It falls back to built-in lists when nothing is saved or when no saved
 * entry matches the type. The apiDomains, webDomains and payDomains properties and the per-type
 * getters all lead to getDomainListByType, which parses the saved JSON again on every call.
 * saveDomains writes the JSON that this reader parses. The kline list follows the same
 * save-then-parse pattern with its own preference key and default.
 */
package com.dorvoFen.constants

import com.belrovio.base.ext.GsonUtils
import com.google.gson.reflect.TypeToken
import com.selraren.business.bean.DomainListItem
import app.ui.common.AppPrefs
import java.lang.reflect.Type

object AppConfigManager {

    // 配置缓存
    var cachedDomainList: List<String>? = null

    /** 接口域名（类型1，中转页域名） */
    val apiDomains: List<String>
        get() = getRelayDomainList()

    /** H5 页面域名（类型3，CaptchaDialog 也用它打开网页） */
    val webDomains: List<String>
        get() = getTouchDomainList()

    /** 支付页面域名（类型2） */
    val payDomains: List<String>
        get() = getVibeDomainList()

    /** Socket 域名（类型4） */
    fun getSocketDomainList(): List<String> = getEntryDomainList()

    /**
     * 获取中转页域名列表
     */
    fun getRelayDomainList(): List<String> {
        return getDomainListByType(1)
    }

    /**
     * 根据类型获取域名列表
     */
    fun getDomainListByType(type: Int): List<String> {
        // Declared as var because the fallback branches replace it with a fresh default list
        // instead of appending to it.
        var domains = arrayListOf<String>()

        var app_domain2 = AppPrefs.domainUrls

        // An empty string means nothing is saved, and saveDomains writes "" for null or empty
        // input, so clearing the list brings back the defaults.
        if (app_domain2.isNotEmpty()) {
            val listType: Type = object : TypeToken<ArrayList<DomainListItem>>() {}.type
            val mData: ArrayList<DomainListItem> = GsonUtils.getGson().fromJson(app_domain2, listType)
            val tempList = mutableListOf<DomainListItem>()
            mData.forEach {
                // Entries match by exact type; for example, saved types [1, 1, 3] requested with 2
                // leave tempList empty, which returns the type-2 defaults rather than an empty
                // list.
                if (it.type == type) {
                    tempList.add(it)
                }
            }
            // Matching entries keep their saved order, so callers see domains in the order they
            // were saved.
            if (tempList.isNotEmpty()) {
                tempList.forEach {
                    domains.add(it.domainName)
                }
            }else{
                domains = getDefaultDomains(type)
            }
        } else {
            domains = getDefaultDomains(type)
        }
        return domains;
    }

    /**
     * 获取默认域名列表
     */
    fun getDefaultDomains(type: Int):ArrayList<String>  {
        // Any type other than 1, 2 or 3, including 4 and unknown values such as 0, falls through
        // to the entry list below.
        when (type) {
            1 -> return arrayListOf(
                "relay.primary.example",
                "relay.mirror1.example",
                "relay.mirror2.example",
                "relay.mirror3.example"
            )
            2 -> return arrayListOf(
                "vibe.primary.example",
                "vibe.mirror4.example",
                "vibe.mirror5.example",
                "vibe.mirror6.example"
            )

            3 -> return arrayListOf(
                "touch.primary.example",
                "touch.mirror7.example",
                "touch.mirror8.example",
                "touch.mirror9.example"
            )

        }
        return arrayListOf(
            "entry.primary.example",
            "entry.mirror10.example",
            "entry.mirror11.example",
            "entry.mirror12.example"
        )
    }

    /**
     * 获取类型2的域名列表
     */
    fun getVibeDomainList(): List<String> {
        return getDomainListByType(2)
    }

    /**
     * 获取类型3的域名列表
     */
    fun getTouchDomainList(): List<String> {
        return getDomainListByType(3)
    }

    /**
     * 获取类型4的域名列表
     */
    fun getEntryDomainList(): List<String> {
        return getDomainListByType(4)
    }


    fun getKlineTimeList(): List<Int> {

        // An empty string selects the nine built-in values; otherwise the parsed JSON is returned
        // as it is, with no merging with the defaults.
        val app_domain2 = AppPrefs.klineTimeData
        val data: ArrayList<Int>
        if (app_domain2.isNotEmpty()) {
            val type: Type = object : TypeToken<ArrayList<Int>>() {}.type
            data =  GsonUtils.getGson().fromJson(app_domain2, type)
        }else{
            data = arrayListOf<Int>(1,5,15,30,60,240,1440,10080,43200);
        }
        return data
    }

    fun saveDomains(domainList: List<*>?) {
        // Null and empty input both save "", and a null result from toJson also saves "", so every
        // one of these cases reads back as the defaults.
        val json = if (domainList != null && !domainList.isEmpty()) {
            GsonUtils.toJson(domainList) ?: ""
        } else {
            ""
        }
        AppPrefs.domainUrls = json
    }


    fun saveKlineTimeList(domainList: List<*>?) {
        // Unlike saveDomains, null input leaves the saved value untouched, and an empty list is
        // still written instead of being cleared.
        domainList?.let {
            val json = GsonUtils.toJson(domainList) ?: ""
            AppPrefs.klineTimeData = json
        }
    }

}
