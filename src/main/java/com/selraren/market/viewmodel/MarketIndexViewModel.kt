/*
 * Loads the market home screen's data (ad lists, ad clicks, announcements, message conversions,
 * symbol data and push settings) and publishes each result to its own LiveData holder for the view
 * to observe. Most calls go through launchVmRequest, which runs the request and posts its state
 * into the given holder. Announcements and conversions are requested only when
 * MessageServiceProvider returns a service. getProduct is built as a flow: it feeds
 * SymbolInfoProvider and ProductLoadState, and marks the start and end of loading on the
 * "market_loading_status" bus.
 */
package com.selraren.market.viewmodel

import androidx.annotation.Nullable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceProvider
import app.api2.AppApi
import app.api2.MarketApi
import app.api2.MessageApi
import state.ProductLoadState
import message.MessageServiceProvider
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.handleException
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.http.adapter.HttpResult
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorvoFen.enumType.AdContentTypeEnum
import com.selraren.business.bean.AdDataBean
import com.selraren.business.bean.MessageConversionBean
import com.selraren.business.bean.AnnouncementItemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import state.ResultState
import symbol.SymbolInfoProvider

class MarketIndexViewModel : BaseViewModel() {

    // 行情页面更新状态
    val loadStatusLiveData = LiveEventBus.get<Boolean>("market_loading_status")

    //消息转换列表
    val conversionList = MutableLiveData<ResultState<List<MessageConversionBean>>>()

    //系统公告获取
    val announcementList = MutableLiveData<ResultState<List<AnnouncementItemBean>>>()

    //广告
    val adList = MutableLiveData<ResultState<List<AdDataBean>>>()

    //广告弹窗
    val adDialogList = MutableLiveData<ResultState<List<AdDataBean>>>()

    //广告点击
    val adClickData = MutableLiveData<ResultState<Nullable>>()

    /**
     * Receives the state of openPush requests.
     */
    val pushOpen = MutableLiveData<ResultState<Nullable>>()


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        initObserve(owner)
    }

    private fun initObserve(owner: LifecycleOwner) {
    }

    //点击广告
    fun clickAd(id: String) {
        // The result is posted to adClickData, so observers see the click-count call's state
        // rather than any ad content.
        launchVmRequest(
            request = { ApiServiceProvider.instance.createService(AppApi::class.java).clickAdCount(id) },
            viewState = adClickData
        )
    }

    /**
     * 获取弹窗广告
     */
    fun getAdvDialogAd() {
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        // Only the home-dialog type is listed, so this response goes to adDialogList separately
        // from the other ads.
        jsonArray.put(AdContentTypeEnum.HOME_DIALOG.value)
        jsonObject.putOpt("adType", jsonArray)
        val requestBody =
            jsonObject.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest(
            request = { ApiServiceProvider.instance.createService(AppApi::class.java).listAds(requestBody) },
            viewState = adDialogList
        )
    }

    //获取需要的广告
    fun getAllAd() {
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        // Four ad types are fetched in one request, and all results arrive together in adList, so
        // the observer must split them by type.
        jsonArray.put(AdContentTypeEnum.BANNER.value)
        jsonArray.put(AdContentTypeEnum.FLOATING_COLLAR.value)
        jsonArray.put(AdContentTypeEnum.MARQUEE.value)
        jsonArray.put(AdContentTypeEnum.SOCIAL_BANNER.value)
        jsonObject.putOpt("adType", jsonArray)
        val requestBody =
            jsonObject.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest(
            request = { ApiServiceProvider.instance.createService(AppApi::class.java).listAds(requestBody) },
            viewState = adList
        )
    }

    /**
     * 获取公告
     */
    fun getAnnouncement() {
        // With no message service, this returns at once and posts nothing, so announcementList
        // keeps its previous value.
        val bridge = MessageServiceProvider.getService()?.getAnnouncement() ?: return
        launchVmRequest(request = bridge, viewState = announcementList)
    }

    /**
     * 获取当前消息转换列表
     */
    fun getMessageConversionList() {
        // As with announcements, a missing service means no request and no update to
        // conversionList.
        val messageConversion =
            MessageServiceProvider.getService()?.getMessageConversionList(msgTypeFlag = true) ?: return
        launchVmRequest(
            request = messageConversion,
            viewState = conversionList
        )
    }

    /**
     * 获取品种数据
     */
    fun getProduct(isFirst: Boolean = false) {
        // The symbol request sends an empty JSON object as its body.
        val bodys = "{}"
        val body = bodys.toRequestBody("application/json".toMediaType())
        // On first load, the collection list is combined with the symbol flow. combine emits only
        // after both flows have emitted. The symbol result passes through unchanged. A failed
        // collection result gives getOrNull() null, so the stored count is 0.
        var flow = if (isFirst) {
            val instance = ApiServiceProvider.instance
            val collectFlow = instance.createService(MarketApi::class.java).getCollectList()
            instance.createService(MarketApi::class.java).getSymbolV2Flow(body)
                .combine(collectFlow) { symbolInfo, collect ->
                    val collectCount = collect.getOrNull()?.size ?: 0
                    SymbolInfoProvider.setCollectCount(collectCount)
                    symbolInfo
                }
        } else {
            ApiServiceProvider.instance.createService(MarketApi::class.java).getSymbolV2Flow(body)
        }
        // A failed result is turned into an exception here, so the catch stage below handles it.
        flow.map { result ->
            if (result is HttpResult.Success) {
                SymbolInfoProvider.updateSymbolList(result.value)
            } else {
                throw RuntimeException(result.exceptionOrNull()?.message)
            }
            (result.value)
        }.flowOn(Dispatchers.Default)
            .onStart {
                showLoading()
                // Posts false while loading; onCompletion posts true. onCompletion also runs after
                // an error, so the loading indicator is dismissed either way.
                loadStatusLiveData.post(false)
            }.onEach {
                // Runs once for every emitted symbol result.
                ProductLoadState.setLoaded(true)
            }.catch {
                // Marks the load as failed before the error is passed to handleException.
                ProductLoadState.setLoaded(false)
                handleException(it)
            }.onCompletion {
                dismissLoading()
                loadStatusLiveData.post(true)
            }.launchIn(viewModelScope)
    }

    /**
     * 推送消息
     */
    fun openPush(type: Int) {
        // Only types 0 and 1 send a request. Any other value does nothing and posts nothing to
        // pushOpen.
        if (type == 0 || type == 1) {
            launchVmRequest(
                {
                    ApiServiceProvider.instance.createService(MessageApi::class.java)
                        .openPushMessage(type)
                }, pushOpen
            )
        }
    }
}
