/*
 * Backs the demo-account top-up screen. loadFundLimit fetches the demo funding limit into
 * fundLimit. addDemoTaDeposit posts an account id and amount, and its outcome arrives in the
 * LiveData that getNullData exposes.
 */
package com.selraren.profile.viewmodel

import androidx.annotation.Nullable
import androidx.lifecycle.MutableLiveData
import app.api.ApiServiceProvider
import app.api2.AccountApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.http.databean.BaseResult
import state.ResultState
import com.selraren.business.bean.DemoFundLimitBean
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class AddFundsViewModel : BaseViewModel() {

    private val fundLimit = MutableLiveData<ResultState<DemoFundLimitBean>>()

    private val depositResult = MutableLiveData<ResultState<Nullable>>()

    /**
     * Both values go into the JSON body as strings, unparsed and unchecked against the fetched
     * limit.
     */
    fun addDemoTaDeposit(tradingAccountId: String, deposit: String) {
       val jsonObject = JSONObject()
        jsonObject.put("tradingAccountId",tradingAccountId)
        jsonObject.put("deposit",deposit)
        launchVmRequest({
            ApiServiceProvider.createService(AccountApi::class.java).demoTaDeposit(jsonObject.toString().toRequestBody())
        },depositResult)
    }

    fun getFundLimit(): MutableLiveData<ResultState<DemoFundLimitBean>> {
        return fundLimit
    }

    fun loadFundLimit() {
        launchVmRequest({ ApiServiceProvider.createService(AccountApi::class.java).getDemoFundLimit() }, fundLimit)
    }

    /**
     * Despite the name, it returns depositResult, so observe it to learn the outcome of
     * addDemoTaDeposit.
     */
    fun getNullData(): MutableLiveData<ResultState<Nullable>> {
        return depositResult
    }


}
