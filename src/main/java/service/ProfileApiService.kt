package service

import androidx.annotation.Nullable
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.ChangeLeverage
import com.selraren.business.bean.LeverChangeRecordData
import com.selraren.business.bean.LeverData
import com.selraren.business.bean.LogInformationBean
import com.selraren.business.bean.TransactionData
import com.selraren.business.bean.TransactionDetailsData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Profile endpoints of the settings and account screens: log list, leverage change and its
 * records, funding transactions, feedback. Callers reach it through network.ServiceLocator, some under the name
 * api.ProfileService. The first commit does not name the paths; these follow the app's other
 * paths (account/..., user/...).
 */
interface ProfileApiService {

    /** 登录/操作日志（分页，pageNum 从 1 开始） */
    @GET("user/log/list")
    suspend fun getLogInformation(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<List<LogInformationBean>>

    /** 修改杠杆：changeLeverage、account、selraRenId */
    @POST("account/leverage/change")
    suspend fun changeLeverage(@Body body: RequestBody): BaseResult<ChangeLeverage>

    /** 可选杠杆列表：account、serverId */
    @POST("account/leverage/list")
    suspend fun getLeverList(@Body body: RequestBody): BaseResult<List<LeverData>>

    /** 杠杆修改记录（分页） */
    @GET("account/leverage/change/list")
    suspend fun getLeverageChangeRecord(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("account") account: String,
        @Query("selraRenId") selraRenId: String
    ): BaseResult<List<LeverChangeRecordData>>

    /** 取消杠杆修改申请：account、selraRenId、leverage_change_id */
    @POST("account/leverage/change/cancel")
    suspend fun cancelLeverageChange(@Body body: RequestBody): BaseResult<String>

    /** 资金记录（分页）：type 为记录类型（存入、取出、转账） */
    @GET("account/transaction/list")
    suspend fun getTransactionList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int,
        @Query("account") account: String,
        @Query("selraRenId") selraRenId: String
    ): BaseResult<List<TransactionData>>

    /** 取消转账/出入金申请 */
    @POST("account/transaction/cancel")
    suspend fun cancelTransfer(@Body body: RequestBody): BaseResult<String>

    /** 资金记录详情 */
    @GET("account/transaction/detail")
    suspend fun getTransactionDetails(
        @Query("account") account: String,
        @Query("selraRenId") selraRenId: String,
        @Query("transactionId") transactionId: String
    ): BaseResult<TransactionDetailsData>

    /** 意见反馈：feedbackType、feedbackContent、fileIds（可无） */
    @POST("user/feedback")
    suspend fun feedback(@Body body: RequestBody): BaseResult<Nullable>

    /** 更新头像：fileId 为 app/upload 返回的文件 id */
    @POST("user/update/photo")
    suspend fun updatePhoto(@Body body: RequestBody): BaseResult<Nullable>
}
