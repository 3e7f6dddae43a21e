/*
 * Loads the user's collected symbols as SymbolInfo objects and sends collect requests for a
 * symbol. requestCollectList wraps the collect-list call in transFlow and resolves each returned
 * symbol string through SymbolInfoProvider on the IO dispatcher. It then sorts the entries by
 * trade status and posts them to collectSymbolList; any failure upstream shows a toast instead.
 * setCollect posts the request's success flag to setCollectResult. Both flows are launched in
 * viewModelScope, so they end when the view model is cleared.
 */
package com.selraren.market.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceProvider
import app.api2.MarketApi
import com.belrovio.base.BaseViewModel
import com.belrovio.customview.ToastHelper
import com.belrovio.http.adapter.HttpResult
import com.selraren.business.bean.SymbolInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import symbol.SymbolInfoProvider

class FavoriteViewModel : BaseViewModel() {
    var setCollectResult = MutableLiveData<Boolean>();
    /**
     * Holds the latest sorted collect list; it is an empty list when the server reports no data.
     */
    val collectSymbolList = MutableLiveData<List<SymbolInfo>>();

    fun requestCollectList() {
        transFlow(ApiServiceProvider.createService(MarketApi::class.java)
            .getCollectList())
            .map {
                when (it) {
                    is HttpResult.Success -> {
                        val tmpNormalList = ArrayList<SymbolInfo>()

                        // A payload that is not a List fails this cast inside map, so the error
                        // reaches catch and becomes a toast.
                        for (symbol in (it.value as List<String>)) {
                            val symbolInfo = SymbolInfoProvider.getSymbolInfo(symbol)
                            if (symbolInfo != null) {
                                // Known symbols are marked through collect, while placeholders
                                // below use itIsCollect.
                                symbolInfo.collect = 1
                                tmpNormalList.add(symbolInfo)
                            } else {
                                // Unknown symbol: use a copy of any known entry as a placeholder
                                val arrayInfoSymbol: MutableCollection<com.selraren.business.bean.SymbolInfo> = SymbolInfoProvider.getSymbolMap().values
                                // With an empty symbol map the unknown symbol is dropped from the
                                // list.
                                if (!arrayInfoSymbol.isEmpty()) {
                                    // Takes the first value in the map's iteration order.
                                    val info: com.selraren.business.bean.SymbolInfo = arrayInfoSymbol.toList().get(0).copy()
                                    info.symbol = symbol
                                    info.itIsCollect = true
                                    tmpNormalList.add(info)
                                }
                            }
                        }

                        // sortedBy is stable, so entries with equal types keep server order: types
                        // 2, 0, 2 become 0, 2, 2 with both 2s in their original order.
                        val mapStatusNormal = tmpNormalList.sortedBy {
                            it.tradeStatus.type
                        }.toMutableList()
                        return@map mapStatusNormal
                    }
                    is HttpResult.NoDataSuccess -> {
                        return@map arrayListOf<SymbolInfo>()
                    }
                    else -> throw RuntimeException(it.exceptionOrNull()?.message)
                }
            }
            .flowOn(Dispatchers.IO)
            .onEach {
                // flowOn only moves the upstream steps to IO, so this runs on the scope's
                // dispatcher; postValue accepts any thread.
                collectSymbolList.postValue(it)
            }
            .catch {
                // catch sees errors from map and the request, including the RuntimeException for
                // other results. After catching, the flow completes without posting a list.
                ToastHelper.showShortToast(it.message)
            }
            .launchIn(viewModelScope)
    }


    fun setCollect(symbol: String) {
        val jsonObject = JSONObject()
        jsonObject.put("symbol", symbol)
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
        transFlow(ApiServiceProvider.createService(MarketApi::class.java)
            .collectSymbol(requestBody))
            .onEach {
                // Only the success flag is posted; collectSymbolList is not refreshed here.
                setCollectResult.postValue(it.isSuccess())
            }
            .launchIn(viewModelScope)
    }
}
