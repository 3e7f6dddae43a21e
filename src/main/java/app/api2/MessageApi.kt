/*
 * Declares the Retrofit endpoints for notifications and push. These mark push messages or notify
 * types as read, switch push on or off, list notices and unread counts per type, bind a push token
 * per channel, and fetch a Zendesk token. Every call suspends and returns a BaseResult.
 */
package app.api2

import androidx.annotation.Nullable
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AnnouncementItemBean
import com.selraren.business.bean.MessageConversionBean
import com.selraren.business.bean.ZendeskTokenBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * In bindPushToken, the channel fills the path segment and the token goes in the query, and
 * Retrofit URL-encodes both. The Boolean msgTypeFlag is sent as the text true or false.
 */
interface MessageApi {
    /**
     * 标记某个消息已读
     */
    @POST("msg/push/mark")
    suspend fun markPushRead(@Body data: RequestBody): BaseResult<String>

    /**
     * 获取 Zendesk 访问令牌
     */
    @GET("user/zendesk/resolve")
    suspend fun getZendeskToken(): BaseResult<ZendeskTokenBean>

    /**
     * 打开/停用某条消息
     * @param type 1->关闭
     * 0->开启
     */
    @GET("msg/push/open")
    suspend fun openPushMessage(@Query("type") type: Int): BaseResult<Nullable>

    /**
     * 获取所有最新通知信息
     */
    @GET("notify/new/list")
    suspend fun getNewNotifyList(): BaseResult<List<AnnouncementItemBean>>

    /**
     * 获取通知标题类型及对应未读消息数量
     */
    @GET("notify/num/list")
    suspend fun getNotifyNumList(
        @Query("msgTypeFlag") msgTypeFlag: Boolean,
    ): BaseResult<List<MessageConversionBean>>

    /**
     * 绑定设备 push token
     * @param channel 推送渠道
     * @param token push token
     */
    @GET("msg/push/{channel}/bind/token")
    suspend fun bindPushToken(
        @Path("channel") channel: String,
        @Query("token") token: String,
    ): BaseResult<String>

    /**
     * 标记某个通知类型已读
     */
    @POST("notify/type/single/read")
    suspend fun markNotifyTypeRead(@Body data: RequestBody): BaseResult<String>
}
