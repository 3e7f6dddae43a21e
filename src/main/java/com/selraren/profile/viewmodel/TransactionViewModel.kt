/*
 * Loads paged transaction lists, fetches one transaction's details and cancels a transfer, handing
 * each result to launch with its own LiveData. Paging works as in the log view model: pageNum
 * resets to one on refresh and advances only through advancePage. cancelTransfer needs a
 * TransactionDetailsData, such as one delivered to transactionDetailsResult, because the body's
 * ids are read from it rather than passed in.
 */
package com.selraren.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launch
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.TransactionData
import com.selraren.business.bean.TransactionDetailsData
import service.ProfileApiService as ProfileService
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import network.ServiceLocator
import state.ResultState

class TransactionViewModel : BaseViewModel() {

    var pageNum = 1

    var pageSize = 10

    val transactionList = MutableLiveData<ResultState<List<TransactionData>>>()
    val cancelTransferResult = MutableLiveData<ResultState<String>>()
    val transactionDetailsResult = MutableLiveData<ResultState<TransactionDetailsData>>()

    /**
     * type, account and selraRenId are passed straight through. Only the page number changes
     * between calls.
     */
    fun loadTransactionList(isRefresh: Boolean, type: Int, account: String, selraRenId: String) {
        if (isRefresh) {
            pageNum =  1
        }
        launch({
            ServiceLocator.create(ProfileService::class.java).getTransactionList(pageNum, pageSize, type, account, selraRenId)
        }, transactionList)
    }

    fun cancelTransfer(transactionDetailsData: TransactionDetailsData, transactionId: String, type: String) {
        val body = JSONObject()
        body.put("transaction_id", transactionId)
        // Only the exact string "Internal TF" selects the two-sided body with the from and to
        // external and server ids. Any other type, including one that differs only in case or
        // spacing, gets the single-account body.
        if(type == "Internal TF") {
            body.put("from_external_id", transactionDetailsData.from.external_id)
            body.put("from_trading_server_id", transactionDetailsData.from.trading_server_id)
            body.put("to_trading_server_id", transactionDetailsData.to.trading_server_id)
            body.put("to_external_id", transactionDetailsData.to.external_id)
        } else {
            // The account and selraRenId values come from the details object's own external_id
            // and trading_server_id, not from the from/to sides.
            body.put("account", transactionDetailsData.external_id)
            body.put("selraRenId", transactionDetailsData.trading_server_id)
        }
        launch({
            ServiceLocator.create(ProfileService::class.java).cancelTransfer(body.toString().toRequestBody())
        }, cancelTransferResult)
    }

    fun fetchTransactionDetails(account: String, selraRenId: String, transactionId: String): Unit {
        launch({
            ServiceLocator.create(ProfileService::class.java).getTransactionDetails(account, selraRenId, transactionId)
        }, transactionDetailsResult)
    }

    // Moves to the next page once the given count reaches the page size
    fun advancePage(listSize: Int) {
        // For example, with pageSize 10 a received count of 10 moves pageNum from 2 to 3. A count
        // of 7 leaves it at 2, so the next load requests that same page again.
        if (listSize >= pageSize) {
            pageNum += 1
        }
    }

}
