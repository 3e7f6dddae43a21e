/*
 * Shows a full-screen candlestick chart for one symbol, named by the "symbol_name" intent extra,
 * and keeps it current from socket pushes. initView resolves the symbol, configures the chart and
 * binds the period tabs, and each tab selection refetches candles. initData observes socket
 * pushes, the candle request state and the prediction list state. A successful load converts the
 * candles and computes indicators off the main thread, then installs them in the shared adapter
 * and may request predictions. Each matching push refreshes the header, then either replaces the
 * last candle or appends a new one.
 */
package com.selraren.market.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.R as CommonR
import com.belrovio.base.ext.CommonExt
import com.belrovio.base.ext.dp
import com.belrovio.base.ext.showAsPopup
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView as ToastUtil
import com.belrovio.customview.klineview.view.ChildKlineViewStatus
import com.belrovio.customview.klineview.view.KlineTimeEnum
import com.belrovio.customview.klineview.view.MainKlineViewStatus
import com.selraren.business.bean.KlineDataBean
import com.selraren.business.bean.PredictionItemBean
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.SymbolInfo
import com.selraren.libConfig.R as ConfigR
import com.selraren.libConfig.base.TMGMBaseActivity
import com.selraren.market.R
import com.selraren.market.viewmodel.FutureDetailViewModel
import com.selraren.market.viewmodel.PredictionPriceViewModel
import databinding.FutureDetailBinding
import http.HttpCallback
import util.StatusBarUtil
import app.common.StringUtils
import symbol.SymbolInfoProvider as SymbolRepository
import com.dorvoFen.ui.trading.config.TradingViewConfigDataUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import socket.LiveDataObserver as LiveDataHelper
import kline.KlineAdapter as KLineAdapter
import com.selraren.business.utils.ChartDataConverter as KLineMapper
import kline.KLineTimeUtils
import app.ui.common.UiUtils as ImageHelper
import com.dorvoFen.utils.TextViewUtils as PriceChangeHelper
import chart.KLineChartHelper
import com.dorvoFen.utils.KlineTabData as IndicatorItem
import indicator.KLineOptionsProvider
import com.dorvoFen.utils.KlineSettings as KLineSettings
import popup.OptionPopupWindow
import com.dorvoFen.utils.TabIndicatorHelper as IndicatorHelper
import state.ResultState as RequestState

@Route(path = "/market/kline_fullscreen")
class KlineFullScreenActivity :
    TMGMBaseActivity<FutureDetailBinding, FutureDetailViewModel>() {

    /**
     * Created lazily and attached to the chart in setupChartSettings; successful, error and
     * onSocketDataUpdate all read or replace its items.
     */
    private val kLineAdapter by lazy { KLineAdapter() }
    var klineType: Int = KlineTimeEnum.M60.type

    /**
     * Position of the active period tab; setupChartSettings overwrites the default of 5 when an
     * option matches the current period.
     */
    var selectedIndex = 5
    lateinit var mainData: SymbolInfo // 品种信息
    /**
     * Set in setupChartSettings before the first load; updateChartVisibility reads its raw type,
     * which may be 0 even when klineType is 1.
     */
    lateinit var currentTimeData: IndicatorItem
    lateinit var currentChildData: IndicatorItem

    override fun getLayoutId(): Int = R.layout.activity_kline_full_screen

    override fun initView() {
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)

        initKLineChart(mBinding.klineChartView)

        // Without a symbol name the activity closes before anything is bound.
        val symbolName = intent.getStringExtra("symbol_name")
        if (StringUtils.isEmpty(symbolName)) {
            finish()
            return
        }

        // An unknown symbol also closes the activity; the return skips the rest of initView, so
        // mainData stays unset.
        mainData = SymbolRepository.getSymbolInfo(symbolName!!) ?: run {
            finish()
            return
        }

        mBinding.viewModel = viewModel
        mBinding.lifecycleOwner = this

        // Must follow the mainData assignment, because it reads it directly.
        updateSymbolInfo()

        mBinding.backButton.setOnClickListener { v -> onBackClick(v) }

        // Runs before the tabs are bound because it fixes currentTimeData, klineType and
        // selectedIndex, and it attaches the adapter.
        setupChartSettings()

        // 周期选择栏使用 IndicatorHelper 绑定
        IndicatorHelper.getInstance().setupMarketTabs(this, KLineOptionsProvider.timeOptions(), mBinding.timerIndicator, object : IndicatorHelper.OnMarketTabSelectListener {
            // Example: a tab of type 0 requests period 1, but currentTimeData keeps type 0, so the
            // next successful load draws the line chart.
            override fun onMarketTabSelected(data: IndicatorItem) {
                currentTimeData = data
                klineType = if (data.type == 0) 1 else data.type
                viewModel.getKlineData(mainData.symbol, klineType, mainData.digits)
            }
        })
        // Moves the tab indicator to selectedIndex as if the pager had settled there: selected,
        // idle, then scrolled with zero offset.
        mBinding.timerIndicator.onPageSelected(selectedIndex)
        mBinding.timerIndicator.onPageScrollStateChanged(ViewPager2.SCROLL_STATE_IDLE)
        mBinding.timerIndicator.onPageScrolled(selectedIndex, 0f, 0)

        // First request uses the klineType chosen in setupChartSettings.
        loadKlineData()
    }

    override fun initData() {
        // predictionViewModel is lateinit: initData (before initView) observes it first.
        predictionViewModel = createViewModel(PredictionPriceViewModel::class.java)

        // Each push delivers a list; onSocketDataUpdate picks out the entry for this symbol.
        LiveDataHelper.observeSocketData(this, Observer {
            onSocketDataUpdate(it)
        })

        // Adapts the request state into HttpCallback calls: after calling super, success goes to
        // successful and failure to error.
        val kLineCallback = object : HttpCallback<ArrayList<KlineDataBean>>() {
            override fun onSuccess(data: ArrayList<KlineDataBean>?) {
                super.onSuccess(data)
                successful(data)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                error(errorCode, errorMsg)
            }
        }
        // On both outcomes onComplete runs first, then the view status is set, then the success or
        // error handler runs.
        viewModel.kLineData.observe(this, Observer {
            when (it) {
                is RequestState.LoadingState -> {
                    updateViewStatus(EBaseViewStatus.LOADING)
                }

                is RequestState.SuccessState -> {
                    kLineCallback.onComplete()
                    updateViewStatus(EBaseViewStatus.SUCCESS)
                    kLineCallback.onSuccess(it.data)
                }

                is RequestState.ErrorState -> {
                    kLineCallback.onComplete()
                    updateViewStatus(EBaseViewStatus.ERROR)
                    kLineCallback.onError(it.error.errorCode, it.error.errorMsg)
                }
            }
        })

        val predictionCallback = object : HttpCallback<ArrayList<PredictionItemBean>>() {
            override fun onSuccess(data: ArrayList<PredictionItemBean>?) {
                predictionSec(data)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
            }
        }
        // The loading state is ignored; only results are acted on.
        predictionViewModel.predictioningList.observe(this, Observer {
            when (it) {
                is RequestState.LoadingState -> {
                }
                is RequestState.SuccessState -> {
                    predictionCallback.onComplete()
                    predictionCallback.onSuccess(it.data)
                }
                is RequestState.ErrorState -> {
                    predictionCallback.onComplete()
                    predictionCallback.onError(it.error.errorCode, it.error.errorMsg)
                    ToastUtil.showToast(it.error.errorMsg)
                }
            }
        })

    }

    /**
     * Hides the empty view before each request; the result decides which view shows again.
     */
    private fun loadKlineData() {
        mBinding.emptyView.visibility = View.GONE
        viewModel.getKlineData(mainData.symbol, klineType, mainData.digits)
    }

    /**
     * Latest prediction list; written only by predictionSec.
     */
    private var predictionData = arrayListOf<PredictionItemBean>()
    /**
     * An empty or null result clears the candles and shows the empty view. Otherwise conversion
     * and indicator calculation run on the IO dispatcher, and the adapter update, redraw and
     * follow-up work happen back on Main.
     */
    private fun successful(data: ArrayList<KlineDataBean>?) {
        mBinding.emptyView.apply {
            if (data.isNullOrEmpty()) {
                kLineAdapter.clear()
                mBinding.klineChartView.visibility = View.GONE
                mBinding.emptyView.visibility = View.VISIBLE
            } else {
                mBinding.klineChartView.visibility = View.VISIBLE
                mBinding.emptyView.visibility = View.GONE
                // Applied before the data arrives, so line or candle mode matches currentTimeData.
                updateChartVisibility()
                lifecycleScope.launch(Dispatchers.IO) {
                    val convertData = KLineMapper.convertKlines(data)
                    KLineChartHelper.calculateIndicators(convertData, mainData.digits)
                    withContext(Dispatchers.Main) {
                        kLineAdapter.setData(convertData)
                        mBinding.klineChartView.notifyDataChanged()
                        // Loading is dismissed only here, after the adapter holds the new candles.
                        dismissLoading()
                        // Predictions are requested after each non-empty load only while
                        // chartSetPredict is true, so they follow the candles just shown.
                        if (TradingViewConfigDataUtils.chartSetPredict)
                            predictionViewModel.getPredictingList(mainData.symbol)
                    }
                }

            }
        }
    }

    private fun predictionSec(data: ArrayList<PredictionItemBean>?) {
        // On null or empty, only the cached list is cleared.
        if (data.isNullOrEmpty()) {
            predictionData.clear()
        } else {
            // Keeps the received list itself, not a copy.
            predictionData = data
            // Predictions are converted before being handed to the chart.
            mBinding.klineChartView.setPredictList(KLineMapper.convertPredictions(data))
        }
    }

    /**
     * Shows the message as a toast, drops all candles and swaps the chart for the empty view;
     * errorCode is not read.
     */
    private fun error(
        errorCode: Int,
        errorMsg: String?
    ) {
        ToastUtil.showText(errorMsg)
        kLineAdapter.clear()
        mBinding.klineChartView.visibility = View.GONE
        mBinding.emptyView.visibility = View.VISIBLE
    }

    /**
     * Runs at start-up and on every matching push, so the header follows the pushed symbol data.
     */
    private fun updateSymbolInfo() {
        // 重新绑定数据（触发布局更新）
        mBinding.symbolInfo = mainData

        // 设置涨跌幅信息
        PriceChangeHelper.setPercentChangeText(mBinding.riseChangePercent, mainData.bidPrice, mainData.open)

        // 设置图标和简介
        if (mainData.symbolDesc.isNullOrEmpty() || mainData.symbolIcon.isNullOrEmpty()) {
            mBinding.symbolInfoLayout.visibility = View.GONE
        } else {
            mBinding.symbolInfoLayout.visibility = View.VISIBLE
            mBinding.symbolDesc.text = mainData.symbolDesc
            ImageHelper.loadImage(mBinding.symbolIcon, mainData.symbolIcon)
        }
    }

    /**
     * Sets defaults of MACD for the sub-chart and one hour for the period, then derives klineType
     * and selectedIndex from them.
     */
    private fun setupChartSettings() {
        currentChildData = KLineSettings.macdConfig
        currentTimeData = KLineSettings.oneHourConfig
        klineType = if (currentTimeData.type == 0) 1 else currentTimeData.type

        // 恢复 selectedIndex
        val timeOptions = KLineOptionsProvider.timeOptions()
        // If several options share the type, the last one wins; if none matches, selectedIndex
        // keeps its earlier value.
        for ((i, opt) in timeOptions.withIndex()) {
            if (opt.type == currentTimeData.type) {
                selectedIndex = i
            }
        }

        mBinding.childIndicatorText.text = currentChildData.title

        // 设置价格精度
        mBinding.klineChartView.setPricePrecision(mainData.digits)

        // 设置主图指标
        mBinding.mainIndicatorText.text = KLineSettings.indexConfig.title

        // 设置网格线颜色
        mBinding.klineChartView.setGridLineColor(CommonExt.getColor(CommonR.color.transparent))
        // From here the chart draws whatever kLineAdapter holds.
        mBinding.klineChartView.setAdapter(kLineAdapter)

        mBinding.klineChartView.setTopPadding(dp(2f))
    }

    /**
     * A period of type 0 gets a line chart with no volume, no indicators, hidden indicator labels
     * and scaling off. Any other type gets candles with volume, the chosen indicators and scaling
     * on.
     */
    private fun updateChartVisibility() {
        if (currentTimeData.type == 0) {
            mBinding.klineChartView.setMainDrawLine(true)
            mBinding.klineChartView.setEnableVolume(false)
            mBinding.klineChartView.setMainStatus(MainKlineViewStatus.NONE)
            mBinding.klineChartView.setChildStatus(ChildKlineViewStatus.NONE)
            mBinding.mainIndicatorText.visibility = View.GONE
            mBinding.childIndicatorText.visibility = View.GONE
            mBinding.klineChartView.setScaleEnable(false)
        } else {
            mBinding.klineChartView.setMainDrawLine(false)
            mBinding.klineChartView.setEnableVolume(true)
            mBinding.klineChartView.setChildStatus(childStatusFor(currentChildData.type))
            // Main status comes from KLineSettings, which showMainIndicatorMenu updates.
            mBinding.klineChartView.setMainStatus(KLineSettings.mainStatus)
            mBinding.mainIndicatorText.visibility = View.VISIBLE
            mBinding.childIndicatorText.visibility = View.VISIBLE
            mBinding.klineChartView.setScaleEnable(true)
        }
    }

    /**
     * Types 0 to 5 map to MACD, WR, KDJ, RSI, KD and CCI; any other value, negatives included,
     * gives NONE.
     */
    private fun childStatusFor(type: Int): ChildKlineViewStatus = when (type) {
        0 -> ChildKlineViewStatus.MACD
        1 -> ChildKlineViewStatus.WR
        2 -> ChildKlineViewStatus.KDJ
        3 -> ChildKlineViewStatus.RSI
        4 -> ChildKlineViewStatus.KD
        5 -> ChildKlineViewStatus.CCI
        else -> ChildKlineViewStatus.NONE
    }

    fun onBackClick(view: View) {
        finish()
    }

    /**
     * 显示副图指标菜单
     */
    fun showChildIndicatorMenu() {
        val popup = OptionPopupWindow(
            baseContext,
            currentChildData,
            KLineOptionsProvider.childOptions(),
            object : OptionPopupWindow.OnOptionSelectedListener {
                override fun onOptionSelected(data: IndicatorItem) {
                    currentChildData = data
                    mBinding.childIndicatorText.text = currentChildData.title
                    // Same mapping as childStatusFor.
                    when (currentChildData.type) {
                        0 -> mBinding.klineChartView.setChildStatus(ChildKlineViewStatus.MACD)
                        1 -> mBinding.klineChartView.setChildStatus(ChildKlineViewStatus.WR)
                        2 -> mBinding.klineChartView.setChildStatus(ChildKlineViewStatus.KDJ)
                        3 -> mBinding.klineChartView.setChildStatus(ChildKlineViewStatus.RSI)
                        4 -> mBinding.klineChartView.setChildStatus(ChildKlineViewStatus.KD)
                        5 -> mBinding.klineChartView.setChildStatus(ChildKlineViewStatus.CCI)
                        else -> mBinding.klineChartView.setChildStatus(ChildKlineViewStatus.NONE)
                    }
                }
            }
        )

        // The arrow points up while the menu is open and back down once it closes.
        popup.setOnDismissListener {
            CommonExt.setDrawableEnd(mBinding.childIndicatorText, ConfigR.drawable.icon_arrow_down)
        }

        val location = IntArray(2)
        mBinding.childIndicatorText.getLocationOnScreen(location)

        popup.showAsPopup(baseContext, mBinding.childIndicatorText)

        CommonExt.setDrawableEnd(mBinding.childIndicatorText, ConfigR.drawable.icon_arrow_top)
    }

    /**
     * 显示主图指标菜单
     */
    fun showMainIndicatorMenu() {
        val popup = OptionPopupWindow(
            baseContext,
            KLineSettings.indexConfig,
            KLineOptionsProvider.mainOptions(),
            object : OptionPopupWindow.OnOptionSelectedListener {
                override fun onOptionSelected(data: IndicatorItem) {
                    KLineSettings.indexConfig = data
                    mBinding.mainIndicatorText.text = data.title
                    // Types 0 to 3 map to MA, BOLL, MIKE and BBI; anything else gives NONE.
                    val mainStatus = when (data.type) {
                        0 -> MainKlineViewStatus.MA
                        1 -> MainKlineViewStatus.BOLL
                        2 -> MainKlineViewStatus.MIKE
                        3 -> MainKlineViewStatus.BBI
                        else -> MainKlineViewStatus.NONE
                    }
                    mBinding.klineChartView.setMainStatus(mainStatus)
                    KLineSettings.mainStatus = mainStatus
                }
            }
        )

        popup.setOnDismissListener {
            CommonExt.setDrawableEnd(mBinding.mainIndicatorText, ConfigR.drawable.icon_arrow_down)
        }

        // Opens 5dp below the label.
        popup.showAsDropDown(mBinding.mainIndicatorText, 0, dp(5f))

        CommonExt.setDrawableEnd(mBinding.mainIndicatorText, ConfigR.drawable.icon_arrow_top)
    }

    /**
     * Uses the first entry whose symbol matches. With no candles loaded, only the header changes.
     * Otherwise isSamePeriod compares the last candle's time with the push time under klineType:
     * the same period replaces the last candle, and a different period appends one. Indicators are
     * then recomputed over the whole list.
     */
    private fun onSocketDataUpdate(value: ArrayList<SocketDataBeanItem>) {
        val socketDataItem = value.firstOrNull { it.symbol == mainData.symbol }
        if (socketDataItem != null) {
            if (socketDataItem.symbol == mainData.symbol) {
                // 只更新品种信息，不取消加载状态
                updateSymbolInfo()
                // 用推送数据更新或追加最新一根K线
                if (!StringUtils.isEmptyList(kLineAdapter.items)) {
                    // Main.immediate runs inline when already on the main thread, so the list
                    // change and the indicator recalculation stay on the UI thread.
                    lifecycleScope.launch(Dispatchers.Main.immediate) {
                        val lastItem = kLineAdapter.items.lastOrNull()
                        // With no last item, 0 is passed as its time.
                        val lastItemTime = lastItem?.ctmUtc ?: 0L

                        val isSamePeriod =
                            KLineTimeUtils.isSamePeriod(
                                lastItemTime, socketDataItem.datetimeUtc, klineType
                            )
                        if (isSamePeriod) {
                            kLineAdapter.items[kLineAdapter.items.size - 1] =
                                KLineMapper.toKLineItem(socketDataItem, false, lastItem, false)
                        } else {
                            kLineAdapter.items.add(
                                KLineMapper.toKLineItem(
                                    socketDataItem, true, lastItem, false
                                )
                            )
                        }
                        KLineChartHelper.calculateIndicators(kLineAdapter.items, mainData.digits)
                        withContext(Dispatchers.Main) {
                            kLineAdapter.notifyDataChanged()
                        }
                    }

                }
            }
        }
    }

    /**
     * Created in initData; successful and the prediction observer use it.
     */
    private lateinit var predictionViewModel: PredictionPriceViewModel
}
