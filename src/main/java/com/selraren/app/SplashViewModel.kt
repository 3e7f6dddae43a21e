/*
 * Runs the splash screen's startup requests and hands their results to the screen through LiveData
 * holders of ResultState. Each launchVmRequest call runs one request and posts its state into the
 * LiveData it is given, which the screen reads through the getter methods. getAppLanguage does the
 * language work on the IO dispatcher and falls back to local data when that work fails. It then
 * switches to the main thread to send the language event to Flutter and call fetchAppConfig, so
 * the config request starts only after the language step. applyAppConfig, saveAccountInfo and
 * saveUserInfo copy received data into shared manager objects that other code reads.
 */
package com.selraren.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceProvider
import app.api2.AppApi
import app.common.LoggerUtils
import com.appsflyer.AppsFlyerLib
import com.belrovio.base.BaseApplication
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.dorvoFen.constants.AppConfigManager
import com.dorvoFen.enumType.AdContentTypeEnum
import com.dorvoFen.flutter.FlutterBoostRouter
import com.dorvoFen.language.LanguageManager
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AppConfig
import com.selraren.business.bean.UserInfo
import com.selraren.business.manager.data.UserInfoManager
import profile.ProfileServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import account.AccountManager
import androidx.annotation.Nullable
import com.selraren.business.bean.AdDataBean
import state.ResultState

class SplashViewModel : BaseViewModel() {

    /**
     * Filled by fetchAppConfig and exposed through getAppConfigLiveData.
     */
    private val appConfigLiveData = MutableLiveData<ResultState<AppConfig>>()
    private var accountInfoLiveData: MutableLiveData<ResultState<AccountInfo>> = MutableLiveData()
    private val userFunctionLiveData = MutableLiveData<ResultState<UserInfo>>()
    private val adClickLiveData = MutableLiveData<ResultState<Nullable>>()
    private val adListLiveData = MutableLiveData<ResultState<List<AdDataBean>>>()

    fun getAccountInfoLiveData(): MutableLiveData<ResultState<AccountInfo>> = accountInfoLiveData

    fun getAppConfigLiveData(): MutableLiveData<ResultState<AppConfig>> = appConfigLiveData

    /**
     * Reports a click on the ad with this id, and the response state is posted to adClickLiveData.
     */
    fun clickAd(id: String) {
        launchVmRequest(
            { ApiServiceProvider.createService(AppApi::class.java).clickAdCount(id) },
            adClickLiveData
        )
    }

    /**
     * getAppLanguage calls this on the main thread once the language step has finished.
     */
    fun fetchAppConfig() {
        launchVmRequest(
            { ApiServiceProvider.createService(AppApi::class.java).getAppConfig() },
            appConfigLiveData
        )
    }

    /**
     * 获取app的语言
     */
    fun getAppLanguage() {
        // The language lookup, the request and the save run on the IO dispatcher. Only the Flutter
        // notification and the config fetch move to Main.
        viewModelScope.launch(Dispatchers.IO) {
            val mContext = BaseApplication.instance
            // 获取默认的语言
            val languageConfigResult = runCatching {
                val currentLanguage = LanguageManager.currentLanguageCode(mContext)
                LoggerUtils.getLogger("AppLanguage").logInfo("App当前语种 ---> $currentLanguage")
                val updateTime = LanguageManager.getLanguageUpdateTime(currentLanguage)
                // The body has the form {"language": <current code>, "updateTime": <time stored
                // for that code>}.
                val requestParams = JSONObject()
                requestParams.put("language" ,currentLanguage)
                requestParams.put("updateTime" ,updateTime)
                val requestBody = requestParams.toString().toRequestBody()
                ApiServiceProvider.createService(AppApi::class.java).listLanguages(requestBody)
            }

            if (languageConfigResult.isSuccess) {
                val res = languageConfigResult.getOrThrow()
                // A response that arrives but fails dataRight is handled like a missing server
                // config, so the language comes from local data.
                if (!res.dataRight()) {
                    LoggerUtils.getLogger("AppLanguage").logInfo("服务器配置获取失败 尝试从本地获取")
                    getLanguageFromLocal()
                } else {
                    val dataBaseBean = res.data
                    if (dataBaseBean != null) {
                        LoggerUtils.getLogger("AppLanguage").logInfo("服务器配置获取成功 ---> $dataBaseBean")
                        // A failure while saving the server config is caught too, and the language
                        // is then loaded from local data.
                        val insertResult = runCatching {
                            LanguageManager.saveLanguageConfig(mContext,dataBaseBean)
                        }
                        if (insertResult.isSuccess) {
                            LoggerUtils.getLogger("AppLanguage").logInfo("服务端数据插入成功")
                        }
                        if(insertResult.isFailure){
                            LoggerUtils.getLogger("AppLanguage").logInfo("服务端数据插入失败 从本地数据获取")
                            getLanguageFromLocal()
                        }
                    }
                }
            }

            // A Result is either a success or a failure, so only one of this branch and the one
            // above runs.
            if (languageConfigResult.isFailure) {
                LoggerUtils.getLogger("AppLanguage").logInfo("服务器配置或者本地获取异常 再次尝试从本地获取")
                getLanguageFromLocal()
            }

            // 在主线程通知Flutter，然后请求应用配置
            withContext(Dispatchers.Main) {
                LoggerUtils.getLogger("AppLanguage").logInfo("语言配置获取完成 通知Flutter获取语言数据")
                val result = LanguageManager.currentLanguageCode(mContext)
                FlutterBoostRouter.sendEvent("/switchLanguageEvent", mapOf("language" to result))
                fetchAppConfig()
            }

        }

    }

    /**
     * Failures are only logged and never rethrown, so the caller always goes on to notify Flutter.
     */
    private suspend fun getLanguageFromLocal(){
        val getLanguageResult = runCatching {
            val mContext = BaseApplication.instance
            val result = LanguageManager.currentLanguageCode(mContext)
            LanguageManager.initLanguageFromLocal(mContext,result)
        }

        if(getLanguageResult.isSuccess) {
            LoggerUtils.getLogger("AppLanguage").logInfo("本地语言信息获取成功")
        }

        if(getLanguageResult.isFailure){
            LoggerUtils.getLogger("AppLanguage").logInfo("本地语言信息获取失败")
        }
    }

    fun getUserFunctionLiveData(): MutableLiveData<ResultState<UserInfo>> = userFunctionLiveData

    /**
     * If the service locator or getAccount returns null, no request is launched and
     * accountInfoLiveData keeps its old value.
     */
    fun getAccountInfo() {
        val accountService = ProfileServiceLocator.getService()
        accountService?.getAccount()?.let {
            launchVmRequest(it, accountInfoLiveData)
        }
    }

    fun getAdList(): MutableLiveData<ResultState<List<AdDataBean>>> = adListLiveData

    /**
     * Builds the body {"adType":[<SPLASH value>]} with the application/json type, so only
     * splash-type ads are requested.
     */
    fun getAllAd() {
        val adTypes = JSONArray().apply {
            put(AdContentTypeEnum.SPLASH.value)
        }
        val requestBody = JSONObject().apply {
            this.putOpt("adType" ,adTypes)
        }.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest(
            { ApiServiceProvider.createService(AppApi::class.java).listAds(requestBody) },
            adListLiveData
        )
    }

    /**
     * The session state is posted to userFunctionLiveData, which is read through
     * getUserFunctionLiveData. As in getAccountInfo, a null service or null request launches
     * nothing.
     */
    fun loadUserFunction() {
        val accountService = ProfileServiceLocator.getService()
        accountService?.getSessionState()?.let {
            launchVmRequest(it, userFunctionLiveData)
        }
    }

    fun saveAccountInfo(info: AccountInfo?) {
        AccountManager.saveAccountInfo(info)
    }

    /**
     * A null config does nothing. Otherwise its language list, timezone, flag and domains go into
     * the shared managers. brandUrl is both cached as the domain list and passed as text to
     * AppsFlyer as the OneLink custom domain.
     */
    fun applyAppConfig(config: AppConfig?) {
        config?.let {
            LanguageManager.setLanguageList(it.languageList)
            UserInfoManager.setTime(it.timezone)
            UserInfoManager.setFlag(it.calculatorFlag)
            UserInfoManager.setAppConfig(it)

            AppConfigManager.cachedDomainList = it.brandUrl
            AppConfigManager.saveDomains(it.domainNameList)
            AppConfigManager.saveKlineTimeList(it.timeRange)
            AppsFlyerLib.getInstance().setOneLinkCustomDomain(it.brandUrl.toString())

        }
    }

    /**
     * 保存用户信息
     */
    fun saveUserInfo(userInfo: UserInfo) {
        UserInfoManager.setUserInfo(userInfo)
    }


}
