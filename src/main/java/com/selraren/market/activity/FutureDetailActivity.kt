/*
 * Builds the detail page of one symbol from the "symbolName" extra. A SymbolInfo already cached by
 * SymbolInfoProvider is bound at once. Otherwise, the first successful symbolDetail result becomes
 * symbolInfo and starts the requests that need it. Socket pushes for the same symbol update that
 * object in place and rerender prices, and each price render also recomputes the quick-order value
 * from the lots field. Predictions are refreshed through getPredictingList, and each result
 * rebuilds the countdown timer.
 */
package com.selraren.market.activity

import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import app.databinding.FutureDetailBindingBase
import app.common.PriceFormatter
import app.common.isEqualTo
import app.dialog2.PredictionPriceDialog
import app.ui.common.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.customview.ToastHelper
import com.dorvoFen.base.TMGMBaseActivity
import com.dorvoFen.utils.SymbolSubscriber
import com.lxj.xpopup.XPopup
import account.AccountManager
import com.selraren.business.bean.MarginResult
import com.selraren.business.bean.PredictionItemBean
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.TextTruncator
import com.selraren.business.utils.TradeCalculator
import com.selraren.market.R
import com.selraren.market.dialog.RelatedOrderDialog
import com.selraren.market.viewmodel.FutureDetailViewModel
import com.selraren.web.tradingview.TradingViewFragment
import event.PredictionEventBus
import events.PredictionEvents
import state.DismissEvents
import router.ArouterNavigator
import socket.LiveDataObserver
import state.ResultState
import symbol.SymbolInfoProvider

/**
 * 品种详情：报价与涨跌、K 线（TradingViewFragment）、市场动向、价格表现、交易策略、情绪与新闻分析、品种信息，
 * 收藏、价格预测（倒计时横幅）、关联订单与快捷下单（进入 /market/placeOrder）。
 * 由行情列表、搜索、社区、订单详情和 Flutter 以 extra "symbolName" 打开。
 */
@Route(path = "/market/futureDetail")
class FutureDetailActivity : TMGMBaseActivity<FutureDetailBindingBase, FutureDetailViewModel>() {

    /**
     * Empty when the extra is missing; every request and subscription then uses the empty name.
     */
    private var symbolName = ""
    /**
     * Null until the provider or the symbol detail request supplies it. Handlers that need it do
     * nothing while it is null.
     */
    private var symbolInfo: SymbolInfo? = null

    /** 当前进行中的价格预测（删除时使用） */
    var mPredictionItem: PredictionItemBean? = null

    /** 删除预测后是否提示文字；DeleteConfirmListener 删除前置为 false */
    var isAlterText = true

    /**
     * At most one timer runs. bindPredictions cancels the old one before creating a new one, and
     * onDestroy cancels the last one.
     */
    private var downTimer: CurrentDownTimer? = null

    override fun getLayoutId(): Int = R.layout.activity_future_detail

    override fun initData() {
        symbolName = intent.getStringExtra("symbolName").orEmpty()
        symbolInfo = SymbolInfoProvider.getSymbolInfo(symbolName)
        mBinding.setActivity(this)
        observeViewModel()
    }

    override fun initView() {
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.collectionView.setOnClickListener { mViewModel.setCollect(symbolName) }
        mBinding.relatedCount.setOnClickListener { showRelatedOrders() }
        mBinding.flCurrentDown.setOnClickListener { clickPopUp(it) }
        mBinding.subLots.setOnClickListener {
            // The stepped value is written back into the field, whose text listener then
            // recomputes the order value and margin.
            symbolInfo?.let { mBinding.fastOrderLots.setText(CreateOrderCheckUtils.getPrevLots(mBinding.fastOrderLots.text.toString(), it)) }
        }
        mBinding.addLots.setOnClickListener {
            symbolInfo?.let { mBinding.fastOrderLots.setText(CreateOrderCheckUtils.getNextLots(mBinding.fastOrderLots.text.toString(), it)) }
        }
        mBinding.fastOrderLots.doAfterTextChanged { symbolInfo?.let { bindOrderValue(it) } }
        // The range and strategy views call back with the period or term the user picked, and that
        // data is requested again.
        mBinding.mPriceShowView.callBack = { minutes -> mViewModel.getDetailTradeInfoData(symbolName, minutes) }
        mBinding.mStrategyView.callBack = { term -> symbolInfo?.entityId?.let { mViewModel.getStrategyData(it, term) } }
        mBinding.mAnalysisView.setupViews()
        mBinding.mAnalysisNewsView.setupRecyclerView()

        supportFragmentManager.beginTransaction()
            .replace(R.id.mTradingViewContain, TradingViewFragment.newInstance(symbolName).apply {
                // 图表的全屏按钮（onSelect(1)）打开原生全屏 K 线
                setSelectCallback(object : TradingViewFragment.SelectCallback {
                    override fun onSelect(order: Int) {
                        if (order == 1) ArouterNavigator.getInstance().build("/market/kline_fullscreen")
                            .withString("symbol_name", symbolName).navigation()
                    }
                })
            })
            .commitAllowingStateLoss()

        symbolInfo?.let { bindSymbol(it) }
        // This runs after bindSymbol, so the extra's name replaces info.symbol here. A later
        // symbolDetail result writes info.symbol again.
        mBinding.symbolNameTv.text = symbolName
        // Sets the disconnect banner and loading view from the connection state at startup.
        onDcConnectState(getDcConnected())

        LiveDataObserver.observe(this, Observer<SocketDataBeanItem> { item ->
            val info = symbolInfo ?: return@Observer
            if (item.symbol == info.symbol) {
                // refreshInfo updates the shared SymbolInfo in place, and bindPrice then renders
                // prices, change and order value from it.
                info.refreshInfo(item)
                bindPrice(info)
            }
        })
        // Subscribes this symbol on the socket; onRefreshClick does this again after a disconnect.
        SymbolSubscriber.subscribeSymbols(symbolName)
        loadData()
    }

    private fun loadData() {
        mViewModel.getSymbolDetail(symbolName)
        mViewModel.getPredictingList(symbolName)
        mViewModel.getDetailTradeInfoData(symbolName, "5")
        // The order list and sentiment data need a SymbolInfo and its entityId. Without a cached
        // info, these two requests are left to the symbolDetail observer.
        symbolInfo?.let { info ->
            mViewModel.getOrderList(info)
            info.entityId?.let { mViewModel.getDetailTCData(it) }
        }
    }

    private fun observeViewModel() {
        mViewModel.symbolDetail.observe(this, Observer { state ->
            if (state is ResultState.SuccessState) {
                // first is true only while no SymbolInfo has been bound. The deferred requests
                // therefore run once, and later detail results only rebind.
                val first = symbolInfo == null
                bindSymbol(state.data)
                if (first) {
                    mViewModel.getOrderList(state.data)
                    state.data.entityId?.let { mViewModel.getDetailTCData(it) }
                }
            }
        })
        mViewModel.tcData.observe(this, Observer { state ->
            if (state is ResultState.SuccessState) {
                // Empty when no info or entityId is bound.
                val entityId = symbolInfo?.entityId.orEmpty()
                val data = state.data
                // Sentiment and news bind only when the response carries them; otherwise their
                // previous content stays.
                data.marketSentiment?.let { mBinding.mAnalysisView.bindData(entityId, it) }
                data.heatAndSourceMentions?.let { mBinding.mAnalysisNewsView.bindData(entityId, it, data.newsList) }
                mBinding.mStrategyView.bindStrategy(data.tradeStrategy)
            }
        })
        mViewModel.strategyData.observe(this, Observer { state ->
            if (state is ResultState.SuccessState) mBinding.mStrategyView.bindStrategy(state.data)
        })
        mViewModel.tradePriceData.observe(this, Observer { state ->
            if (state is ResultState.SuccessState) {
                mBinding.mTradeEmotionView.bindData(state.data.tradeSymbolsTodayResp)
                symbolInfo?.let {
                    // The range is bound only with a SymbolInfo, because it needs the digits and
                    // the current bid.
                    mBinding.mPriceShowView.bindRange(state.data.tbRangHighAndLowResp, it.digits, it.bidPrice)
                }
            }
        })
        mViewModel.predictioningList.observe(this, Observer { state ->
            if (state is ResultState.SuccessState) bindPredictions(state.data)
        })
        mViewModel.deleteNullData.observe(this, Observer { state ->
            if (state is ResultState.SuccessState) {
                // isAlterText goes back to true after every successful delete, so setting it to
                // false silences only the next success message. The list is then fetched again to
                // update the count and the banner.
                if (isAlterText) ToastHelper.showShortToast(UiUtils.getI18nString("success"))
                isAlterText = true
                mViewModel.getPredictingList(symbolName)
            }
        })
        mViewModel.setCollectResult.observe(this, Observer { success ->
            dismissLoading() // shown by the request (transFlow), which leaves it to the page
            val info = symbolInfo
            if (success && info != null) {
                // Flips collect locally, and only on success. A value of 1 becomes 0, and any
                // other value becomes 1.
                info.collect = if (info.collect == 1) 0 else 1
                bindCollect(info)
            }
        })
        mViewModel.orderCount.observe(this, Observer { count ->
            mBinding.relatedCount.text = count.toString()
            // A count of 0 hides the badge.
            mBinding.relatedCount.visibility = if (count > 0) View.VISIBLE else View.GONE
        })
        // Any emission hides the disconnect loading view that onRefreshClick shows.
        mViewModel.loadLiveData.observe(this, Observer { mBinding.mDcLoading.visibility = View.GONE })
        // 新建预测成功、预测列表里删除预测后，刷新进行中的预测
        PredictionEvents.observeResult(this, Observer { mViewModel.getPredictingList(symbolName); DismissEvents.post(it) })
        // Both buses trigger the same refresh and forward the received value to DismissEvents.
        PredictionEventBus.observeRefresh(this, Observer { mViewModel.getPredictingList(symbolName); DismissEvents.post(it) })
    }

    private fun bindSymbol(info: SymbolInfo) {
        // Replacing symbolInfo means later pushes, collect toggles and order-value math all use
        // this object.
        symbolInfo = info
        mBinding.setSymbolInfo(info)
        mBinding.symbolNameTv.text = info.symbol
        mBinding.mDetailSymbolView.bindSymbolInfo(info)
        // Puts the minimum lot step only into an empty field, so a reload keeps what the user
        // typed. setText also fires the field's text listener once that is registered.
        if (mBinding.fastOrderLots.text.isNullOrEmpty()) {
            mBinding.fastOrderLots.setText(CreateOrderCheckUtils.getMinLotsStep(info))
        }
        bindCollect(info)
        bindPrice(info)
    }

    private fun bindCollect(info: SymbolInfo) {
        mBinding.collectionView.setImageResource(if (info.collect == 1) R.drawable.ic_star else R.drawable.ic_un_star)
    }

    private fun bindPrice(info: SymbolInfo) {
        mBinding.sellPrice.text = PriceFormatter.format(info.bidPrice, info.digits)
        mBinding.buyPrice.text = PriceFormatter.format(info.askPrice, info.digits)
        val change = PriceFormatter.formatChange(info.bidPrice, info.open, info.digits)
        mBinding.riseChange.text = change
        // An open of 0 shows "--" instead of dividing. Otherwise the value is change ÷ open × 100
        // with scale 2. For example, a change of 5 on an open of 100 gives 0.05, then 5, followed
        // by "%".
        mBinding.riseChangePercent.text =
            if (info.open.isEqualTo("0")) "--"
            else PriceFormatter.multiply(PriceFormatter.divide(change, info.open).toPlainString(), "100", 2, false) + "%"
        mBinding.mPriceShowView.updatePrice(info.bidPrice)
        bindOrderValue(info)
    }

    /** 快速下单的订单价值和预估保证金：按买价和手数，与下单页同样计算 */
    private fun bindOrderValue(info: SymbolInfo) {
        val lots = mBinding.fastOrderLots.text.toString()
        // Text that is not a number, such as empty text or a lone ".", leaves both values as they
        // were.
        if (lots.toBigDecimalOrNull() == null) return
        // With a margin profile, the tier is matched on account equity, which is "0" when there is
        // no account, and on lots. Without a profile, MarginResult(0, marginPercent) is used. Both
        // results are priced at the ask.
        val margin = info.marginProfile?.let { TradeCalculator.matchMarginTier(it, (AccountManager.getAccountInfo()?.equity ?: "0").toString(), lots) }
            ?: MarginResult(0, info.marginPercent)
        val currency = AccountManager.getCurrency()
        // Only the first element of calcMarginValues is shown, truncated to 2 decimals and
        // followed by the account currency.
        mBinding.marginPrice.text = "${TextTruncator.truncateText(TradeCalculator.calcMarginValues(lots, info.askPrice, info, margin)[0], 2)} $currency"
        mBinding.root.findViewById<TextView>(R.id.orderValue).text =
            "${TextTruncator.truncateText(TradeCalculator.calcRefundMargin(info.askPrice, lots, info, margin), 2)} $currency"
    }

    /**
     * 进行中的预测：数量显示在预测图标旁；第一条生效中的预测倒计时到 remindTime，
     * 未生效的在开始前 3 分钟显示开始倒计时。
     */
    private fun bindPredictions(list: List<PredictionItemBean>) {
        mBinding.predictionCount.text = list.size.toString()
        mBinding.predictionCount.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        downTimer?.cancel()
        downTimer = null
        // Only the first item drives the banner, and it is also the one a delete acts on.
        mPredictionItem = list.firstOrNull()
        val item = mPredictionItem
        val now = System.currentTimeMillis()
        // With no item, or with its remindTime already past, the banner is hidden, the spacer is
        // shown and no timer is started.
        if (item == null || item.remindTime <= now) {
            mBinding.flCurrentDown.visibility = View.GONE
            mBinding.mSpaceView.visibility = View.VISIBLE
            return
        }
        // Example: with now at 1,000,000 and createTime at 1,060,000, the item is not current and
        // the timer runs 60,000 ms until createTime. With createTime at 900,000 and remindTime at
        // 1,600,000, it is current and the timer runs 600,000 ms until remindTime.
        val isCurrent = item.createTime <= now
        downTimer = CurrentDownTimer(if (isCurrent) item.remindTime - now else item.createTime - now, isCurrent, this).also { it.start() }
    }

    /** 预测结束倒计时文字 */
    fun currentDown(millisUntilFinished: Long): String = formatDuration(millisUntilFinished)

    /** 预测开始倒计时文字 */
    fun preDown(millisUntilFinished: Long): String = formatDuration(millisUntilFinished)

    private fun formatDuration(millis: Long): String {
        // Whole seconds drop the leftover milliseconds, so 3,725,999 ms becomes 3725 s and shows
        // as 01:02:05. Hours are not capped, so 100 hours prints three digits.
        val seconds = millis / 1000
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    /** 点击倒计时横幅（或预测到期）：收起横幅，打开进行中的预测列表 */
    fun clickPopUp(view: View) {
        // Hides the view that was passed in, shows the spacer, opens the prediction dialog and
        // fetches the list again.
        view.visibility = View.GONE
        mBinding.mSpaceView.visibility = View.VISIBLE
        onPredictionClick()
        mViewModel.getPredictingList(symbolName)
    }

    /** 预测开始倒计时结束：重新获取进行中的预测 */
    fun upDownData() {
        mViewModel.getPredictingList(symbolName)
    }

    /** 断线横幅的刷新按钮：重新订阅行情并重新加载页面数据 */
    fun onRefreshClick(type: Int, position: Int) {
        mBinding.mDcLoading.visibility = View.VISIBLE
        SymbolSubscriber.subscribeSymbols(symbolName)
        loadData()
    }

    fun onPredictionClick() {
        // The third argument is false here and true in onCreatePredictionClick. The dialog chooses
        // what each value opens.
        PredictionPriceDialog(this, symbolName, false).show()
    }

    fun onCreatePredictionClick() {
        PredictionPriceDialog(this, symbolName, true).show()
    }

    fun onTradeClick() {
        // Passes the current SymbolInfo, which is null if it has not been loaded yet.
        ArouterNavigator.getInstance().build("/market/placeOrder")
            .withString("symbolName", symbolName)
            .withParcelable("main_data", symbolInfo)
            .navigation()
    }

    private fun showRelatedOrders() {
        // Passes the current LiveData values; either one is null while its list is not loaded.
        XPopup.Builder(this).asCustom(
            RelatedOrderDialog(this, mViewModel.holdingsOrderList.value, mViewModel.pendingOrderList.value)
        ).show()
    }

    override fun onDcConnectState(isDCConnect: Boolean) {
        // Connected hides both the banner and the loading view. Disconnected shows the banner and
        // leaves the loading view as it is.
        mBinding.mDcContentView.visibility = if (isDCConnect) View.GONE else View.VISIBLE
        if (isDCConnect) mBinding.mDcLoading.visibility = View.GONE
    }

    override fun onDestroy() {
        // The timer is stopped first, and sendCollectChangeEvent runs before super.onDestroy.
        downTimer?.cancel()
        mViewModel.sendCollectChangeEvent()
        super.onDestroy()
    }
}
