/*
 * Drives the server calls for price predictions: each public method builds one MarketApi request,
 * hands it to launchVmRequest along with the MutableLiveData that should receive its ResultState,
 * and returns without waiting. Every method gets a fresh service from ApiServiceProvider, so the
 * methods share no state beyond these LiveData fields. Calls with several filters or fields pack
 * them into a JSONObject turned into a request body, while the rest pass their arguments straight
 * to the API method.
 */
package com.selraren.market.viewmodel

import androidx.annotation.Nullable
import androidx.lifecycle.MutableLiveData
import app.api.ApiServiceProvider
import app.api2.MarketApi
import app.common.PriceFormatter
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.base.ext.toJsonRequestBody
import com.selraren.business.bean.PredictionDetailBean
import com.selraren.business.bean.PredictionItemBean
import com.selraren.business.bean.ReleasePredictPortraitData
import org.json.JSONObject
import state.ResultState

class PredictionPriceViewModel : BaseViewModel() {

    //设置盘面预测返回结果
    var nullData: MutableLiveData<ResultState<Nullable>> = MutableLiveData()

    //删除预测
    var deleteNullData: MutableLiveData<ResultState<Nullable>> = MutableLiveData()

    //获取预测中的数据
    var predictioningList: MutableLiveData<ResultState<ArrayList<PredictionItemBean>>> = MutableLiveData()

    //获取盘面预测所有品种
    var predictAllProduct: MutableLiveData<ResultState<ArrayList<String>>> = MutableLiveData()

    //获取盘面预测数据
    var predictDetailData: MutableLiveData<ResultState<PredictionDetailBean>> = MutableLiveData()

    //已经预测列表
    var detailPredictList: MutableLiveData<ResultState<ArrayList<PredictionItemBean>>> = MutableLiveData()

    //盘面预测趋势
    var predictReleaseData: MutableLiveData<ResultState<ReleasePredictPortraitData>> = MutableLiveData()

    //盈利计算结果：每条已结束预测 1 手的盈利
    var calculationResult: MutableLiveData<ResultState<ArrayList<String>>> = MutableLiveData()

    fun deletePredicting(id: String) {
        // The block's return value is what launchVmRequest reports into deleteNullData, so
        // observers of that field see the outcome of deleting this id.
        launchVmRequest({
            val result = ApiServiceProvider.instance.createService(MarketApi::class.java)
                .deletePrediction(id)
            result
        }, deleteNullData)
    }

    //获取盘面统计对应的数据
    fun getPredictDetailInfo(createStartTime: Long, createEndTime: Long, productName: String) {
        // The three filters travel in one JSON body, and both time bounds go out as the Long
        // values received, with no conversion here.
        val params = JSONObject()
        params.put("productName", productName)
        params.put("createStartTime", createStartTime)
        params.put("createEndTime", createEndTime)

        launchVmRequest({
            val result = ApiServiceProvider.instance.createService(MarketApi::class.java)
                .getPredictionStatistic(params.toJsonRequestBody())
            result
        }, predictDetailData)
    }

    //获取预测趋势
    fun getPredictPortrait() {
        launchVmRequest({
            val result = ApiServiceProvider.instance.createService(MarketApi::class.java)
                .getPredictPortrait()
            result
        }, predictReleaseData)
    }

    //盈利计算
    fun calculateProfit() {
        launchVmRequest({
            val result = ApiServiceProvider.instance.createService(MarketApi::class.java)
                .calculatePredictProfit()
            result
        }, calculationResult)
    }

    //获取盘面预测所有品种
    fun getPredictProductList(status: Int) {
        // status is forwarded unchanged, so the product list reported in predictAllProduct depends
        // on it.
        launchVmRequest({
            val result = ApiServiceProvider.instance.createService(MarketApi::class.java)
                .getPredictProductList(status)
            result
        }, predictAllProduct)
    }

    //获取预测列表接口
    fun getPredictingDetailList(productName: String, status: Int, pageNum: Int) {

        val params = JSONObject()
        params.put("productName", productName)
        params.put("status", status)
        params.put("pageNum", pageNum)
        // Page size is fixed at 20, so pageNum alone chooses which block of up to 20 items lands
        // in detailPredictList.
        params.put("pageSize", 20)

        launchVmRequest({
            val result = ApiServiceProvider.instance.createService(MarketApi::class.java)
                .getPredictionDetails(params.toJsonRequestBody())
            result
        }, detailPredictList)
    }

    //预测中列表接口
    fun getPredictingList(productName: String) {
        // Unlike the detail list, this call takes productName directly and has no paging.
        launchVmRequest({
            val result = ApiServiceProvider.instance.createService(MarketApi::class.java)
                .getPredicting(productName)
            result
        }, predictioningList)
    }

    /**
     * 盘面预测发布
     */
    fun setPrediction(
            productName: String,
            marketPrice: String,
            predictPrice: String,
            expirationType: Int,
            validEndTime: Long,
            digits: Int? = 0
    ) {
        // The trend code is derived here, not supplied by the caller: it is 2 when
        // PriceFormatter.compare(predictPrice, marketPrice) returns true and 1 whenever it returns
        // false.
        val trend = if (PriceFormatter.compare(predictPrice, marketPrice)) {
            2
        } else {
            1
        }
        val params = JSONObject()
        params.put("productName", productName)
        params.put("marketPrice", marketPrice)
        params.put("predictPrice", predictPrice)
        params.put("expirationType", expirationType)
        params.put("trend", trend)  //偏高 偏低
        // digits may be passed as null, and JSONObject.put with a null value removes the key, so
        // the body then has no digits field at all.
        params.put("digits", digits)
        // validEndTime is sent under the key validTime.
        params.put("validTime", validEndTime)
        launchVmRequest({
            val result = ApiServiceProvider.instance.createService(MarketApi::class.java)
                .savePrediction(params.toJsonRequestBody())
            result
        }, nullData)
    }
}
