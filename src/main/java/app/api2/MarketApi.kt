/*
 * Declares the Retrofit endpoints for market data. These cover K-line pages, symbol lists, symbol
 * details and favourites, sentiment and news analysis per entity, opening an order, and the
 * prediction flow of listing, saving, deleting and summarising predictions. Most methods suspend
 * and return a BaseResult. The methods collectSymbol, getCollectList and getSymbolV2Flow instead
 * return a Flow of HttpResult and do not suspend. Those three rely on a call adapter on the
 * Retrofit instance to produce the Flow. The path symbol/v2/list is offered both as a Flow and as
 * a suspend call.
 */
package app.api2

import androidx.annotation.Nullable
import com.belrovio.http.adapter.HttpResult
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.EmotionAnalysisData
import com.selraren.business.bean.EmotionHistoryData
import com.selraren.business.bean.FutureDetailTCData
import com.selraren.business.bean.FutureDetailTradeEmotionData
import com.selraren.business.bean.KlineDataBean
import com.selraren.business.bean.NewsAnalysisData
import com.selraren.business.bean.OrderPointsData
import com.selraren.business.bean.PredictionDetailBean
import com.selraren.business.bean.PredictionItemBean
import com.selraren.business.bean.ProductList
import com.selraren.business.bean.ReleasePredictPortraitData
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.bean.TradingStrategyData
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The method getPredictProductList sends productName as an Int code, while getPredicting sends it
 * as a String. Both put it in the query.
 */
interface MarketApi {
    /**
     * 获取K线数据
     */
    @POST("kline/getKLine/page")
    suspend fun getKlinePage(@Body data: RequestBody): BaseResult<ArrayList<KlineDataBean>>

    // 获取预测中列表
    @GET("predict/getPredicting")
    suspend fun getPredicting(
        @Query("productName") productName: String
    ): BaseResult<ArrayList<PredictionItemBean>>

    /**
     * Retrofit substitutes the id into the path and URL-encodes it. An id that contains a slash is
     * therefore sent as %2F, not as an extra path segment.
     */
    @GET("article-sentiments/entities/{id}")
    suspend fun getEntityEmotion(
        @Path("id") id: String,
    ): BaseResult<EmotionAnalysisData>

    /**
     * This method returns a Flow instead of suspending, and its outcome comes wrapped in
     * HttpResult rather than BaseResult.
     */
    @POST("symbol/collect")
    fun collectSymbol(@Body requestBody: RequestBody): Flow<HttpResult<Boolean>>

    /**
     * The method takes no arguments, and the collected symbols come back as plain strings.
     */
    @GET("symbol/collect/list")
    fun getCollectList(): Flow<HttpResult<List<String>>>

    @GET("predict/getPredictPortrait")
    suspend fun getPredictPortrait(): BaseResult<ReleasePredictPortraitData>

    /**
     * 盈利计算：the profit of one lot per finished prediction, in the account currency.
     */
    @GET("predict/profit/calculate")
    suspend fun calculatePredictProfit(): BaseResult<ArrayList<String>>

    @POST("article-analytics/tradeStrategy")
    suspend fun getTradeStrategy(@Body body: RequestBody): BaseResult<TradingStrategyData>

    /**
     * 拉取预测产品列表
     * @param productName 类型[日内1,中线2,长线3]
     */
    @GET("predict/product/list")
    suspend fun getPredictProductList(
        @Query("productName") productName: Int
    ): BaseResult<ArrayList<String>>

    @POST("symbol/detail")
    suspend fun getSymbolDetail(@Body requestBody: RequestBody): BaseResult<SymbolInfo>

    /**
     * Unlike the sentiment calls, this one puts the entity id in the entityId query parameter
     * rather than in the path.
     */
    @GET("trading-central/info")
    suspend fun getTradingCentralInfo(
        @Query("entityId") entityId: String,
    ): BaseResult<FutureDetailTCData>

    /**
     * 下单
     * @param data
     * - productName: 产品名称
     * - size: 手数
     * - side: 开多/开空 0开多 1开空
     */
    @POST("trade/openV2")
    suspend fun openOrderV2(@Body data: RequestBody): BaseResult<OrderPointsData>

    /**
     * The id goes in the path, as in getEntityEmotion, but under the timeseries subpath.
     */
    @GET("article-sentiments/entities/timeseries/{id}")
    suspend fun getEmotionTimeseries(
        @Path("id") id: String,
    ): BaseResult<EmotionHistoryData>

    /**
     * 提交预测
     * @param data
     * - productName: 产品名称[日内1,中线2,长线3]
     * - type: 类型       0看涨, 1看跌
     * - upPoint: 看涨点数
     * - downPoint: 看跌点数
     */
    @POST("predict/save")
    suspend fun savePrediction(@Body data: RequestBody): BaseResult<Nullable>

    @POST("predict/all/statistic")
    suspend fun getPredictionStatistic(@Body body: RequestBody): BaseResult<PredictionDetailBean>

    /**
     * 获取品种列表
     */
    @POST("symbol/v2/list")
    fun getSymbolV2Flow(@Body requestBody: RequestBody): Flow<HttpResult<List<ProductList>>>

    /**
     * 获取品种列表
     */
    @POST("symbol/v2/list")
    suspend fun getSymbolV2List(@Body requestBody: RequestBody): BaseResult<ArrayList<ProductList>>

    // 获取预测列表
    @POST("predict/details")
    suspend fun getPredictionDetails(
        @Body body: RequestBody,
    ): BaseResult<ArrayList<PredictionItemBean>>

    // 删除预测
    @GET("predict/delete")
    suspend fun deletePrediction(@Query("id") id: String): BaseResult<Nullable>

    @GET("article-analytics/info/{entityId}")
    suspend fun getNewsAnalysisInfo(
        @Path("entityId") entityId: String,
    ): BaseResult<NewsAnalysisData>

    // 拉取品种其它信息:杠杆、交易时间、点差
    @POST("symbol/other/info")
    suspend fun getSymbolOtherInfo(
        @Body body: RequestBody
    ): BaseResult<FutureDetailTradeEmotionData>
}
