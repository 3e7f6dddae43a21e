/*
 * Publishes a community post and uploads its images, handing each request to launchVmRequest
 * together with the LiveData meant to receive its result. The two upload methods send multipart
 * bodies, one from a single in-memory Bitmap and one from a list of content URIs. Both target the
 * same uploadFiles endpoint and share imageIds. release takes image ids from the caller along with
 * text and highlight strings, builds a JSON body and targets releaseResult. The class never chains
 * an upload into a release, so the caller must pass the uploaded ids on.
 */
package com.selraren.community.viewmodel

import android.graphics.Bitmap
import android.net.Uri

import androidx.annotation.Nullable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.UriUtils
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.http.databean.BaseResult
import state.ResultState
import com.selraren.business.bean.ForumReleaseType
import com.selraren.business.manager.data.UserInfoManager

import app.api.ApiServiceProvider
import app.api2.AppApi
import app.api2.GraphApi

import java.io.ByteArrayOutputStream

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

class ForumReleaseViewModel : BaseViewModel() {

    /**
     * Both upload methods target this one LiveData, so a later upload's result replaces an earlier
     * one.
     */
    val imageIds = MutableLiveData<ResultState<List<Int>>>()

    val releaseResult = MutableLiveData<ResultState<Nullable>>()

    /**
     * An empty imageIds list still sends "files" as an empty JSON array.
     */
    fun release(content: String, imageIds: List<Int>, highlightArray: ArrayList<String>, type: ForumReleaseType) {
        val obj = JSONObject()
        obj.put("content", content)

        val jsonImageIds = JSONArray()
        for (i in imageIds) {
            jsonImageIds.put(i)
        }
        obj.put("files", jsonImageIds)

        val highLightReqArray = JSONArray()
        for (highLight in highlightArray) {
            val objHighLight = JSONObject()
            objHighLight.put("highLightContent", highLight)
            // Every highlight gets the same fixed routeType of 1.
            objHighLight.put("routeType", 1)
            highLightReqArray.put(objHighLight)
        }
        obj.put("highlightReq", highLightReqArray)

        obj.put("dynamicType", type.type)
        // For PredictPortrait the first highlight doubles as "symbol"; with no highlights the key
        // is left out.
        if (type is ForumReleaseType.PredictPortrait) {
            if (highlightArray.isNotEmpty()) {
                obj.put("symbol", highlightArray[0])
            }
        }

        val body = obj.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest({
            ApiServiceProvider.createService(GraphApi::class.java).addCommunity(body)
        }, releaseResult)
    }

    fun uploadBitmap(bitmap: Bitmap) {
        val outputStream = ByteArrayOutputStream()
        // Quality 100 keeps full JPEG quality, and the whole encoded image is held in memory
        // before sending.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        val byteArray = outputStream.toByteArray()
        val requestBody = byteArray.toRequestBody("image/jpeg".toMediaTypeOrNull())

        val parts = ArrayList<MultipartBody.Part>()
        //上传图片
        val r = Random.nextInt(1, 10001)
        parts.add(
            MultipartBody.Part.createFormData(
                "files",
                "tmgm${UserInfoManager.userId}_community_img_${r}.jpg",
                requestBody
            )
        )
        parts.add(MultipartBody.Part.createFormData("type", "communityDynamic"))

        launchVmRequest({
            ApiServiceProvider.createService(AppApi::class.java).uploadFiles(parts)
        }, imageIds)
    }

    fun uploadImgs(imgList: List<Uri>) {
        // Runs on Dispatchers.IO because uri2Bytes reads each URI's content while the request is
        // built.
        viewModelScope.launch(Dispatchers.IO) {
            val parts = ArrayList<MultipartBody.Part>()
            for (i in imgList) {
                val byteArray = UriUtils.uri2Bytes(i)
                val requestBody = byteArray.toRequestBody("image/jpeg".toMediaTypeOrNull())
                //上传图片
                parts.add(
                    MultipartBody.Part.createFormData(
                        "files",
                        "tmgm${UserInfoManager.userId}_community_img_${System.currentTimeMillis()}.jpg",
                        requestBody
                    )
                )
            }
            // Appended after the loop, so every "files" part precedes the single "type" part.
            parts.add(MultipartBody.Part.createFormData("type", "communityDynamic"))

            launchVmRequest({
                ApiServiceProvider.createService(AppApi::class.java).uploadFiles(parts)
            }, imageIds)
        }
    }
}
