/*
 * Fetches log information one page at a time and exposes the outcome through logInformationList.
 * The caller passes each received item count to advancePage before loading the next page.
 */
package com.selraren.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launch
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.LogInformationBean
import service.ProfileApiService as ProfileService
import network.ServiceLocator
import state.ResultState

class LogInformationViewModel: BaseViewModel() {

    var pageNum = 1

    var pageSize = 10

    val logInformationList = MutableLiveData<ResultState<List<LogInformationBean>>>()

    fun loadLogInformation(isRefresh: Boolean) {
        if (isRefresh) {
            // Without this reset, a refresh would keep requesting the page reached by earlier
            // advancePage calls.
            pageNum =  1
        }
        launch({
            ServiceLocator.create(ProfileService::class.java).getLogInformation(pageNum, pageSize)
        }, logInformationList)
    }

    // Moves to the next page once the given count reaches the page size
    fun advancePage(listSize: Int) {
        if (listSize >= pageSize) {
            pageNum += 1
        }
    }

}
