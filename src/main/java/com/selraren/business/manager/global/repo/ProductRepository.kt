/*
 * Fetches every symbol with an empty filter body and hands a good list to SymbolInfoProvider.
 * Thrown errors become failure, and a rejected reply gives success(false) without touching the
 * provider.
 */
package com.selraren.business.manager.global.repo

import app.api.ApiServiceProvider
import app.api2.MarketApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import symbol.SymbolInfoProvider

/**
 * 品种列表（symbol/v2/list）
 */
object ProductRepository {

    /**
     * 请求全部品种，成功时刷新 SymbolInfoProvider。
     * @return 是否拿到品种列表
     */
    suspend fun requestProductInfo(): Result<Boolean> = runCatching {
        // An empty JSON object requests the list with no filters.
        val body = "{}".toRequestBody("application/json".toMediaTypeOrNull())
        val result = ApiServiceProvider.instance.createService(MarketApi::class.java).getSymbolV2List(body)
        val list = result.data
        // Only null data is rejected, so an empty list still counts as success and is passed on.
        if (result.dataRight() && list != null) {
            SymbolInfoProvider.updateSymbolList(list)
            true
        } else {
            false
        }
    }
}
