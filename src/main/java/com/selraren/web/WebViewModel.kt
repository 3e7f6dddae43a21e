/*
 * Sends three server requests for the web screen: an account change, a face-verification request
 * and an account-info update. Each method builds a small JSON body and hands the API call,
 * together with one of the three LiveData fields, to launchVmRequest.
 */
package com.selraren.web

import androidx.lifecycle.MutableLiveData
import app.api.ApiServiceProvider
import app.api2.AccountApi
import app.api2.AppApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AliyunOssMetaInfo
import com.selraren.business.bean.FaceVerifyResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import state.ResultState

class WebViewModel : BaseViewModel() {
    val faceVerifyLiveData: MutableLiveData<ResultState<FaceVerifyResult>> = MutableLiveData()
    var changeAccountLiveData: MutableLiveData<ResultState<String>> = MutableLiveData()
    var accountInfoLiveData: MutableLiveData<ResultState<AccountInfo>> = MutableLiveData()

    fun changeAccount(currentAccount: String?, currentSelraRenId: String?) {
        // Android's JSONObject removes a key when it is put with a null value. A null account or
        // id is therefore left out of the body rather than sent as null.
        val json = JSONObject().apply {
            put("currentAccount", currentAccount)
            put("currentSelraRenId", currentSelraRenId)
        }
        // No media type is given here, whereas faceVerify marks its body as application/json.
        val body = json.toString().toRequestBody()
        launchVmRequest({
            ApiServiceProvider.createService(AccountApi::class.java).changeCurrentAccount(body)
        }, changeAccountLiveData)
    }

    fun faceVerify(metaInfo: AliyunOssMetaInfo, accountInfo: AccountInfo) {
        val json = JSONObject().apply {
            put("account", accountInfo.account)
            // The server's selraRenId is taken from serverId on the account.
            put("selraRenId", accountInfo.serverId)
            put("bioMetaInfo", metaInfo.bioMetaInfo)
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest({
            ApiServiceProvider.createService(AppApi::class.java).getFaceVerifyQrCode(body)
        }, faceVerifyLiveData)
    }

    fun getAccountInfo(account: String?, selraRenId: String?) {
        val json = JSONObject().apply {
            put("account", account)
            put("selraRenId", selraRenId)
        }

        launchVmRequest({
            // Here the body is built inside the request lambda, whereas the other two methods
            // build it before launching.
            val body = json.toString().toRequestBody()
            ApiServiceProvider.createService(AccountApi::class.java).updateAccountInfo(body)
        }, accountInfoLiveData)
    }
}
