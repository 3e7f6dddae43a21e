/*
 * Shows the detail page for one trade order in one of three modes, open holding, pending order or
 * closed history, picked by the TradeOrderType read from the launching intent. The companion start
 * helper packs order, type and source into intent extras, and readIntentExtras unpacks them,
 * subscribes to the order's symbol quotes and asks the view model for copy-trading figures.
 * bindOrder fills the views from the OrderInfo and, for holdings and pending orders, hooks the
 * quote stream, which rewrites price and profit on the shared orderInfo. Button taps open edit
 * dialogs or delete requests, several of them gated on getDcConnected(), and view model results
 * come back through the two nested ResultState handlers.
 */
package com.selraren.trade.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import account.AccountManager
import analytics.AnalyticsTracker
import callback.ApiCallback
import callback.DataCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.BaseActivity
import com.belrovio.base.ext.getParcelableExtraCompat
import com.belrovio.base.ext.setDebouncedClickListeners
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.belrovio.util.ToastView
import com.dorvoFen.base.TMGMBaseActivity
import com.dorvoFen.enumType.OrderDetailFromType
import com.dorvoFen.utils.LoginValidator
import com.dorvoFen.utils.MarketColorScheme
import com.dorvoFen.utils.SymbolSubscriber
import com.selraren.business.bean.OrderCopyData
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.TradeOrderType
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.TextTruncator
import com.selraren.business.utils.TradeCalculator
import com.selraren.business.utils.TradeTimeUtils
import com.selraren.trade.R
import com.selraren.trade.fragment.TradeOrderEditDialog
import com.selraren.trade.viewmodel.TradeOrderInfoViewModel
import common.ClipboardHelper
import app.common.PriceFormatter.add as addDecimal
import app.common.PriceFormatter.format as formatPrice
import connect.DcConnectBus
import app.trade.binding.TradeOrderDetailBinding
import app.dialog.MessageDialog
import com.dorvoFen.utils.setProfitText as bindProfit
import app.event.CloseOrderBus
import router.ArouterNavigator
import orders.TradeOrderEvents
import socket.LiveDataObserver
import state.ResultState
import app.ui.common.UiUtils
import app.ui.common.UiUtils.setTextByKey

/**
 * 订单详情页
 */
@Route(path = "/trade/order_detail")
class TradeOrderInfoActivity : TMGMBaseActivity<TradeOrderDetailBinding, TradeOrderInfoViewModel>() {

    /**
     * The order on screen. It is set from the intent extras and again by bindOrder, and the quote
     * observer mutates it in place, so every later read sees live market data and profit. If it is
     * still null after the extras are read, the activity finishes.
     */
    var orderInfo: OrderInfo? = null
    /**
     * Decides which layouts, labels and actions apply. It defaults to a holding and is replaced by
     * the intent extra when one is present.
     */
    var orderType: TradeOrderType = TradeOrderType.HoldingsOrder
    /**
     * Compared with OrderDetailFromType.ORDER_LIST.type to decide whether the market button is
     * shown. It is 1 when the extra is missing.
     */
    var fromType: Int = 1

    // ==================== 生命周期 ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the flags are already set when the base setup runs.
        setIsInitImmersionBar(isInit = true, isFull = false)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int = R.layout.activity_trad_order_info

    override fun initView() {
        // Safe call: nothing is bound if orderInfo has not been set by this point.
        orderInfo?.bindOrder()
        observeViewModel()
    }

    override fun initData() {
        // Must run before updateButtonVisibility, which overwrites some of these labels for the
        // current order type: tvClose, tvSet and tvOpenTimeTitle. Running it afterwards would undo
        // those overrides.
        setLabelTexts()

        val binding = mBinding

        // One debounced listener is shared by every view passed below and dispatches on the view
        // id. Ids that are not matched in the when are ignored.
        setDebouncedClickListeners(
            { v ->
                when (v.id) {
                    R.id.ivBack -> finish()

                    R.id.tvMarket ->
                        // 行情详情
                    {
                        // 行情详情
                        AnalyticsTracker.track("order_detail_details_click")
                        // Navigation needs both the order and its symbol info. If either is null,
                        // the tap only records the analytics event.
                        orderInfo?.also { orderInfo ->
                            orderInfo.symbolInfo?.let { symbolInfo ->
                                ArouterNavigator.getInstance().build("/market/futureDetail")
                                    .withString("symbolName", symbolInfo.symbol)
                                    .navigation()
                            }
                        }
                    }

                    R.id.tvOrderNum -> copyOrderNumber()

                    // Without a connection, only a notice is shown. Otherwise the edit dialog
                    // opens with type 2, the take-profit/stop-loss mode, while tvClose on a
                    // holding uses type 1.
                    R.id.tvSet ->
                        // 设置止盈/止损
                        if (!getDcConnected()) {
                            MessageDialog.create(this)
                                .setMessage(UiUtils.getI18nString("dc_disconnected_5"))
                                .setConfirmButton(UiUtils.getI18nString("got_it")) { }
                                .show()
                        } else {
                            AnalyticsTracker.track("order_detail_tp_sl_click")
                            showOrderSetDialog(orderInfo, 2)
                        }

                    R.id.tvClose -> {
                        // 关闭订单
                        if (getDcConnected()) {
                            // For holdings, tvClose opens the partial-close dialog. For any other
                            // type it asks for confirmation and then deletes the pending order.
                            if (orderType is TradeOrderType.HoldingsOrder) {
                                // 部分平仓
                                showOrderSetDialog(orderInfo, 1)
                            } else {
                                // 删除挂单提示
                                MessageDialog.create(this)
                                    .setMessage(UiUtils.getI18nString("del_order_tip"))
                                    .setCancelButton(UiUtils.getI18nString("cancel"))
                                    .setConfirmButton(UiUtils.getI18nString("confirm")) {
                                        // The delete request is sent only when an order number
                                        // exists. Its result reaches the delOrderResult observer,
                                        // which shows a toast and closes the page on success.
                                        orderInfo?.orderNumber?.let { orderNumber ->
                                            viewModel.delOrder(orderNumber)
                                        }
                                    }
                                    .show()
                            }
                        } else {
                            MessageDialog.create(this)
                                .setMessage(UiUtils.getI18nString("dc_disconnected_5"))
                                .setConfirmButton(UiUtils.getI18nString("got_it")) { }
                                .show()
                        }
                    }

                    R.id.llShare ->
                        // 跳转到发布动态页面
                    {
                        AnalyticsTracker.track("order_detail_share_now_click")
                        // Passes the whole order parcel to the publish page. The type is "1" for
                        // holdings and "4" otherwise. llShare is visible only for holdings and
                        // histories, so in practice "4" means a history order.
                        ArouterNavigator.getInstance()
                            .build("/community/publish")
                            .withParcelable(
                                "dynamicOrderData",
                                orderInfo
                            )
                            .withString(
                                "type",
                                if (orderType is TradeOrderType.HoldingsOrder) "1" else "4"
                            )
                            .withBoolean("fromNative", true)
                            .withString("selraRenId", AccountManager.currentAccount()?.serverId)
                            .withString("metaTraderVersion", AccountManager.currentAccount()?.serverPlatform)
                            .navigation()
                    }

                    R.id.tvDel ->
                        // 删除订单
                        if (getDcConnected()) {
                            MessageDialog.create(this)
                                .setMessage(UiUtils.getI18nString("del_order_tip"))
                                .setCancelButton(UiUtils.getI18nString("cancel"))
                                .setConfirmButton(UiUtils.getI18nString("confirm")) {
                                    orderInfo?.orderNumber?.let {
                                        viewModel.delOrder(it)
                                    }
                                }
                                .show()
                        } else {
                            AnalyticsTracker.track("order_detail_tp_sl_click")
                            showOrderSetDialog(orderInfo, 2)
                        }

                    // tvOwn is visible only when the order's socialCopyOwnCloseFlag is 1, as set
                    // in bindOrder.
                    R.id.tvOwn -> showOwnOrdersTip()
                }
            },
            binding.backIcon,
            binding.tvMarket,
            binding.tvOrderNum,
            binding.tvSet,
            binding.tvClose,
            binding.tvDel,
            binding.llShare,
            binding.tvOwn
        )

        // Must run before updateButtonVisibility, because that method reads the orderType and
        // fromType loaded here.
        readIntentExtras()

        updateButtonVisibility()
    }

    // ==================== ViewModel 观察 ====================

    private fun observeViewModel() {
        // The delete result is handled with the loading state shown. Errors are turned into the
        // view's error state and a failure toast inside OrderStateHandler.
        viewModel.delOrderResult.observe(this, OrderStateHandler(true, this, object : ApiCallback<String>() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                ToastHelper.showShortToast(UiUtils.getI18nString("success"))
                finish()
            }
        }))

        // For a holdings order, this closes the page once the latest order list no longer contains this order number. If
        // orderInfo is null, only an entry whose orderNumber is also null keeps the page open.
        TradeOrderEvents.observeHoldingsChanges(this) { orderList ->
            if (orderType is TradeOrderType.HoldingsOrder && orderList.find { it.orderNumber == orderInfo?.orderNumber } == null) {
                finish()
            }
        }

        // Copy-trading figures load without a loading state. When data is null the section is
        // hidden; the three texts then become the string "null", but they are not visible.
        viewModel.copyDataResult.observe(this, CopyDataStateHandler(false, this, object : ApiCallback<OrderCopyData?>() {
            override fun onSuccess(data: OrderCopyData?) {
                super.onSuccess(data)
                mBinding.copyLayout.visibility = if (data == null) View.GONE else View.VISIBLE
                mBinding.tvCopyTrade.text = data?.copiedVolume.toString()
                mBinding.tvCopyNum.text = data?.copiedCount.toString()
                mBinding.tvCopyCloseNum.text = data?.closedCount.toString()
            }
        }))

        // Every event from DcConnectBus resubscribes to the order's symbol, so quotes for it are
        // requested again.
        DcConnectBus.observe(this) {
            SymbolSubscriber.subscribeSymbols(orderInfo?.symbol)
        }
    }

    // ==================== 按钮显示控制 ====================

    private fun updateButtonVisibility() {
        val binding = mBinding

        // 行情按钮
        binding.tvMarket.visibility = if (fromType == OrderDetailFromType.ORDER_LIST.type) View.VISIBLE else View.GONE

        // Each branch sets the visibility of the profit view, both detail layouts, the operation
        // buttons and the closing-type row for its mode. Pending orders also relabel tvSet as
        // editing, yet that tap still opens the dialog in type 2. Histories keep the tvClose label
        // from setLabelTexts, but hide the whole button row.
        when (orderType) {
            is TradeOrderType.HoldingsOrder -> {
                binding.tvProfit.visibility = View.VISIBLE
                binding.holdingsOrderLayout.visibility = View.VISIBLE
                binding.pendingOrderLayout.visibility = View.GONE
                binding.llOperationBtn.visibility = View.VISIBLE
                binding.tvDel.visibility = View.GONE
                setTextByKey(binding.tvClose, "partial_closing")
                setTextByKey(binding.tvOpenTimeTitle, "opening_time")
                binding.tvActiveTitle.visibility = View.GONE
                binding.tvActive.visibility = View.GONE
            }

            is TradeOrderType.PendingOrder -> {
                binding.tvProfit.visibility = View.GONE
                binding.holdingsOrderLayout.visibility = View.GONE
                binding.pendingOrderLayout.visibility = View.VISIBLE
                binding.llOperationBtn.visibility = View.VISIBLE
                binding.tvDel.visibility = View.GONE
                setTextByKey(binding.tvOpenTimeTitle, "create_time")
                setTextByKey(binding.tvClose, "del")
                setTextByKey(binding.tvSet, "editing")
                binding.tvActiveTitle.visibility = View.GONE
                binding.tvActive.visibility = View.GONE
            }

            is TradeOrderType.HistoriesOrder -> {
                binding.tvProfit.visibility = View.VISIBLE
                binding.holdingsOrderLayout.visibility = View.VISIBLE
                binding.pendingOrderLayout.visibility = View.GONE
                binding.llOperationBtn.visibility = View.GONE
                binding.tvDel.visibility = View.GONE
                setTextByKey(binding.tvOpenTimeTitle, "opening_time")
                binding.tvActiveTitle.visibility = View.VISIBLE
                binding.tvActive.visibility = View.VISIBLE
            }
        }

        // 分享按钮
        val shareEnabled = (orderType is TradeOrderType.HoldingsOrder || orderType is TradeOrderType.HistoriesOrder) &&
                AccountManager.currentAccount()?.let { account ->
                    account.itIsLive && (account.status == 1 || account.status == 2)
                } == true
        // Sharing is shown only for holdings or histories, and only on a live account whose status
        // is 1 or 2. With no current account, the "== true" check gives false and the button is
        // hidden.
        binding.llShare.visibility = if (shareEnabled) View.VISIBLE else View.GONE
    }

    // ==================== 订单数据绑定 ====================

    @SuppressLint("SetTextI18n")
    private fun OrderInfo.bindOrder() {
        val binding = mBinding
        // Stores the receiver, so the click handlers and the quote observer work on the same
        // object that was bound.
        orderInfo = this

        binding.tvSymbol.text = symbol
        val isBuy = CreateOrderCheckUtils.isBuyType(cmdType)
        binding.tvTag.text = UiUtils.getI18nString(if (isBuy) "sc_f_buy" else "sc_f_sell")
        binding.tvHoldingTag.text = UiUtils.getI18nString(if (isBuy) "sc_f_buy" else "sc_f_sell")
        if (TradeCalculator.isBuyOrderType(cmdType)) {
            binding.tvTag.setBackgroundResource(MarketColorScheme.successBg)
            binding.tvHoldingTag.setBackgroundResource(MarketColorScheme.successBg)
        } else {
            binding.tvHoldingTag.setBackgroundResource(MarketColorScheme.errorBg)
            binding.tvTag.setBackgroundResource(MarketColorScheme.errorBg)
        }

        // For pending orders the volume is prefixed with the order kind and followed by the lots
        // label, a space between each. For example, cmdType 2 with volume 0.5 gives "Limit 0.5 Lots".
        val txtVolume = if (orderType is TradeOrderType.PendingOrder) {
            getCmdTypeLabel(cmdType) + " $volume " + UiUtils.getI18nString("lots")
        } else {
            volume.toString()
        }

        // The same text goes to both amount views because only one of holdingsOrderLayout and
        // pendingOrderLayout is visible for a given type.
        binding.tvHoldingTradAmount.text = txtVolume
        binding.tvTradAmount.text = txtVolume
        binding.tvOrderNum.text = orderNumber

        // For example, leverage 100 gives "1:100". With no account the text is just "1:".
        binding.tvPryBar.text = "1:" + (AccountManager.currentAccount()?.leverage ?: "")
        binding.tvTakeProfit.text = valueOrDash(takeProfit)
        binding.tvStopLoss.text = valueOrDash(stopLossPrice)
        // tvInterest shows commission and tvCommission shows taxes, which matches their titles in
        // setLabelTexts: tvInterestTitle is "commission" and tvCommissionTitle is "taxes".
        binding.tvInterest.text = commission ?: "0.00"
        binding.tvCommission.text = taxes ?: "0.00"
        binding.tvRemark.text = comment ?: "--"
        binding.tvSwap.text = swap ?: "--"
        binding.tvOpenTime.text = TradeTimeUtils.formatDateTime(openTime)

        binding.tvCopyOrder.visibility =
            if (socialCopyFlag == 1) View.VISIBLE else View.GONE
        binding.tvCopyOrder.text = UiUtils.getI18nString("sc_f_copyorder")
        binding.tvCopyTradeTitle.text = UiUtils.getI18nString("sc_cvol")
        binding.tvCopyNumTitle.text = UiUtils.getI18nString("sc_ccnt")
        binding.tvCopyCloseNumTitle.text = UiUtils.getI18nString("sc_cc")

        binding.tvOwn.visibility = if (socialCopyOwnCloseFlag == 1) View.VISIBLE else View.GONE
        // Assigning flags replaces every paint flag with underline alone, which clears
        // anti-aliasing. The next line turns anti-aliasing back on.
        binding.tvOwn.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvOwn.paint.isAntiAlias = true

        when (orderType) {
            is TradeOrderType.HoldingsOrder -> {
                binding.tvTag.visibility = View.GONE
                binding.tvTradAmount.visibility = View.GONE
                // Profit is truncated to 2 decimals and shown with the account currency, or with
                // no currency when there is no account.
                binding.tvProfit.bindProfit(
                    TextTruncator.truncateText(profit, 2),
                    AccountManager.currentAccount()?.currency ?: ""
                )
                // Prices are formatted with the symbol's digits. Without symbolInfo the text is
                // set to null, so the view is left blank.
                binding.tvOpenPrice.text = symbolInfo?.let { info -> formatPrice(openPrice, info.digits) }
                binding.tvNowPrice.text = symbolInfo?.let { info -> formatPrice(nowPrice, info.digits) }
                observeSocketQuotes()
            }

            is TradeOrderType.PendingOrder -> {
                binding.tvTag.visibility = View.VISIBLE
                binding.tvTradAmount.visibility = View.VISIBLE
                binding.tvPendingOrder.text = symbolInfo?.let { info -> formatPrice(price, info.digits) }
                binding.tvMarketPrice.text = symbolInfo?.let { info -> formatPrice(nowPrice, info.digits) }
                // Only the buy and sell stop-limit kinds show the limit-price row, and it is
                // filled with the raw priceTrigger string.
                when (CreateOrderCheckUtils.toOrderType(cmdType)) {
                    CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT,
                    CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT -> {
                        binding.tvLimitPriceTitle.visibility = View.VISIBLE
                        binding.tvLimitPrice.visibility = View.VISIBLE
                        binding.tvLimitPrice.text = priceTrigger
                    }

                    else -> { /* no extra */
                    }
                }
                observeSocketQuotes()
            }

            is TradeOrderType.HistoriesOrder -> {
                binding.tvTag.visibility = View.GONE
                binding.tvTradAmount.visibility = View.GONE
                binding.tvProfit.bindProfit(
                    TextTruncator.truncateText(profit, 2),
                    AccountManager.currentAccount()?.currency ?: ""
                )
                binding.tvOpenPrice.text = symbolInfo?.let { info -> formatPrice(openPrice, info.digits) }
                // For history orders the "now" price view shows the close price, using the
                // symbol's digits.
                binding.tvNowPrice.text = orderInfo?.symbolInfo?.digits?.let { info -> formatPrice(closePrice, info) }

                binding.tvCloseTimeTitle.visibility = View.VISIBLE
                binding.tvCloseTime.visibility = View.VISIBLE
                // A missing close time is formatted as timestamp 0.
                binding.tvCloseTime.text = TradeTimeUtils.formatDateTime(closeTime ?: 0L)

                // Closing type 1 maps to take profit, 2 to stop loss and 3 to stop out. The row
                // below is shown for any non-null, non-zero closing type.
                val activeKey = when (closingType) {
                    1 -> "activate_tp"
                    2 -> "activate_sl"
                    3 -> "activate_so"
                    else -> ""
                }
                binding.tvActiveTitle.visibility =
                    if (closingType != null && closingType != 0) View.VISIBLE else View.GONE
                binding.tvActive.visibility = if (closingType != null && closingType != 0) View.VISIBLE else View.GONE
                binding.tvActive.text = UiUtils.getI18nString(activeKey)
            }
        }
    }

    // ==================== Socket 行情观察 ====================

    private fun observeSocketQuotes() {
        // Only registered by bindOrder for holdings and pending orders, so history pages never
        // react to quotes. Ticks for other symbols are ignored.
        LiveDataObserver.observe(this) {
            if (it.symbol == orderInfo?.symbol) {
                // The order is refreshed from market data before the price and profit are read, so
                // both reflect the new tick.
                orderInfo?.setMarketData()
                if (orderType is TradeOrderType.HoldingsOrder) {
                    setPriceText(mBinding.tvNowPrice)
                } else {
                    setPriceText(mBinding.tvMarketPrice)
                }
                orderInfo?.apply {
                    // The recomputed profit is stored back on orderInfo, so later reads and the
                    // profit view use the live value.
                    profit = TradeCalculator.calcOrderProfit(this)
                    addDecimal(addDecimal(addDecimal(profit, commission).toString(), taxes).toString(), swap).toString()
                    mBinding.tvProfit.bindProfit(TextTruncator.truncateText(profit, 2), AccountManager.currentAccount()?.currency ?: "")
                }
            }
        }
    }

    /**
     * Uses the symbol's digits for precision. Without symbolInfo the text becomes null.
     */
    private fun setPriceText(tv: TextView) {
        tv.text = orderInfo?.symbolInfo?.let { formatPrice(orderInfo?.nowPrice, it.digits) }
    }

    // ==================== 工具方法 ====================

    private fun copyOrderNumber() {
        // Copies what the view displays rather than reading orderInfo. An empty number copies
        // nothing and shows no toast.
        val txtOrderNumber = mBinding.tvOrderNum.text.toString()
        if (txtOrderNumber.isNotEmpty()) {
            ClipboardHelper.copyText(txtOrderNumber)
            ToastHelper.showShortToast(UiUtils.getI18nString("copy_success"))
        }
    }

    /**
     * Returns the value when LoginValidator accepts it, and "--" otherwise; for example, an empty
     * take-profit shows "--".
     */
    private fun valueOrDash(value: String?) = if (LoginValidator.isValidInput(value)) value!! else "--"

    /**
     * The dialog opens only when the symbol is tradable; a null order or null symbolInfo falls
     * through to the "no trade" toast. The current orderType is passed along, and the dialog's
     * result is routed to handleCloseResult.
     */
    private fun showOrderSetDialog(orderInfo: OrderInfo?, type: Int) {
        if (orderInfo?.symbolInfo?.itIsTrade == true) {
            orderInfo?.let { info ->
                val editDialog = TradeOrderEditDialog.create(info, type, orderType)
                editDialog.setBackCallback { handleCloseResult(it) }
                editDialog.show(supportFragmentManager, "")
            }
        } else {
            ToastHelper.showShortToast(UiUtils.getI18nString("no_trade_tip"))
        }
    }

    /**
     * A result of 1 counts as a close: it posts true on CloseOrderBus and shows the close toast.
     * Any other value is treated as an update. The page finishes in both cases.
     */
    private fun handleCloseResult(result: Int) {
        if (result == 1) {
            CloseOrderBus.post(true)
            ToastHelper.showShortToast(UiUtils.getI18nString("close_success"))
        } else {
            ToastHelper.showShortToast(UiUtils.getI18nString("update_success"))
        }
        finish()
    }

    private fun showOwnOrdersTip() {
        MessageDialog.create(this)
            .setTitleText(UiUtils.getI18nString("sc_f_own"))
            .setMessage(UiUtils.getI18nString("sc_f_ownorders"))
            .setOkButton(UiUtils.getI18nString("ok"))
            .show()
    }

    /**
     * cmdType 0 is buy, 1 is sell, 2 and 3 are limit, and 4 and 5 are stop. Every other value,
     * negatives included, is labelled stop-limit.
     */
    private fun getCmdTypeLabel(cmdType: Int): String {
        return when (cmdType) {
            0 -> UiUtils.getI18nString("buy")
            1 -> UiUtils.getI18nString("sell")
            2, 3 -> UiUtils.getI18nString("limit")
            4, 5 -> UiUtils.getI18nString("stop")
            else -> UiUtils.getI18nString("stop_limit")
        }
    }

    // ==================== Intent 解析 ====================

    private fun readIntentExtras() {
        // A missing type extra falls back to a holding.
        orderType = intent.getParcelableExtraCompat(
            "trad_order_type_key", TradeOrderType::class.java
        ) ?: TradeOrderType.HoldingsOrder

        orderInfo = intent.getParcelableExtraCompat<OrderInfo>(
            "trad_order_info_key", OrderInfo::class.java
        )

        fromType = intent.getIntExtra("trad_order_from_type_key", 1)

        // finish() does not return early, so the subscription and the copy-data request below
        // still run, with a null symbol and a null order number.
        if (orderInfo == null) {
            finish()
        }

        SymbolSubscriber.subscribeSymbols(orderInfo?.symbol)

        // The result is delivered to the copyDataResult observer registered in observeViewModel.
        viewModel.copyData(orderInfo?.orderNumber)
    }

    // ==================== 多语言 ====================

    private fun setLabelTexts() {
        // Sets the default labels. updateButtonVisibility later overrides some of them for the
        // order type.
        val binding = mBinding
        setTextByKey(binding.tvPendingOrderTitle, "pending_order_price")
        setTextByKey(binding.tvLimitPriceTitle, "pending_limit_price")
        setTextByKey(binding.tvMarketPriceTitle, "market_price")
        setTextByKey(binding.tvOrderNumTitle, "order_number")
        setTextByKey(binding.tvTakeProfitTitle, "take_profit")
        setTextByKey(binding.tvStopLossTitle, "stop_loss")
        setTextByKey(binding.tvInterestTitle, "commission")
        setTextByKey(binding.tvCommissionTitle, "taxes")
        setTextByKey(binding.tvRemarkTitle, "remark")
        setTextByKey(binding.tvSwapTitle, "swap")
        setTextByKey(binding.tvOpenTimeTitle, "opening_time")
        setTextByKey(binding.tvCloseTimeTitle, "closed_time")
        setTextByKey(binding.tvClose, "partial_closing")
        setTextByKey(binding.tvSet, "set_profit_and_loss")
        setTextByKey(binding.tvShareOrder, "share_order")
        setTextByKey(binding.tvRelease, "share_now")
        setTextByKey(binding.tvMarket, "quotes")
        setTextByKey(binding.tvActiveTitle, "closing_type")
        setTextByKey(binding.tvOwn, "sc_f_own")
        setTextByKey(binding.tvCopyTitle, "sc_cdata")
    }

    // ==================== 伴生对象 ====================

    companion object {
        /**
         * The extra keys here must match the ones readIntentExtras reads. fromType should be an
         * OrderDetailFromType type value; only ORDER_LIST shows the market button.
         */
        fun start(
            context: Context,
            orderInfo: OrderInfo,
            orderType: TradeOrderType,
            fromType: Int
        ) {
            val intent = Intent(context, TradeOrderInfoActivity::class.java)
            intent.putExtra("trad_order_info_key", orderInfo)
            intent.putExtra("trad_order_type_key", orderType)
            intent.putExtra("trad_order_from_type_key", fromType)
            context.startActivity(intent)
        }
    }

    /**
     * Routes each ResultState to the page status and the callback. onComplete always runs before
     * onSuccess or onError. The page status changes only when showLoading is true, but an error
     * shows the failure toast either way. The loading state never reaches the callback.
     */
    class CopyDataStateHandler(
        private val showLoading: Boolean,
        private val activity: BaseActivity<*, *>,
        private val callback: DataCallback<OrderCopyData?>
    ) : Function1<ResultState<OrderCopyData?>, Unit> {

        override fun invoke(result: ResultState<OrderCopyData?>) {
            when (result) {
                is ResultState.LoadingState -> {
                    if (showLoading) {
                        activity.onViewStatusChanged(EBaseViewStatus.LOADING)
                    }
                }

                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if (showLoading) {
                        activity.onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    }
                    callback.onSuccess(result.data)
                }

                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if (showLoading) {
                        activity.onViewStatusChanged(EBaseViewStatus.ERROR)
                    }
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastView.showError(result.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
    }

    /**
     * Same routing as CopyDataStateHandler, but for String results. It is used for order deletion
     * with the loading state shown.
     */
    class OrderStateHandler(
        private val showLoading: Boolean,
        private val activity: BaseActivity<*, *>,
        private val callback: DataCallback<String>
    ) : Function1<ResultState<String>, Unit> {

        override fun invoke(result: ResultState<String>) {
            when (result) {
                is ResultState.LoadingState -> {
                    if (showLoading) {
                        activity.onViewStatusChanged(EBaseViewStatus.LOADING)
                    }
                }

                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if (showLoading) {
                        activity.onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    }
                    callback.onSuccess(result.data)
                }

                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if (showLoading) {
                        activity.onViewStatusChanged(EBaseViewStatus.ERROR)
                    }
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastView.showError(result.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
    }
}
