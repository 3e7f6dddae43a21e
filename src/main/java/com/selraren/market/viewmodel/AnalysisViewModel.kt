/*
 * Loads several kinds of market analysis for one entity id and holds each result in its own
 * LiveData for a screen to observe. Four fetch methods build a service from ApiServiceProvider and
 * pass that call, with the matching holder, to launchVmRequest; the topic fetch uses a request
 * from the profile service instead. The methods share no state and can be called in any order.
 */
package com.selraren.market.viewmodel

import com.selraren.business.bean.EmotionAnalysisData
import com.selraren.business.bean.EmotionHistoryData
import com.selraren.business.bean.NewsAnalysisData
import com.selraren.business.bean.NewsSelectedBean
import com.selraren.business.bean.TopicBean
import androidx.lifecycle.MutableLiveData
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import profile.ProfileServiceLocator
import state.ResultState
import app.api.ApiServiceProvider
import app.api2.AccountApi
import app.api2.MarketApi

class AnalysisViewModel : BaseViewModel() {
    var emotionData: MutableLiveData<ResultState<EmotionAnalysisData>> = MutableLiveData()
    var emotionHistoryData: MutableLiveData<ResultState<EmotionHistoryData>> = MutableLiveData()
    //相关新闻数据
    var newsAnalysisData: MutableLiveData<ResultState<NewsAnalysisData>> = MutableLiveData()
    var topicData: MutableLiveData<ResultState<List<TopicBean>>> = MutableLiveData()
    var newsSelectedList: MutableLiveData<ResultState<NewsSelectedBean>> = MutableLiveData()//热点新闻

    fun getEmotionHistoryData(id: String) {
        launchVmRequest(
            { ApiServiceProvider.instance.createService(MarketApi::class.java).getEmotionTimeseries(id) },
            emotionHistoryData)
    }
    /**
     * Hot news comes from AccountApi rather than MarketApi, with fixed extra arguments, and ends
     * up in newsSelectedList.
     */
    fun getAnalysisHotNewsData(id: String) {
        launchVmRequest(
            { ApiServiceProvider.instance.createService(AccountApi::class.java).listSelectedNews(id, arrayListOf(""), 5, "") },
            newsSelectedList)
    }
    fun getAnalysisNewsData(id: String) {
        launchVmRequest(
            { ApiServiceProvider.instance.createService(MarketApi::class.java).getNewsAnalysisInfo(id) },
            newsAnalysisData)
    }
    fun getEmotionAnalysisData(id: String) {
        launchVmRequest(
            { ApiServiceProvider.instance.createService(MarketApi::class.java).getEntityEmotion(id) },
            emotionData)
    }
    /**
     * The id goes into the URL path. If no profile service is registered, or it returns no
     * request, nothing is launched and topicData keeps its previous value.
     */
    fun getTopicList(id: String) {
        val service = ProfileServiceLocator.instance.getService()
        service?.getUrlRequest("/app/article-analytics/topic-counts/$id")?.let {
            launchVmRequest(it, topicData)
        }
    }
}
