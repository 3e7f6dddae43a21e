/*
 * Builds JSON and multipart requests for the community publish screen and sends them through
 * launchVmRequest. Each public method posts its outcome as a ResultState to its own LiveData. One
 * method fetches K-line data, one fetches symbol details, one uploads an image, and one posts a
 * dynamic. Each method builds its request body on the calling thread before launching. The MT4/MT5
 * choice is always sent as the number 4 or 5.
 */
package com.selraren.community.viewmodel

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api.ApiServiceProvider
import app.api2.AppApi
import app.api2.GraphApi
import app.api2.MarketApi
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.customview.klineview.view.KlineTimeEnum
import com.selraren.business.bean.KlineDataBean
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.business.utils.TradeTimeUtils
import androidx.annotation.Nullable
import state.ResultState
import java.io.ByteArrayOutputStream
import kotlin.random.Random
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class CommunityPublishViewModel : BaseViewModel() {

    /**
     * Each LiveData receives the ResultState of one request type, so the screen observes them
     * separately.
     */
    val klineDataLiveData = MutableLiveData<ResultState<java.util.ArrayList<KlineDataBean>>>()
    var uploadImgLiveData = MutableLiveData<ResultState<List<Int>>>()
    var publishDynamicsLiveData = MutableLiveData<ResultState<Nullable>>()
    var symbolDetail = MutableLiveData<ResultState<SymbolInfo>>()

    /**
     * 获取 K 线数据
     * @param symbol 商品
     */
    fun loadKlineData(symbol: String, decimals: Int, startTs: Long, endTs: Long, type: Int, serverId: String, metaTraderVersion: String) {
        val params = JSONObject()
        params.put("symbol", symbol)

        // Type 2 asks for hourly candles and takes millisecond timestamps, dividing them by 1000;
        // for example, 1700000000000 becomes 1700000000.
        if (type == 2) { // 类型为2时周期改为1小时，时间按秒传
            params.put("period", KlineTimeEnum.M60.type)

            params.put("ctmBegin", startTs / 1000)
            // An endTs of zero or less sends 0 as the end time.
            if (endTs > 0) {
                params.put("ctmEnd", endTs / 1000)
            } else {
                params.put("ctmEnd", 0)
            }

        } else {
            // Other types treat startTs and endTs as seconds already and only subtract the
            // time-zone offset in seconds.
            params.put("ctmBegin", startTs - TradeTimeUtils.getTimeZoneOffsetSeconds())
            if (endTs > 0) {
                params.put("ctmEnd", endTs - TradeTimeUtils.getTimeZoneOffsetSeconds())
            } else {
                params.put("ctmEnd", 0)
            }
        }

        params.put("digits", decimals)
        // The raw type is also sent as queryType, so the server sees which branch was used.
        params.put("queryType", type)
        // The match is exact and case-sensitive; any value other than "MT4" sends version 5.
        if (metaTraderVersion.equals("MT4")) {
            params.put("metaTraderVersion", 4)
        } else {
            params.put("metaTraderVersion", 5)
        }
        params.put("serverId", serverId)
        // The result of getGraph is delivered through klineDataLiveData.
        launchVmRequest(request = {
            var api = ApiServiceProvider.instance.createService(GraphApi::class.java)
            api.getGraph(params.toString().toRequestBody())
        }, viewState = klineDataLiveData)
    }

    /**
     * 获取行情详情
     * @param symbol 商品
     */
    fun requestSymbolDetail(symbol: String, account: String?, serverId: String?, platformTypeCode: String?) {
        val params = JSONObject()
        params.put("symbol", symbol)
        if (!TextUtils.isEmpty(account)) {
            // The account is sent as a number, so a non-numeric string throws
            // NumberFormatException here; an empty or null account is left out.
            params.put("account", account?.toInt())
        }
        params.put("metaTraderId", serverId)

        // A null platformTypeCode does not equal "MT4", so it sends version 5.
        if (platformTypeCode.equals("MT4")) {
            params.put("metaTraderVersion", 4)
        } else {
            params.put("metaTraderVersion", 5)
        }

        // This body has an explicit JSON content type, while the other requests call
        // toRequestBody() with no media type.
        val body = params.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest(request = {
            val apiService = ApiServiceProvider.instance.createService(MarketApi::class.java)
            apiService.getSymbolDetail(
                body)
        }, symbolDetail)

    }

    /**
     * 发布动态
     */
    fun publishDynamics(symbol:String,content:String,fileId:Int,routeType:Int,highlightContent:String,popularId:Int,markerId:Int){
        val params = JSONObject()
        params.put("symbol", symbol)
        params.put("content", content)

        // The single uploaded file id is wrapped in a one-element array under "files".
        val fileArray = JSONArray()
        fileArray.put(fileId)
        params.put("files", fileArray)

        // The highlight text goes inside an object, and that object sits in a one-element
        // "highlightReq" array.
        val highlightParams = JSONObject()
        highlightParams.put("highLightContent", highlightContent)
        highlightParams.put("routeType", 1)

        val highlightReqArray = JSONArray()
        highlightReqArray.put(highlightParams)
        params.put("highlightReq", highlightReqArray)


        // The routeType parameter is sent as dynamicType.
        params.put("dynamicType", routeType)
        params.put("markerId", popularId)
        params.put("markerId", popularId)
        params.put("predictStatus", markerId)

        launchVmRequest(request = {
            ApiServiceProvider.instance.createService(GraphApi::class.java)
                .addCommunity(
                    params.toString().toRequestBody())
        }, publishDynamicsLiveData)
    }


    /**
     * 上传文件
     */
    fun uploadImg(bitmap: Bitmap){
        val outputStream = ByteArrayOutputStream()
        // The full bitmap is held in memory as a JPEG at quality 100 before upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        val byteArray = outputStream.toByteArray()

        // The JPEG bytes become a request body marked image/jpeg.
        val imageRequestBody = byteArray.toRequestBody("image/jpeg".toMediaTypeOrNull())
        val parts = mutableListOf<MultipartBody.Part>()
        // The file name combines the user id with a random number from 1 to 10000, since nextInt's
        // upper bound is exclusive.
        parts.add(MultipartBody.Part.createFormData("files", "acmefx" + UserInfoManager.userId + "_community_img_" + Random.nextInt(1,10001) + ".jpg", imageRequestBody))
        // The "type" form field marks the upload as a community dynamic.
        parts.add(MultipartBody.Part.createFormData("type", "communityDynamic"))

        // On success, uploadImgLiveData receives the list of ints returned by uploadFiles.
        launchVmRequest(request = {
            ApiServiceProvider.instance.createService(AppApi::class.java)
                .uploadFiles(parts)
        }, uploadImgLiveData)
    }



}
