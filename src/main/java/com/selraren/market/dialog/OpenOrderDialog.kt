/*
 * Shows a bottom sheet for opening a trade on one symbol. The user picks market mode (orderMode 1)
 * or pending mode (orderMode 2) and an order way from a grid, then enters lots, a price, an
 * optional stop-limit price and optional take-profit and stop-loss prices. Shared fields
 * (orderType, priceFromInput, pendingPrice, stopLimitPrice, marginRequired, stopLossPrice,
 * takeProfitPrice) are recomputed by updatePendingHint, updateStopPrices and updateMarginInfo when
 * the selection, the input text or the pushed quotes change. checkCreateOrder validates the inputs
 * in a fixed order and calls viewModel.openOrder. The orderId LiveData then either shows a
 * confirmation, which dismisses this dialog when it closes, or shows the error. Construction runs
 * init, initView, setupRecyclerView, initListener and initData in that order, and the host must be
 * a FutureDetailActivity because it is cast to one for the loading dialog.
 */
package com.selraren.market.dialog

import android.content.DialogInterface
import account.AccountManager as AccountHolder
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import callback.OrderDialogCallback
import com.belrovio.R as CommonR
import com.belrovio.base.BaseListAdapter
import com.belrovio.base.ext.CommonExt
import com.belrovio.base.ext.DimensionUtils as ScreenUtils
import com.belrovio.util.ToastView as ToastUtil
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.selraren.business.bean.CreateOrderWayBean
import com.selraren.business.bean.ProductTradeStatus
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.CreateOrderCheckUtils.OrderTypeEnum
import com.selraren.business.utils.OrderCmdUtils
import com.selraren.libConfig.R as LibConfigR
import com.selraren.libConfig.utils.CreateOrderDataUtils
import com.selraren.market.R
import com.selraren.market.activity.FutureDetailActivity
import com.selraren.market.viewmodel.CreateOrderViewModel
import databinding.DialogOpenOrderBinding
import dialog.DialogHelper as DialogUtils
import dialog.DialogHelper
import app.common.DecimalUtils as NumberFormatUtils
import orderway.OrderWayAdapter
import socket.LiveDataObserver as LiveDataHelper
import state.ResultState as RequestState
import app.common.DecimalUtils
import util.StatusBarUtil
import app.common.StringUtils
import java.math.BigDecimal
import router.ArouterNavigator as Router

/**
 * The constructor arguments are passed straight into initView from the init block. callback is
 * also kept in listener and context is kept in activity.
 */
class OpenOrderDialog(
    context: FragmentActivity, symbolInfo: SymbolInfo, callback: OrderDialogCallback
) : Dialog(context, CommonR.style.base_dialog_fragment_style) {
    /**
     * Dismisses the outer OpenOrderDialog whenever the dialog it is attached to is dismissed.
     */
    class DismissListener(private val dialog: OpenOrderDialog) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) {
            this.dialog.dismiss()
        }
    }

    /**
     * 点击第一个按钮时跳转到主页面的第三个标签
     */
    class MainTabNavigator : DialogHelper.OnButtonClickListener {
        override fun onClick(index: Int) {
            if (index == 0) {
                Router.getInstance().build("/main/mainAct").withInt("mainTab", 2).navigation()
            }
        }
    }

    /**
     * Holds the `type` of the selected CreateOrderWayBean. Every price, margin and validation
     * branch compares it against OrderTypeEnum types.
     */
    private var orderType = 0 // 下单类型
    private lateinit var binding: DialogOpenOrderBinding // 数据绑定对象
    private lateinit var viewModel: CreateOrderViewModel // 创建订单的ViewModel实例
    private lateinit var symbolInfo: SymbolInfo // 当前商品信息
    /**
     * Only onScrolled is called on this callback, from the scroll listener in initView.
     */
    private var listener: OrderDialogCallback? = callback // 滚动监听回调
    private lateinit var adapter: OrderWayAdapter // 下单方式列表适配器
    /**
     * Declared above the init block, so it is already set when initView reads this.activity for
     * the status bar height.
     */
    private val activity = context // 当前Activity上下文
    /**
     * When true, updateStopPrices bases take-profit and stop-loss on the stopLimitPriceEt text
     * instead of entryPrice. It is set by way selection, by both price text watchers and by quote
     * pushes.
     */
    private var priceFromInput = false // 止盈止损是否按 stop limit 价格输入框计算
    /**
     * Written only by updatePendingHint for the six pending types. For market types it keeps its
     * last value, or stays empty if it was never computed.
     */
    private var pendingPrice: String = ""  // 挂单价格边界
    private var stopLimitPrice: String = ""  // stop limit 价格边界
    /**
     * Margin formatted to 2 decimals by updateMarginInfo. checkCreateOrder compares it with the
     * account's free margin in market mode.
     */
    private var marginRequired = ""   // 当前保证金
    /**
     * lateinit: first assigned by updateStopPrices during setupRecyclerView, which runs before
     * initListener attaches the switch listeners that read this and takeProfitPrice.
     */
    private lateinit var stopLossPrice: String   // 止损价格
    private lateinit var takeProfitPrice: String   // 止盈价格

    /**
     * Runs after the property initializers above it, so listener and activity are already set.
     */
    init {
        initView(context, symbolInfo)
    }

    fun initView(activity: FragmentActivity, symbolInfo: SymbolInfo) {
        val inflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_open_order, null, false)
        setContentView(binding.root)

        // 可用高度：屏幕高度减去状态栏高度
        val heightPixels = ScreenUtils.getScreenHeight() - StatusBarUtil.getStatusBarHeight(this.activity)
        // Full-width, bottom-anchored, no dimming, transparent background, with the bottom slide
        // animation style.
        window?.apply {
            val mLayoutParams = attributes
            mLayoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
            mLayoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = mLayoutParams
            setGravity(Gravity.BOTTOM)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setWindowAnimations(CommonR.style.dialogAnimBottom)
            setBackgroundDrawableResource(CommonR.color.transparent)
        }
        setCanceledOnTouchOutside(true)

        // 接收商品对象
        this.symbolInfo = symbolInfo
        //设置顶部view的高度
        val scrollChildParams = binding.topSpaceView.layoutParams
        // symbolInfo is assigned just above because setupRecyclerView reads it. The division
        // happens before the multiply, so 1995 px gives 199 * 4 = 796 for the top area and 199 * 6
        // = 1194 for the content.
        scrollChildParams.height = heightPixels / 10 * 4
        // 设置下单项view的高度
        val scrollChildParams2 = binding.contentLay.layoutParams
        scrollChildParams2.height = heightPixels / 10 * 6

        // 初始化订单方式列表
        setupRecyclerView()

        // 处理主容器滚动监听
        binding.scrollLay.setOnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            if (scrollY != oldScrollY) {
                // A positive delta means the content scrolled up (scrollY grew); a negative delta
                // means it scrolled back.
                listener?.onScrolled(scrollY - oldScrollY) // 滚动变化回调
            }
        }
        // 点击顶部区域关闭对话框
        binding.topSpaceView.setOnClickListener {
            // The top 40% area is transparent filler, so tapping it closes the sheet.
            dismiss() // 关闭对话框
        }

    }

    /**
     * Builds the ViewModel and the bindings, sets up the order-way grid and the mode switch, fills
     * the initial lots and range texts, computes the first bounds and margin, and only then
     * attaches listeners and observers. The initial setText calls here therefore do not trigger
     * the text watchers.
     */
    fun setupRecyclerView() {
        viewModel = CreateOrderViewModel()
        binding.setViewModel(viewModel) // 绑定ViewModel到布局
        binding.setDialog(this) // 绑定当前对话框到布局
        // 1 means market order and 2 means pending order. The layout, checkCreateOrder, entryPrice
        // and getOrderPrice all branch on this value.
        binding.orderMode = 1

        binding.orderWayRv.layoutManager = GridLayoutManager(context, 2)
        adapter = OrderWayAdapter(
            context,
            1,
            BaseListAdapter.OnItemClickListener { _, data, _ ->
                val bean = data as CreateOrderWayBean? ?: return@OnItemClickListener
                orderType = bean.type

                // 挂单模式下刷新挂单价格
                if (binding.orderMode == 2) {
                    updatePendingHint()
                    binding.priceEt.setText(pendingPrice)
                }
                // Set after the setText above, so the watcher's reset to false does not override
                // the stop-limit choice. Filling stopLimitPriceEt then fires its watcher, which
                // sets priceFromInput true and recomputes the stop prices.
                priceFromInput = CreateOrderCheckUtils.isStopLimitType(orderType)
                binding.setShowStopLimit(priceFromInput)
                if (priceFromInput) {
                    binding.stopLimitPriceEt.setText(stopLimitPrice)
                }

                // Buy and sell types use different quotes, so the margin and the
                // take-profit/stop-loss bounds are recalculated for the new type.
                updateMarginInfo()
                updateStopPrices()
            }
        )
        adapter.setSymbolInfo(symbolInfo)
        binding.orderWayRv.adapter = adapter
        // Shows the basic ways and preselects the index chosen by findDefaultWayIndex. orderType
        // is then read back from the adapter so both agree.
        adapter.setData(CreateOrderDataUtils.getBasicOrderWays())
        val list = adapter.getData() as ArrayList<CreateOrderWayBean>
        adapter.setSelectedPosition(CreateOrderCheckUtils.findDefaultWayIndex(symbolInfo, list))
        orderType = adapter.getSelectedType()
        // Switching mode replaces the adapter's list, reselects the default way and resets the
        // stop-limit state.
        binding.orderTypeRg.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            when (checkedId) {
                R.id.orderTypeRb -> { // 一般下单
                    // 切换为一般下单模式
                    binding.orderMode = 1
                    // 布局适配器
                    binding.orderWayRv.setLayoutManager(
                        GridLayoutManager(context, 2)
                    )
                    adapter.setData(CreateOrderDataUtils.getBasicOrderWays())
                    adapter.setOrderMode(1)
                    // 确定类型选择与按钮状态
                    val list = adapter.getData() as ArrayList<CreateOrderWayBean>
                    adapter.setSelectedPosition(CreateOrderCheckUtils.findDefaultWayIndex(symbolInfo, list))
                    orderType = adapter.getSelectedType()

                    binding.orderTypeRg.setBackgroundResource(LibConfigR.drawable.bg_create_order_left_select)
                }

                R.id.pendingOrderRb -> { // 高级下单
                    binding.orderWayRv.setLayoutManager(
                        GridLayoutManager(context, if (AccountHolder.getAccountInfo()?.serverPlatform == "MT5") 3 else 4)
                    )
                    adapter.setData(CreateOrderDataUtils.getPlatformOrderWays())
                    adapter.setOrderMode(2)
                    // 切换为挂单模式
                    binding.orderMode = 2
                    // 确定类型选择与按钮状态
                    val list = adapter.getData() as ArrayList<CreateOrderWayBean>
                    adapter.setSelectedPosition(CreateOrderCheckUtils.findDefaultWayIndex(symbolInfo, list))
                    orderType = adapter.getSelectedType()

                    updatePendingHint()
                    // Prefills the price with the fresh bound. This fires the priceEt watcher
                    // before the shared reset below runs.
                    binding.priceEt.setText(pendingPrice)
                    binding.orderTypeRg.setBackgroundResource(LibConfigR.drawable.bg_create_order_right_select)
                }
            }
            // Both modes start without the stop-limit row. The market branch does not touch
            // pendingPrice, so it keeps any earlier value.
            binding.setShowStopLimit(false)
            priceFromInput = false

            updateStopPrices()
            updateMarginInfo()
        }

        // 杠杆比例
        binding.marginPercentTv.text = DecimalUtils.multiply(symbolInfo.marginPercent, "100", 2) + "%"
        // 初始化手数
        binding.lotsEt.setText(CreateOrderCheckUtils.getMinLotsStep(symbolInfo))
        // 初始化手数范围
        binding.volumeRangeTv.setText(CreateOrderCheckUtils.getVolumeRangeText(symbolInfo))

        // These run before initListener, because the lots text set above raised no watcher event.
        // updateMarginInfo also overwrites the margin percent text that was just written from
        // symbolInfo.marginPercent.
        updatePendingHint()
        updateStopPrices()
        updateMarginInfo()

        // initData must run after viewModel has been created at the top of this method, because it
        // observes viewModel.orderId.
        initListener()
        initData() // 初始化观察者
    }

    fun initListener() {
        // 调整手数按钮
        binding.lotsAddBtn.setOnClickListener {
            val currentValue = binding.lotsEt.getText().toString()
            // The step rules come from CreateOrderCheckUtils and symbolInfo. Writing the result
            // into lotsEt fires the watcher below, which refreshes the margin.
            val newValue = CreateOrderCheckUtils.getNextLots(currentValue, symbolInfo)
            binding.lotsEt.setText(newValue)
        }

        // 调整手数按钮
        binding.lotsReduceBtn.setOnClickListener {
            val currentValue = binding.lotsEt.getText().toString()
            val newValue = CreateOrderCheckUtils.getPrevLots(currentValue, symbolInfo)
            binding.lotsEt.setText(newValue) // 更新文本框的值
        }


        // 添加文本变化更改保证金
        binding.lotsEt.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Only the part after the first '.' is checked. With two-decimal lots, "0.125" becomes
            // "0.12".
            override fun afterTextChanged(editable: Editable) {
                val str = editable.toString()
                // 如果输入值中包含小数点
                if (str.contains(".") && !StringUtils.isEmpty(editable)) {
                    val strings = str.split(".")
                    val decimal = strings[1]
                    // 小数点位数
                    val digitsNum = if (AccountHolder.isTwoDecimalLots()) 2 else 4
                    // 判断小数点后的数字位数是否超过 digitsNum
                    if (decimal.length > digitsNum) {
                        // 截取到 digitsNum 位小数
                        val str1 = str.split(".")[0]
                        val truncatedDecimal = decimal.substring(0, digitsNum)
                        val sResult = "$str1.$truncatedDecimal"
                        // Re-enters afterTextChanged with the shortened text, which passes the
                        // length check. updateMarginInfo therefore runs for both the inner and the
                        // outer call.
                        binding.lotsEt.setText(sResult)
                        // Moves the cursor to the end, because setText would otherwise reset the
                        // selection.
                        binding.lotsEt.setSelection(sResult.length)
                    }
                }
                updateMarginInfo()
            }
        })

        // 手数输入框焦点变化事件监听器
        binding.lotsEt.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->    // hasFocus 参数表示当前EditText是否获得了焦点
                if (!hasFocus) {     // 如果失去焦点
                    val value = binding.lotsEt.getText().toString()
                    // 检查手数是否合法,不合法则清空
                    val validLots = CreateOrderCheckUtils.checkLots(value, symbolInfo)
                    // Clearing the field fires the text watcher, so the margin is recalculated
                    // with empty lots.
                    if (!validLots) binding.lotsEt.setText("")
                } else {
                    // Scrolls the form down by the height of the order-way grid so the fields
                    // below it come into view while typing.
                    binding.contentScroll.scrollY = binding.orderWayRv.height // 滚动到下单方式列表下方
                }
            }

        // 展开规格信息
        binding.profitAndLossArrow.setOnClickListener {
            if (binding.profitAndLossLay.getVisibility() != View.VISIBLE) {
                binding.profitAndLossLay.setVisibility(View.VISIBLE)
                binding.profitAndLossArrow.setImageResource(LibConfigR.drawable.icon_arrow_top)
            } else {
                binding.profitAndLossLay.setVisibility(View.GONE)
                binding.profitAndLossArrow.setImageResource(LibConfigR.drawable.icon_arrow_down)
            }
        }

        //止盈价位输入框焦点事件
        binding.takeProfitEt.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus) { // 如果失去焦点
                // The Boolean result is ignored here, so a bad value only raises a warning.
                // checkCreateOrder repeats the check before submitting.
                checkTakeProfit()
            } else {
                binding.contentScroll.scrollY = binding.orderWayRv.height // 滚动到下单方式列表下方
            }
        }

        //止损价位输入框焦点事件
        binding.stopLossEt.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus) { // 如果失去焦点
                checkStopLoss()
            } else {
                binding.contentScroll.scrollY = binding.orderWayRv.height // 滚动到下单方式列表下方
            }
        }

        // 止盈开关事件监听器
        binding.takeProfitSwitch.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            // 根据 isChecked 的值来决定是否启用或禁用
            if (isChecked) {
                binding.takeProfitEt.setEnabled(true)
                // Re-enabling refills the field with the latest computed bound. Disabling clears
                // it, so a disabled field is always empty.
                binding.takeProfitEt.setText(takeProfitPrice)

            } else {
                binding.takeProfitEt.setText("")
                binding.takeProfitEt.setEnabled(false)
            }
        })

        // 止损开关事件监听器
        binding.stopLossSwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            // 根据 isChecked 的值来决定是否启用或禁用
            if (isChecked) {
                binding.stopLossEt.setEnabled(true)
                // Same rule as take-profit: stopLossPrice must already be assigned, which
                // setupRecyclerView guarantees.
                binding.stopLossEt.setText(stopLossPrice)
            } else {
                binding.stopLossEt.setEnabled(false)
                binding.stopLossEt.setText("")
            }
        }

        // 价格输入框文本变化监听器
        binding.priceEt.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // This also fires for programmatic setText calls from way selection and mode
                // switching, not only for typing.
                priceFromInput = false // 按挂单价格计算止盈止损
                // For stop-limit types the stop-limit bound is derived from this price, so it is
                // refreshed before the stop prices.
                updatePendingHint() // 更新价格边界
                updateStopPrices()
            }
        })
        // stop limit 价格输入框的文本变化监听器
        binding.stopLimitPriceEt.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(editable: Editable) {
                // After this edit, take-profit and stop-loss are based on the stop-limit price
                // until the main price changes again.
                priceFromInput = true // 按 stop limit 价格计算止盈止损
                updateStopPrices() // 更新止盈止损
            }

        })
    }

    /**
     * Registers the quote and order-result observers against the activity's lifecycle.
     */
    fun initData() {
        // 行情推送：当前商品价格变化时刷新相关数据
        LiveDataHelper.observeSocketData(activity, Observer { value: ArrayList<SocketDataBeanItem> ->
            val newSymbol = value.find { it.symbol == symbolInfo.symbol }
            // The matched item is only used to detect a push for this symbol. All the calculations
            // below read symbolInfo's own fields.
            if (newSymbol != null && newSymbol.symbol == symbolInfo.symbol) {
                priceFromInput = CreateOrderCheckUtils.isStopLimitType(orderType)
                // Pending mode refreshes only the price bounds. Market mode recomputes the stop
                // prices and passes symbolInfo to the adapter again. The margin is updated in both
                // modes.
                if (binding.orderMode != 1) {
                    updatePendingHint()
                } else {
                    // 计算止盈止损
                    updateStopPrices()
                    adapter.setSymbolInfo(symbolInfo)
                }
                // 更新保证金信息
                updateMarginInfo()
            }
        })

        // 观察 orderId 并处理创建订单请求结果
        viewModel.orderId.observe(activity, Observer { requestState ->
            when (requestState) {
                is RequestState.Success -> {
                    (activity as FutureDetailActivity).dismissLoadingDialog()
                    // Logged only on a successful order-creation result.
                    Firebase.analytics.logEvent("submit_trade", null)
                    // Shows the confirmation with the lots, the mode and whether the type is a
                    // buy. When the confirmation is dismissed, this dialog is dismissed too.
                    OrderConfirmUtils.show(
                        activity, binding.lotsEt.text.toString(),
                        binding.orderMode!!, CreateOrderCheckUtils.isBuyType(orderType)
                    )
                        .setOnDismissListener { dismiss() }
                }
                is RequestState.Error -> {
                    (activity as FutureDetailActivity).dismissLoadingDialog()
                    // On failure the loading dialog is closed and the server's message is shown,
                    // while the form stays open for correction.
                    ToastUtil.showToast(requestState.error.errorMsg)
                }
                else -> {}
            }
        })
    }

    /**
     * Buys price at askPrice and every other type at bidPrice. calculateMargin returns the margin
     * amount at index 0 and the margin ratio at index 1.
     */
    private fun updateMarginInfo() {
        val isBuy = CreateOrderCheckUtils.isBuyType(orderType)
        val priceNum = if (isBuy) {
            symbolInfo.askPrice
        } else {
            symbolInfo.bidPrice
        }
        val marginInfo = OrderCmdUtils.calculateMargin(binding.lotsEt.text.toString(), priceNum, symbolInfo)
        // With whole-percent display, a ratio of "0.05" shows as "5%"; otherwise it shows as
        // "5.00%".
        val scale = if (AccountHolder.isWholePercent()) 0 else 2
        binding.marginPercentTv.text = DecimalUtils.multiply(
            marginInfo[1], "100", scale
        ) + "%"

        // Kept unformatted with the currency so checkCreateOrder can compare it numerically. The
        // currency is appended only for display.
        marginRequired = NumberFormatUtils.format(marginInfo[0], 2)
        binding.marginTv.text =
            marginRequired + AccountHolder.getCurrency()
    }

    /**
     * Computes the allowed entry bound for the selected pending type from the current quote,
     * stopsLevel and digits. Buys use askPrice and sells use bidPrice. Market types match no
     * branch, so pendingPrice and the range text keep their previous values.
     */
    private fun updatePendingHint() {
        when (orderType) {
            OrderTypeEnum.BUY_LIMIT.type -> { // 买入限价单
                pendingPrice =
                    OrderCmdUtils.getMaxPendingPrice(symbolInfo.askPrice, symbolInfo.stopsLevel, symbolInfo.digits)
                binding.priceRangeTv.text =
                    "<=$pendingPrice"
            }

            OrderTypeEnum.BUY_STOP.type -> { // 买入止损单
                pendingPrice =
                    OrderCmdUtils.getMinPendingPrice(symbolInfo.askPrice, symbolInfo.stopsLevel, symbolInfo.digits)
                binding.priceRangeTv.text =
                    ">=$pendingPrice"
            }

            // Stop-limit buys need two bounds: the trigger price at or above the ask-based
            // minimum, and the stop-limit price at or below a maximum derived from the typed
            // trigger price.
            OrderTypeEnum.BUY_STOP_LIMIT.type -> { // 求出买入止损限价
                val askPrice = symbolInfo.askPrice
                pendingPrice = OrderCmdUtils.getMinPendingPrice(askPrice, symbolInfo.stopsLevel, symbolInfo.digits)
                binding.priceRangeTv.text =
                    ">=$pendingPrice"
                // 买入 满足条件 stop limit 价格 <= 输入价格
                val price: String = binding.priceEt.text.toString()
                stopLimitPrice = OrderCmdUtils.getMaxStopLimitPrice(price, symbolInfo.stopsLevel, symbolInfo.digits)
                binding.stopLimitPriceRangeTv.text = "<=$stopLimitPrice"
            }

            OrderTypeEnum.SELL_LIMIT.type -> { // 卖出限价单
                pendingPrice =
                    OrderCmdUtils.getMinPendingPrice(symbolInfo.bidPrice, symbolInfo.stopsLevel, symbolInfo.digits)
                binding.priceRangeTv.text =
                    ">=$pendingPrice"
            }

            OrderTypeEnum.SELL_STOP.type -> { // 卖出止损单
                pendingPrice =
                    OrderCmdUtils.getMaxPendingPrice(symbolInfo.bidPrice, symbolInfo.stopsLevel, symbolInfo.digits)
                binding.priceRangeTv.text =
                    "<=$pendingPrice"
            }

            // Mirror of the buy stop-limit case: the trigger price at or below the bid-based
            // maximum, and the stop-limit price at or above a minimum derived from the typed
            // price.
            OrderTypeEnum.SELL_STOP_LIMIT.type -> { // 求出卖出止损限价
                val bidPrice = symbolInfo.bidPrice
                pendingPrice = OrderCmdUtils.getMaxPendingPrice(bidPrice, symbolInfo.stopsLevel, symbolInfo.digits)
                binding.priceRangeTv.text =
                    "<=$pendingPrice"
                // 卖出 满足条件 stop limit 价格 >= 输入价格
                val price: String = binding.priceEt.text.toString()
                stopLimitPrice = OrderCmdUtils.getMinStopLimitPrice(price, symbolInfo.stopsLevel, symbolInfo.digits)
                binding.stopLimitPriceRangeTv.text = ">=$stopLimitPrice"
            }
        }
    }

    /**
     * The base price is the stop-limit text when priceFromInput is set, and entryPrice otherwise.
     * Both bounds are derived from that base, stopsLevel and digits.
     */
    private fun updateStopPrices() {
        stopLossPrice =
            OrderCmdUtils.getStopLossPrice(orderType, if (priceFromInput) binding.stopLimitPriceEt.text
                .toString() else entryPrice, symbolInfo.stopsLevel, symbolInfo.digits)
        takeProfitPrice = OrderCmdUtils.getTakeProfitPrice(
            orderType,
            if (priceFromInput) binding.stopLimitPriceEt.text.toString() else entryPrice,
            symbolInfo.stopsLevel,
            symbolInfo.digits
        )

        // Every buy type shows take-profit ">=" and stop-loss "<=", and every sell type shows the
        // reverse. checkTakeProfit and checkStopLoss apply the same directions.
        when (orderType) {
            OrderTypeEnum.BUY_LIMIT.type -> {      //[>=止盈]  [<=止损]
                binding.takeProfitRangeTv.text = ">=$takeProfitPrice"
                binding.stopLossRangeTv.text = "<=$stopLossPrice"
            }
            OrderTypeEnum.BUY_STOP.type -> {
                binding.takeProfitRangeTv.text = ">=$takeProfitPrice"
                binding.stopLossRangeTv.text = "<=$stopLossPrice"
            }
            OrderTypeEnum.SELL_LIMIT.type -> {
                binding.takeProfitRangeTv.text = "<=$takeProfitPrice"
                binding.stopLossRangeTv.text = ">=$stopLossPrice"
            }
            OrderTypeEnum.SELL_STOP.type -> {
                binding.takeProfitRangeTv.text = "<=$takeProfitPrice"
                binding.stopLossRangeTv.text = ">=$stopLossPrice"
            }
            OrderTypeEnum.BUY.type -> {
                binding.takeProfitRangeTv.text = ">=$takeProfitPrice"
                binding.stopLossRangeTv.text = "<=$stopLossPrice"
            }
            OrderTypeEnum.SELL.type -> {
                binding.takeProfitRangeTv.text = "<=$takeProfitPrice"
                binding.stopLossRangeTv.text = ">=$stopLossPrice"
            }
            OrderTypeEnum.BUY_STOP_LIMIT.type -> {
                binding.takeProfitRangeTv.text = ">=$takeProfitPrice"
                binding.stopLossRangeTv.text = "<=$stopLossPrice"
            }
            OrderTypeEnum.SELL_STOP_LIMIT.type -> {
                binding.takeProfitRangeTv.text = "<=$takeProfitPrice"
                binding.stopLossRangeTv.text = ">=$stopLossPrice"
            }
        }

        // 检查是否启用止盈和止损
        if (binding.orderMode == 2) {// 如果是挂单模式
            if (binding.takeProfitSwitch.isChecked) {
                binding.takeProfitEt.setText(takeProfitPrice)
            }
            if (binding.stopLossSwitch.isChecked) {
                binding.stopLossEt.setText(stopLossPrice)
            }
        }
    }

    /**
     * Nudges take-profit by one price step for the symbol's digits: type 1 subtracts and any other
     * value adds. It does nothing while the switch is off.
     */
    fun adjustTakeProfit(type: Int) {
        if (binding.takeProfitSwitch.isChecked) {
            val currentValue = binding.takeProfitEt.getText().toString()
            val newValue: String = if (type == 1) {
                DecimalUtils.subtract(currentValue, OrderCmdUtils.getPriceStep(symbolInfo.digits))
                    .toString()
            } else {
                DecimalUtils.add(currentValue, OrderCmdUtils.getPriceStep(symbolInfo.digits))
                    .toString()
            }
            binding.takeProfitEt.setText(newValue)
        }
    }

    /**
     * Same stepping rule as adjustTakeProfit, applied to the stop-loss field.
     */
    fun adjustStopLoss(type: Int) {
        if (binding.stopLossSwitch.isChecked) {
            val currentValue = binding.stopLossEt.getText().toString()
            val newValue: String = if (type == 1) {
                DecimalUtils.subtract(currentValue, OrderCmdUtils.getPriceStep(symbolInfo.digits))
                    .toString()
            } else {
                DecimalUtils.add(currentValue, OrderCmdUtils.getPriceStep(symbolInfo.digits))
                    .toString()
            }
            binding.stopLossEt.setText(newValue)
        }
    }

    // 检查止损输入合法性
    fun checkStopLoss(): Boolean {
        // A value equal to stopLossPrice passes. For a buy with a bound of 1.2000, an input of
        // 1.2050 gives a difference of 0.0050 > 0, so the warning is shown and false is returned.
        // Types not listed as sells, including market BUY, take the buy branch.
        if (orderType == OrderTypeEnum.SELL_STOP.type
            || orderType == OrderTypeEnum.SELL_LIMIT.type
            || orderType == OrderTypeEnum.SELL_STOP_LIMIT.type
            || orderType == OrderTypeEnum.SELL.type
        ) {
            // 卖出：止损价不能低于 stopLossPrice
            val stopLossStr = binding.stopLossEt.getText().toString()
            if (DecimalUtils.subtract(
                    stopLossStr,
                    stopLossPrice
                )
                    .compareTo(BigDecimal.ZERO) < 0
            ) {
                ToastUtil.showWarning(CommonExt.getString(LibConfigR.string.stop_loss_information_error))
                return false
            }
        } else {
            // 买入：止损价不能高于 stopLossPrice
            val stopLossStr = binding.stopLossEt.getText().toString()
            if (DecimalUtils.subtract(
                    stopLossStr,
                    stopLossPrice
                )
                    .compareTo(BigDecimal.ZERO) > 0
            ) {
                ToastUtil.showWarning(CommonExt.getString(LibConfigR.string.stop_loss_information_error))
                return false
            }
        }
        return true
    }

    // 检查止盈输入合法性
    fun checkTakeProfit(): Boolean {
        // Mirror of checkStopLoss: buys need take-profit >= takeProfitPrice, and every other type
        // needs <=. An equal value passes.
        if (orderType == OrderTypeEnum.BUY_LIMIT.type
            || orderType == OrderTypeEnum.BUY_STOP.type
            || orderType == OrderTypeEnum.BUY_STOP_LIMIT.type
            || orderType == OrderTypeEnum.BUY.type
        ) {
            // 买入：止盈价不能低于 takeProfitPrice
            val takeProfit: String = binding.takeProfitEt.getText().toString()
            if (DecimalUtils.subtract(takeProfit, takeProfitPrice)
                    .compareTo(BigDecimal.ZERO) < 0
            ) {
                ToastUtil.showWarning(CommonExt.getString(LibConfigR.string.take_profit_information_error))
                return false
            }
        } else {
            // 卖出：止盈价不能高于 takeProfitPrice
            val takeProfit: String = binding.takeProfitEt.getText().toString()
            if (DecimalUtils.subtract(takeProfit, takeProfitPrice)
                    .compareTo(BigDecimal.ZERO) > 0
            ) {
                ToastUtil.showWarning(CommonExt.getString(LibConfigR.string.take_profit_information_error))
                return false
            }
        }
        return true
    }

    // 检查输入并提交订单
    fun checkCreateOrder() {

        // Checks run in this order, and each failure shows a message and returns: account,
        // buy-only restriction, entry price, market margin, pending price, stop-limit prices,
        // lots, then take-profit and stop-loss. Only after all of them does it show the loading
        // dialog and call openOrder, sending "0" for any disabled take-profit or stop-loss and for
        // the stop-limit price of non-stop-limit types.
        if (!AccountHolder.hasAccount()) {
            DialogUtils.showTipDialog(activity,
                LibConfigR.string.tips_account_get_fail,
                LibConfigR.string.view_account,
                LibConfigR.string.closed,
                false
            ) { index -> MainTabNavigator().onClick(index) }
            return
        }
        // Symbols whose tradeStatus is BuyOnly reject every order type that isBuyOrderType does
        // not accept.
        if (symbolInfo.tradeStatus == ProductTradeStatus.BuyOnly && !OrderCmdUtils.isBuyOrderType(
                orderType
            )
        ) {
            ToastUtil.showToast(CommonExt.getString(LibConfigR.string.no_trade_tip))
            return
        }

        // Reads the computed property once, and the local value shadows it for the checks below.
        val entryPrice = entryPrice

        // A zero or negative entry price stops here, before any margin or price-range check.
        if (!DecimalUtils.greaterThan(entryPrice, "0")) {
            ToastUtil.showWarning(CommonExt.getString(LibConfigR.string.symbol_error))
            return
        }

        // 市价单保证金不足
        if (DecimalUtils.greaterThan(
                marginRequired,
                AccountHolder.getAccountInfo()?.marginFree
            )
            && binding.orderMode == 1
        ) {
            // The free-margin check applies only in market mode. Pending orders skip it.
            ToastUtil.showToast(CommonExt.getString(LibConfigR.string.balance_insufficient))
            return
        }
        // 检查挂单价格是否合法
        if (!CreateOrderCheckUtils.isPendingPriceValid(binding.priceEt.text.toString(), pendingPrice, orderType) && binding.orderMode == 2) {
            ToastUtil.showToast(CommonExt.getString(LibConfigR.string.pending_price_error_tips))
            return
        }
        // 高级下单 stop&limit单价格判断
        if (CreateOrderCheckUtils.isStopLimitType(orderType)) {
            // First checks the entered price against the stop-limit price for this type, then
            // checks the stop-limit price against the bound computed in updatePendingHint.
            if (!CreateOrderCheckUtils.isPendingPriceValid(binding.priceEt.text.toString(), binding.stopLimitPriceEt.text.toString(), orderType)) { //高级下单 stop&limit单 输入价格<->stopLimit
                ToastUtil.showToast(
                    CommonExt.getString(LibConfigR.string.price_input_error)
                )
                return
            }
            if (!CreateOrderCheckUtils.isStopLimitPriceValid(binding.stopLimitPriceEt.text.toString(), stopLimitPrice, orderType)) {  //高级下单 stop&limit单 stopLimit<->价格边界
                ToastUtil.showToast(
                    CommonExt.getString(LibConfigR.string.price_input_error)
                )
                return
            }
        }

        // 检查输入手数是否合法
        if (!CreateOrderCheckUtils.checkLots(
                binding.lotsEt.text.toString(),
                symbolInfo
            )
        ) {
            // 输入不合法，清空手数
            binding.lotsEt.setText("")
            // Lots are checked again here because the field can still hold a value that the blur
            // check never saw.
            return
        }


        // 设置止盈止损
        var takeProfit = "0"
        // "0" is sent when the switch is off. When it is on, the value must pass checkTakeProfit
        // and is trimmed before use.
        if (binding.takeProfitSwitch.isChecked) {
            if (!checkTakeProfit()) {
                return
            }
            takeProfit = binding.takeProfitEt.getText().toString().trim()
        }
        var stopLoss = "0"
        // Same handling as take-profit: "0" when disabled, validated and trimmed when enabled.
        if (binding.stopLossSwitch.isChecked) {
            if (!checkStopLoss()) {
                return
            }
            stopLoss = binding.stopLossEt.getText().toString().trim()
        }
        (activity as FutureDetailActivity).showLoadingDialog()
        // 提交订单创建请求
        viewModel.openOrder(
            orderType,
            getOrderPrice(),
            binding.lotsEt.text.toString(),
            takeProfit,
            stopLoss, symbolInfo.symbol,
            if (CreateOrderCheckUtils.isStopLimitType(orderType)) binding.stopLimitPriceEt.text.toString() else "0",
            binding.marginPercentTv.text.toString(),
            binding.marginTv.text.toString()
        )
    }

    /** 获取入场价格 */
    val entryPrice: String
        get() {
            // In market mode, BUY takes bidPrice and every other type takes askPrice. In pending
            // mode, stop-limit types use the stop-limit bound derived from the typed price, and
            // the other pending types use the typed price as it is.
            var entryPrice = binding.priceEt.text.toString()
            when (binding.orderMode) {
                1 -> { // 市价
                    if (orderType == OrderTypeEnum.BUY.type) {
                        entryPrice = symbolInfo.bidPrice
                    } else {
                        entryPrice = symbolInfo.askPrice
                    }
                }
                else -> { // 挂单
                    if (orderType == OrderTypeEnum.BUY_STOP_LIMIT.type) {
                        entryPrice =
                            OrderCmdUtils.getMaxStopLimitPrice(binding.priceEt.text.toString(), symbolInfo.stopsLevel, symbolInfo.digits)
                    } else if (orderType == OrderTypeEnum.SELL_STOP_LIMIT.type) {
                        entryPrice =
                            OrderCmdUtils.getMinStopLimitPrice(binding.priceEt.text.toString(), symbolInfo.stopsLevel, symbolInfo.digits)
                    }
                }
            }
            return entryPrice
        }

    /** 获取下单价格 */
    fun getOrderPrice(): String {
        // Same market-mode rule as entryPrice. In pending mode it always returns the typed price,
        // including for stop-limit types, whose stop-limit price is passed to openOrder
        // separately.
        var orderPrice = binding.priceEt.text.toString()
        when (binding.orderMode) {
            1 -> { // 市价
                if (orderType == OrderTypeEnum.BUY.type) {
                    orderPrice = symbolInfo.bidPrice
                } else {
                    orderPrice = symbolInfo.askPrice
                }
            }
        }
        return orderPrice
    }
}
