/*
 * Fetches area codes through the login API and keeps the request's result state in one LiveData,
 * which callers get from getAreaCode and which requestAreaCode fills.
 */
package com.selraren.login

import androidx.lifecycle.MutableLiveData
import app.api2.LoginApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AreaCodeData
import app.api.ApiServiceProvider
import state.ResultState

class DialogViewModel : BaseViewModel() {

    /**
     * The getter hands out this field as MutableLiveData, so holders can also post to it.
     */
    private val areaCode = MutableLiveData<ResultState<List<AreaCodeData>>>()

    fun requestAreaCode() {
        this.launchVmRequest(
            request = {
                ApiServiceProvider.instance
                    .createService(LoginApi::class.java)
                    .getAreaCodes()
            },
            viewState = areaCode
        )
    }

    fun getAreaCode(): MutableLiveData<ResultState<List<AreaCodeData>>> {
        return areaCode
    }
}
