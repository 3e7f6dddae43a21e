package com.selraren.app

import androidx.lifecycle.MutableLiveData
import app.api.ApiServiceProvider
import app.api2.MarketApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.ProductList
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import state.ResultState

class CheckNetWorkViewModel : BaseViewModel() {
    val productLiveData = MutableLiveData<ResultState<ArrayList<ProductList>>>()
    val statusLiveData = MutableLiveData<Any>()

    fun getProductList(){
        // The endpoint takes a JSON body; an empty object requests the list with no filters.
        val requestBody = "{}".toRequestBody("application/json".toMediaTypeOrNull())
        // The result, whether success or failure, is delivered through productLiveData.
        launchVmRequest(
            {
                ApiServiceProvider.instance.createService(MarketApi::class.java)
                    .getSymbolV2List(requestBody)
            },
            productLiveData
        )
    }
}
