package app.api2

import com.belrovio.http.adapter.HttpResult
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.OrderCopyData
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.OrderPointsData
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Order list, edit and close calls. editTrade must carry every documented field even when
 * unchanged, so a partial patch-style body does not fit; reducePercent runs 0 to 100.
 * listOrderHistoryFlow returns a Flow instead of suspending.
 */
interface OrderApi {
    /**
     * 获取订单列表
     * @param requestBody
     * - orderStatusList: 订单状态列表 1:持仓  2:挂单
     *
     */
    @POST("order/list")
    suspend fun listOrders(@Body requestBody: RequestBody): BaseResult<List<OrderInfo>>

    /**
     * 撤销挂单
     * @param requestBody id: 挂单列表中对应的"id"字段
     */
    @POST("trade/cancel")
    suspend fun cancelTrade(@Body requestBody: RequestBody): BaseResult<String>

    /**
     * 获取跟单人持仓数据
     * @param requestBody mt4Login: mt4账号
     */
    @POST("social/provider/order/copyData")
    suspend fun getOrderCopyData(@Body requestBody: RequestBody): BaseResult<OrderCopyData>

    /**
     * 平仓
     * @param requestBody
     * - id: 平仓id
     * - size: 平仓手数
     */
    @POST("trade/closeV2")
    suspend fun closeTradeV2(@Body requestBody: RequestBody): BaseResult<OrderPointsData>

    /**
     * 获取历史持仓订单列表
     */
    @POST("order/history/list")
    fun listOrderHistoryFlow(
        @Body requestBody: RequestBody,
    ): Flow<HttpResult<List<OrderInfo>>>

    /**
     * 修改挂单
     * id - 挂单id
     * price - 价格
     * volume - 手数
     * stopLoss - 止损，可选
     * takeProfit - 止盈，可选
     * parentId - 挂单id，全局唯一
     */
    @POST("trade/pending/edit")
    suspend fun editPendingTrade(@Body requestBody: RequestBody): BaseResult<String>

    /**
     * 修改持仓止盈止损
     * id - 挂单id
     * volume - 全平仓传剩余手数， 非全平仓传新手数
     * reducePercent - 减仓比例 - 0-100
     * stopLoss - 止损，可选，不修改传空
     * takeProfit - 止盈，可选
     * parentId - 挂单id，全局唯一
     * * 入参字段必须传入，patch 请注意
     */
    @POST("trade/edit")
    suspend fun editTrade(@Body requestBody: RequestBody): BaseResult<String>
}
