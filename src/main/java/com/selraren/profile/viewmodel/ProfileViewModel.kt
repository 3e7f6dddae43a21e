/*
 * Serves the profile screen: it loads two ad lists, records ad clicks, creates a demo account,
 * loads session info, and uploads and sets an avatar. Each request is handed to launchVmRequest
 * together with the ResultState holder that the screen observes. The avatar is changed in two
 * steps: uploadImage stores a list of file ids in uploadData, and the caller then passes that list
 * to updateAvatar. saveUserInfo makes no request and only writes the given UserInfo to local
 * holders.
 */
package com.selraren.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api2.AccountApi
import app.api2.AppApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.dorvoFen.enumType.AdContentTypeEnum
import com.selraren.business.bean.UserInfo
import com.selraren.business.bean.AdDataBean
import androidx.annotation.Nullable
import state.ResultState
import com.selraren.business.manager.data.UserInfoManager
import profile.ProfileServiceLocator
import state.LoginStateController
import app.api.ApiServiceProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import com.luck.picture.lib.entity.LocalMedia
import network.ServiceLocator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import service.ProfileApiService
import java.io.File

class ProfileViewModel : BaseViewModel() {
    private var adData = MutableLiveData<Any>()
    private var newDemoData = MutableLiveData<ResultState<String>>()
    private var adExtraData = MutableLiveData<Any>()
    private var userInfoData = MutableLiveData<Any>()
    private var pendingData = MutableLiveData<Any>()
    private var extraData = MutableLiveData<Any>()
    private val floatAdList = MutableLiveData<ResultState<List<AdDataBean>>>()
    private val adList = MutableLiveData<ResultState<List<AdDataBean>>>()
    private val serviceData = MutableLiveData<ResultState<UserInfo>>()
    private val clickAdData = MutableLiveData<ResultState<Nullable>>()

    /**
     * Sends a JSON body with a one-element adType array, for example {"adType":[OPERATION_BANNER
     * value]}, and routes the reply to adList.
     */
    fun getAd() {
        val requestBody = JSONObject()
        val array = JSONArray()
        array.put(AdContentTypeEnum.OPERATION_BANNER.value)
        requestBody.putOpt("adType", array)
        val body = requestBody.toString().toRequestBody("application/json".toMediaTypeOrNull())
        launchVmRequest({ ApiServiceProvider.instance.createService(
            AppApi::class.java).listAds(body) }, adList)
    }

    fun getFloatAdList() = floatAdList
    /**
     * Uses the same body shape as getAd but with FLOAT_BANNER, and writes to floatAdList, so
     * loading one list never overwrites the other.
     */
    fun getFloatAd() {
        val requestBody = JSONObject()
        val array = JSONArray()
        array.put(AdContentTypeEnum.FLOAT_BANNER.value)
        requestBody.putOpt("adType", array)
        val body = requestBody.toString().toRequestBody("application/json".toMediaTypeOrNull())
        launchVmRequest({ ApiServiceProvider.instance.createService(
            AppApi::class.java).listAds(body) }, floatAdList)
    }

    /**
     * Reports a click for the ad id, and the reply goes to clickAdData.
     */
    fun clickAd(id : String) {
        launchVmRequest({
            ApiServiceProvider.instance.createService(AppApi::class.java).clickAdCount(id)  }, clickAdData)
    }

    fun getNewDemoData() : MutableLiveData<ResultState<String>> {
        return newDemoData
    }
    fun getNewDemo() {
        launchVmRequest({
            ApiServiceProvider.instance.createService(AccountApi::class.java).createDemoAccount()  }, newDemoData)
    }

    fun getServiceData() : MutableLiveData<ResultState<UserInfo>> {
        return serviceData
    }

    /**
     * getSessionState's return value is passed directly as launchVmRequest's request block. If the
     * locator yields no service or no session state, no request starts and serviceData keeps its
     * previous value.
     */
    fun loadService() {
        val profileService = ProfileServiceLocator.instance.service()
        val service = profileService?.getSessionState()
        service?.let { launchVmRequest(it, serviceData) }
    }

    fun getAdList() : MutableLiveData<ResultState<List<AdDataBean>>> {
        return adList
    }

    /**
     * The same UserInfo is written to both holders so that they never disagree. Keep both calls
     * together when changing this.
     */
    // 头像（PersonalInformationActivity）：先上传图片（app/upload），再用上传结果更新头像

    private val uploadData = MutableLiveData<ResultState<List<Int>>>()
    val nullData = MutableLiveData<ResultState<Nullable>>()

    fun getUploadData(): MutableLiveData<ResultState<List<Int>>> = uploadData

    /** 上传选中的头像图片，压缩图优先 */
    fun uploadImage(images: ArrayList<LocalMedia>) {
        // filterNotNull drops null entries. The compressed path is used unless it is null or "",
        // and in that case realPath is used instead.
        val parts = images.filterNotNull().map {
            val file = File(if (it.compressPath.isNullOrEmpty()) it.realPath else it.compressPath)
            // Each image becomes a part named "files", carrying the file's name and a
            // multipart/form-data body.
            MultipartBody.Part.createFormData("files", file.name, file.asRequestBody("multipart/form-data".toMediaType()))
        } + MultipartBody.Part.createFormData("type", "avatar")
        launchVmRequest({ ApiServiceProvider.createService(AppApi::class.java).uploadFiles(parts) }, uploadData)
    }

    /** 以上传得到的第一个文件作头像 */
    fun updateAvatar(fileIds: List<*>) {
        // Only the first uploaded id is used, so [17, 18] sends {"fileId":"17"}. first() throws
        // NoSuchElementException on an empty list.
        val body = JSONObject().put("fileId", fileIds.first().toString()).toString().toRequestBody("application/json".toMediaTypeOrNull())
        // This call goes through ServiceLocator's ProfileApiService rather than
        // ApiServiceProvider, and its reply lands in the public nullData.
        launchVmRequest({ ServiceLocator.get(ProfileApiService::class.java).updatePhoto(body) }, nullData)
    }

    fun saveUserInfo(userInfo: UserInfo) {
        UserInfoManager.instance.setUserInfo(userInfo)
        LoginStateController.instance.setUserInfo(userInfo)
    }
}
