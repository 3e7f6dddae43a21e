/*
 * Serves Flutter method-channel calls on the native side through one handler registered with
 * FlutterMethodRegistry, which routes each call by its method name. Names containing "get" read a
 * stored value chosen by the "key" argument, and names containing "set" write one. "asyncRequest"
 * makes an HTTP call, and "asyncReport" logs an analytics event. Per-user community search history
 * lives in default MMKV under a key built from the current user id, so the getter and setter share
 * it. registerMethodHandlers has to run before Flutter's calls can reach any of these branches.
 */
package com.dorvoFen.flutter

import account.AccountManager
import analytics.AnalyticsTracker
import android.os.Bundle
import android.util.Base64
import android.util.Log
import app.api.ApiService
import app.api.ApiServiceProvider
import channel.FlutterMethodRegistry
import com.belrovio.base.ext.GsonUtils
import com.belrovio.base.ext.putAnyToBundle
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.dorvoFen.enumType.AdContentTypeEnum
import com.dorvoFen.language.LanguageManager
import com.dorvoFen.utils.AppEnvironment
import com.selraren.business.bean.AdDataBean
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.business.utils.TradeTimeUtils
import com.tencent.mmkv.MMKV
import handler.BaseMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.LoggerUtils
import com.belrovio.http.ApiConfig as NetworkConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.preference.UserStore
import app.ui.common.AppPrefs

object NativeMethodInvoker {

    /**
     * Returns the raw JSON text saved for the current user, or an empty string when nothing is
     * stored. The key ends with the user id, so if getUserId gives 42 the key is
     * "community_search_history_42" and each user keeps separate history.
     */
    fun getCommunitySearchHistory(): String {
        val USER_INFO_KEY = "community_search_history_" + UserInfoManager.getUserId()
        val mmkv = MMKV.defaultMMKV()
        return mmkv.getString(USER_INFO_KEY, "") ?: ""
    }

    /**
     * Stores the string exactly as Flutter sends it, with no parsing. The
     * "communitySearchHistorys" getter later parses it as a JSON array of strings, so the value
     * must keep that shape.
     */
    fun setCommunitySearchHistory(value: String) {
        val USER_INFO_KEY = "community_search_history_" + UserInfoManager.getUserId()
        val mmkv = MMKV.defaultMMKV()
        mmkv.putString(USER_INFO_KEY, value)
    }

    /**
     * Reads "method", "path" and nested "params" from the call's argument map. It returns an empty
     * Gson JsonObject only when both method and path are null or empty, and goes on to a request
     * when either one is present.
     */
    private suspend fun sendRequest(call: MethodCall): Any? {
        val params = call.arguments as? Map<String, Any>
        val method = params?.get("method") as? String
        val path = params?.get("path") as? String
        if (method.isNullOrEmpty() && path.isNullOrEmpty()){
            return JsonObject()
        }
        val params1 = params?.get("params") as? Map<String, Any>

        Log.e("NativeMethodInvoker", "params  ---> "+params1)
        Log.e("NativeMethodInvoker", "baseUrl --> "+NetworkConfig.getInstance().getBaseUrl())
        val url = path.toString()
        // "GET" sends query parameters and "PUT" sends a multipart upload. Any other value,
        // including a null method, falls through to a JSON POST.
        return when (method) {
            "GET"->{
                // GET请求使用JSON参数
                val queryParams = if (params1?.isNotEmpty() == true) {
                    // 将JSONObject转换为Map
                    JSONObject(params1).let { jsonObject ->
                        val map = HashMap<String, Any>()
                        jsonObject.keys().forEach { key ->
                            map[key] = jsonObject.get(key)
                        }
                        map
                    }
                } else {
                    emptyMap<String, Any>()
                }
                // Use API service for requests
                val apiService =
                    ApiServiceProvider.createService(ApiService::class.java)
                apiService.getWithQuery(url, queryParams)
            }
            "PUT"->{
                // PUT needs "file", "account", "socialServerId" and "id" in params. getString
                // throws JSONException for a missing key, and launchAsyncRequest's runCatching
                // turns that into the 400 failure reply.
                val bodyFile = JSONObject(params1).getString("file")
                /**
                 * account --> account账号
                 * socialServerId --> 实盘交易信号ID
                 * id --> id索引(数字)
                 */
                val account = JSONObject(params1).getString("account")
                val textAccount = account.toPlainTextBody()
                val socialServerId = JSONObject(params1).getString("socialServerId")
                val textSocialServerId = socialServerId.toPlainTextBody()
                val id = JSONObject(params1).getString("id")
                val textId = id.toPlainTextBody()
                // 将bodyFile转成jpg文件流
                val bodyFileBytes = Base64.decode(bodyFile, Base64.DEFAULT)
                val requestFile = bodyFileBytes.toRequestBody("image/jpeg".toMediaType())
                // nextInt(1, 10001) excludes the upper bound, so the suffix ranges from 1 to
                // 10000. With account "123" and 57 drawn, the part's file name is
                // "acme_123_trader_detail_img_57.jpg".
                val random = Random.nextInt(1, 10001)
                val multipartBody = MultipartBody.Part.createFormData("file", "acme_${account}_trader_detail_img_$random.jpg", requestFile)
                // The three text fields travel as text/plain parts, next to the file part named
                // "file".
                val map = mapOf(
                    "account" to textAccount,
                    "socialServerId" to textSocialServerId,
                    "id" to textId
                )
                val apiService =
                    ApiServiceProvider.createService(ApiService::class.java)
                apiService.uploadMultipart(url, multipartBody,map)
            }
            else -> {
                // 其他请求使用JSON参数
                val apiService =
                    ApiServiceProvider.createService(ApiService::class.java)
                // params is serialized with Gson. OkHttp's String.toRequestBody without an
                // argument gives the body no content type.
                apiService.postJson(
                    url, GsonUtils.toJson(params1)?.toRequestBody()
                )
            }
        }
    }

    /**
     * Registers a single anonymous handler for every channel method. onMethodCall returns true on
     * every path, including the notImplemented replies.
     */
    fun registerMethodHandlers() {
        // 注册事件
        FlutterMethodRegistry.getInstance().addHandler(object : BaseMethodHandler() {
            override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result?): Boolean {
                val methodName = methodCall.method
                LoggerUtils.getLogger("NativeMethodInvoker").log("methodName  ---> ${methodName}")
                // Matching uses contains, and the "get" test runs first, so a name containing both
                // "get" and "set" is handled as a read.
                if (methodName.contains("get")) {
                    val params = methodCall.arguments as? Map<String, Any>
                    if (params != null) {
                        // Dispatches on the "key" argument, and any key not listed below replies
                        // notImplemented.
                        when (params["key"] as String?) {
                            "account_detail_guide" -> {
                                result?.success(AppEnvironment.getThemeMode())
                            }
                            "community_guide" -> {
                                result?.success(AppPrefs.communityGuide)
                            }
                            "language" -> {
                                result?.success(AppEnvironment.getCurrentLanguage())
                            }
                            "languageJson" -> {
                                result?.success(GsonUtils.toJson(LanguageManager.getCacheMap()))
                            }
                            "socialBannerList" -> {
                                // bannerList is JSON for a list of AdDataBean. When nothing is
                                // stored, the reply is a one-element list holding an empty string.
                                // Otherwise it is a list with one JSON string per ad whose adType
                                // equals the SOCIAL_BANNER value, and that list is empty when no
                                // ad matches.
                                val bannerList = AppPrefs.bannerData
                                val socialBannerList = mutableListOf<String>()
                                if (bannerList.isNullOrEmpty()) {
                                    result?.success(listOf(""))
                                    return true
                                } else {
                                    val data =
                                        GsonUtils.gson.fromJson<ArrayList<AdDataBean>>(
                                            bannerList,
                                            object : TypeToken<ArrayList<AdDataBean>>() {}.type
                                        )
                                    val data1 =
                                        data?.filter { it.adType == AdContentTypeEnum.SOCIAL_BANNER.value }
                                    data1?.forEach {
                                        val jsonObject = JSONObject()
                                        jsonObject.put("id", it.id)
                                        jsonObject.put("routeCode", it.routeCode)
                                        jsonObject.put("fileUrl", it.fileUrl)
                                        socialBannerList.add(jsonObject.toString())
                                    }
                                }
                                result?.success(socialBannerList)
                            }
                            "saveNews" -> {
                                result?.success(AppPrefs.savaNews)
                            }
                            "communitySearchHistorys" -> {
                                // An empty stored value gives an empty list. Otherwise the stored
                                // JSON array of strings is parsed and returned.
                                val historylist = arrayListOf<String>()
                                val history = getCommunitySearchHistory();
                                val type = object : TypeToken<ArrayList<String>>() {}.type
                                if (history.isNotEmpty()) {
                                    historylist.addAll(GsonUtils.gson.fromJson<ArrayList<String>>(history, type))
                                }else{
                                    result?.success(emptyList<String>())
                                    return true
                                }
                                result?.success(historylist)
                            }

                            "userNames" -> {
                                val userInfo = UserInfoManager.getUserInfo()
                                // The reply is [firstName, lastName] only when both names are
                                // non-empty. A missing user or either blank name gives a list
                                // holding one empty string.
                                if (userInfo?.firstName.isNullOrEmpty() || userInfo?.lastName.isNullOrEmpty()) {
                                    result?.success(listOf(""))
                                    return true
                                } else {
                                    result?.success(listOf(userInfo?.firstName, userInfo?.lastName))
                                }
                            }
                            "seasonTime" -> {
                                // The time zone offset is sent as text, for example "28800" rather
                                // than the number 28800.
                                result?.success(
                                    TradeTimeUtils.getTimeZoneOffsetSeconds().toString()
                                )
                            }

                            "upDownType" -> {
                                result?.success(
                                    UserStore.riseFallMode
                                )

                            }
                            "acount" -> {
                                result?.success(
                                    AccountManager.getAccount()
                                )
                            }
                            "openAccountStatus" -> {
                                // Falls back to 0 when there is no user info or openAccount is
                                // null.
                                result?.success(
                                    UserInfoManager.getUserInfo()?.openAccount ?: 0
                                )
                            }
                            "status" -> {
                                result?.success(AccountManager.getAccountInfo()?.status)
                            }
                            "state" -> {
                                // A missing state becomes "0" before toInt. A non-numeric state
                                // throws NumberFormatException here.
                                result?.success((AccountManager.getAccountInfo()?.state ?: "0").toInt())
                            }
                            "follow_tip_status" -> {
                                result?.success(AppPrefs.followTipStatus)
                            }
                            "follow_icon_status" -> {
                                // Replies 1 only when socialReminderFlag is exactly true, and 0
                                // when it is false or null.
                                result?.success(if(UserInfoManager.getAppConfig()?.socialReminderFlag == true) 1 else 0)
                            }
                            else->{
                                result?.notImplemented()
                            }
                        }
                    }
                } else if (methodName.contains("set")) {
                    // 设置数据
                    val params = methodCall.arguments as? Map<String, Any>
                    // No branch of the set path calls result, whether or not a key matches.
                    if (params == null) {
                        return true
                    }
                    if (params["key"] == "account_detail_guide") {
                        AppEnvironment.setThemeMode(params["value"].toString())
                    } else if (params["key"] == "community_guide") {
                        // The value goes through toString().toInt(). A Dart int 1 becomes "1" and
                        // then 1, while a Dart double 1.0 becomes "1.0" and throws
                        // NumberFormatException.
                        AppPrefs.communityGuide = params["value"].toString().toInt()
                    } else if (params["key"] == "saveNews") {
                        AppPrefs.savaNews = params["value"].toString()
                    } else if (params["key"] == "communitySearchHistorys") {
                        // The value is saved as text, so Flutter must send the whole history as a
                        // JSON array string.
                        setCommunitySearchHistory(params["value"].toString())
                    }else if (params["key"] == "follow_tip_status") {
                        AppPrefs.followTipStatus = params["value"].toString().toInt()
                    }
                } else if (methodName == "asyncRequest") {
                    // 异步请求
                    launchAsyncRequest(methodCall,result)
                }else if(
                    methodName == "asyncReport"
                ){
                    // reportEvent never replies to result, so the Flutter side gets no answer for
                    // "asyncReport".
                    reportEvent(methodCall,result)

                } else {
                    result?.notImplemented()
                }
                return true
            }
        })
    }
    /**
     * Expects arguments holding a "data" map that carries "event_id" and, optionally, a "content"
     * object. event_id is read outside the try, so a missing id throws before any event is logged.
     */
    private fun reportEvent(methodCall: MethodCall, result: MethodChannel.Result?){
        val params = methodCall.arguments as? Map<String, Any>
        LoggerUtils.getLogger("NativeMethodInvoker").log("params  ---> ${params}")
        if(params !=null){
            // 拿取 event_id
            val jsonObject = JSONObject(params["data"] as? Map<*, *>)
            val content = jsonObject.getString("event_id")

            // Copies each entry of content into a Bundle. If content is missing or not an object,
            // or any copy throws, the event is logged with its id alone.
            try {
                val jsonObject1 = jsonObject.getJSONObject("content")
                val keys = jsonObject1.keys()

                val bundle = Bundle()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = jsonObject1.get(key)
                    bundle.putAnyToBundle(key, value)
                }
                AnalyticsTracker.logEvent(content,bundle)
            }catch (e:Exception){
                AnalyticsTracker.logEvent(content)
            }

        }
    }

    /**
     * Starts a coroutine on the main dispatcher and runs sendRequest on IO. The reply is always
     * sent through result.success, on success and on failure.
     */
    private fun launchAsyncRequest(methodCall: MethodCall,result: MethodChannel.Result?){
        // 异步请求
        GlobalScope.launch(Dispatchers.Main) {
            runCatching {
                // The request's result is cast to Gson's JsonObject. A value of any other type
                // fails the cast and takes the onFailure path.
                withContext(Dispatchers.IO) { sendRequest(methodCall) } as JsonObject
            }.onSuccess {
                LoggerUtils.getLogger("NativeMethodInvoker").log("asyncRequest onSuccess ---> ${it}")
                result?.success(it.toString())
            }.onFailure {
                LoggerUtils.getLogger("NativeMethodInvoker").log("asyncRequest onFailure ---> ${it}")
                // On failure, Flutter receives a JSON string with code 400 and the exception
                // message, or "def error" when the message is null. org.json drops a key put with
                // null, so "data" does not appear in the reply.
                val jsonObject = JSONObject()
                jsonObject.put("code", 400)
                jsonObject.put("message", it.message  ?: "def error")
                jsonObject.put("data", null)
                result?.success(jsonObject.toString())
            }

        }
    }
    /**
     * Wraps a string as a text/plain request body for the multipart text fields. It is declared
     * inside the object, so it can only be used within the object's scope.
     */
    fun String.toPlainTextBody(): RequestBody {
        // 为文本字段指定 text/plain 媒体类型
        return this.toRequestBody("text/plain".toMediaTypeOrNull())
    }

}
