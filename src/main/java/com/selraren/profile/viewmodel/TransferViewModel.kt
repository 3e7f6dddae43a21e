/*
 * Fetches transfer details, exchange rates and account lists from ApiService, and submits
 * transfers, exposing each response through its own LiveData holder. Each request method builds a
 * JSONObject from its string arguments and serializes it into an OkHttp request body. It then
 * passes launch a lambda that calls the service, together with the holder that receives the
 * ResultState. The getters return the mutable holders themselves, not read-only views.
 */
package com.selraren.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launch
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.ExchangeRate
import com.selraren.business.bean.SubmitTransferData
import com.selraren.business.bean.TransferData
import network.ServiceLocator
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import state.ResultState

class TransferViewModel : BaseViewModel() {

    /**
     * Filled only by getRefreshTransferInfo; each call replaces the previous state.
     */
    private val transferInfo = MutableLiveData<ResultState<TransferData>>()
    fun getTransferInfo() = transferInfo
    private val exchangeRate = MutableLiveData<ResultState<List<ExchangeRate>>>()
    fun getExchangeRate() = exchangeRate
    private val transferStatus = MutableLiveData<List<ExchangeRate>>()
    fun getTransferStatus() = transferStatus
    private val submitResult = MutableLiveData<ResultState<SubmitTransferData>>()
    fun getSubmitResult() = submitResult
    private val accountList = MutableLiveData<ResultState<List<AccountInfo>>>()

    /**
     * Same name as the two-argument overload below: the no-argument form only returns the holder,
     * while the other form starts the request.
     */
    fun getAccountList() = accountList

    fun getAccountList(currentAccount: String, currentSelraRenId: String) {
        val jsonObject = JSONObject().apply {
            put("currentAccount", currentAccount)
            put("currentSelraRenId", currentSelraRenId)
        }
        // The service is looked up and cast inside the lambda, so the lookup happens each time
        // launch runs it, not when the view model is built.
        launch(
            { (ServiceLocator.getService(ApiService::class.java) as ApiService).getAccountList(jsonObject.toString().toRequestBody()) },
            accountList
        )
    }

    /**
     * Sends no request body; the response fills exchangeRate.
     */
    fun getDefaultExchangeRate() {
        launch(
            { (ServiceLocator.getService(ApiService::class.java) as ApiService).getDefaultExchangeRate() },
            exchangeRate
        )
    }

    fun getRefreshTransferInfo(
        fromExternalId: String,
        fromTradingServerId: String,
        toTradingServerId: String,
        toExternalId: String
    ) {
        // Uses the same four snake_case keys as the first four keys in submitTransfer.
        val jsonObject = JSONObject().apply {
            put("from_external_id", fromExternalId)
            put("from_trading_server_id", fromTradingServerId)
            put("to_trading_server_id", toTradingServerId)
            put("to_external_id", toExternalId)
        }
        launch(
            { (ServiceLocator.getService(ApiService::class.java) as ApiService).getRefreshTransferInfo(jsonObject.toString().toRequestBody()) },
            transferInfo
        )
    }

    fun submitTransfer(
        fromExternalId: String,
        fromTradingServerId: String,
        toTradingServerId: String,
        toExternalId: String,
        fundCurrency: String,
        fundAmount: String
    ) {
        val jsonObject = JSONObject().apply {
            put("from_external_id", fromExternalId)
            put("from_trading_server_id", fromTradingServerId)
            put("to_trading_server_id", toTradingServerId)
            put("to_external_id", toExternalId)
            put("fund_currency", fundCurrency)
            // The amount goes in as a JSON string, not a number; for example, "100.50" is sent
            // quoted and exactly as given.
            put("fund_amount", fundAmount)
        }
        launch(
            { (ServiceLocator.getService(ApiService::class.java) as ApiService).submitTransfer(jsonObject.toString().toRequestBody()) },
            submitResult
        )
    }
}
