package com.selraren.app

import androidx.annotation.Nullable
import androidx.lifecycle.MutableLiveData
import app.api.ApiServiceProvider
import app.api.AttributionInfo
import app.api2.AccountApi
import app.api2.AppApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AppVersionBean
import com.selraren.business.manager.data.UserInfoManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 统计和业务操作的 ViewModel。  -- Main page statistics and version operations ViewModel.
 */
class MainViewModel : BaseViewModel() {

    // 版本检查结果 -- Version check result
    val versionResult = MutableLiveData<BaseResult<AppVersionBean>>()

    // 首页使用统计结果 -- Homepage use statistics result
    val statisticsResult = MutableLiveData<BaseResult<Nullable>>()

    // 语言更新结果 -- Language update result
    val languageResult = MutableLiveData<BaseResult<String>>()

    // 其他结果 -- Misc results
    val miscResult = MutableLiveData<Any?>()

    /**
     * 检查最新版本 -- Check latest version
     */
    fun checkVersion() {
        val params = JSONObject().apply {
            put("env", 1)
        }.toString()
        // The body is sent as raw JSON text, not form fields.
        val body = params.toRequestBody("application/json".toMediaType())
        launchVmRequest(
            request = { ApiServiceProvider.createService(AppApi::class.java).checkAppVersion(body) },
            result = versionResult
        )
    }

    /**
     * 上报首页使用统计 -- Report homepage use statistics
     */
    fun homePageStatistics(downloadFlag: Boolean) {
        // Produces a JSON object such as {"downloadFlag":true,"source":"…"}, with the flag as a
        // JSON boolean rather than a string.
        val params = JSONObject().apply {
            put("downloadFlag", downloadFlag)
            // If the channel is null, JSONObject.put drops the key, so the body carries only
            // downloadFlag.
            put("source", AttributionInfo.getAppsflyerChannel())
        }.toString()
        val body = params.toRequestBody("application/json".toMediaType())
        launchVmRequest(
            request = { ApiServiceProvider.createService(AppApi::class.java).saveHomepageUse(body) },
            result = statisticsResult
        )
    }

    /**
     * 更新用户语言设置 -- Update user language settings
     */
    fun setLanguage() {
        // Only logged-in users reach the request. Otherwise nothing is sent and languageResult is
        // never posted, so observers get no value at all.
        if (UserInfoManager.isLoggedIn()) {
            launchVmRequest(
                request = { ApiServiceProvider.createService(AccountApi::class.java).updateUserLanguage() },
                result = languageResult
            )
        }
    }
}
