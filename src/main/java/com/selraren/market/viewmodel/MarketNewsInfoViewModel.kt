/*
 * Loads pages of selected news for an entity, keeping a page token between calls.
 * getNewsSelectedList sends the token through launchVmRequest into newsSelectedList, and
 * setPageNum stores the token returned for the next page.
 */
package com.selraren.market.viewmodel

import com.selraren.business.bean.NewsSelectedBean
import androidx.lifecycle.MutableLiveData
import app.api.ApiServiceProvider
import app.api2.AccountApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import state.ResultState

class MarketNewsInfoViewModel : BaseViewModel() {

    var newsSelectedList = MutableLiveData<ResultState<NewsSelectedBean>>()
    val pageSize = 10
    private var nextPageToken = ""

    fun getNewsSelectedList(isRefresh:Boolean = true,entityId:String,topics:ArrayList<String>? = null) {
        if (isRefresh) {
            // A refresh drops the stored token so paging starts over.
            nextPageToken = ""
        }
        launchVmRequest({
            ApiServiceProvider.createService(AccountApi::class.java).listSelectedNews(entityId,topics, pageSize,nextPageToken)
        },newsSelectedList)
    }

    fun setPageNum(resultSize:String?){
        // A null token leaves the old one in place, so the next call requests the same page again.
        if(resultSize!=null){
            nextPageToken = resultSize
        }
    }

}
