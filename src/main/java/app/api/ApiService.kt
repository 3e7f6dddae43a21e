/*
 * Retrofit interface for the HTTP API. Three generic methods take their endpoint at call time and
 * return a raw JsonObject. The transfer endpoints use fixed paths resolved against the base URL
 * and return typed BaseResult wrappers. Every method is a suspend function, so it must be called
 * from a coroutine.
 */
package app.api

import com.belrovio.http.databean.BaseResult
import com.google.gson.JsonObject
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.ExchangeRate
import com.selraren.business.bean.SubmitTransferData
import com.selraren.business.bean.TransferData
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
        @QueryMap options: Map<String, @JvmSuppressWildcards Any>?
    ): JsonObject?


    @Multipart
    @POST
    suspend fun uploadMultipart(
        @Url url: String,
        @Part part: MultipartBody.Part,
        @PartMap part2: Map<String, RequestBody>
    ):JsonObject?

    /** 可转入的账户列表：currentAccount、currentSelraRenId */
    @POST("account/transfer/accountList")
    suspend fun getAccountList(@Body body: RequestBody): BaseResult<List<AccountInfo>>

    /** 默认汇率列表（name 为 "USD_EUR" 这样的币种对） */
    @GET("account/transfer/exchangeRate")
    suspend fun getDefaultExchangeRate(): BaseResult<List<ExchangeRate>>

    /** 转出/转入双方账户信息：from_external_id、from_trading_server_id、to_trading_server_id、to_external_id */
    @POST("account/transfer/info")
    suspend fun getRefreshTransferInfo(@Body body: RequestBody): BaseResult<TransferData>

    /** 提交转账：双方账户加 fund_currency、fund_amount */
    @POST("account/transfer/submit")
    suspend fun submitTransfer(@Body body: RequestBody): BaseResult<SubmitTransferData>
}
