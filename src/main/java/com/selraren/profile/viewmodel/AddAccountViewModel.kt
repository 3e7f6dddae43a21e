/*
 * Holds the account-application form state and runs the account API requests behind it. The UI
 * writes each selection (trading platform, account type, node, currency, parent, leverage) into
 * the string LiveData returned by its getter. The load and apply methods turn those values into
 * JSON bodies and pass a request lambda plus a target ResultState LiveData to launchVmRequest.
 * Observers then read each outcome from the matching getter. The leverage request uses the
 * platform, node, account type and currency chosen earlier, and the final application sends the
 * leverage picked from that list.
 */
package com.selraren.profile.viewmodel

import androidx.annotation.Nullable
import androidx.lifecycle.MutableLiveData
import app.api.ApiServiceProvider
import app.api2.AccountApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AccountTypes
import com.selraren.business.bean.ApplyAccountData
import com.selraren.business.bean.HomonymInfo
import com.selraren.business.bean.LeverData
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import state.ResultState

class AddAccountViewModel : BaseViewModel() {

    private val homonymInfo = MutableLiveData<ResultState<HomonymInfo>>()

    private val leverList = MutableLiveData<ResultState<List<LeverData>>>()

    private val accountTypes = MutableLiveData<ResultState<List<AccountTypes>>>()

    private val synonymResult = MutableLiveData<ResultState<Nullable>>()

    private val applyRecord = MutableLiveData<ResultState<List<ApplyAccountData>>>()

    /**
     * One-based page index for listApplications; a pull refresh resets it to 1 and only updatePage
     * moves it forward.
     */
    private var page = 1

    /**
     * Never changed in this class; the UI reads it through getPageSize.
     */
    private var pageSize = 10

    private val tradingPlatform = MutableLiveData<String>()

    private val accountType = MutableLiveData<String>()

    private val nodeId = MutableLiveData<String>()

    private val currency = MutableLiveData<String>()

    private val parent = MutableLiveData<String>()


    private val leverage = MutableLiveData<String>()

    /**
     * Null or empty fields become "" instead of null, because org.json's put with a null value
     * removes the key, so the body always carries all six keys.
     */
    fun applySynonymAccount() {
        val jsonObject = JSONObject()
        jsonObject.put(
            "leverage",
            if (leverage.value.isNullOrEmpty()) {
                ""
            } else {
                leverage.value
            }
        )
        jsonObject.put(
            "node_id",
            if (nodeId.value.isNullOrEmpty()) {
                ""
            } else {
                nodeId.value
            }
        )
        jsonObject.put(
            "parent",
            if (parent.value.isNullOrEmpty()) {
                ""
            } else {
                parent.value
            }
        )
        jsonObject.put(
            "trading_platform",
            if (tradingPlatform.value.isNullOrEmpty()) {
                ""
            } else {
                tradingPlatform.value
            }
        )

        jsonObject.put(
            "account_type",
            if (accountType.value.isNullOrEmpty()) {
                ""
            } else {
                accountType.value
            }
        )

        jsonObject.put(
            "currency",
            if (currency.value.isNullOrEmpty()) {
                ""
            } else {
                currency.value
            }
        )

        // The response lands in synonymResult, which the UI observes through getSynonymResult.
        launchVmRequest({
            ApiServiceProvider.createService(AccountApi::class.java).createTradingAccount(
                jsonObject.toString().toRequestBody()
            )
        }, synonymResult)
    }

    fun getAccountType(): MutableLiveData<String> {
        return accountType
    }

    fun getAccountTypes(): MutableLiveData<ResultState<List<AccountTypes>>> {
        return accountTypes
    }

    /**
     * The caller supplies the server type directly; results are posted to accountTypes.
     */
    fun loadAccountTypes(tradingServerType:String) {
        val jsonObject = JSONObject()
        jsonObject.put("tradingServerType",tradingServerType)
        launchVmRequest({
            ApiServiceProvider.createService(AccountApi::class.java).listAccountTypes(jsonObject.toString().toRequestBody())
        }, accountTypes)
    }

    fun getParent(): MutableLiveData<String> {
        return parent
    }

    fun getPageSize(): Int {
        return pageSize
    }

    fun getSynonymResult(): MutableLiveData<ResultState<Nullable>> {
        return synonymResult
    }


    fun getHomonymInfo(): MutableLiveData<ResultState<HomonymInfo>> {
        return homonymInfo
    }

    fun loadApplyRecord(requestByPull: Boolean) {
        // A pull refresh restarts at page 1; any other call reuses whatever page updatePage last
        // left.
        if (requestByPull) {
            page = 1
        }
        launchVmRequest({
            ApiServiceProvider.createService(AccountApi::class.java).listApplications(page, pageSize)
        }, applyRecord)
    }

    fun getApplyRecord(): MutableLiveData<ResultState<List<ApplyAccountData>>> {
        return applyRecord
    }

    fun getCurrency(): MutableLiveData<String> {
        return currency
    }

    /**
     * True asks the MT5-only eligibility check, false the general one; both report into
     * homonymInfo.
     */
    fun loadHomonymInfo(isApplyProviderAccount: Boolean) {
        launchVmRequest({
            if (isApplyProviderAccount) {
                ApiServiceProvider.createService(AccountApi::class.java).checkCreateAccountOnlyMt5()
            } else {
                ApiServiceProvider.createService(AccountApi::class.java).checkCreateAccount()
            }
        }, homonymInfo)
    }

    fun loadLeverList(account: String, serverId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("account", account)
        jsonObject.put("serverId", serverId)
        // Platform, account type and currency are sent as numbers here, unlike the string values
        // in applySynonymAccount, so a non-numeric value makes toInt throw NumberFormatException
        // before any request starts; nodeId stays a string.
        jsonObject.put(
            "tradingPlatform",
            if (tradingPlatform.value.isNullOrEmpty()) {
                ""
            } else {
                tradingPlatform.value?.toInt()
            }
        )
        jsonObject.put(
            "nodeId",
            if (nodeId.value.isNullOrEmpty()) {
                ""
            } else {
                nodeId.value
            }
        )
        jsonObject.put(
            "accountType",
            if (accountType.value.isNullOrEmpty()) {
                ""
            } else {
                accountType.value?.toInt()
            }
        )
        jsonObject.put(
            "currency",
            if (currency.value.isNullOrEmpty()) {
                ""
            } else {
                currency.value?.toInt()
            }
        )
        launchVmRequest({
            ApiServiceProvider.createService(AccountApi::class.java).listLeverages(jsonObject.toString().toRequestBody())
        }, leverList)
    }

    fun getLeverage(): MutableLiveData<String> {
        return leverage
    }

    fun getLeverList(): MutableLiveData<ResultState<List<LeverData>>> {
        return leverList
    }

    fun getNodeId(): MutableLiveData<String> {
        return nodeId
    }

    fun getTradingPlatform(): MutableLiveData<String> {
        return tradingPlatform
    }

    /**
     * Advances only while total is at least the current page: page 1 with total 3 becomes 2, and
     * page 4 with total 3 stays 4, so the next loadApplyRecord(false) refetches that page.
     */
    fun updatePage(total: Int) {
        if(total >= page){
            page++
        }
    }
}
