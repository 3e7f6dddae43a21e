/*
 * Fetches the detail of one news item by id through AccountApi.getNewDetail and exposes the
 * outcome as a ResultState<New> holder that the screen reads through getNewDetailsData. pageSize,
 * newId and newInfo are plain state for callers. newInfo is persisted through MmkvDelegate under
 * key "new" and defaults to empty.
 */
package com.selraren.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api2.AccountApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import app.delegate.MmkvDelegate
import app.api.ApiServiceProvider
import com.selraren.business.bean.New
import state.ResultState

class NewsConsultationViewModel : BaseViewModel() {
    private var newsListData = MutableLiveData<Any>()
    private var newsInfoData = MutableLiveData<Any>()
    private var newsErrorData = MutableLiveData<Any>()

    var pageSize = 10
    var newInfo: String by MmkvDelegate("new", "")//持久化参数
    var newId = ""

    private var newDetailsData = MutableLiveData<ResultState<New>>()
    fun loadNewDetails(id:String) {
        launchVmRequest({
            ApiServiceProvider.instance.createService(AccountApi::class.java).getNewDetail(id)
        }, newDetailsData)
    }

    fun getNewDetailsData():MutableLiveData<ResultState<New>>{
        return newDetailsData
    }
}
