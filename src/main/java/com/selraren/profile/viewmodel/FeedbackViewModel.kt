/*
 * Sends user feedback and uploads feedback images through two API services, with launch posting
 * each outcome to a LiveData. sendImages turns picked media into multipart parts and reports a
 * List<Int> in imageUploadResult. feedBackContent posts the type, the content and any file ids as
 * JSON into feedbackResult, which getNullData also returns.
 */
package com.selraren.profile.viewmodel

import androidx.annotation.Nullable
import androidx.lifecycle.MutableLiveData
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launch
import com.luck.picture.lib.entity.LocalMedia
import network.ServiceLocator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import service.ProfileApiService
import app.api2.AppApi as UploadApiService
import state.ResultState as RequestState
import app.common.StringUtils
import java.io.File

class FeedbackViewModel: BaseViewModel(){

    //图片上传的结果
    val imageUploadResult: MutableLiveData<RequestState<List<Int>>> = MutableLiveData()

    //反馈结果
    val feedbackResult : MutableLiveData<RequestState<Nullable>> = MutableLiveData()

    fun feedBackContent(type:Int, content:String, fileIds:ArrayList<Int>){
        val jsonObject = JSONObject()
        jsonObject.put("feedbackType",type)
        jsonObject.put("feedbackContent",content)
        val ids = JSONArray()
        // The fileIds key is left out of the body when StringUtils.isEmptyList reports the list
        // empty.
        if(!StringUtils.isEmptyList(fileIds)){
            fileIds.forEach { ids.put(it) }
            jsonObject.put("fileIds",ids)
        }

        launch({
              ServiceLocator.get(ProfileApiService::class.java).feedback(
                jsonObject.toString().toRequestBody())
            },feedbackResult)
    }

    /**
     * Returns the same instance as feedbackResult, so observers of either get the same states.
     */
    fun getNullData():MutableLiveData<RequestState<Nullable>>{
        return feedbackResult
    }

    /**
     * 多图片上传
     */
    fun sendImages(paths:ArrayList<LocalMedia>){
        val imags = ArrayList<MultipartBody.Part>()
        paths.forEach {
            // Uses the compressed file when StringUtils.isEmpty finds a compressPath, otherwise
            // realPath.
            val realPath = if(StringUtils.isEmpty(it?.compressPath)) it?.realPath else it?.compressPath
            val file = File(realPath)
            val requestFile = file.asRequestBody("multipart/form-data".toMediaType())
            // Every image goes under the same part name "files", named by its fileName.
            imags.add(MultipartBody.Part.createFormData("files", it?.fileName, requestFile))
        }
        //添加文件请求类型
        imags.add(MultipartBody.Part.createFormData("type","feedbackImage"))

        launch(
            { ServiceLocator.get(UploadApiService::class.java).uploadFiles(imags)},imageUploadResult)
    }
}
