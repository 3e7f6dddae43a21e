/*
 * Builds JSON request bodies for two profile requests, changing an account's leverage and fetching
 * its leverage options. Each body goes to launch along with the LiveData that should receive that
 * request's result. The two methods share no state, so they can be called in any order.
 */
package com.selraren.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launch
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.ChangeLeverage
import com.selraren.business.bean.LeverData
import service.ProfileApiService as ProfileService
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import network.ServiceLocator
import state.ResultState

class SetLeverViewModel : BaseViewModel() {

    val changeLeverResultData = MutableLiveData<ResultState<ChangeLeverage>>()
    val leverListData = MutableLiveData<ResultState<List<LeverData>>>()

    /**
     * The server id is sent under the key "selraRenId" here but under "serverId" in
     * fetchLeverList, so keep the keys apart.
     */
    fun changeLeverage(changeLever: String, account:String, serverId: String): Unit {
        val body = JSONObject()
        body.put("changeLeverage", changeLever)
        body.put("account", account)
        body.put("selraRenId", serverId)
        launch({
            ServiceLocator.create(ProfileService::class.java).changeLeverage(body.toString().toRequestBody())
        }, changeLeverResultData)
    }

    fun fetchLeverList(account: String, serverId: String) {
        val body = JSONObject()
        body.put("account", account)
        body.put("serverId", serverId)
        // The JSON is turned into a string and then into an OkHttp RequestBody with no explicit
        // media type, as in changeLeverage.
        launch({
            ServiceLocator.create(ProfileService::class.java).getLeverList(body.toString().toRequestBody())
        }, leverListData)
    }
}
