/*
 * Declares the Retrofit endpoints for account, user, captcha, demo-account and news calls. Each
 * method is a suspend function whose HTTP verb and path come from its annotation, and whose reply
 * is wrapped in BaseResult. POST methods take a RequestBody built by the caller, so the field
 * names and encoding are set outside this interface. GET methods pass their arguments as query
 * parameters, or as a whole URL in getTopicsByUrl. In listSelectedNews a null topics list leaves
 * that parameter out; otherwise each element is sent as a repeated topics entry. The interface
 * holds no state, and Retrofit resolves every relative path against its base URL.
 */
package app.api2

import androidx.annotation.Nullable
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AccountList
import com.selraren.business.bean.AccountTypes
import com.selraren.business.bean.AppVersionBean
import com.selraren.business.bean.ApplyAccountData
import com.selraren.business.bean.DemoFundLimitBean
import com.selraren.business.bean.HomonymInfo
import com.selraren.business.bean.LeverData
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.New
import com.selraren.business.bean.NewsSelectedBean
import com.selraren.business.bean.SendCodeData
import com.selraren.business.bean.TopicBean
import com.selraren.business.bean.UserInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The path account/info is read by GET and written by POST, and both return AccountInfo. The path
 * app/check/version is also declared in AppApi, with the same body and result type.
 */
interface AccountApi {
    /**
     * 检查版本升级
     */
    @POST("app/check/version")
    suspend fun checkVersion(@Body requestBody: RequestBody): BaseResult<AppVersionBean>

    /**
     * 获取账户信息
     */
    @GET("account/info")
    suspend fun getAccountInfo(): BaseResult<AccountInfo>

    /**
     * 账户更新
     * @param body 请求体
     */
    @POST("account/info")
    suspend fun updateAccountInfo(@Body body: RequestBody): BaseResult<AccountInfo>

    /**
     * 验证图形验证码
     * @param body 请求体
     */
    @POST("common/captcha/verify")
    suspend fun verifyCaptcha(@Body body: RequestBody): BaseResult<Nullable>

    /**
     * 获取用户信息
     */
    @GET("user/current")
    suspend fun getCurrentUser(): BaseResult<UserInfo>

    /**
     * 获取账户重名信息
     */
    @GET("open/account/front/tradingAccounts/checkCreateAccountInfo")
    suspend fun checkCreateAccount(): BaseResult<HomonymInfo>

    // 发送验证码
    @POST("common/send/sms/code")
    suspend fun sendSmsCode(@Body parmas: RequestBody): BaseResult<SendCodeData>

    // 获取账户类型列表
    @POST("open/account/accountTypes/index")
    suspend fun listAccountTypes(
        @Body body: RequestBody
    ): BaseResult<List<AccountTypes>>

    // 切换当前账户
    @POST("account/current/change")
    suspend fun changeCurrentAccount(
        @Body body: RequestBody
    ): BaseResult<String>

    /**
     * 获取申请账户列表
     */
    @GET("open/account/tradingAccounts/applicationList")
    suspend fun listApplications(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<List<ApplyAccountData>>

    // 拉取所有账户列表
    @GET("account/list/all")
    suspend fun listAllAccounts(): BaseResult<AccountList>

    @GET
    suspend fun getTopicsByUrl(@Url url: String): BaseResult<List<TopicBean>>

    /**
     * The method takes no arguments, so the request carries no language value of its own in its
     * path, query or body.
     */
    @GET("user/language/update")
    suspend fun updateUserLanguage(): BaseResult<String>

    /**
     * 获取模拟账户存储相关参数
     */
    @GET("account/crmDemo/show")
    suspend fun getDemoFundLimit(): BaseResult<DemoFundLimitBean>

    // 检查是否需要验证码
    @GET("common/captcha/need")
    suspend fun needCaptcha(): BaseResult<NeedCaptcha>

    // 为模拟账户充值
    @POST("account/crmDemo/demoTaDeposit")
    suspend fun demoTaDeposit(@Body data: RequestBody): BaseResult<Nullable>

    // 拉取精选新闻列表
    @GET("latest-analytics/list/symbol")
    suspend fun listSelectedNews(
        @Query("entityId") entityId: String,
        @Query("topics") topics: ArrayList<String>?,
        @Query("limit") limit: Int,
        @Query("nextPageToken") nextPageToken: String
    ): BaseResult<NewsSelectedBean>

    // 获取真实账户可选杠杆
    @POST("open/account/additional/leverages/index")
    suspend fun listLeverages(
        @Body data: RequestBody
    ): BaseResult<List<LeverData>>

    /**
     * The path is that of checkCreateAccount with /onlyMt5 appended, and the result type is the
     * same HomonymInfo.
     */
    @GET("open/account/front/tradingAccounts/checkCreateAccountInfo/onlyMt5")
    suspend fun checkCreateAccountOnlyMt5(): BaseResult<HomonymInfo>

    // 创建账户
    @POST("open/account/front/tradingAccounts/create")
    suspend fun createTradingAccount(@Body body: RequestBody): BaseResult<Nullable>

    // 退出登录接口
    @GET("login/logout")
    suspend fun logout(): BaseResult<String>

    /**
     * 获取新闻详情
     */
    @GET("latest-analytics/detail")
    suspend fun getNewDetail(@Query("id") id: String): BaseResult<New>

    /**
     * 创建模拟账户
     */
    @GET("account/demo/new")
    suspend fun createDemoAccount(): BaseResult<String>
}
