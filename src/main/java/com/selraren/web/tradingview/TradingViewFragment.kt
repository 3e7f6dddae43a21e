/*
 * Hosts a web chart page in a fragment and keeps it in step with native controls: a period strip,
 * main and sub indicator lists, drawing-tool toolbars, settings dialogs and a prediction line.
 * initView resolves the symbol from the arguments and reads the saved period and indicator
 * selections. It then builds the views and loads the bundled page into a BridgeWebView; if the
 * symbol lookup fails, none of that runs. Native code drives the page through callHandler with
 * JSON strings, and the page calls back through JsCallback, chiefly onGetKlineData, which stores a
 * callback id and asks the view model for bars. Fetched bars are merged into the JSON history in
 * AppPrefs.klineHistoryData and sent back under that id. When the page reports ready, onChartReady
 * replays the saved indicators, a pending prediction, the chart settings, the latest price and the
 * ask line, and socket ticks then stream in through updateKlineData.
 */
package com.selraren.web.tradingview

import trading.view.adapter.RightIndexAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.event.AppShowStateBus
import callback.ApiCallback
import app.chartconfig.ChartConfigBuilder
import chart.MagicIndicatorHelper
import com.belrovio.base.ext.DimensionUtils
import com.belrovio.base.ext.GsonUtils
import com.belrovio.base.ext.getColorRes
import com.belrovio.base.ext.hideKeyboard
import com.belrovio.base.ext.observeState
import com.belrovio.base.ext.CommonExt.setDrawableEnd
import com.belrovio.customview.bridge.BridgeWebView
import com.google.gson.reflect.TypeToken
import com.just.agentweb.AgentWeb
import com.dorvoFen.R
import com.dorvoFen.bean.TradingDrawLineData
import com.dorvoFen.bean.TradingViewIndexData
import com.dorvoFen.bean.TradingViewTimeData
import com.dorvoFen.enumType.AliYunLogTypeEnum
import com.dorvoFen.ui.trading.config.TradingViewConfigDataUtils
import com.dorvoFen.utils.TextViewUtils
import com.lxj.xpopup.enums.PopupPosition
import com.selraren.business.bean.KlineDataBean
import com.selraren.business.bean.PredictionItemBean
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.SymbolInfo
import com.selraren.web.tradingview.dialog.TradingViewDrawLinePopupWindow
import com.selraren.web.tradingview.dialog.TradingViewIndexDialog
import com.selraren.web.tradingview.dialog.TradingViewSetDialog
import com.selraren.web.tradingview.dialog.TradingViewTimeDialog
import app.ui.common.AppPrefs
import app.ui.common.BaseVmFragment
import app.ui.common.UiUtils
import app.databinding.web.KlineFragmentBindingBase
import app.dialog.CommonDialogs
import event.TradingViewEventBus
import net.lucode.hackware.magicindicator.MagicIndicator
import org.json.JSONObject
import dialog.DialogHelper
import com.lxj.xpopup.XPopup
import refresh.SymbolRefreshBus
import socket.LiveDataObserver
import symbol.SymbolInfoProvider
import app.common.LoggerUtils
import app.common.StringUtils
import webcallback.CallBackListener
import webcallback.JsCallback
import webcallback.PageEventListener

class TradingViewFragment : BaseVmFragment<KlineFragmentBindingBase, TradingViewModel>() {

    /**
     * Created in initWebView; the lifecycle overrides check isInitialized because initView can
     * return before the web view is ever built.
     */
    private lateinit var mAgentWeb: AgentWeb
    /**
     * Set only from SymbolInfoProvider, here and in refreshSymbolInfo; when the first lookup
     * returns null, it stays unset and initView stops early.
     */
    private lateinit var mSymbolInfo: SymbolInfo
    /**
     * The selected chart period: its minutes value goes into the kline request, while its type is
     * the interval sent to the page and the key matched against the period lists.
     */
    private lateinit var currentsMinutes: TradingViewTimeData
    /**
     * The same WebView that mAgentWeb creates, cast to BridgeWebView so that callHandler and
     * sendResponse can reach the page.
     */
    lateinit var mJSWebView: BridgeWebView
    /**
     * The last prediction payload built by updatePrediction, kept so onChartReady can send it once
     * the page is ready; an empty string means nothing is waiting.
     */
    private var predictJson: String = ""
    /**
     * Receives integer codes: the page's onAction values, 0 from the close icon and 1 from
     * notifyCallback.
     */
    private var callback: SelectCallback? = null
    /**
     * Set in onChartReady; until then updatePrediction only stores its payload in predictJson and
     * sends nothing.
     */
    private var chartReady: Boolean = false
    /**
     * The last item given to updatePrediction, reused by the settings dialog when the prediction
     * switch changes.
     */
    private var prediction: PredictionItemBean? = null
    /**
     * Shared by the left and right toolbar buttons, so either one flips the same state; it is sent
     * as the value for tool id 4.
     */
    private var cityEnabled: Boolean = false
    /**
     * Flipped by the main, left and right show buttons before toggleLineVisibility sends it as the
     * value for tool id 2.
     */
    private var lineVisible: Boolean = true
    /**
     * True while a drawing toolbar is open, whether the bottom one or the right-side one;
     * applyScreenMode reads it to reopen the matching drawing layout after a screen-mode switch.
     */
    private var drawLineFullScreen: Boolean = false

    // 弹窗引用成员变量
    private var indexDialog: TradingViewIndexDialog? = null
    private var timeDialog: TradingViewTimeDialog? = null
    private var setDialog: TradingViewSetDialog? = null
    /**
     * Holds only the most recently shown drawing popup, so that applyScreenMode can dismiss it
     * together with the three dialogs.
     */
    private var drawLinePopup: TradingViewDrawLinePopupWindow? = null

    /**
     * Loaded on start, on both reload paths and by the blank-page recovery in checkWhiteScreen.
     */
    private var url = "https://appassets.androidplatform.net/assets/dist/index.html"
    /**
     * Seconds since the epoch as a string, passed as the anchor of each kline request; it resets
     * to now whenever the history is cleared and otherwise takes the time of the first bar of the
     * latest batch.
     */
    private var timestamp = (System.currentTimeMillis() / 1000).toString()
    /**
     * Id of the page's pending kline request; responses go back under it, and while it is empty
     * onSuccess reports an error instead of answering.
     */
    private var callbackId = ""
    /**
     * Indicator titles, not types; they are matched against the default lists by title, handed by
     * reference to the strips, the right-side lists and the index dialog, and saved in onDestroy
     * and onSaveInstanceState.
     */
    private var mainIndicators = ArrayList<String>()
    private var subIndicators = ArrayList<String>()

    /**
     * Implemented by the host to receive the action codes passed to onSelect.
     */
    interface SelectCallback {
        fun onSelect(order: Int)
    }

    companion object {
        /**
         * Puts the name under the "symbolName" key, which initView reads back from the arguments.
         */
        fun newInstance(symbolName: String): TradingViewFragment {
            val fragment = TradingViewFragment()
            val bundle = Bundle().apply {
                putString("symbolName", symbolName)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = com.selraren.web.R.layout.fragment_tradingview_webview

    /**
     * The steps run in order: the symbol must resolve first, and the saved selections are loaded
     * before setupRecyclerViews hands those lists to the views. initWebView must also run before
     * initObserver, whose callbacks use mAgentWeb and mJSWebView.
     */
    override fun initView() {
        binding.tradingFragment = this

        // 初始化品种信息，提供默认值避免崩溃
        val symbolName = arguments?.getString("symbolName") ?: ""
        // A null lookup leaves mSymbolInfo unset, which the check below catches.
        SymbolInfoProvider.getSymbolInfo(symbolName)?.let { mSymbolInfo = it }

        // 检查 mSymbolInfo 是否已初始化
        if (!::mSymbolInfo.isInitialized) {
            reportError(
                "未成功加载TradingView，由于获取产品信息初始化失败",
                AliYunLogTypeEnum.TRADING_VIEW_ERROR.value
            )
            // Leaves the web view, the click handlers and the observers unset; only the lifecycle
            // overrides still run, behind their isInitialized guards.
            return
        }

        currentsMinutes = TradingViewConfigDataUtils.getCurrentTimerItem()
        subIndicators = TradingViewConfigDataUtils.getSelectChildIndex()
        // The lists are replaced by the saved selections here, before any view receives them, so
        // the views start with the saved state.
        mainIndicators = TradingViewConfigDataUtils.getSelectMainIndex()
        updateSymbolViews()
        TradingViewConfigDataUtils.initDefaultIndexData()
        setupTimeSelector()
        setupRecyclerViews()
        initWebView()
        // The loading dialog is dismissed in onChartReady or in the kline onError handler.
        showLoadingDialog()
        bindClicks()
        initObserver()
        // Each emission runs reloadOnRefresh, which clears the bar history and reloads the page.
        AppShowStateBus.observe(this@TradingViewFragment, Observer<Boolean> { isShow -> reloadOnRefresh(isShow) })
    }


    /**
     * Runs at start and on every socket tick for this symbol, redrawing the header from whatever
     * mSymbolInfo currently holds.
     */
    private fun updateSymbolViews() {
        // Through the setter: assigning the binding's public field skipped the rebind, so the
        // prices shown stayed stale.
        binding.setSymbolInfo(mSymbolInfo)
        // Percent change of the bid price against the open price.
        TextViewUtils.setPercentChangeText(
            binding.riseChangePercent,
            mSymbolInfo.bidPrice,
            mSymbolInfo.open
        )
        // Absolute change of the bid price against the open price, formatted to the symbol's
        // digits.
        TextViewUtils.setChangeText(binding.differenceTv, mSymbolInfo.bidPrice, mSymbolInfo.open, mSymbolInfo.digits)
    }

    /**
     * In full screen the strip shows the full period list from buildTimeDataList; otherwise it
     * shows the shorter common list, so positions in the strip index into whichever list was used.
     */
    private fun setupTimeSelector(isFullScreen: Boolean = false) {
        val timeData =
            if (isFullScreen) TradingViewConfigDataUtils.buildTimeDataList() else TradingViewConfigDataUtils.getTradingViewCurrentData()
        MagicIndicatorHelper.getInstance().initTimeIndicator(
            true,
            timeData,
            binding.mMagicIndicator,
            object : MagicIndicatorHelper.TimeSelectListener {
                override fun onSelect(index: Int, data: TradingViewTimeData) {
                    requireActivity().hideKeyboard()
                    // Picking the period already shown does nothing, so the cached history is
                    // kept.
                    if (currentsMinutes.minutes == data.minutes) return
                    // Clearing the history and resetting timestamp to now means bars for the new
                    // period are not merged with the old period's bars, and the next request is
                    // anchored at the current time.
                    AppPrefs.klineHistoryData = "[]"
                    timestamp = (System.currentTimeMillis() / 1000).toString()
                    currentsMinutes = data

                    val callBackTime = JSONObject().apply {
                        put("symbol", mSymbolInfo.symbol)
                        put("interval", currentsMinutes.type)
                    }
                    // Payload example: {"symbol": the symbol, "interval": currentsMinutes.type};
                    // the reply is ignored.
                    mJSWebView.callHandler("changeResolution", callBackTime.toString()) { }

                    TradingViewConfigDataUtils.setCurrentTimerItem(currentsMinutes)

                    // The portrait strip may not contain every period, so the More button and its
                    // highlight are refreshed; the full-screen strip contains them all, so only
                    // its position is moved to the tapped index.
                    if (!isFullScreen) {
                        updateTimeButtons()
                    } else {
                        binding.mMagicIndicator.onPageSelected(index)
                        binding.mMagicIndicator.onPageScrolled(index, 0f, 0)
                        binding.mMagicIndicator.onPageScrollStateChanged(ViewPager2.SCROLL_STATE_IDLE)
                    }
                }
            }
        )
        // Highlights the saved period in the strip just built.
        updateTimeButtons(isFullScreen)
    }

    private fun initWebView() {
        val clientPage = object : PageEventListener {
            //判断是否是白屏错误
            override fun onLoadFinished(view: WebView?, title: String?) {
                if (view != null) {
                    // 获取页面内容长度
                    view.evaluateJavascript("(function() { return document.body && document.body.innerHTML.length; })();") { result ->
                        checkWhiteScreen(view, result)
                    }
                }
            }

            // Allows one automatic reload per streak of blank results; a page with content clears
            // it, so a later blank page can trigger another reload.
            private var whiteScreenReloaded = false

            private fun checkWhiteScreen(view: WebView, result: String?) {
                // JavaScript 返回的结果是字符串，可能为 "null" 或实际长度
                if (result == null || result == "null" || result == "30" || result == "\"\"") {
                    if (whiteScreenReloaded) return
                    whiteScreenReloaded = true
                    // 白屏了，自动加载网址
                    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    // Reports the blank page, then reloads the same page URL.
                    reportError("白屏加载网页版TradingView", AliYunLogTypeEnum.TRADING_VIEW_ERROR.value)
                    view.loadUrl(url)
                } else {
                    whiteScreenReloaded = false
                }
            }


            // An empty list means no URLs are intercepted.
            override fun getInterceptUrls(): ArrayList<String> {
                return arrayListOf()
            }

            // A load failure is only reported; no reload is attempted here.
            override fun onLoadFailed(url: String, errorEventMessage: String) {
                reportError("离线TradingView加载失败loadFail，加载网页版TradingView${errorEventMessage}", AliYunLogTypeEnum.TRADING_VIEW_ERROR.value)
            }

            override fun onPageStart(url: String) {}
        }


        val callBack = object : CallBackListener {

            // Opens the link in an external app; when no activity can handle it, the failure is
            // logged and nothing else happens.
            override fun openUrl(url: String?) {
                super.openUrl(url)
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    LoggerUtils.logInfo("没有可用的浏览器")
                }
            }
        }

        val jsCallback = object : JsCallback {

            override fun onMessage(message: String) {
                LoggerUtils.getLogger("TradingView").logInfo(message)
            }

            override fun onErrorLog(callBackData: String) {
                super.onErrorLog(callBackData)
                reportError(callBackData, AliYunLogTypeEnum.TRADING_VIEW_ERROR.value)
            }

            // The request data is not read; only the id is kept. Each new request overwrites
            // callbackId, so the next response goes to the latest request.
            override fun onGetKlineData(callBackData: String?, callBackId: String) {
                super.onGetKlineData(callBackData, callBackId)
                LoggerUtils.getLogger("getKlineData").e("setCallbackId")
                this@TradingViewFragment.callbackId = callBackId
                refreshKlineData()
            }

            // Forwards the page's action code unchanged to the host callback.
            override fun onAction(action: Int) {
                callback?.onSelect(action)
            }
        }

        // Builds the web view with the symbol and the three listeners, attached to the container
        // in the binding.
        mAgentWeb = TradingViewWebBuilder.createAgentWeb3(
            requireActivity(),
            binding.webTradeContainer,
            mSymbolInfo,
            clientPage,
            jsCallback,
            callBack
        )

        // requestDisallowInterceptTouchEvent(true) keeps parent views from taking over drags on
        // the chart, and returning false lets the WebView handle the touch itself.
        mAgentWeb.webCreator.webView.setOnTouchListener { _, _ ->
            requireActivity().hideKeyboard()
            mAgentWeb.webCreator.webView.requestDisallowInterceptTouchEvent(true)
            false
        }
        // callHandler and sendResponse need the bridge type, so this cast assumes the builder
        // produced a BridgeWebView.
        mJSWebView = mAgentWeb.webCreator.webView as BridgeWebView
        mJSWebView.loadUrl(url)
    }

    /**
     * Performs the same steps as reloadTradingView: it clears the history, resets the anchor to
     * now and reloads the page, which then asks for bars again through onGetKlineData.
     */
    private fun reloadOnRefresh(show: Boolean) {
        showLoading()
        AppPrefs.klineHistoryData = "[]"
        timestamp = (System.currentTimeMillis() / 1000).toString()
        mJSWebView.loadUrl(url)
    }

    /**
     * Public entry point that performs the same reload as reloadOnRefresh.
     */
    fun reloadTradingView() {
        showLoading()
        AppPrefs.klineHistoryData = "[]"
        timestamp = (System.currentTimeMillis() / 1000).toString()
        mJSWebView.loadUrl(url)
    }

    /**
     * Sends a remove for the indicator's type before adding it, so re-adding one the page already
     * shows goes through a remove first. The add itself is asynchronous: buildStudies turns the
     * title into a config string, and onIndicatorsAdded then sends addIndicators.
     */
    private fun addIndicator(indexData: TradingViewIndexData) {
        val callBackData = JSONObject().apply { put("name", indexData.type) }
        mJSWebView.callHandler("removeIndicators", callBackData.toString()) { onRemoveIndicatorResult(it) }
        ChartConfigBuilder.buildStudies(indexData.title) { onIndicatorsAdded(it) }
    }

    /**
     * Called by the index dialog and the right-side lists; position indexes into the default main
     * or sub list. For example, isMain=false, position=1, isSelect=true adds the title at index 1
     * of the sub list if it is missing, adds that indicator on the page and rebuilds the bottom
     * sub strip.
     */
    private fun updateIndicator(
        isMain: Boolean,
        position: Int,
        isSelect: Boolean
    ) {
        val dataList =
            if (isMain) TradingViewConfigDataUtils.getDefaultMainIndexList() else TradingViewConfigDataUtils.getDefaultIndexList()
        val indexData = dataList[position]
        if (!isSelect) {
            if (isMain) mainIndicators.remove(indexData.title)
            else subIndicators.remove(indexData.title)

            val callBackData = JSONObject().apply {
                put("name", indexData.type)
            }
            mJSWebView.callHandler("removeIndicators", callBackData.toString()) { onRemoveLineResult(it) }
        } else {
            if (isMain) {
                // The contains check keeps a title from appearing twice in the saved selection.
                if (!mainIndicators.contains(indexData.title)) mainIndicators.add(indexData.title)
            } else {
                if (!subIndicators.contains(indexData.title)) subIndicators.add(indexData.title)
            }
            addIndicator(indexData)
        }

        // The bottom strip is rebuilt so it shows the change made from another control.
        if (isMain) setupMainIndicators(binding.mMainIndexMagicIndicator) else setupChildIndicators(
            binding.mChildIndexMagicIndicator
        )
    }

    /**
     * removeAllViews clears the previous tabs before initIndexIndicator fills the strip again,
     * since this runs at start and on every screen-mode switch.
     */
    private fun setupMainIndicators(indicator: MagicIndicator) {
        indicator.removeAllViews()
        MagicIndicatorHelper.getInstance().initIndexIndicator(
            requireContext(),
            TradingViewConfigDataUtils.getDefaultMainIndexList(),
            indicator,
            mainIndicators,
            object : MagicIndicatorHelper.IndexSelectListener {
                // Handles taps in the strip itself, which already shows the change, so unlike
                // updateIndicator it does not rebuild the strip.
                override fun onSelect(position: Int, isSelect: Boolean) {
                    val dataList = TradingViewConfigDataUtils.getDefaultMainIndexList()
                    val indexData = dataList[position]
                    if (!isSelect) {
                        val callBackData = JSONObject()
                        mainIndicators.remove(indexData.title)
                        callBackData.put("name", indexData.type)
                        mJSWebView.callHandler("removeIndicators", callBackData.toString()) { }
                    } else {
                        if (!mainIndicators.contains(indexData.title)) mainIndicators.add(indexData.title)
                        addIndicator(indexData)
                    }
                }
            }
        )
    }

    /**
     * Same as setupMainIndicators, but for the sub indicators, using the sub default list and
     * subIndicators.
     */
    private fun setupChildIndicators(indicator: MagicIndicator) {
        indicator.removeAllViews()
        MagicIndicatorHelper.getInstance().initIndexIndicator(
            requireContext(),
            TradingViewConfigDataUtils.getDefaultIndexList(),
            indicator,
            subIndicators,
            object : MagicIndicatorHelper.IndexSelectListener {
                override fun onSelect(position: Int, isSelect: Boolean) {
                    val dataList = TradingViewConfigDataUtils.getDefaultIndexList()
                    val indexData = dataList[position]
                    if (!isSelect) {
                        subIndicators.remove(indexData.title)
                        val callBackData = JSONObject().apply { put("name", indexData.type) }
                        mJSWebView.callHandler("removeIndicators", callBackData.toString()) { }
                    } else {
                        if (!subIndicators.contains(indexData.title)) subIndicators.add(indexData.title)
                        addIndicator(indexData)
                    }
                }
            }
        )
    }

    /**
     * The dialog gets the live selection lists; a position of -1 means it closed, and the arrow
     * flips back down.
     */
    private fun showIndexDialog() {
        indexDialog = TradingViewIndexDialog(
            requireContext(),
            mainIndicators,
            subIndicators,
            object : TradingViewIndexDialog.IndexSelectListener {
                override fun onSelect(
                    isMain: Boolean,
                    isSelect: Boolean,
                    position: Int
                ) {
                    if (position == -1) {
                        setDrawableEnd(binding.indexRadioButton, R.drawable.ic_arrow_full_down_grey)
                    } else updateIndicator(isMain, position, isSelect)
                }
            }
        )
        // The arrow points up while the dialog is open.
        setDrawableEnd(binding.indexRadioButton, R.drawable.ic_arrow_full_up_grey)
        DialogHelper.showDialog(requireContext(), indexDialog)
    }

    /**
     * A cancel only resets the arrow. A confirmed choice that has the same minutes as the current
     * period changes nothing; otherwise the period is saved, the More button is refreshed and the
     * page is told to switch resolution.
     */
    fun showTimeDialog() {
        timeDialog = TradingViewTimeDialog(requireContext()) { selectedItem, isCancel ->
            if (isCancel) {
                setDrawableEnd(binding.mMoreTimer, R.drawable.ic_arrow_full_down_grey)
            } else {
                val finalItem =
                    selectedItem ?: TradingViewTimeData("1" + UiUtils.getI18nString("k_hour"), "60", 60)
                if (currentsMinutes.minutes != finalItem.minutes) {
                    AppPrefs.klineHistoryData = "[]"
                    timestamp = (System.currentTimeMillis() / 1000).toString()
                    currentsMinutes = finalItem
                    TradingViewConfigDataUtils.setCurrentTimerItem(finalItem)
                    updateTimeButtons()
                    val callBackTime = JSONObject().apply {
                        put("symbol", mSymbolInfo.symbol)
                        put("interval", currentsMinutes.type)
                    }
                    mJSWebView.callHandler("changeResolution", callBackTime.toString()) { onChangeResolutionResult(it) }
                }
            }
        }
        setDrawableEnd(binding.mMoreTimer, R.drawable.ic_arrow_full_up_grey)
        // Rebuilds the strip with the common list, the default argument of setupTimeSelector, when
        // the dialog reports saved data.
        timeDialog?.setSaveDataCallBack { setupTimeSelector() }
        DialogHelper.showDialog(requireContext(), timeDialog)
    }

    /**
     * requireActivity throws when the fragment is not attached, so the keyboard call is wrapped
     * and the dialog still opens.
     */
    fun showSetDialog() {
        try {
            requireActivity().hideKeyboard()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setDialog = TradingViewSetDialog(
            requireContext(),
            object : TradingViewSetDialog.SetChangeListener {
                override fun onChanged(position: Int, isShow: Boolean, isSelect: Boolean) {
                    // Position 0 toggles the ask-price line and sends the current setting together
                    // with the current ask price; any other position switches the prediction line
                    // on or off using the last stored prediction.
                    if (position == 0) {
                        val callBackLine = JSONObject().apply {
                            put("show", TradingViewConfigDataUtils.chartSetBuyLine)
                            put("value", mSymbolInfo.askPrice)
                        }
                        mJSWebView.callHandler("addAskPriceLine", callBackLine.toString()) { }
                    } else {
                        updatePrediction(isSelect, prediction)
                    }
                }
            }
        )
        DialogHelper.showDialog(requireContext(), setDialog)
    }

    /**
     * Runs at start and on every screen-mode switch, building both bottom strips and both
     * right-side lists; each call creates new adapters over the same live selection lists.
     */
    private fun setupRecyclerViews() {
        setupMainIndicators(binding.mMainIndexMagicIndicator)
        setupChildIndicators(binding.mChildIndexMagicIndicator)

        // The right-side lists are vertical, with the main list and the sub list in separate
        // RecyclerViews.
        binding.rightMainIndexList.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        RightIndexAdapter(
            requireActivity(),
            mainIndicators,
            object : RightIndexAdapter.OnRightIndexSelectListener {
                override fun onRightIndexSelected(isSelect: Boolean, position: Int) {
                    updateIndicator(true, position, isSelect)
                }
            }
        ).apply {
            setData(TradingViewConfigDataUtils.getDefaultMainIndexList())
            binding.rightMainIndexList.adapter = this
        }

        binding.rightChildIndexList.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        RightIndexAdapter(
            requireActivity(),
            subIndicators,
            object : RightIndexAdapter.OnRightIndexSelectListener {
                override fun onRightIndexSelected(isSelect: Boolean, position: Int) {
                    updateIndicator(false, position, isSelect)
                }
            }
        ).apply {
            setData(TradingViewConfigDataUtils.getDefaultIndexList())
            binding.rightChildIndexList.adapter = this
        }
    }

    /**
     * There are two drawing layouts: the bottom toolbar, opened by canvasLineIcon and closed by
     * closeHFull, and the right-side panel, opened by rightCanvasLineIcon and closed by
     * closeDrawLineIcon. Opening either unlocks the page's drawing tools; closing locks them and
     * resets the tool icons.
     */
    private fun bindClicks() {
        binding.indexRadioButton.setOnClickListener { showIndexDialog() }
        binding.canvasLineIcon.setOnClickListener {
            drawLineFullScreen = true
            requireActivity().hideKeyboard()
            binding.closeHFull.visibility = View.VISIBLE
            binding.canvasLineIcon.visibility = View.GONE
            binding.drawLineLay.visibility = View.VISIBLE
            binding.mBottomIndexLay.visibility = View.GONE
            binding.mMainLineShow.visibility = View.GONE
            // Publishes the drawing mode on the event bus as well as changing the local layout.
            TradingViewEventBus.setDrawLineMode(true)
            setDrawingLock(false)
        }
        binding.closeHFull.setOnClickListener {
            drawLineFullScreen = false
            requireActivity().hideKeyboard()
            binding.closeHFull.visibility = View.GONE
            binding.canvasLineIcon.visibility = View.VISIBLE
            binding.drawLineLay.visibility = View.GONE
            binding.mBottomIndexLay.visibility = View.VISIBLE
            binding.mMainLineShow.visibility = View.VISIBLE
            TradingViewEventBus.setDrawLineMode(false)
            setDrawingLock(true)
            resetToolIcons()
        }
        // Passes null because all three show icons are updated anyway.
        binding.mMainLineShow.setOnClickListener {
            lineVisible = !lineVisible
            toggleLineVisibility(null)
        }
        binding.closeActIcon.setOnClickListener { callback?.onSelect(0) }
        binding.rightCanvasLineIcon.setOnClickListener {
            drawLineFullScreen = true
            binding.mRightIndexLay.visibility = View.GONE
            binding.mRightDrawLineLay.visibility = View.VISIBLE
            binding.mMainLineShow.visibility = View.GONE
            setDrawingLock(false)
        }
        binding.closeDrawLineIcon.setOnClickListener {
            drawLineFullScreen = false
            binding.mMainLineShow.visibility = View.VISIBLE
            binding.mRightDrawLineLay.visibility = View.GONE
            binding.mRightIndexLay.visibility = View.VISIBLE
            setDrawingLock(true)
            resetToolIcons()
        }
        // The three tool groups use popup types 0, 1 and 2. Right-side buttons pass true, which
        // selects the right-panel placement in showDrawLinePopup; the arrow shown here is hidden
        // again in onLineToolSelected.
        binding.mLeftDrawLine.setOnClickListener {
            binding.mLeftDrawLineArrow.visibility = View.VISIBLE
            postDrawLinePopup(0, false, binding.mLeftDrawLine)
        }
        binding.mRightDrawLine.setOnClickListener {
            binding.mRightDrawLineArrow.visibility = View.VISIBLE
            postDrawLinePopup(0, true, binding.mRightDrawLine)
        }
        binding.mLeftDrawMoreLine.setOnClickListener {
            binding.mLeftDrawMoreLineArrow.visibility = View.VISIBLE
            postDrawLinePopup(1, false, binding.mLeftDrawMoreLine)
        }
        binding.mRightDrawMoreLine.setOnClickListener {
            binding.mRightDrawMoreLineArrow.visibility = View.VISIBLE
            postDrawLinePopup(1, true, binding.mRightDrawMoreLine)
        }
        binding.mLeftDrawFibLine.setOnClickListener {
            binding.mLeftDrawFibLineArrow.visibility = View.VISIBLE
            postDrawLinePopup(2, false, binding.mLeftDrawFibLine)
        }
        binding.mRightDrawFibLine.setOnClickListener {
            binding.rightDrawFibArrow.visibility = View.VISIBLE
            postDrawLinePopup(2, true, binding.mRightDrawFibLine)
        }
        binding.mLeftDrawCitie.setOnClickListener { toggleCity(binding.mLeftDrawCitie) }
        binding.mRightDrawCitie.setOnClickListener { toggleCity(binding.mRightDrawCitie) }
        // The flag is true for the right-side panel and is passed on to the tip dialog.
        binding.leftDrawLineClear.setOnClickListener { showClearLineDialog(false) }
        binding.rightDrawLineClear.setOnClickListener { showClearLineDialog(true) }
        binding.leftDrawLineShow.setOnClickListener {
            lineVisible = !lineVisible
            toggleLineVisibility(binding.leftDrawLineShow)
        }
        binding.rightDrawLineShow.setOnClickListener {
            lineVisible = !lineVisible
            toggleLineVisibility(binding.rightDrawLineShow)
        }
    }

    /**
     * Payload example: {"lock":false} while a drawing toolbar is open and {"lock":true} after it
     * closes.
     */
    private fun setDrawingLock(isLock: Boolean) {
        val callBackData = JSONObject().apply { put("lock", isLock) }
        mJSWebView.callHandler("lockAllDrawingTools", callBackData.toString()) { onLockDrawingResult(it) }
    }

    /**
     * prediction is stored before branching, so after a remove the item is still there for the
     * settings dialog to add back. Every branch replaces predictJson, so only the latest request
     * can be replayed by onChartReady.
     */
    fun updatePrediction(add: Boolean, item: PredictionItemBean?) {
        prediction = item
        val json = JSONObject()
        // A null item clears the line with id 2 and "clear". If the chart is ready, the clear is
        // sent now and nothing stays pending; if not, the clear payload waits for onChartReady,
        // which sends it only when the predict setting is on.
        if (item == null) {
            json.put("id", 2)
            json.put("value", "clear")
            predictJson = json.toString()
            if (chartReady) {
                mJSWebView.callHandler("changePredictLine", predictJson) { onPredictClearResult(it) }
                predictJson = ""
            }
        } else if (add) {
            // Example: predictPrice 1.2345 with trend 1 gives
            // {"id":1,"value":1.2345,"title":<price_fall_to text>}; any other trend uses the rise
            // text.
            json.put("id", 1)
            json.put("value", item.predictPrice.toDouble())
            json.put(
                "title",
                if (item.trend == 1) UiUtils.getI18nString("price_fall_to") else UiUtils.getI18nString("price_rises_to")
            )
            predictJson = json.toString()
            // The add payload is left in predictJson after sending, so onChartReady sends it again
            // after a page reload.
            if (chartReady && TradingViewConfigDataUtils.chartSetPredict) {
                mJSWebView.callHandler("changePredictLine", predictJson) { onPredictAddResult(it) }
            }
        } else {
            json.put("id", 2)
            json.put("value", "clear")
            predictJson = json.toString()
            if (chartReady) {
                mJSWebView.callHandler("changePredictLine", predictJson) { onPredictRemoveResult(it) }
                predictJson = ""
            }
        }
    }

    fun notifyCallback() {
        callback?.onSelect(1)
    }

    fun setSelectCallback(callBack: SelectCallback) {
        callback = callBack
    }

    /**
     * Requests bars for the current period's minutes, anchored at timestamp, with the symbol's
     * digits.
     */
    private fun refreshKlineData() {
        viewModel.requestKlineData(
            mSymbolInfo.symbol,
            currentsMinutes.minutes,
            mSymbolInfo.digits,
            timestamp
        )
    }

    private fun initObserver() {
        viewModel.klineLiveData.observeState(
            this@TradingViewFragment,
            false,
            object : ApiCallback<ArrayList<KlineDataBean>>() {
                override fun onSuccess(klineDataList: ArrayList<KlineDataBean>?) {
                    super.onSuccess(klineDataList)
                    // An empty or missing batch is still answered, with the stored history, so the
                    // page's pending request gets a reply.
                    if (klineDataList.isNullOrEmpty()) {
                        (mAgentWeb.webCreator.webView as BridgeWebView).sendResponse(
                            AppPrefs.klineHistoryData,
                            callbackId
                        )
                        return
                    }
                    binding.mKlineDataError.visibility = View.GONE
                    val existingData = AppPrefs.klineHistoryData
                    val type = object : TypeToken<MutableList<KlineDataBean>>() {}.type
                    // A history that fails to parse becomes null and is treated like an empty
                    // history.
                    var mergedList: MutableList<KlineDataBean>? = try {
                        GsonUtils.getGson().fromJson(existingData, type)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }

                    // New bars go in front of the stored ones: a history of [C, D] plus a batch of
                    // [A, B] becomes [A, B, C, D]; with no stored bars, the batch becomes the
                    // history.
                    if (!mergedList.isNullOrEmpty()) mergedList.addAll(
                        0,
                        klineDataList
                    ) else mergedList = klineDataList
                    // The whole merged history is stored and sent, not only the new batch.
                    AppPrefs.klineHistoryData = GsonUtils.toJson(mergedList).toString()

                    // The first bar of this batch becomes the anchor for the next request.
                    timestamp = klineDataList[0]?.ctmUtc.toString()

                    // Without an id from onGetKlineData the data cannot be routed back to the
                    // page, so only an error is reported.
                    if (!StringUtils.isEmpty(callbackId)) {
                        (mAgentWeb.webCreator.webView as BridgeWebView)
                            .sendResponse(
                                AppPrefs.klineHistoryData,
                                callbackId
                            )
                    } else {
                        reportError(
                            "未成功加载Kline数据，由于交互的callMoreKlineDataId为空",
                            AliYunLogTypeEnum.TRADING_VIEW_ERROR.value
                        )
                    }
                }

                // Hides the loading dialog and shows the error view; no response is sent to the
                // page from this handler.
                override fun onError(
                    i: Int,
                    msg: String?
                ) {
                    super.onError(i, msg)
                    dismissDialog()
                    binding.mKlineDataError.visibility = View.VISIBLE
                }
            }
        )

        // Socket ticks and symbol refresh signals are observed with the fragment as the owner,
        // while the chart events below use viewLifecycleOwner.
        LiveDataObserver.observe(this@TradingViewFragment, Observer<SocketDataBeanItem> { onSocketData(it) })
        SymbolRefreshBus.observe(this, Observer<Boolean> { refreshSymbolInfo(it) })
        TradingViewEventBus.observeIndicatorReload(
            viewLifecycleOwner,
            Observer { restoreIndicators(it) })
        TradingViewEventBus.observeChartReady(
            viewLifecycleOwner,
            Observer { onChartReady(it) })
        TradingViewEventBus.observeChartSetting(
            viewLifecycleOwner,
            Observer { onChartSettingChanged(it) })
        TradingViewEventBus.observeScreenChange(
            viewLifecycleOwner,
            Observer { applyScreenMode(it) })
    }

    /**
     * Ticks for other symbols are ignored. For this symbol, the tick object's ask and bid are
     * overwritten with mSymbolInfo's prices before it is serialized, so the page receives those
     * prices.
     */
    private fun onSocketData(socketData: SocketDataBeanItem) {
        val symbol = socketData.symbol
        if (symbol == mSymbolInfo.symbol) {
            updateSymbolViews()
            socketData.ask = mSymbolInfo.askPrice
            socketData.bid = mSymbolInfo.bidPrice
            val nextPriceJson = GsonUtils.toJson(socketData)
            mJSWebView.callHandler("updateKlineData", nextPriceJson) { onUpdateKlineResult(it) }
        }
    }

    /**
     * A false value is ignored, and a null lookup keeps the current info.
     */
    private fun refreshSymbolInfo(refresh: Boolean) {
        if (refresh) SymbolInfoProvider.getSymbolInfo(mSymbolInfo.symbol)?.let { mSymbolInfo = it }
    }

    /**
     * Re-adds every saved indicator by title; titles missing from the default lists are skipped.
     */
    private fun restoreIndicators(map: Map<*, *>) {
        for (title in mainIndicators) {
            TradingViewConfigDataUtils.getDefaultMainIndexList().firstOrNull { it.title == title }
                ?.let { addIndicator(it) }
        }
        for (title in subIndicators) {
            TradingViewConfigDataUtils.getDefaultIndexList().firstOrNull { it.title == title }
                ?.let { addIndicator(it) }
        }
    }

    /**
     * The order of steps: close the loading dialog, mark the chart ready, replay a pending
     * prediction when the predict setting is on, re-add the indicators, push the chart settings,
     * send a price snapshot and draw the ask line.
     */
    private fun onChartReady(ready: Boolean) {
        dismissDialog()
        chartReady = true
        if (predictJson.isNotEmpty() && TradingViewConfigDataUtils.chartSetPredict) {
            mJSWebView.callHandler("changePredictLine", predictJson) { onPredictLineResult(it) }
        }
        for (title in mainIndicators) {
            TradingViewConfigDataUtils.getDefaultMainIndexList().firstOrNull { it.title == title }
                ?.let { addIndicator(it) }
        }
        for (title in subIndicators) {
            TradingViewConfigDataUtils.getDefaultIndexList().firstOrNull { it.title == title }
                ?.let { addIndicator(it) }
        }
        sendChartSetting(mapOf("chartSetting" to TradingViewConfigDataUtils.getTradingViewSetData()))

        // A snapshot built from mSymbolInfo gives the page a current price before the first socket
        // tick arrives.
        val priceData = SocketDataBeanItem(
            mSymbolInfo.askPrice,
            mSymbolInfo.bidPrice,
            mSymbolInfo.datetime,
            mSymbolInfo.datetimeUtc,
            mSymbolInfo.high,
            mSymbolInfo.low,
            mSymbolInfo.symbol
        )
        mJSWebView.callHandler("updateKlineData", GsonUtils.toJson(priceData)) { onKlineUpdateResult(it) }

        val askPriceLine = JSONObject().apply {
            put("show", TradingViewConfigDataUtils.chartSetBuyLine)
            put("value", mSymbolInfo.askPrice)
        }
        mJSWebView.callHandler("addAskPriceLine", askPriceLine.toString()) { onAskPriceLineResult(it) }
    }

    /**
     * Settings from the event bus take the same path as the startup settings: build a config
     * string, then send changeChartConfig.
     */
    private fun onChartSettingChanged(setting: Map<*, *>) {
        sendChartSetting(setting)
    }

    /**
     * Receives the config string built by ChartConfigBuilder and sends it to the page unchanged.
     */
    private fun onChartConfigSaved(it: String) {
        mJSWebView.callHandler("changeChartConfig", it) { onChangeChartConfigResult(it) }
    }

    /**
     * Full screen shows the symbol data row and hides the portrait controls and the More button.
     * Both the period strip and the indicator views are rebuilt for the new mode, open dialogs and
     * popups are dismissed, and the page is told the orientation with "1" or "0".
     */
    private fun applyScreenMode(isFullScreen: Boolean) {
        binding.mSymbolInfoData.visibility = if (isFullScreen) View.VISIBLE else View.GONE
        binding.mControlLay.visibility = if (isFullScreen) View.GONE else View.VISIBLE
        binding.mMoreTimer.visibility = if (isFullScreen) View.GONE else View.VISIBLE
        binding.timerGradient.visibility = if (isFullScreen) View.GONE else View.VISIBLE
        setupTimeSelector(isFullScreen)
        binding.mChangeScreenDirection.visibility = if (isFullScreen) View.GONE else View.VISIBLE
        setupRecyclerViews()
        binding.mMainLineShowLine.visibility = if (isFullScreen) View.VISIBLE else View.GONE

        // Example: with the drawing toolbar open in portrait, switching to full screen shows the
        // right drawing panel, hides the right index panel and hides the bottom layouts.
        if (isFullScreen) {
            binding.mRightIndexLay.visibility = if (drawLineFullScreen) View.GONE else View.VISIBLE
            binding.mRightDrawLineLay.visibility = if (drawLineFullScreen) View.VISIBLE else View.GONE
            binding.drawLineLay.visibility = View.GONE
            binding.mBottomIndexLay.visibility = View.GONE
        } else {
            binding.mRightIndexLay.visibility = View.GONE
            binding.drawLineLay.visibility = if (drawLineFullScreen) View.VISIBLE else View.GONE
            binding.mRightDrawLineLay.visibility = View.GONE
            binding.drawLineLay.visibility = if (drawLineFullScreen) View.VISIBLE else View.GONE
            binding.closeHFull.visibility = if (drawLineFullScreen) View.VISIBLE else View.GONE
            binding.canvasLineIcon.visibility = if (drawLineFullScreen) View.GONE else View.VISIBLE
            binding.mBottomIndexLay.visibility = if (drawLineFullScreen) View.GONE else View.VISIBLE
        }
        // The main line-show button stays hidden while either drawing toolbar is open.
        binding.mMainLineShow.visibility = if (drawLineFullScreen) View.GONE else View.VISIBLE

        indexDialog?.dismiss()
        setDialog?.dismiss()
        timeDialog?.dismiss()
        drawLinePopup?.dismiss()
        mJSWebView.callHandler("lockAllDrawingTools", "") { onLockResult(it) }
        mJSWebView.callHandler("changeHorizontalScreen", if (isFullScreen) "1" else "0") { onHorizontalResult(it) }
    }

    /**
     * The strip index is looked up in the same list the strip was built from, the full list in
     * full screen and the common list otherwise; indexOfFirst gives -1 when the period is absent.
     */
    fun updateTimeButtons(isFullScreen: Boolean = false) {
        // 当前周期不在常用周期中时，“更多”按钮显示当前所选周期
        if (TradingViewConfigDataUtils.getTradingViewCurrentData().any { it.type == currentsMinutes.type }) {
            binding.mMoreTimer.setTextColor(getColorRes(R.color.color_text_placeholder))
            binding.mMoreTimer.text = UiUtils.getI18nString("more")
            binding.mMoreTimer.setBackgroundResource(R.drawable.shape_white_2_bg)
        } else {
            // A period missing from both lists leaves the More button in its plain state.
            val selected = TradingViewConfigDataUtils.buildTimeDataList().firstOrNull { it.type == currentsMinutes.type }
            if (selected == null) {
                binding.mMoreTimer.setTextColor(getColorRes(R.color.color_text_placeholder))
                binding.mMoreTimer.text = UiUtils.getI18nString("more")
                binding.mMoreTimer.setBackgroundResource(R.drawable.shape_white_2_bg)
            } else {
                binding.mMoreTimer.text = selected.title
                binding.mMoreTimer.setBackgroundResource(R.drawable.shape_f2f2f2_3_bg)
                binding.mMoreTimer.setTextColor(getColorRes(R.color.color_text_primary))
            }
        }
        val index = if (isFullScreen) {
            TradingViewConfigDataUtils.buildTimeDataList().indexOfFirst { it.type == currentsMinutes.type }
        } else {
            TradingViewConfigDataUtils.getTradingViewCurrentData().indexOfFirst { it.type == currentsMinutes.type }
        }
        binding.mMagicIndicator.onPageSelected(index)
        binding.mMagicIndicator.onPageScrolled(index, 0f, 0)
        binding.mMagicIndicator.onPageScrollStateChanged(ViewPager2.SCROLL_STATE_IDLE)
    }

    /**
     * The caller flips lineVisible first; the payload uses id 2, and all three show icons change
     * together whichever button was tapped.
     */
    private fun toggleLineVisibility(selectImage: ImageView?) {
        val json = JSONObject().apply {
            put("id", 2)
            put("value", lineVisible)
        }
        mJSWebView.callHandler("selectLineTool", json.toString()) { onLineVisibilityResult(it) }
        if (lineVisible) {
            binding.mMainLineShow.setImageResource(R.drawable.ic_tradingview_main_line_hide)
            binding.leftDrawLineShow.setImageResource(R.drawable.ic_trading_view_line_show_hide)
            binding.rightDrawLineShow.setImageResource(R.drawable.ic_trading_view_line_show_hide)
        } else {
            binding.mMainLineShow.setImageResource(R.drawable.ic_tradingview_main_line_show)
            binding.leftDrawLineShow.setImageResource(R.drawable.ic_trading_view_line_show)
            binding.rightDrawLineShow.setImageResource(R.drawable.ic_trading_view_line_show)
        }
    }

    /**
     * Flips the shared flag before sending, so the payload carries the new state under id 4; only
     * the tapped button's icon is changed.
     */
    private fun toggleCity(selectImage: ImageView) {
        cityEnabled = !cityEnabled
        val json = JSONObject().apply {
            put("id", 4)
            put("value", cityEnabled)
        }
        mJSWebView.callHandler("selectLineTool", json.toString()) { onCityToolResult(it) }
        selectImage.setImageResource(
            if (cityEnabled) R.drawable.ic_trading_view_citie_enable
            else R.drawable.ic_trading_view_citie
        )
    }

    private fun showClearLineDialog(hoz: Boolean) {
        CommonDialogs.showTipDialog(
            requireContext(),
            "",
            UiUtils.getI18nString("clear_line_hint"),
            UiUtils.getI18nString("confirm"),
            UiUtils.getI18nString("cancel"),
            true,
            hoz,
            object : CommonDialogs.ChoiceCallback {
                // Index 0 is the confirm choice, listed first, which sends id 3 with "clear"; any
                // other choice does nothing.
                override fun onChoice(index: Int) {
                    if (index == 0) {
                        val json = JSONObject().apply {
                            put("id", 3)
                            put("value", "clear")
                        }
                        mJSWebView.callHandler("selectLineTool", json.toString()) { }
                    }
                }
            }
        )
    }

    /**
     * Restores the default icon of each tool group on both toolbars after a selection changed
     * them.
     */
    private fun resetToolIcons() {
        binding.leftDrawLineIcon.setImageResource(R.drawable.ic_trading_view_trend_line)
        binding.leftDrawMoreIcon.setImageResource(R.drawable.ic_trading_view_xabcd)
        binding.leftDrawFibIcon.setImageResource(R.drawable.ic_trading_view_fli_line)
        binding.rightDrawLineIcon.setImageResource(R.drawable.ic_trading_view_trend_line)
        binding.rightDrawMoreIcon.setImageResource(R.drawable.ic_trading_view_xabcd)
        binding.rightDrawFibIcon.setImageResource(R.drawable.ic_trading_view_fli_line)
    }

    /**
     * Posting runs the popup after the current click is handled, so the arrow made visible just
     * before is laid out and the anchor has its measured size.
     */
    private fun postDrawLinePopup(type: Int, isLeft: Boolean, view: View) {
        view.post { showDrawLinePopup(view, isLeft, type) }
    }

    private fun showDrawLinePopup(anchor: View, isRightScreen: Boolean, selectedType: Int) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // Example: on the right panel with a 40-pixel anchor, y is -40 - 20 - dp2px(5); the left
        // toolbar omits the dp2px(5) term and uses a larger x gap.
        val x = anchor.width + if (isRightScreen) DimensionUtils.dp2px(8f) else DimensionUtils.dp2px(10f)
        val y = if (isRightScreen) -anchor.height - anchor.height / 2 - DimensionUtils.dp2px(5f) else -anchor.height - anchor.height / 2
        val popupWindow = TradingViewDrawLinePopupWindow(requireContext(), selectedType, isRightScreen)
        anchor.let { targetAnchor ->
            XPopup.Builder(requireContext())
                .atView(targetAnchor)
                .offsetX(x).offsetY(y).popupPosition(if (isRightScreen) PopupPosition.Bottom else PopupPosition.Right)
                .hasShadowBg(!isRightScreen).hasBlurBg(!isRightScreen).isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false).hasStatusBar(false)
                .asCustom(popupWindow).also {
                    (it as TradingViewDrawLinePopupWindow).setSelectListener { drawItem ->
                        onLineToolSelected(popupWindow, anchor, drawItem)
                    }
                    drawLinePopup = it
                }.show()
        }
    }

    /**
     * Runs for every selection, including a null item, so the arrows are always hidden. A non-null
     * item sends id 1 with its type, closes the popup and sets that group's icon on both toolbars,
     * keeping the left and right toolbars in step.
     */
    private fun onLineToolSelected(
        popupWindow: TradingViewDrawLinePopupWindow,
        anchor: View,
        item: TradingDrawLineData?
    ) {
        if (item != null) {
            val json = JSONObject().apply {
                put("id", 1)
                put("value", item.type)
            }
            mJSWebView.callHandler("selectLineTool", json.toString()) { onSelectLineToolResult(it) }
            popupWindow.dismiss()
            when (anchor) {
                binding.mLeftDrawLine -> {
                    binding.leftDrawLineIcon.setImageResource(item.resId)
                    binding.rightDrawLineIcon.setImageResource(item.resId)
                }

                binding.mRightDrawLine -> {
                    binding.rightDrawLineIcon.setImageResource(item.resId)
                    binding.leftDrawLineIcon.setImageResource(item.resId)
                }

                binding.mLeftDrawMoreLine -> {
                    binding.rightDrawMoreIcon.setImageResource(item.resId)
                    binding.leftDrawMoreIcon.setImageResource(item.resId)
                }

                binding.mRightDrawMoreLine -> {
                    binding.rightDrawMoreIcon.setImageResource(item.resId)
                    binding.leftDrawMoreIcon.setImageResource(item.resId)
                }

                binding.mLeftDrawFibLine -> {
                    binding.leftDrawFibIcon.setImageResource(item.resId)
                    binding.rightDrawFibIcon.setImageResource(item.resId)
                }

                binding.mRightDrawFibLine -> {
                    binding.rightDrawFibIcon.setImageResource(item.resId)
                    binding.leftDrawFibIcon.setImageResource(item.resId)
                }
            }
        }
        binding.mLeftDrawLineArrow.visibility = View.INVISIBLE
        binding.mLeftDrawMoreLineArrow.visibility = View.INVISIBLE
        binding.mLeftDrawFibLineArrow.visibility = View.INVISIBLE
        binding.mRightDrawLineArrow.visibility = View.INVISIBLE
        binding.mRightDrawMoreLineArrow.visibility = View.INVISIBLE
        binding.rightDrawFibArrow.visibility = View.INVISIBLE
    }

    /**
     * Clears the stored history, saves the indicator selections and, if the web view was built,
     * removes the bridge interface, clears history and cache, loads a blank page and destroys the
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppPrefs.klineHistoryData = ""
        TradingViewConfigDataUtils.setSelectChildIndex(subIndicators)
        TradingViewConfigDataUtils.setSelectMainIndex(mainIndicators)
        if (::mAgentWeb.isInitialized) {
            mAgentWeb.webCreator.webView.removeJavascriptInterface("WebViewJavascriptBridge")
            val webView = mAgentWeb.webCreator.webView
            webView.clearHistory()
            webView.clearCache(true)
            webView.loadUrl("about:blank")
            webView.onPause()
            webView.removeAllViews()
            webView.destroy()
        }
    }

    /**
     * pauseTimers pauses JavaScript timers for every WebView in the process, not only this one;
     * onResume resumes them.
     */
    override fun onPause() {
        super.onPause()
        if (::mAgentWeb.isInitialized) {
            mAgentWeb.webLifeCycle.onPause()
            mAgentWeb.webCreator.webView.pauseTimers()
        }
    }

    /**
     * The web view is resumed before super.onResume runs.
     */
    override fun onResume() {
        if (::mAgentWeb.isInitialized) {
            mAgentWeb.webLifeCycle.onResume()
            mAgentWeb.webCreator.webView.resumeTimers()
        }
        super.onResume()
        LoggerUtils.getLogger("refreshKline").e("onResume")
    }

    /**
     * Saves the indicator selections here as well as in onDestroy.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        TradingViewConfigDataUtils.setSelectChildIndex(subIndicators)
        TradingViewConfigDataUtils.setSelectMainIndex(mainIndicators)
    }

    private fun onPredictLineResult(result: String) {}

    private fun onKlineUpdateResult(result: String) {}

    private fun onAskPriceLineResult(result: String) {}

    private fun onChangeChartConfigResult(result: String) {}

    private fun onSelectLineToolResult(result: String) {}

    private fun onPredictAddResult(result: String) {}

    private fun onPredictRemoveResult(result: String) {}

    private fun onPredictClearResult(result: String) {}

    private fun onChangeResolutionResult(result: String) {}

    private fun onRemoveLineResult(result: String) {}

    private fun onLockResult(result: String) {}

    private fun onUpdateKlineResult(result: String) {}

    private fun onLockDrawingResult(result: String) {}

    private fun onLineVisibilityResult(result: String) {}

    private fun onHorizontalResult(result: String) {}

    private fun onCityToolResult(result: String) {}

    /**
     * Receives the study config built from an indicator title, logs it and sends addIndicators.
     */
    private fun onIndicatorsAdded(it: String) {
        LoggerUtils.getLogger("addTradingViewTndicators").e(it)
        mJSWebView.callHandler("addIndicators", it) { onIndicatorAddedResult(it) }
    }

    private fun onRemoveIndicatorResult(result: String) {}

    private fun onIndicatorAddedResult(result: String) {}

    /**
     * Both the startup settings, wrapped under "chartSetting", and event-bus settings arrive here;
     * the config is built asynchronously and handed to onChartConfigSaved.
     */
    private fun sendChartSetting(setting: Map<*, *>?) {
        ChartConfigBuilder.buildChartSettings(setting as Map<String, Any?>) { onChartConfigSaved(it) }
    }

}
