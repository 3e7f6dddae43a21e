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
import state.ResultState

/**
 * 统计和业务操作的 ViewModel。  -- Main page statistics and version operations ViewModel.
 */
class MainViewModel : BaseViewModel() {

    // 版本检查结果 -- Version check result
    val versionResult = MutableLiveData<ResultState<AppVersionBean>>()

    // 首页使用统计结果 -- Homepage use statistics result
    val statisticsResult = MutableLiveData<ResultState<Nullable>>()

    // 语言更新结果 -- Language update result
    val languageResult = MutableLiveData<ResultState<String>>()

    // 其他结果 -- Misc results
    val miscResult = MutableLiveData<Any?>()

    // 刷新用户信息结果 -- Refresh (current user info) result
    val refreshResult = MutableLiveData<ResultState<Nullable>>()

    /**
     * 检查最新版本 -- Check latest version
     */
    fun requestAppVersion() {
        val params = JSONObject().apply {
            put("env", 1)
        }.toString()
        // The body is sent as raw JSON text, not form fields.
        val body = params.toRequestBody("application/json".toMediaType())
        launchVmRequest(
            { ApiServiceProvider.createService(AppApi::class.java).checkAppVersion(body) },
            versionResult
        )
    }

    /**
     * 上报首页使用统计 -- Report homepage use statistics
     */
    fun reportHomePageStatistics(downloadFlag: Boolean) {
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
            { ApiServiceProvider.createService(AppApi::class.java).saveHomepageUse(body) },
            statisticsResult
        )
    }

    /**
     * 刷新当前用户信息并保存 -- Refresh and store the current user's info (after login, an account
     * change, or when LoginStateController.needRefresh is set). showLoading shows the loading
     * dialog until the request ends.
     */
    fun refresh(showLoading: Boolean) {
        if (showLoading) showLoading()
        launchVmRequest(
            {
                try {
                    val res = ApiServiceProvider.createService(AccountApi::class.java).getCurrentUser()
                    res.data?.let { UserInfoManager.setUserInfo(it) }
                    // Only the outcome is reported; the user info is already stored.
                    BaseResult<Nullable>(res.code, res.message, res.codeSource, null)
                } finally {
                    if (showLoading) dismissLoading()
                }
            },
            refreshResult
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
                { ApiServiceProvider.createService(AccountApi::class.java).updateUserLanguage() },
                languageResult
            )
        }
    }
}
