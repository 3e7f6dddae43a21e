/*
 * Fetches the product list through MarketApi with an empty JSON body. getProductList does this
 * fire-and-forget into productLiveData via launchVmRequest, while getProductCategory is a suspend
 * call that also returns the list.
 */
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
import com.belrovio.base.ext.LiveDataResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckNetWorkViewModel : BaseViewModel() {
    val productLiveData = MutableLiveData<ResultState<ArrayList<ProductList>>>()
    val statusLiveData = MutableLiveData<ResultState<Any>>()

    fun getProductList(){
        val requestBody = "{}".toRequestBody("application/json".toMediaTypeOrNull())
        launchVmRequest(
            {
                ApiServiceProvider.instance.createService(MarketApi::class.java)
                    .getSymbolV2List(requestBody)
            },
            productLiveData
        )
    }

    /**
     * 网络检测的第四项：请求产品列表并等待结果（在调用方的协程里）。结果也交给 productLiveData，
     * 由它的观察者记录耗时；成功调用 success，失败调用 error。返回列表，失败时为 null。
     */
    suspend fun getProductCategory(
        success: (ArrayList<ProductList>?) -> Unit,
        error: (Throwable) -> Unit
    ): ArrayList<ProductList>? {
        val requestBody = "{}".toRequestBody("application/json".toMediaTypeOrNull())
        // Catches any exception from the request, so it can be posted to productLiveData and
        // passed to error instead of propagating.
        val result = runCatching {
            ApiServiceProvider.instance.createService(MarketApi::class.java)
                .getSymbolV2List(requestBody)
        }
        // LiveData is updated on the main thread before the callbacks run, so observers see the
        // result first.
        withContext(Dispatchers.Main) {
            result.onSuccess { LiveDataResults.postResult(productLiveData, it) }
                .onFailure { LiveDataResults.postError(productLiveData, it) }
        }
        // A response that arrives but fails dataRight yields null: success is still called, as
        // success(null), and the function returns null.
        val list = result.getOrNull()?.takeIf { it.dataRight() }?.data
        result.onSuccess { success(list) }.onFailure(error)
        return list
    }
}
