/*
 * Declares two Retrofit POST endpoints: a graph series returned as KlineDataBean rows, and a
 * community add call. Each takes a RequestBody built by the caller.
 */
package app.api2

import androidx.annotation.Nullable
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.KlineDataBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface GraphApi {
    /**
     * 获取分时图
     */
    @POST("graph/getGraph")
    suspend fun getGraph(
        @Body data: RequestBody
    ): BaseResult<ArrayList<KlineDataBean>>

    /**
     * 添加评论点赞
     */
    @POST("community/addV2")
    suspend fun addCommunity(@Body requestBody: RequestBody): BaseResult<Nullable>
}
