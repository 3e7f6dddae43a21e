/*
 * Declares the Retrofit endpoints for signing in and for recovering or binding credentials. These
 * cover area codes, password and code login, other and sales login, password reset by email or
 * mobile, email and mobile binding, and the bind-email tips. Every call suspends and returns a
 * BaseResult. POST calls send a RequestBody whose fields the caller fills in, as listed in the
 * binding methods' comments.
 */
package app.api2

import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AreaCodeData
import com.selraren.business.bean.BindPhoneOrEmailData
import com.selraren.business.bean.ForgetPasswordData
import com.selraren.business.bean.GoogleLoginBean
import com.selraren.business.bean.LoginData
import com.selraren.business.bean.SalesLoginData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface LoginApi {
    /**
     * 获取区号
     */
    @GET("common/area/code")
    suspend fun getAreaCodes(): BaseResult<List<AreaCodeData>>

    /**
     * 通过邮箱忘记密码
     * @param body 请求体
     */
    @POST("user/forgot/pwd/email")
    suspend fun forgotPasswordByEmail(@Body body: RequestBody): BaseResult<ForgetPasswordData>

    /**
     * 密码登录
     * @param body 请求体
     */
    @POST("login/password")
    suspend fun loginWithPassword(@Body body: RequestBody): BaseResult<LoginData>

    /**
     * 验证码登录
     * @param login 请求体
     */
    @POST("login/code")
    suspend fun loginWithCode(@Body login: RequestBody): BaseResult<LoginData>

    /**
     * This route returns GoogleLoginBean rather than LoginData, so its callers handle a different
     * result type from the password and code logins.
     */
    @POST("login/other")
    suspend fun loginOther(@Body requestBody: RequestBody): BaseResult<GoogleLoginBean>

    @POST("login/salesLogin")
    suspend fun salesLogin(@Body requestBody: RequestBody): BaseResult<SalesLoginData>

    /**
     * 短信忘记密码
     * @param body 请求体
     */
    @POST("user/forgot/pwd/mobile")
    suspend fun forgotPasswordByMobile(@Body body: RequestBody): BaseResult<ForgetPasswordData>

    /**
     * 绑定邮箱（已登录用户）
     * @param body email、password
     */
    @POST("user/bind/email")
    suspend fun bindEmail(@Body body: RequestBody): BaseResult<BindPhoneOrEmailData>

    /**
     * 绑定手机号（已登录用户）
     * @param body areaCode、mobile、code（短信验证码）、email
     */
    @POST("user/bind/mobile")
    suspend fun bindMobile(@Body body: RequestBody): BaseResult<BindPhoneOrEmailData>

    /**
     * 绑定邮箱页的提示文案列表
     */
    @GET("user/bind/email/tips")
    suspend fun getBindEmailTips(): BaseResult<List<String>>
}
