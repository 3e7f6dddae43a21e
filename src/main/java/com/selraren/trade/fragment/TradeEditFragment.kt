/*
 * A bottom-anchored dialog edits one trade order and shows a small K-line chart for that order's
 * symbol. The view it shows depends on orderType and editType: a partial-close volume input, a
 * take-profit/stop-loss editor, or that editor plus a pending-price editor. newInstance stores the
 * order arguments in delegated properties before the view exists. onViewCreated then sets up the
 * views, the chart, the click handlers and the observers, in that order. Socket ticks refresh the
 * input limits and update or append the last candle, while the view model's kLineData and
 * modifyResult feed full chart loads and the results of submissions. Period and indicator choices
 * are kept in the shared KLineSettings singleton, which is reset when the chart is set up and
 * again on destroy.
 */
package com.selraren.trade.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.belrovio.base.BaseActivity
import com.belrovio.base.BaseVmDialogFragment
import com.belrovio.base.ext.dp
import com.belrovio.base.ext.getColorRes
import com.belrovio.base.ext.getStringRes
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.ext.setDrawableEnd as setIconRes
import com.belrovio.util.ToastView as ToastUtil
import com.belrovio.customview.klineview.view.ChildKlineViewStatus
import com.belrovio.customview.klineview.view.KlineTimeEnum
import com.belrovio.customview.klineview.view.MainKlineViewStatus
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.selraren.business.bean.OrderInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.OrderCmdUtils
import com.selraren.libConfig.R
import com.selraren.business.bean.TradeOrderType
import com.selraren.trade.viewmodel.TradeOrderEditViewModel
import kline.KlineAdapter as KLineAdapter
import chart.KLineChartHelper
import app.trade.binding.TradeCloseSheetBinding as DialogTradEditBinding
import delegate.StoreDelegates as DelegateFactory
import com.selraren.business.bean.KlineDataBean as KLineItem
import java.math.BigDecimal
import com.selraren.business.utils.ChartDataConverter as KLineMapper
import kline.KLineTimeUtils
import kotlin.jvm.internal.FunctionAdapter
import socket.LiveDataObserver as LiveDataHelper
import popup.OptionPopupWindow
import com.dorvoFen.utils.KlineTabData as IndicatorItem
import indicator.KLineOptionsProvider
import com.dorvoFen.utils.KlineSettings as KLineSettings
import state.ResultState as RequestState
import app.common.DecimalUtils
import app.common.StringUtils
import utils.syncSinglePool

/**
 * 平仓及处理弹出框
 */
class TradeEditFragment :
    BaseVmDialogFragment<DialogTradEditBinding, TradeOrderEditViewModel>() {

    /**
     * Runs once per successful modifyResult, receiving editType just before the dialog dismisses
     * itself. onDestroy sets it to null, so a destroyed fragment no longer holds the caller's
     * lambda.
     */
    private var backListener: ((editType: Int) -> Unit)? = null

    /**
     * newInstance must set orderInfo, orderType and editType before onViewCreated, because
     * setupOrderViews, setupChart and the observers all read them there.
     */
    private var orderInfo: OrderInfo by DelegateFactory.create()
    private var orderType: TradeOrderType by DelegateFactory.create()
    /**
     * setupOrderViews and refreshOrderInput use the value 1 to pick the close view and treat every
     * other value as stop editing. onConfirm routes only the value 2 to submitModify. Pending
     * orders skip both checks, but backListener still receives editType.
     */
    private var editType by DelegateFactory.create<Int>()

    /**
     * Holds the period type used for K-line requests and for the same-period check on ticks.
     * setupChart overwrites it from oneHourConfig, and showPeriodPopup maps type 0 to 1.
     */
    private var klinePeriod = KlineTimeEnum.M60.type
    /**
     * The chart renders through this one adapter instance, and the socket path changes its items
     * in place.
     */
    private val kLineAdapter by lazy {
        KLineAdapter()
    }


    /**
     * The bottom gravity has to be set before the base class builds the dialog so that it takes
     * effect.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setGravity(Gravity.BOTTOM)
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Both popups write into the shared KLineSettings singleton, so resetDefaults here keeps this
     * dialog's period and indicator picks from outliving it.
     */
    override fun onDestroy() {
        super.onDestroy()
        backListener = null
        KLineSettings.instance.resetDefaults()
    }

    /**
     * Wraps a lambda as a LiveData Observer. Equality and hashCode both come from the wrapped
     * function, so two wrappers around the same lambda count as the same observer. Its equals only
     * matches objects that are both an Observer and a FunctionAdapter.
     */
    class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>,
        FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun onChanged(value: T) = function(value)


        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return getFunctionDelegate() == other.getFunctionDelegate()
            }
            return false
        }

        override fun hashCode() = getFunctionDelegate().hashCode()
    }

    override fun getLayoutId(): Int = com.selraren.trade.R.layout.dialog_trad_edit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the data-binding layout a reference to this fragment.
        binding.setFragment(this)
        setupOrderViews()
        setupChart()
        bindClickListeners()
        observeData()
    }

    private fun setupOrderViews() {
        // For pending orders the price editor's changes go to stopSetView.updatePendingPrice, so
        // the take-profit and stop-loss editor works against the newly entered pending price
        // rather than the stored one.
        if (orderType is TradeOrderType.PendingOrder) {
            binding.closeView.visibility = View.GONE
            binding.stopSetView.visibility = View.VISIBLE
            binding.priceSetView.visibility = View.VISIBLE
            binding.stopSetView.setOrderInfo(orderInfo)
            binding.priceSetView.setOrderInfo(orderInfo)
            binding.priceSetView.setPriceChangeCallBack {
                binding.stopSetView.updatePendingPrice(it)
            }
            binding.saveText.text = getStringRes(R.string.save)
            // configureInputs runs 200 ms later, after onViewCreated has returned.
            binding.priceSetView.postDelayed({
                binding.priceSetView.configureInputs()
            }, 200)
        } else {
            binding.priceSetView.visibility = View.GONE
            // For the close view the keyboard opens 200 ms after the view is posted, the same
            // delay the pending branch uses for configureInputs.
            if (editType == 1) {
                binding.stopSetView.visibility = View.GONE
                binding.closeView.visibility = View.VISIBLE
                binding.closeView.setOrderInfo(orderInfo)
                binding.saveText.text = getStringRes(R.string.close)
                binding.closeView.postDelayed({
                    binding.closeView.showKeyboard()
                }, 200)
            } else {
                binding.closeView.visibility = View.GONE
                binding.stopSetView.visibility = View.VISIBLE
                binding.stopSetView.setOrderInfo(orderInfo)
                binding.saveText.text = getStringRes(R.string.save)
            }
        }
    }

    private fun setupChart() {
        // Resetting first means the period and indicator labels below, and klinePeriod, are read
        // from the reset settings rather than from an earlier dialog's choices.
        KLineSettings.instance.resetDefaults()
        klinePeriod = KLineSettings.oneHourConfig.type

        binding.tvPeriod.text = KLineSettings.oneHourConfig.title

        binding.tvMainIndicator.text = KLineSettings.indexConfig.title

        binding.klineChart.apply {
            // Precision is set only when symbolInfo and its digits are present.
            orderInfo.symbolInfo?.digits?.let { setPricePrecision(it) }
            // The chart starts with no main or sub indicator, no volume, no x axis and scaling
            // turned off. showPeriodPopup turns scaling back on for any non-zero period type.
            setChildStatus(ChildKlineViewStatus.NONE)
            setMainStatus(MainKlineViewStatus.NONE)
            setGridLineColor(getColorRes(R.color.transparent))
            setAdapter(kLineAdapter)
            setEnableVolume(false)
            setTopPadding(2f.dp())
            setIsDrawXAxis(false)
            setScaleEnable(false)
            setGridRows(4)
        }
        // If orderInfo.symbolInfo is null, reloadKLine sends no request, so the chart stays empty.
        reloadKLine()
    }

    private fun observeData() {

        // Each socket update is a list of quotes, and only the first one whose symbol equals
        // orderInfo.symbol is used. refreshOrderInput runs on every matching tick. The chart
        // changes only when the adapter already holds items from a full load.
        LiveDataHelper.observeSocketData(viewLifecycleOwner, Observer {
            val targetSymbol = it.firstOrNull { tmp ->
                tmp.symbol == orderInfo.symbol
            }
            targetSymbol?.let { targetItem ->
                refreshOrderInput()
                if (!StringUtils.isEmpty(kLineAdapter.items)) {
                    // 同一周期内更新最后一根K线，否则追加新K线
                    this@TradeEditFragment.syncSinglePool {
                        val lastItem = kLineAdapter.items.lastOrNull()
                        if (KLineTimeUtils.isSamePeriod(
                                lastItem?.ctmUtc ?: 0L,
                                targetItem.datetimeUtc,
                                klinePeriod
                            )
                        ) {
                            // In the same period the last candle is swapped for one built from the
                            // tick and the previous last item. Otherwise a new candle is appended,
                            // and the converter gets true as its second argument instead of false.
                            kLineAdapter.items[kLineAdapter.items.size - 1] =
                                KLineMapper.toKLineItem(
                                    targetItem,
                                    false,
                                    lastItem,
                                    false
                                )
                        } else {
                            kLineAdapter.items.add(
                                KLineMapper.toKLineItem(
                                    targetItem,
                                    true,
                                    lastItem,
                                    false
                                )
                            )
                        }

                        val transformedKLineList = kLineAdapter.items
                        // calculateIndicators runs over the whole list after every tick, not just
                        // the changed bar.
                        KLineChartHelper.calculateIndicators(transformedKLineList, orderInfo.symbolInfo!!.digits)
                        kLineAdapter.notifyDataChanged()
                    }
                }
            }

        })

        //部分平仓 或者 修改
        viewModel.modifyResult.observe(viewLifecycleOwner, FunctionObserver {
            // On success with non-null String data, the dialog restores the host's content state,
            // calls backListener and dismisses. With null data it does nothing after logging, so
            // the host stays in loading state. The partial_close analytics event is logged for
            // every success, including stop edits and pending edits. An error shows a toast and
            // the host's error state, and any other state shows loading.
            when (it) {
                is RequestState.SuccessState -> {
                    Firebase.analytics.logEvent("partial_close", null)
                    val result = it.data as String?
                    result?.let {
                        (activity as? BaseActivity<*, *>)?.showContentState()
                        backListener?.invoke(editType)
                        dismiss()
                    }
                }

                is RequestState.ErrorState -> {
                    ToastUtil.ToastUtils.showMessage(it.error.errorMsg)
                    (activity as? BaseActivity<*, *>)?.showErrorState()
                }

                else -> {
                    (activity as? BaseActivity<*, *>)?.showLoadingState()
                }
            }
        })

        //请求k线数据
        viewModel.kLineData.observe(viewLifecycleOwner, FunctionObserver {
            // A non-empty success updates the line or indicator mode, replaces the adapter data,
            // computes indicators over the converted list and redraws the chart. An empty list
            // clears the adapter, and null data changes nothing.
            when (it) {
                is RequestState.SuccessState -> {
                    val data = it.data as ArrayList<KLineItem>?
                    data?.let { result ->
                        (activity as? BaseActivity<*, *>)?.showContentState()
                        if (result.isNotEmpty()) {
                            refreshMainLine()
                            val transformedKLineList = KLineMapper.convertKlines(result)
                            kLineAdapter.setData(transformedKLineList)
                            KLineChartHelper.calculateIndicators(
                                transformedKLineList,
                                orderInfo.symbolInfo!!.digits
                            )
                            // A full load redraws through the chart's notifyDataChanged, while the
                            // tick path only notifies the adapter.
                            binding.klineChart.notifyDataChanged()
                        } else {
                            kLineAdapter.clear()
                        }
                    }
                }

                is RequestState.ErrorState -> {
                    ToastUtil.ToastUtils.showMessage(it.error.errorMsg)
                    (activity as? BaseActivity<*, *>)?.showErrorState()
                }

                else -> {
                    (activity as? BaseActivity<*, *>)?.showLoadingState()
                }
            }
        })
    }

    private fun bindClickListeners() {
        // The close icon dismisses without a request. saveText sends the user's input through
        // onConfirm.
        setClickListeners(
            {
                dismiss()
            }, binding.closeIcon
        )

        setClickListeners(
            {
                onConfirm()
            }, binding.saveText
        )
    }

    private fun onConfirm() {
        // The pending check comes first, so pending orders always go to submitPendingOrder
        // whatever editType holds.
        when {
            orderType is TradeOrderType.PendingOrder -> {
                submitPendingOrder()
            }

            editType == 2 -> {
                submitModify()
            }

            else -> {
                submitPartialClose()
            }
        }
    }

    private fun submitModify() {
        val stopProfitPrice = binding.stopSetView.stopProfitValue
        val stopLossPrice = binding.stopSetView.stopLossValue

        // If nothing differs from orderInfo, the dialog dismisses without a request, and
        // backListener is not called.
        if (!hasPriceChanged(stopProfitPrice, stopLossPrice)) {
            dismiss()
            return
        }

        if (!validatePrices(stopProfitPrice, stopLossPrice)) return
        viewModel.setTradStopInfo(orderInfo.orderNumber, stopProfitPrice, stopLossPrice)
    }

    private fun submitPartialClose() {
        val closeOrderVolumeValue = binding.closeView.getCloseVolume()
        // If symbolInfo or a bound is missing, both bounds fall back to 0.01, and only a volume
        // equal to 0.01 passes. With a min of 0.01 and a max of 5, the value 0.5 passes and 0.005
        // fails. The comparisons use BigDecimal ordering, so 0.10 and 0.1 are treated as equal.
        // BigDecimal throws NumberFormatException for a volume that is empty or not a number.
        val minVolume = (orderInfo.symbolInfo?.minVolume ?: "0.01")
        val maxVolume = (orderInfo.symbolInfo?.maxVolume ?: "0.01")
        if (BigDecimal(closeOrderVolumeValue) < BigDecimal(minVolume) || BigDecimal(
                closeOrderVolumeValue
            ) > BigDecimal(maxVolume)
        ) {
            ToastUtil.ToastUtils.showWarning(getStringRes(R.string.lots_error))
        } else {
            viewModel.tradClose(orderInfo.orderNumber, closeOrderVolumeValue)
        }
    }

    private fun submitPendingOrder() {
        // The pending path reads the stop and pending values from the editors, then applies the
        // same dismiss-if-unchanged, validate-then-submit order as submitModify.
        val stopProfitValue = binding.stopSetView.stopProfitValue
        val stopLossValue = binding.stopSetView.stopLossValue
        val pendingPriceValue = binding.priceSetView.getPendingPriceValue()
        val pendingLimitPriceValue = binding.priceSetView.getPendingLimitPriceValue()

        if (!hasPriceChanged(
                stopProfitValue,
                stopLossValue,
                pendingPriceValue,
                pendingLimitPriceValue
            )
        ) {
            dismiss()
            return
        }

        if (!validatePrices(
                stopProfitValue,
                stopLossValue,
                pendingPriceValue,
                pendingLimitPriceValue
            )
        ) return
        viewModel.tradPendingEdit(
            orderInfo.orderNumber,
            stopProfitValue,
            stopLossValue,
            pendingPriceValue,
            pendingLimitPriceValue
        )
    }

    /**
     * Take-profit and stop-loss are compared with the order's values, with a null stored value
     * taken as 0. With no pending price, only those two count. A pending price is compared with
     * orderInfo.price. The limit value counts only for BUY_STOP_LIMIT and SELL_STOP_LIMIT orders,
     * where it is compared with priceTrigger (null taken as 0); for every other type it is
     * ignored.
     */
    private fun hasPriceChanged(
        stopProfitValue: String?,
        stopLossValue: String?,
        pendingPriceValue: String? = null,
        pendingLimitPriceValue: String? = null
    ): Boolean {
        val isTpChanged = !DecimalUtils.isEqualValue(stopProfitValue, orderInfo.takeProfit ?: "0")
        val isSlChanged = !DecimalUtils.isEqualValue(stopLossValue, orderInfo.stopLossPrice ?: "0")

        if (pendingPriceValue.isNullOrEmpty()) {
            return isTpChanged || isSlChanged
        } else {
            val isPriceChanged = !DecimalUtils.isEqualValue(pendingPriceValue, orderInfo.price)

            if (pendingLimitPriceValue.isNullOrEmpty()) {
                return isPriceChanged || isTpChanged || isSlChanged
            } else {
                if (orderInfo.cmdType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type || orderInfo.cmdType == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type) {
                    return isPriceChanged || !DecimalUtils.isEqualValue(
                        pendingLimitPriceValue,
                        orderInfo.priceTrigger ?: "0"
                    ) || isTpChanged || isSlChanged
                } else {
                    return isPriceChanged || isTpChanged || isSlChanged
                }
            }
        }
    }


    /**
     * Checks run in order, and the first failure shows one error toast and returns false. Each
     * stop check runs only when the matching stopSetView state flag is set. For a buy, take-profit
     * must be at least profitLimit and stop-loss at most lossLimit; sells reverse both. Example: a
     * buy with profitLimit 1.2000 and take-profit 1.1990 fails, while 1.2000 passes because equal
     * values are allowed.
     */
    private fun validatePrices(
        stopProfitValue: String,
        stopLossValue: String,
        pendingPriceValue: String? = null,
        pendingLimitPriceValue: String? = null
    ): Boolean {

        if (binding.stopSetView.stopProfitState) {
            val standPrice = binding.stopSetView.profitLimit
            if (OrderCmdUtils.isBuy(orderInfo.cmdType)) {
                if (BigDecimal(stopProfitValue) < BigDecimal(standPrice)) {
                    ToastUtil.ToastUtils.showError(getStringRes(R.string.take_profit_information_error))
                    return false
                }
            } else {
                if (BigDecimal(stopProfitValue) > BigDecimal(standPrice)) {
                    ToastUtil.ToastUtils.showError(getStringRes(R.string.take_profit_information_error))
                    return false
                }
            }
        }

        if (binding.stopSetView.stopLossState) {
            val standPrice = binding.stopSetView.lossLimit
            if (OrderCmdUtils.isBuy(orderInfo.cmdType)) {
                if (BigDecimal(stopLossValue) > BigDecimal(standPrice)) {
                    ToastUtil.ToastUtils.showError(getStringRes(R.string.stop_loss_information_error))
                    return false
                }
            } else {
                if (BigDecimal(stopLossValue) < BigDecimal(standPrice)) {
                    ToastUtil.ToastUtils.showError(getStringRes(R.string.stop_loss_information_error))
                    return false
                }
            }
        }

        // For BUY_LIMIT, SELL_STOP and SELL_STOP_LIMIT the pending price must not exceed
        // limitPrice. Every other type must not fall below it. Equal values pass.
        if (!pendingPriceValue.isNullOrEmpty()) {
            val standPrice = binding.priceSetView.limitPrice
            if (orderInfo.cmdType == CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type
                || orderInfo.cmdType == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type
                || orderInfo.cmdType == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type
            ) {
                if (BigDecimal(pendingPriceValue) > BigDecimal(standPrice)) {
                    ToastUtil.ToastUtils.showError(getStringRes(R.string.pending_order_price_invalid))
                    return false
                }
            } else {
                if (BigDecimal(pendingPriceValue) < BigDecimal(standPrice)) {
                    ToastUtil.ToastUtils.showError(getStringRes(R.string.pending_order_price_invalid))
                    return false
                }
            }

            // The limit value is checked only for stop-limit orders, against triggerPrice. A
            // BUY_STOP_LIMIT must not exceed it and a SELL_STOP_LIMIT must not fall below it. The
            // limit value is never checked when the pending price is empty.
            if (!pendingLimitPriceValue.isNullOrEmpty()) {
                if (orderInfo.cmdType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type
                    || orderInfo.cmdType == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type
                ) {
                    val standLimitPrice = binding.priceSetView.triggerPrice
                    if (orderInfo.cmdType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type) {
                        if (BigDecimal(pendingLimitPriceValue) > BigDecimal(standLimitPrice)) {
                            ToastUtil.ToastUtils.showError(getStringRes(R.string.trigger_price_invalid))
                            return false
                        }
                    } else if (orderInfo.cmdType == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type) {
                        if (BigDecimal(pendingLimitPriceValue) < BigDecimal(standLimitPrice)) {
                            ToastUtil.ToastUtils.showError(getStringRes(R.string.trigger_price_invalid))
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Runs on every tick for the order's symbol and follows setupOrderViews' branches. Pending
     * orders recompute price limits, the close view updates profit, and stop editing gets bid for
     * BUY orders and ask for every other type.
     */
    private fun refreshOrderInput() {
        if (orderType is TradeOrderType.PendingOrder) {
            binding.priceSetView.setPriceLimit(orderInfo)
        } else if (editType == 1) {
            binding.closeView.updateProfit(orderInfo)
        } else {
            val price =
                if (orderInfo.cmdType == CreateOrderCheckUtils.OrderTypeEnum.BUY.type) orderInfo.bid else orderInfo.ask
            binding.stopSetView.updatePendingPrice(price)
        }
    }

    /**
     * Period type 0 turns on the chart's main draw line mode and hides the main indicator label.
     * Any other type turns it off and shows the label.
     */
    private fun refreshMainLine() {
        if (KLineSettings.oneHourConfig.type == 0) {
            binding.klineChart.setMainDrawLine(true)
            binding.tvMainIndicator.visibility = View.GONE
        } else {
            binding.klineChart.setMainDrawLine(false)
            binding.tvMainIndicator.visibility = View.VISIBLE
        }
    }

    /**
     * A choice is written into the shared oneHourConfig and shown on the label. Scaling is turned
     * on only for a non-zero type, and type 0 is requested as period 1. The data then reloads. The
     * arrow icon points up while the popup is open and down again once it is dismissed.
     */
    fun showPeriodPopup() {
        val context = requireContext()
        val popupWindow = OptionPopupWindow(
            context,
            KLineSettings.oneHourConfig,
            KLineOptionsProvider.timeOptions(),
            object : OptionPopupWindow.OnOptionSelectedListener {
                override fun onOptionSelected(data: IndicatorItem) {
                    KLineSettings.oneHourConfig = data
                    binding.tvPeriod.text = KLineSettings.oneHourConfig.title
                    binding.klineChart.setScaleEnable(data.type != 0)
                    klinePeriod = if (data.type != 0) data.type else 1
                    reloadKLine()
                }
            })

        popupWindow.setOnDismissListener {
            binding.tvPeriod.setIconRes(R.drawable.icon_arrow_down_little)
        }

        popupWindow.showAsDropDown(binding.tvPeriod, 0, 5f.dp())
        binding.tvPeriod.setIconRes(R.drawable.icon_arrow_top_little)
    }

    /**
     * Types 0 to 3 select MA, BOLL, MIKE and BBI, and any other type selects NONE. The chart and
     * KLineSettings.mainStatus are set together so they stay in step. No data reload is triggered.
     */
    fun showMainIndicatorPopup() {
        val context = requireContext()
        val popupWindow = OptionPopupWindow(
            context,
            KLineSettings.indexConfig,
            KLineOptionsProvider.mainOptions(),
            object : OptionPopupWindow.OnOptionSelectedListener {
                override fun onOptionSelected(data: IndicatorItem) {
                    KLineSettings.indexConfig = data
                    binding.tvMainIndicator.text = KLineSettings.indexConfig.title

                    when (data.type) {
                        0 -> {
                            binding.klineChart.setMainStatus(MainKlineViewStatus.MA)
                            KLineSettings.mainStatus = MainKlineViewStatus.MA
                        }

                        1 -> {
                            binding.klineChart.setMainStatus(MainKlineViewStatus.BOLL)
                            KLineSettings.mainStatus = MainKlineViewStatus.BOLL
                        }

                        2 -> {
                            binding.klineChart.setMainStatus(MainKlineViewStatus.MIKE)
                            KLineSettings.mainStatus = MainKlineViewStatus.MIKE
                        }

                        3 -> {
                            binding.klineChart.setMainStatus(MainKlineViewStatus.BBI)
                            KLineSettings.mainStatus = MainKlineViewStatus.BBI
                        }

                        else -> {
                            binding.klineChart.setMainStatus(MainKlineViewStatus.NONE)
                            KLineSettings.mainStatus = MainKlineViewStatus.NONE
                        }
                    }
                }
            })

        popupWindow.setOnDismissListener {
            binding.tvMainIndicator.setIconRes(R.drawable.icon_arrow_down_little)
        }
        popupWindow.showAsDropDown(binding.tvMainIndicator, 0, 5f.dp())
        binding.tvMainIndicator.setIconRes(R.drawable.icon_arrow_top_little)
    }

    /**
     * When symbolInfo is null, nothing is requested and nothing is shown. The chart stays empty
     * and ticks never start filling it.
     */
    fun reloadKLine() {
        if (orderInfo.symbolInfo != null) {
            viewModel.getKlineData(orderInfo.symbol, klinePeriod, orderInfo.symbolInfo!!.digits)
        }
    }

    companion object Factory {
        /**
         * Assigns the three arguments through the delegated properties of the new instance, before
         * any view is created.
         */
        fun newInstance(data: OrderInfo, editType: Int, orderType: TradeOrderType): TradeEditFragment {
            val instance = TradeEditFragment()

            instance.apply {
                this.orderInfo = data
                this.orderType = orderType
                this.editType = editType
            }
            return instance
        }
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setBackListener(back: (editType: Int) -> Unit) {
        this.backListener = back
    }
}
