/*
 * Supports symbol search: lists every symbol known to SymbolInfoProvider, loads the collected
 * symbol strings and sends collect requests. A setCollect call sets a flag, and onDestroy then
 * posts a collect-change event on CollectEventBus.
 */
package com.selraren.market.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import event.CollectEventBus
import app.api.ApiServiceProvider
import app.api2.MarketApi
import com.belrovio.base.BaseViewModel
import com.belrovio.http.adapter.HttpResult
import com.selraren.business.bean.SymbolInfo
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import symbol.SymbolInfoProvider

class MarketSearchViewModel : BaseViewModel() {
    var setCollectResult = MutableLiveData<Boolean>()
    var collectListLiveData = MutableLiveData<List<String>>()
    /**
     * Nothing here resets this flag, so after one setCollect every later onDestroy posts the
     * event.
     */
    private var isChange = false
    private fun sendCollectChangeEvent() {
        if(isChange) {
            CollectEventBus.postCollectChange()
        }
    }
    /**
     * Builds a new list from the provider's current map on each access.
     */
    val productList: List<SymbolInfo>
        get() =  SymbolInfoProvider.getSymbolMap().values.toList()

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        sendCollectChangeEvent()
    }

    fun requestCollectList() {
        transFlow(ApiServiceProvider.createService(MarketApi::class.java)
            .getCollectList())
            .onEach {
                // Results other than Success are ignored, so collectListLiveData keeps its
                // previous value.
                when(it) {
                    is HttpResult.Success -> {
                        // Posts raw symbol strings, not SymbolInfo objects.
                        collectListLiveData.postValue(it.value as List<String>)
                    }
                    else -> {}
                }
            }
            .launchIn(viewModelScope)
    }


    fun setCollect(symbol: String) {
        // Set before the request is sent, so a failed request still triggers the change event.
        isChange = true
        val jsonObject = JSONObject()
        jsonObject.put("symbol", symbol)
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
        transFlow(ApiServiceProvider.createService(MarketApi::class.java)
            .collectSymbol(requestBody))
            .onEach {
                // Posts true or false from the result; the collect list is not reloaded here.
                setCollectResult.postValue(it.isSuccess())
            }
            .launchIn(viewModelScope)
    }
}
