/*
 * Declares the Retrofit endpoints for app-level data: homepage use, the ad list and ad click
 * counting, file upload, languages, app config, the face-verify QR code and the version check.
 * Every call suspends and returns a BaseResult. POST calls take a RequestBody built by the caller.
 */
package app.api2

import androidx.annotation.Nullable
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AdDataBean
import com.selraren.business.bean.AppConfig
import com.selraren.business.bean.AppVersionBean
import com.selraren.business.bean.FaceVerifyResult
import com.selraren.business.bean.LanguageConfig
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface AppApi {
    /**
     * 首页使用内容
     */
    @POST("homepage/useSave")
    suspend fun saveHomepageUse(@Body requestBody: RequestBody): BaseResult<Nullable>

    /**
     * 广告点击统计
     */
    @POST("ad/manage/clickCount/{id}")
    suspend fun clickAdCount(
        @Path("id") id: String
    ): BaseResult<Nullable>

    @Multipart
    @POST("app/upload")
    suspend fun uploadFiles(
        @Part files: List<MultipartBody.Part>
    ): BaseResult<List<Int>>

    @POST("language/list")
    suspend fun listLanguages(
        @Body requestBody: RequestBody
    ): BaseResult<LanguageConfig>

    @GET("app/config")
    suspend fun getAppConfig(): BaseResult<AppConfig>

    /**
     * 注册类型 视频二维码
     */
    @POST("funding/front/fundings/faceVerifyQrCode")
    suspend fun getFaceVerifyQrCode(
        @Body requestBody: RequestBody
    ): BaseResult<FaceVerifyResult>

    @POST("ad/manage/list")
    suspend fun listAds(
        @Body requestBody: RequestBody
    ): BaseResult<List<AdDataBean>>

    /**
     * This call uses the same path, body type and result type as AccountApi.checkVersion.
     */
    @POST("app/check/version")
    suspend fun checkAppVersion(
        @Body requestBody: RequestBody
    ): BaseResult<AppVersionBean>
}
