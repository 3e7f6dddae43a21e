package com.selraren.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api2.AccountApi
import app.api2.AppApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.dorvoFen.enumType.AdContentTypeEnum
import com.selraren.business.bean.UserInfo
import com.selraren.business.manager.data.UserInfoManager
import profile.ProfileServiceLocator
import state.LoginStateController
import app.api.ApiServiceProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class ProfileViewModel : BaseViewModel() {
    private var adData = MutableLiveData<Any>()
    private var newDemoData = MutableLiveData<Any>()
    private var adExtraData = MutableLiveData<Any>()
    private var userInfoData = MutableLiveData<Any>()
    private var pendingData = MutableLiveData<Any>()
    private var extraData = MutableLiveData<Any>()
    private val floatAdList = MutableLiveData<Any>()
    private val adList = MutableLiveData<Any>()
    private val serviceData = MutableLiveData<Any>()
    private val clickAdData = MutableLiveData<Any>()

    /**
     * getAd and getFloatAd hit the same listAds endpoint and differ only in the adType sent.
     * Results land in separate LiveData, so banner and float observers never receive each other's
     * lists.
     */
    fun getAd() {
        val requestBody = JSONObject()
        val array = JSONArray()
        array.put(AdContentTypeEnum.OPERATION_BANNER.value)
        // The body is {"adType":[value]}. It is an array even when only one type is requested.
        requestBody.putOpt("adType", array)
        val body = requestBody.toString().toRequestBody("application/json".toMediaTypeOrNull())
        launchVmRequest(this, { ApiServiceProvider.instance.createService(
            AppApi::class.java).listAds(body) }, adList)
    }

    fun getFloatAdList() = floatAdList
    fun getFloatAd() {
        val requestBody = JSONObject()
        val array = JSONArray()
        array.put(AdContentTypeEnum.FLOAT_BANNER.value)
        requestBody.putOpt("adType", array)
        val body = requestBody.toString().toRequestBody("application/json".toMediaTypeOrNull())
        launchVmRequest(this, { ApiServiceProvider.instance.createService(
            AppApi::class.java).listAds(body) }, floatAdList)
    }

    fun clickAd(id : String) {
        launchVmRequest(this, {
            ApiServiceProvider.instance.createService(AppApi::class.java).clickAdCount(id)  }, clickAdData)
    }

    fun getNewDemoData() : MutableLiveData<Any> {
        return newDemoData
    }
    fun getNewDemo() {
        launchVmRequest(this, {
            ApiServiceProvider.instance.createService(AccountApi::class.java).createDemoAccount()  }, newDemoData)
    }

    fun getServiceData() : MutableLiveData<Any> {
        return serviceData
    }

    fun loadService() {
        // If the locator returns no service, or the service returns no session state, no request
        // is made and serviceData keeps its previous value.
        val profileService = ProfileServiceLocator.instance.service()
        val service = profileService?.getSessionState()
        service?.let { launchVmRequest(this, it, serviceData) }
    }

    fun getAdList() : MutableLiveData<Any> {
        return adList
    }

    /**
     * The same UserInfo is written to both holders so that they never disagree. Keep both calls
     * together when changing this.
     */
    fun saveUserInfo(userInfo: UserInfo) {
        UserInfoManager.instance.setUserInfo(userInfo)
        LoginStateController.instance.setUserInfo(userInfo)
    }
}
