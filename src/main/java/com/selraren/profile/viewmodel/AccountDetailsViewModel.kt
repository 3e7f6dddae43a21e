/*
 * Builds JSON request bodies for switching accounts and for looking up account details, sends them
 * through AccountApi services obtained from ApiServiceProvider, and passes each call to
 * launchVmRequest together with the LiveData that takes its outcome. Each operation has its own
 * LiveData, exposed through a getter. The three request-and-result pairs share no state with one
 * another.
 */
package com.selraren.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.http.databean.BaseResult
import state.ResultState
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AccountList
import app.api.ApiServiceProvider
import app.api2.AccountApi
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class AccountDetailsViewModel : BaseViewModel() {
    private val changeAccountResult =
        MutableLiveData<ResultState<String>>()

    private val accountInfoResult =
        MutableLiveData<ResultState<AccountInfo>>()

    private val accountListResult =
        MutableLiveData<ResultState<AccountList>>()

    fun changeAccount(account: Int, selraRenId: String?) {
        val jsonObject = JSONObject()
        jsonObject.put("currentAccount", account)
        // With org.json on Android, putting a null value removes the key. A null selraRenId
        // therefore leaves "currentSelraRenId" out of the body instead of sending null.
        jsonObject.put("currentSelraRenId", selraRenId)

        val jsonString = jsonObject.toString()
        // No media type is passed, so the body has no Content-Type of its own.
        val requestBody = jsonString.toRequestBody()

        launchVmRequest({
            ApiServiceProvider.instance
                .createService(AccountApi::class.java).changeCurrentAccount(requestBody)
        }, changeAccountResult)
    }

    /**
     * Returns the mutable instance itself, so callers can observe it and can also set values on
     * it.
     */
    fun getChangeAccountResult(): MutableLiveData<ResultState<String>> {
        return changeAccountResult
    }

    fun getAccountInfo(account: String?, selraRenId: String?) {
        var jsonObject = JSONObject()
        // The keys differ from changeAccount: "account" and "selraRenId", with no "current"
        // prefix.
        jsonObject.put("account", account)
        jsonObject.put("selraRenId", selraRenId)
        launchVmRequest({
            ApiServiceProvider.instance
                .createService(AccountApi::class.java)
                // Was getAccountInfo(body): the GET form of account/info takes no body; the POST
                // form reads the account and selraRenId from it.
                .updateAccountInfo(jsonObject.toString().toRequestBody())
        }, accountInfoResult)
    }

    fun getAccountInfoResult(): MutableLiveData<ResultState<AccountInfo>> {
        return accountInfoResult
    }

    /**
     * Sends no parameters, and the whole account list arrives in accountListResult.
     */
    fun getAccountList() {
        launchVmRequest(
            {
                ApiServiceProvider.instance
                    .createService(AccountApi::class.java).listAllAccounts()
            }, accountListResult
        )
    }

    fun getAccountListResult(): MutableLiveData<ResultState<AccountList>> {
        return accountListResult
    }

}
