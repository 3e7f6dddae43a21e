/*
 * A bottom-sheet dialog that edits one existing trade order in one of three modes: editing a
 * pending order (entry price, trigger price, take-profit and stop-loss), partially closing a
 * position, or setting take-profit and stop-loss. setupViews picks which child views to show from
 * orderType and editType, and onSaveClicked routes by the same pair to a submit method. Each
 * submit method runs hasChanges and then validatePrices before calling the view model. Results
 * arrive through the view model's modifyResult and closeResult streams, which update the host
 * activity's state, call backCallback with editType and dismiss. Socket ticks for the order's
 * symbol refresh the reference prices through fillDefaultPrice.
 */
package com.selraren.trade.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import socket.LiveDataObserver
import com.belrovio.base.BaseActivity
import com.belrovio.base.BaseVmDialogFragment
import com.belrovio.base.ext.setDebouncedClickListeners
import com.belrovio.customview.ToastHelper
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.TradeOrderType
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.CreateOrderCheckUtils.OrderTypeEnum
import com.selraren.business.utils.TradeCalculator
import com.selraren.trade.R
import com.selraren.trade.viewmodel.TradeOrderEditViewModel
import java.math.BigDecimal
import common.WebViewUriListener
import app.common.isEqualTo
import app.common.isGreaterThan
import app.common.isMultipleOf
import app.common.subtractDecimal
import app.trade.binding.TradeCloseSheetBinding
import app.ui.common.getI18nString
import app.ui.common.UiUtils.setTextByKey
import analytics.AnalyticsTracker
import state.ResultState
import delegate.StoreDelegates

class TradeOrderEditDialog : BaseVmDialogFragment<TradeCloseSheetBinding, TradeOrderEditViewModel>() {
    companion object {
        /**
         * Assigns all three stored values in one step, because setupViews, observeViewModel and
         * the submit paths read them as soon as the view exists. In setupViews, editType 1 selects
         * partial close; in onSaveClicked, 2 selects take-profit/stop-loss for orders that are not
         * pending.
         */
        fun create(orderInfo: OrderInfo, editType: Int, orderType: TradeOrderType): TradeOrderEditDialog {
            return TradeOrderEditDialog().apply {
                this.orderInfo = orderInfo
                this.orderType = orderType
                this.editType = editType
            }
        }
    }

    /**
     * Read and written through StoreDelegates rather than plain fields, and only assigned in
     * create.
     */
    private var orderInfo: OrderInfo by StoreDelegates.create()
    private var orderType: TradeOrderType by StoreDelegates.create()
    private var editType: Int by StoreDelegates.create()

    /**
     * Receives editType after a successful modify or close. It is cleared in onDestroy so the
     * dialog stops holding the caller's lambda.
     */
    private var backCallback: ((Int) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_trad_edit
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setGravity(android.view.Gravity.BOTTOM)
        val createdDialog = super.onCreateDialog(savedInstanceState)
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input fields and the
        // save button stay on screen.
        createdDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return createdDialog
    }

    override fun onDestroy() {
        super.onDestroy()
        backCallback = null
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.setNavigationBarColor(Color.WHITE)
            val decorView = window.getDecorView()
            val lSystemUiFlags = decorView.getSystemUiVisibility()
            // Adds the light-navigation-bar flag with or, keeping any flags already set, so the
            // bar icons draw dark on the white bar set above.
            decorView.systemUiVisibility = lSystemUiFlags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs before observeViewModel, so each child view already has orderInfo when
        // the first price tick calls fillDefaultPrice.
        binding.setFragment(this@TradeOrderEditDialog)
        setupViews()
        bindClickListeners()
        observeViewModel()
    }

    private fun setupViews() {
        // Pending orders show both the price and stop views whatever editType is.
        val isPendingOrder = orderType is TradeOrderType.PendingOrder

        if (isPendingOrder) {
            setTextByKey(binding.title, "editing")
            binding.closeView.isVisible = false
            binding.stopSetView.isVisible = true
            binding.priceSetView.isVisible = true
            binding.stopSetView.setOrderInfo(orderInfo)
            binding.priceSetView.setOrderInfo(orderInfo)
            // Each entry-price edit is passed to the stop view, so it works from the edited price
            // and not the order's stored one.
            binding.priceSetView.setPriceChangeCallBack { price ->
                binding.stopSetView.updatePendingPrice(price)
            }
            setTextByKey(binding.saveText, "save")
        } else {
            binding.priceSetView.isVisible = false
            if (editType == 1) {
                binding.stopSetView.isVisible = false
                binding.closeView.isVisible = true
                setTextByKey(binding.title, "partial_closing")
                binding.closeView.setOrderInfo(orderInfo)
                setTextByKey(binding.saveText, "save")
                // The keyboard opens 200 ms after setup, once the sheet is showing, so the volume
                // field is ready for typing.
                binding.closeView.postDelayed({
                    binding.closeView.showKeyboard()
                }, 200)
            } else {
                binding.closeView.isVisible = false
                binding.stopSetView.isVisible = true
                binding.stopSetView.setOrderInfo(orderInfo)
                setTextByKey(binding.saveText, "save")
                setTextByKey(binding.title, "set_profit_and_loss")
            }
        }
    }

    private fun bindClickListeners() {
        // Both buttons use debounced listeners, so a rapid double tap cannot send the same request
        // twice.
        setDebouncedClickListeners({
            dismiss()
        }, binding.closeIcon)
        setDebouncedClickListeners({
            onSaveClicked()
        }, binding.saveText)
    }

    private fun observeViewModel() {
        // Only ticks for this order's symbol count. The tick's own data is not passed on, and
        // fillDefaultPrice reads its prices from orderInfo.
        LiveDataObserver.observe(viewLifecycleOwner, Observer<SocketDataBeanItem> { item ->
            val orderInfo = orderInfo
            if (item.symbol == orderInfo.symbol) {
                fillDefaultPrice()
            }
        })
        // A success with null data changes nothing, and the dialog stays open. Errors show the
        // message and leave the dialog open for another try. Any other state, such as loading,
        // shows the activity's loading state.
        viewModel.modifyResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResultState.SuccessState -> {
                    val data = result.data
                    if (data != null) {
                        (activity as? BaseActivity<*, *>)?.showContentState()
                        backCallback?.invoke(editType)
                        dismiss()
                    }
                }
                is ResultState.ErrorState -> {
                    val e = result.error
                    ToastHelper.showErrorToast(e.errorMsg)
                    (activity as? BaseActivity<*, *>)?.showErrorState()
                }
                else -> {
                    (activity as? BaseActivity<*, *>)?.showLoadingState()
                }
            }
        }
        // The analytics event and the success toast fire on every success state, even when data is
        // null. Only a non-null result closes the dialog.
        viewModel.closeResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResultState.SuccessState -> {
                    Firebase.analytics.logEvent("partial_close", null)
                    var toastText = getI18nString("close_success")
                    val data = result.data
                    val points = data?.rewardPoints
                    // Points are appended only when present and above zero. For example, points
                    // "5" turns the toast into the close text, a comma, then the points_toast
                    // format filled with "5". Points "0" leave the plain close text.
                    if (!points.isNullOrEmpty() && points.isGreaterThan("0")) {
                        val pointsText = String.format(getI18nString("points_toast"), points)
                        toastText = "$toastText,$pointsText"
                    }
                    ToastHelper.showShortToast(toastText)
                    val data2 = result.data
                    if (data2 != null) {
                        (activity as? BaseActivity<*, *>)?.showContentState()
                        backCallback?.invoke(editType)
                        dismiss()
                    }
                }
                is ResultState.ErrorState -> {
                    val e = result.error
                    ToastHelper.showErrorToast(e.errorMsg)
                    (activity as? BaseActivity<*, *>)?.showErrorState()
                }
                else -> {
                    (activity as? BaseActivity<*, *>)?.showLoadingState()
                }
            }
        }
    }

    /**
     * The pending-order check comes first, so editType is ignored for pending orders.
     */
    private fun onSaveClicked() {
        if (orderType is TradeOrderType.PendingOrder) {
            submitPendingOrder()
        } else if (editType == 2) {
            submitProfitLoss()
            AnalyticsTracker.logEvent("order_detail_tp_sl_confirm")
        } else {
            submitPartialClose()
        }
    }

    private fun submitPendingOrder() {
        val profit = binding.stopSetView.stopProfitValue
        val loss = binding.stopSetView.stopLossValue
        val price = binding.priceSetView.getPendingPriceValue()
        val triggerPrice = binding.priceSetView.getPendingLimitPriceValue()

        // An unchanged form closes the dialog without sending a request. A failed validation keeps
        // it open, and validatePrices has already shown the toast.
        if (!hasChanges(profit, loss, price, triggerPrice)) {
            dismiss()
            return
        }
        if (!validatePrices(profit, loss, price, triggerPrice)) {
            return
        }
        viewModel.tradPendingEdit(
            orderInfo.orderNumber,
            profit,
            loss,
            price,
            triggerPrice
        )
    }

    private fun submitProfitLoss() {
        val profit = binding.stopSetView.stopProfitValue
        val loss = binding.stopSetView.stopLossValue
        if (!hasChanges(profit, loss)) {
            dismiss()
            return
        }
        if (!validatePrices(profit, loss)) {
            return
        }
        viewModel.setTradStopInfo(orderInfo.orderNumber, profit, loss)
    }

    private fun fillDefaultPrice() {
        val orderInfo = orderInfo
        if (orderType is TradeOrderType.PendingOrder) {
            binding.priceSetView.setPriceLimit(orderInfo)
        } else if (editType != 1) {
            // A buy position uses bid, the side it would close at; every other cmdType uses ask.
            val price = if (orderInfo.cmdType == OrderTypeEnum.BUY.type) orderInfo.bid else orderInfo.ask
            binding.stopSetView.updatePendingPrice(price)
        } else {
            binding.closeView.updateProfit(orderInfo)
        }
    }

    private fun submitPartialClose() {
        val volume = binding.closeView.getCloseVolume()
        // The !! throws if symbolInfo is null, before any volume check runs.
        val minimumStep = CreateOrderCheckUtils.getMinLotsStep(orderInfo.symbolInfo!!)
        // True when the volume is below the minimum lot step. For example, a volume of 0.005
        // against a minimum of 0.01 gives -0.005, so the result is true.
        val isMinimumStep = volume.subtractDecimal(minimumStep).compareTo(java.math.BigDecimal.ZERO) < 0

        // Rejects volumes below the minimum, above the order volume or off the step size
        if (isMinimumStep && volume.isMultipleOf(orderInfo.symbolInfo?.stepVolume) ||
            volume.isGreaterThan(orderInfo.volume) && volume.isMultipleOf(orderInfo.symbolInfo?.stepVolume) ||
            !volume.isMultipleOf(orderInfo.symbolInfo?.stepVolume)
        ) {
            val toastFormat = getI18nString("trading_amount_toast")
            val minVolume = orderInfo.symbolInfo?.minVolume
            val orderVolume = orderInfo.volume
            val stepVolume = orderInfo.symbolInfo?.stepVolume

            // The format receives the minimum volume, the order's volume and the step volume, in
            // that order.
            ToastHelper.showShortToast(String.format(toastFormat, minVolume, orderVolume, stepVolume))
            return
        }
        WebViewUriListener.trigger()
        viewModel.tradClose(orderInfo.orderNumber, volume)
    }

    /**
     * A missing takeProfit or stopLossPrice is compared as "0". The entry price is compared only
     * when priceLimit is given. The trigger price counts only for BUY_STOP_LIMIT and
     * SELL_STOP_LIMIT orders, so other order types ignore it even when it is passed. Returns true
     * if any compared value differs.
     */
    fun hasChanges(
        profitLimit: String,
        lossLimit: String,
        priceLimit: String? = null,
        triggerPrice: String? = null
    ): Boolean {
        val hasProfitChange = !profitLimit.isEqualTo(orderInfo.takeProfit ?: "0")
        val hasLossChange = !lossLimit.isEqualTo(orderInfo.stopLossPrice ?: "0")

        if (priceLimit.isNullOrEmpty()) {
            return hasProfitChange || hasLossChange
        }

        val hasPriceChange = !priceLimit.isEqualTo(orderInfo.price)
        if (triggerPrice.isNullOrEmpty()) {
            return hasPriceChange || hasProfitChange || hasLossChange
        }

        val isStopLimitOrder = orderInfo.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type ||
            orderInfo.cmdType == OrderTypeEnum.SELL_STOP_LIMIT.type
        if (!isStopLimitOrder) {
            return hasPriceChange || hasProfitChange || hasLossChange
        }

        val hasTriggerChange = !triggerPrice.isEqualTo(orderInfo.priceTrigger ?: "0")
        return hasPriceChange || hasTriggerChange || hasProfitChange || hasLossChange
    }

    /**
     * Returns false at the first failed rule, after one toast. Take-profit and stop-loss are
     * checked only while their switches on the stop view are on, against boundary values that view
     * supplies. For buy types, take-profit must be at least profitLimit and stop-loss at most
     * lossLimit; sell types reverse both. For example, a buy with boundary 1.1000 and take-profit
     * 1.0950 compares below zero and fails.
     */
    fun validatePrices(
        profitLimit: String,
        lossLimit: String,
        priceLimit: String? = null,
        triggerPrice: String? = null
    ): Boolean {
        if (binding.stopSetView.stopProfitState) {
            val profitPrice = binding.stopSetView.profitLimit
            if (TradeCalculator.isBuyOrderType(orderInfo.cmdType)) {
                if (profitLimit.parseDecimal().compareTo(profitPrice.parseDecimal()) < 0) {
                    ToastHelper.showShortToast(getI18nString("take_profit_information_error"))
                    return false
                }
            } else if (profitLimit.parseDecimal().compareTo(profitPrice.parseDecimal()) > 0) {
                ToastHelper.showShortToast(getI18nString("take_profit_information_error"))
                return false
            }
        }

        if (binding.stopSetView.stopLossState) {
            val lossPrice = binding.stopSetView.lossLimit
            if (TradeCalculator.isBuyOrderType(orderInfo.cmdType)) {
                if (lossLimit.parseDecimal().compareTo(lossPrice.parseDecimal()) > 0) {
                    ToastHelper.showShortToast(getI18nString("stop_loss_information_error"))
                    return false
                }
            } else if (lossLimit.parseDecimal().compareTo(lossPrice.parseDecimal()) < 0) {
                ToastHelper.showShortToast(getI18nString("stop_loss_information_error"))
                return false
            }
        }

        if (!priceLimit.isNullOrEmpty()) {
            val limitPrice = binding.priceSetView.limitPrice
            // A lone "." is rejected here because parseDecimal would otherwise turn it into zero
            // and compare that.
            if (priceLimit == ".") {
                ToastHelper.showShortToast(getI18nString("pending_order_price_invalid"))
                return false
            }
            // BUY_LIMIT, SELL_STOP and SELL_STOP_LIMIT must stay at or below the view's
            // limitPrice. Every other type must stay at or above it.
            if (orderInfo.cmdType == OrderTypeEnum.BUY_LIMIT.type ||
                orderInfo.cmdType == OrderTypeEnum.SELL_STOP.type ||
                orderInfo.cmdType == OrderTypeEnum.SELL_STOP_LIMIT.type
            ) {
                if (priceLimit.parseDecimal().compareTo(limitPrice.parseDecimal()) > 0) {
                    ToastHelper.showShortToast(getI18nString("pending_order_price_invalid"))
                    return false
                }
            } else if (priceLimit.parseDecimal().compareTo(limitPrice.parseDecimal()) < 0) {
                ToastHelper.showShortToast(getI18nString("pending_order_price_invalid"))
                return false
            }

            // The trigger is validated only when it is present and the order is a stop-limit type.
            // The trigger price of a buy stop-limit must not exceed the view's triggerPrice, and
            // that of a sell stop-limit must not fall below it.
            if (!triggerPrice.isNullOrEmpty() &&
                (
                    orderInfo.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type ||
                        orderInfo.cmdType == OrderTypeEnum.SELL_STOP_LIMIT.type
                    )
            ) {
                if (triggerPrice == ".") {
                    ToastHelper.showShortToast(getI18nString("trigger_price_invalid"))
                    return false
                }
                if (orderInfo.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type ||
                    orderInfo.cmdType == OrderTypeEnum.SELL_STOP_LIMIT.type
                ) {
                    val triggerLimitPrice = binding.priceSetView.triggerPrice
                    if (orderInfo.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type) {
                        if (triggerPrice.parseDecimal().compareTo(triggerLimitPrice.parseDecimal()) > 0) {
                            ToastHelper.showShortToast(getI18nString("trigger_price_invalid"))
                            return false
                        }
                    } else if (orderInfo.cmdType == OrderTypeEnum.SELL_STOP_LIMIT.type) {
                        if (triggerPrice.parseDecimal().compareTo(triggerLimitPrice.parseDecimal()) < 0) {
                            ToastHelper.showShortToast(getI18nString("trigger_price_invalid"))
                            return false
                        }
                    }
                }
            }
        }

        return true
    }

    /**
     * Leading and trailing characters up to a space, which covers whitespace and control
     * characters, are trimmed before parsing. Null or unparsable text such as "abc" gives zero
     * instead of throwing, so a bad value takes part in comparisons as 0.
     */
    fun String?.parseDecimal(): java.math.BigDecimal {
        if (this == null) return java.math.BigDecimal.ZERO

        return try {
            this.trim { it <= ' ' }.toBigDecimal()
        } catch (e: NumberFormatException) {
            java.math.BigDecimal.ZERO
        }
    }

    /**
     * Each call replaces the callback set before it. It fires only on a successful modify or
     * close, with the dialog's editType.
     */
    fun setBackCallback(back: (Int) -> Unit) {
        backCallback = back
    }
}
