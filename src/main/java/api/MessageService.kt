package api

import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.MessageConversionBean
import com.selraren.business.bean.MessageListBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 消息中心接口：消息分类（含未读数）、某一类的消息列表、删除。
 */
interface MessageService {

    /**
     * 消息分类及未读数
     */
    @GET("notify/num/list")
    suspend fun getMessageConversionList(): BaseResult<List<MessageConversionBean>>

    /**
     * 某一类型的消息列表（分页，pageNum 从 1 开始）
     */
    @POST("notify/list")
    suspend fun getMessageList(
        @Query("notifyType") notifyType: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<List<MessageListBean>>

    /**
     * 删除单条消息（notifyType + messageId）
     */
    @POST("notify/delete")
    suspend fun delSingleMessage(@Body body: RequestBody): BaseResult<String>

    /**
     * 清空某一类型的消息（notifyType）
     */
    @POST("notify/delete")
    suspend fun delMessages(@Body body: RequestBody): BaseResult<String>
}
