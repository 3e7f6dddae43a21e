package app.api

import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiService {

    @POST
    suspend fun postJson(
        @Url url: String,
        @Body requestBody: RequestBody?
    ): JsonObject?

    @GET
    suspend fun getWithQuery(
        @Url url: String,
        @QueryMap options: Map<String, Any>?
    ): JsonObject?


    @Multipart
    @POST
    suspend fun uploadMultipart(
        @Url url: String,
        @Part part: MultipartBody.Part,
        @PartMap part2: Map<String, RequestBody>
    ):JsonObject?
}
