/*
 * Lets a signed-in user choose direction, order type and lot size for one symbol, and send the
 * order, while live prices and estimated margin refresh as the user types. Symbol data comes from
 * SymbolInfoProvider and is applied through applySymbol, then re-read when socket ticks,
 * foreground events or product reloads arrive. Every price or volume change funnels into
 * updatePrices and calculateMargin. Submitting runs local checks in the trade button handler; the
 * order form callback then copies the inputs into fields and fetches fresh account info, and only
 * a response that passes the margin check makes the view model open the order, whose success
 * dialog finishes the activity when dismissed.
 */
package com.selraren.market.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import app.common.PriceFormatter
import common.WebViewUriListener
import app.dialog.CommonDialogs
import app.dialog.CreateOrderWayPopup
import app.dialog.MessageDialog
import app.dialog2.OrderSuccessDialogHelper
import app.databinding.AbstractPlaceOrderBinding
import app.event.AppShowStateBus
import app.ui.common.UiUtils
import app.widget.DecimalInputFilter
import callback.ApiCallback
import callback.ApiCallback as DataCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.BaseActivity
import com.belrovio.base.ext.dpToPx
import com.belrovio.base.ext.getParcelableExtraCompat
import com.belrovio.base.ext.DimensionUtils
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.ext.setDebouncedClickListener
import com.belrovio.base.ext.setDrawableEnd
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.belrovio.util.ToastView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dorvoFen.R
import com.dorvoFen.base.TMGMBaseActivity
import com.selraren.libConfig.utils.CreateOrderDataUtils
import com.selraren.libConfig.utils.CreateOrderDataUtils.OrderTypeEnum
import com.dorvoFen.utils.MarketColorScheme
import com.dorvoFen.utils.OrderCheckHelper
import com.dorvoFen.utils.SymbolSubscriber
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.CreateOrderWayBean
import com.selraren.business.bean.MarginResult
import com.selraren.business.bean.OrderPointsData
import com.selraren.business.bean.ProductTradeStatus
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.TextTruncator
import com.selraren.business.utils.TradeCalculator
import com.selraren.market.R as MarketR
import com.selraren.market.viewmodel.CreateOrderViewModel
import profile.ProfileServiceLocator
import router.ArouterNavigator
import java.math.BigDecimal
import java.util.Locale
import analytics.AnalyticsTracker
import state.ResultState
import state.ProductLoadState
import socket.LiveDataObserver
import callback.DismissCallback
import config.UrlConfig
import account.AccountManager
import symbol.SymbolInfoProvider
import order.CreateOrderWayListener
import order.OrderFormListener

/**
 * Routed screen that owns the order form. The lateinit symbolInfo must be assigned by applySymbol
 * before any price, margin or volume method runs, because all of them read it directly.
 */
@Route(path = "/market/placeOrder")
class PlaceOrderActivity :
    TMGMBaseActivity<AbstractPlaceOrderBinding, CreateOrderViewModel>() {


    /**
     * Symbol passed in the intent under "main_data". calculateMargin prefers it over symbolInfo
     * for the margin tier profile and the margin formulas.
     */
    private var mainSymbolInfo: SymbolInfo ? = null
    /**
     * Set by any foreground-state event, whatever its value. The next socket tick for this symbol
     * then re-reads and re-applies the symbol before refreshing prices, and clears the flag.
     */
    private var pendingSymbolLoad = false
    /**
     * Quick-pick lot values, rebuilt by buildLotButtons according to the symbol type.
     */
    private var lotOptions: List<String> ? = null
    /**
     * Starts at 0, so the first setTradeDirection call always runs. setBuyMode passes 1 and
     * setSellMode passes 2.
     */
    private var tradeDirection: Int = 0
    /**
     * Order way picked in the popup, or the default that applySymbol reads for the current
     * direction.
     */
    private var orderWay: CreateOrderWayBean ? = null
    /**
     * Current symbol data. Only the volume watcher checks isInitialized; every other reader
     * assumes applySymbol has already run.
     */
    private lateinit var symbolInfo: SymbolInfo


    /**
     * Count reported by the order form on submit. The account-info callback compares it with 2 to
     * decide whether to open the order.
     */
    private var selectedLots : Int = 0

    /**
     * Read from the "symbolName" intent extra. It is used to filter socket ticks, to look up
     * symbol info and to subscribe to quotes.
     */
    private var symbolName : String = ""
    /**
     * Order type code. applySymbol overwrites it, setTradeDirection remaps it to the other side,
     * and the order-way popup replaces it.
     */
    private var orderType = 3
    /**
     * Latest estimated margin, truncated to 2 decimals by calculateMargin. It is copied into
     * marginValue at submit time.
     */
    private var marginUsed: String = ""
    /**
     * Fields from here down hold the form values and displayed texts captured in onFormSubmitted.
     * They are held until the account-info response arrives and are then passed to openOrder.
     */
    private var price:String = ""
    private var volume:String = ""
    private var stopProfit:String = ""
    private var stopLoss:String = ""
    private var symbol:String = ""
    private var priceTrigger:String = ""
    private var stopLossText:String = ""
    private var freeMarginText:String = ""
    /**
     * Snapshot of marginUsed at submit. It is compared with equity minus used margin in the
     * account-info callback.
     */
    private var marginValue:String = ""
    private var volumeLabel:String = ""

    override fun getLayoutId(): Int =  MarketR.layout.activity_place_order


    /**
     * Wires the three sources that keep symbolInfo and prices current. The initial lookup only
     * applies the symbol if the provider already knows symbolName.
     */
    override fun initView() {
        SymbolInfoProvider.getSymbolInfo(symbolName)?.let { symbolInfo ->
            applySymbol(symbolInfo)
        }


        // Any emission sets the flag, whether it is true or false. The reload itself is deferred
        // to the next matching socket tick.
        AppShowStateBus.observe(this, Observer<Boolean> { isFront ->
            pendingSymbolLoad = true
        })


        // Ticks for other symbols are ignored. A matching tick always refreshes prices, after
        // re-applying the symbol first if a reload is pending.
        LiveDataObserver.observe(this, Observer<SocketDataBeanItem> { socketData ->
            if (socketData.symbol == symbolName) {
                if (pendingSymbolLoad) {
                    var symbolInfo = SymbolInfoProvider.getSymbolInfo(symbolName)
                    symbolInfo?.let { info ->
                        // 更新品种信息
                        this.symbolInfo = info
                        // applySymbol resets the volume to the minimum step and re-chooses the
                        // trade direction, so a reload after returning to the foreground discards
                        // the user's entered lots.
                        applySymbol(info)

                    }
                    pendingSymbolLoad = false
                }
                updatePrices()
            }
        })

        // On a true value the symbol data is refreshed without resetting the form. The
        // subscription on the line below is renewed for every emission, including false.
        ProductLoadState.observe(this, Observer<Boolean> { aBoolean ->
            if(aBoolean) {
                // 更新品种信息

                var symbolInfo = SymbolInfoProvider.getSymbolInfo(symbolName)
                symbolInfo?.let { info ->
                    this.symbolInfo = info
                    updatePrices()
                }

            }
            SymbolSubscriber.subscribeSymbols(symbolName)
            })


    }

    /**
     * Reads the intent extras, binds views and callbacks, and subscribes to quotes. The initial
     * look matches sell mode.
     */
    override fun initData() {
        binding.setActivity(this)
        // A missing extra becomes an empty string, which then matches no symbol in the lookups.
        symbolName = intent.getStringExtra("symbolName").orEmpty()
        mainSymbolInfo = intent.getParcelableExtraCompat("main_data", SymbolInfo::class.java)


        //保证金
        binding.tvMargin.text = UiUtils.getI18nString("predict_occupy_amount") +"/"+ UiUtils.getI18nString("free_margin")
        binding.mTitle.text = symbolName

        binding.ivBack.setOnClickListener{
            onBackClick(it)
        }
        bindClicks()
        setupVolumeWatcher()

        // The order form reports a validated submission here, and its cancel path refreshes the
        // margin.
        binding.tradePlaceView.setCallBack(object : OrderFormListener {
            override fun onFormSubmitted(
                count: Int,
                price: String,
                stopProfit: String,
                stopLoss: String,
                symbol: String,
                priceTrigger: String
            ) {

                // With the connection reported as down, only an informational dialog is shown and
                // nothing is captured or requested.
                if (!getDcConnected()) {
                    MessageDialog.factory.create(this@PlaceOrderActivity).apply {
                        setMessage(UiUtils.getI18nString("dc_disconnected_5")).setConfirmButton(UiUtils.getI18nString("got_it")){}
                    }.show()
                    return
                }



                // Values are captured now, so the later account-info response works with what the
                // user saw at submit time, even if ticks update the screen meanwhile.
                volumeLabel =  binding.orderCountEt.text.toString()+ UiUtils.getI18nString("lots")
                selectedLots = count
                this@PlaceOrderActivity.price = price
                this@PlaceOrderActivity.volume = binding.orderCountEt.text.toString()
                this@PlaceOrderActivity.stopProfit = stopProfit
                this@PlaceOrderActivity.stopLoss= stopLoss
                this@PlaceOrderActivity.symbol=symbol
                this@PlaceOrderActivity.priceTrigger= priceTrigger
                // Despite the field names, stopLossText holds the text of marginPrice and
                // freeMarginText holds the text of marginPercent. Both are forwarded unchanged to
                // openOrder.
                this@PlaceOrderActivity.stopLossText =  binding.marginPrice.text.toString()
                this@PlaceOrderActivity.freeMarginText =  binding.marginPercent.text.toString()
                this@PlaceOrderActivity.marginValue = marginUsed
                // The loading state shown here is cleared in observeViewModel: either when the
                // deposit guide appears, on an error, or after the order result arrives.
                showLoadingState()
                viewModel.getAccountInfo()

            }

            override fun onCancel() {
                // Recomputes the margin from the current volume and price when the form is
                // cancelled.
                calculateMargin()
            }
        })

        observeViewModel()

        binding.slTransaction.setLayoutBackground(getColor(MarketColorScheme.getDownColor()))
        binding.tvsell.setBackgroundResource(MarketColorScheme.getSellBg())
        // Subscribes to quotes so that socket ticks for this symbol start arriving.
        SymbolSubscriber.subscribeSymbols(symbolName)


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called ahead of super.onCreate, so the immersion bar flags are in place before the base
        // class runs its creation steps.
        setIsInitImmersionBar(true, false)
        super.onCreate(savedInstanceState)
    }

    /**
     * Steps the volume by the symbol's stepVolume, defaulting to "0.01". A result below zero is
     * replaced by the step itself, so the field never goes negative. Example: "0.05" minus "0.01"
     * gives "0.04", while "0.00" minus "0.01" gives -0.01, which becomes "0.01". An empty field is
     * filled with the minimum lot step instead.
     */
    private fun stepVolume(et: EditText, isAdd: Boolean) {
        et.requestFocus()
        val text = et.text.toString()

        if (text.isNotEmpty()) {
            // 当前值非空，进行加减操作
            val step = symbolInfo.stepVolume ?: "0.01"
            val result = if (isAdd) PriceFormatter.add(text, step) else PriceFormatter.subtract(text, step)
            val finalVal = if (result.compareTo(BigDecimal(0)) >= 0) result.toPlainString() else step
            et.setText(finalVal)
            // Moves the cursor to the end, because setText places it at the start.
            et.setSelection(et.text.length)
        } else {
            // 当前值为空，设置为默认手数
            et.setText(CreateOrderCheckUtils.getMinLotsStep(symbolInfo))
            et.setSelection(et.text.length)
        }
    }

    /**
     * Returns null instead of throwing for text that is not a number. For example, "1.2.3" or "."
     * gives null, while " 0.5 " is trimmed to 0.5.
     */
    fun parseVolume(input: String): BigDecimal? {
        return try {
            BigDecimal(input.trim())
        } catch (e: NumberFormatException) {
            null
        }
    }


    /**
     * 设置buy模式
     */
    fun setBuyMode() {
        // Products that only allow selling reject buy mode with a toast and keep the current
        // styling and direction.
        if(symbolInfo.tradeStatus == ProductTradeStatus.SellOnly ) {
            ToastHelper.showErrorToast(UiUtils.getI18nString("product_not_support_transaction_type"))
            return
        }
        binding.slTransaction.setLayoutBackground(getColor(MarketColorScheme.getUpColor()))
        binding.tvsell.setTextAppearance(R.style.OrderSellGreyStyle)
        binding.tvBuy.setTextAppearance(R.style.OrderBuyGreenStyle)
        binding.tvsell.setBackgroundResource(R.drawable.bg_sell_grey)
        binding.tvBuy.setBackgroundResource(MarketColorScheme.getBuyBg())

        // The button label is set before updatePrices, because updatePrices decides between ask
        // and bid by comparing this label with the localized "buy" string.
        binding.btn.text = UiUtils.getI18nString("buy")
        setTradeDirection(1)
        updatePrices()
    }


    /**
     * 构建手数按钮
     */
    fun buildLotButtons() {
        // Symbol type 4 gets small lots when its minVolume formats to "0.10" at two decimals, and
        // 5 to 20 otherwise. Types 6, 7 and 8 get 10 to 100, and every other type gets 0.05 to 1.
        lotOptions = when (symbolInfo.symbolType) {
            4 -> if( String.format(Locale.US, "%.2f", symbolInfo.minVolume.toDouble()) == "0.10")arrayListOf("0.3", "0.5", "0.8",
                "1") else arrayListOf("5", "10", "15", "20")
            6, 7, 8 ->  arrayListOf("10", "20", "50", "100")
            else -> arrayListOf("0.05", "0.1", "0.5", "1")
        }

        // Clears the old buttons so that re-applying a symbol does not append a second set.
        binding.linOrderCount.removeAllViews()

        for (i in lotOptions!!.indices) {
            val view = LayoutInflater.from(this).inflate(MarketR.layout.item_lots, null)

            // 添加外层布局到容器
            binding.linOrderCount.addView(view)

            // 获取 quickCount
            val quickCount = view.findViewById<TextView>(MarketR.id.quickCount)


            // Button text uses as many decimals as stepVolume has. For example, stepVolume "0.01"
            // turns "0.5" into "0.50", while a step of "1" turns "0.05" into "0".
            val length = if (symbolInfo.stepVolume.contains(".")) {
                val decimalPart = symbolInfo.stepVolume.split(".")
                decimalPart[1].length // 小数点后的位数
            } else {
                0 // 没有小数点
            }
            val quickCountText = String.format(Locale.US, "%." + length + "f", lotOptions!![i].toDouble() )
            quickCount.text = quickCountText

            // 点击事件
            quickCount.setOnClickListener {
                setQuickCount(quickCountText, it)
            }
        }
    }

    private fun setQuickCount(quickCountText: String, view: View) {
        // Setting the text fires the volume watcher, which updates the order form volume and the
        // margin.
        binding.orderCountEt.setText(quickCountText)
    }


    /**
     * 更新价格
     */
    fun updatePrices() {
        // Direction is inferred from the button label, so the price shown follows whichever of
        // setBuyMode or setSellMode last set the label.
        val isBuy = binding.btn.text == UiUtils.getI18nString("buy")


        if (isBuy) {
            val askPrice: String = PriceFormatter.format(symbolInfo.askPrice, symbolInfo.digits)
            binding.placeOrderPriceView.text = askPrice
        } else {
            val bidPrice: String = PriceFormatter.format(symbolInfo.bidPrice, symbolInfo.digits)

            binding.placeOrderPriceView.text = bidPrice
        }

        // The form receives the whole symbol so its own price fields follow the tick. The margin
        // figures are then recomputed from the new quote.
        binding.tradePlaceView.updateMarketPrice(symbolInfo)
        // 计算价格、保证金
        calculateMargin()



    }


    /**
     * 计算保证金
     */
    fun calculateMargin() {

        // Here the price side comes from orderType through isBuyType, not from the button label
        // used by updatePrices.
        val askPrice = if (CreateOrderCheckUtils.isBuyType(orderType)) symbolInfo.askPrice else symbolInfo.bidPrice
        // The tier is matched from the main symbol's margin profile, the account equity (treated
        // as "0" when there is no account info) and the entered volume. It is null when there is
        // no main symbol or profile.
        val equityVolume: MarginResult? = mainSymbolInfo?.marginProfile?.let { profile ->
            val accountInfo = AccountManager.getAccountInfo()
            TradeCalculator.matchMarginTier(
                profile,
                accountInfo?.equity ?: "0",
                binding.orderCountEt.text.toString()
            )
        }

        // Without a tier, a MarginResult of 0 plus the symbol's own marginPercent is used.
        val margin = equityVolume ?: MarginResult(0, symbolInfo.marginPercent)
        val marginArr: ArrayList<String> = TradeCalculator.calcMarginValues(
            binding.orderCountEt.text.toString(),
            askPrice,
            mainSymbolInfo ?: symbolInfo,
            margin
        )

        // Index 0 of the result is the margin amount. It is kept to 2 decimals in marginUsed for
        // the submit snapshot.
        marginUsed = TextTruncator.truncateText(marginArr[0], 2)
        val accountManager =  AccountManager

        // Shows the used margin and the free margin, each with the account currency. The free part
        // is left blank when there is no account info.
        binding.marginPercent.text =   "${marginUsed} ${accountManager.getCurrency()} / ${ accountManager.getAccountInfo()?.marginFree?.let { TextTruncator.truncateText(it, 2) } ?: ""} ${accountManager.getCurrency()}"

        // Index 1 is scaled by 100 to 2 decimals and shown as a percentage.
        binding.marginPrice.text   = "${PriceFormatter.percentOf(marginArr[1], "100", 2)}%"
        binding.orderValue.text= "${TextTruncator.truncateText(TradeCalculator.calcRefundMargin(
            askPrice,
            binding.orderCountEt.text.toString(),
            mainSymbolInfo ?: symbolInfo,
            margin
        ), 2)} ${ accountManager.getCurrency()}"
    }

    /**
     * 设置卖模式
     */
    fun setSellMode() {

        // Products that only allow buying reject sell mode with a toast, leaving the screen
        // unchanged.
        if(symbolInfo.tradeStatus == ProductTradeStatus.BuyOnly ) {
            ToastHelper.showErrorToast(UiUtils.getI18nString("product_not_support_transaction_type"))
            return
        }

        binding.slTransaction.setLayoutBackground(getColor(MarketColorScheme.getDownColor()))
        binding.tvsell.setBackgroundResource(MarketColorScheme.getSellBg())
        binding.tvsell.setTextAppearance(R.style.OrderSellRedStyle)
        binding.tvBuy.setTextAppearance(R.style.OrderBuyGreyStyle)
        binding.tvBuy.setBackgroundResource(R.drawable.bg_buy_grey)



        // Setting the label before updatePrices makes it show the bid price.
        binding.btn.text = UiUtils.getI18nString("sell")
        setTradeDirection(2)
        updatePrices()
    }

    /**
     * 显示订单方式菜单
     */
    fun showOrderWayMenu() {
        // The arrow points up while the popup is open and is restored in the popup's dismiss
        // callback.
        binding.tvMarginLevel.setDrawableEnd(R.drawable.icon_up_arrow)
        val location = IntArray(2)
        binding.tvMarginLevel.getLocationOnScreen(location)
        // location[1] is the anchor's y position on screen. The popup gets the space below it; for
        // example, a 2000 px screen with the anchor at 600 gives 1400.
        val x = location[1]
        val height = DimensionUtils.getScreenHeight() -x
        CreateOrderDataUtils.getOrderWay(tradeDirection)


        // Selecting a way replaces orderType, the label and the form's order type, but leaves the
        // trade direction unchanged.
        CreateOrderWayPopup(this,tradeDirection,orderType ,height ,object : CreateOrderWayListener {
            override fun onWaySelected(item: CreateOrderWayBean) {
                orderWay = item
                orderType = item.type
                binding.tvMarginLevel.text = item.name
                binding.tradePlaceView. setOrderType(orderType,tradeDirection)
            }

            override fun dismiss() {
                binding.tvMarginLevel.setDrawableEnd(R.drawable.icon_down_arrow_order)
            }
        }).showAsDropDown(binding.tvMarginLevel, 0, dpToPx(2f))


    }

    /**
     * 显示订单价值的说明弹窗
     */
    fun showOrderValueNote() {
        MessageDialog.factory.create(this).apply {
            setTitleText(UiUtils.getI18nString("order_value"))
                .setMessage(UiUtils.getI18nString("order_value_note_1"))
                .setSingleButton(UiUtils.getI18nString("confirm"))
        }.show()
    }

    /**
     * 改变手数
     */
    fun changeVolume(type: Boolean) {
        // true means plus: an empty field is filled with the minimum step, and otherwise
        // getNextLots supplies the next value. false subtracts one step through stepVolume.
        if(type) {
            if(binding.orderCountEt.text == null || binding.orderCountEt.text!!.length == 0) {
                binding.orderCountEt.setText(CreateOrderCheckUtils.getMinLotsStep(symbolInfo))
            } else {
                binding.orderCountEt.setText(CreateOrderCheckUtils.getNextLots(binding.orderCountEt.text.toString(), symbolInfo))
            }
        } else {
            stepVolume(binding.orderCountEt,type)
        }
    }

    /**
     * Does nothing when the direction is unchanged, so orderType keeps whatever value it already
     * had. Otherwise each sell-side type maps to its buy counterpart, or the reverse; for example,
     * SELL_STOP becomes BUY_STOP when switching to 1.
     */
    fun setTradeDirection(buy: Int) {

        if (buy == tradeDirection) {
            return
        }

        tradeDirection = buy

        if (tradeDirection == 1) {
            orderType = when (orderType) {
                OrderTypeEnum.SELL_LIMIT.type -> OrderTypeEnum.BUY_LIMIT.type
                OrderTypeEnum.SELL.type -> OrderTypeEnum.BUY.type
                OrderTypeEnum.SELL_STOP.type -> OrderTypeEnum.BUY_STOP.type
                OrderTypeEnum.SELL_STOP_LIMIT.type -> OrderTypeEnum.BUY_STOP_LIMIT.type
                else ->  OrderTypeEnum.SELL.type
            }
        } else {
            orderType = when (orderType) {
                OrderTypeEnum.BUY_LIMIT.type -> OrderTypeEnum.SELL_LIMIT.type
                OrderTypeEnum.BUY.type -> OrderTypeEnum.SELL.type
                OrderTypeEnum.BUY_STOP.type -> OrderTypeEnum.SELL_STOP.type
                OrderTypeEnum.BUY_STOP_LIMIT.type -> OrderTypeEnum.SELL_STOP_LIMIT.type
                else ->  OrderTypeEnum.SELL.type
            }
        }

        // The label and the form are refreshed only after a real change of direction.
        binding.tvMarginLevel.text = CreateOrderDataUtils.getOrderName(orderType)
        binding.tradePlaceView.setOrderType(orderType,tradeDirection)

    }

    /**
     * Acts only on ACTION_DOWN. It hides the keyboard of the focused view and clears focus from
     * the touched view. For a container this also clears a focused child, which fires the volume
     * field's focus listener.
     */
    fun hideKeyboard(ev: MotionEvent, view: View) {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            (currentFocus)?.let {
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
            // 清除输入焦点
            view.clearFocus()
        }
    }

    fun bindClicks() {
        // Returning false lets the scroll view still handle the touch.
        binding.mMainScrollView.setOnTouchListener { v, event ->
            hideKeyboard(event, v)
            false
        }

        setClickListeners({
            when (it.id) {
                MarketR.id.ivVolumeSub -> {
                    AnalyticsTracker.logEvent("product_details_minus_button_click")
                    changeVolume(false)
                }
                MarketR.id.ivVolumeAdd -> {
                    AnalyticsTracker.logEvent("product_details_plus_button_click")
                    changeVolume(true)
                }
            }
        }, binding.ivVolumeSub, binding.ivVolumeAdd)

        // Debounced, so repeated taps do not submit twice. Checks run in order: login, selected
        // account, volume validity, tradability, and close-only status. Only when all pass is the
        // form told to submit.
        binding.slTransaction.setDebouncedClickListener {
            AnalyticsTracker.logEvent("product_details_trade_click")
            // 判断用户是否登录
            if(UserInfoManager.isLoggedIn()) {

                // 判断是否存在账户
                if (AccountManager.isAccountSelected()) {
                   if(OrderCheckHelper.checkVolume( binding.orderCountEt.text.toString(), symbolInfo)) {
                       if(!symbolInfo.itIsTrade) {
                           ToastHelper.showShortToast(UiUtils.getI18nString("no_trade_tip"))

                       } else if (symbolInfo.tradeStatus == ProductTradeStatus.CloseOnly  ) {
                           ToastHelper.showShortToast(UiUtils.getI18nString("symbol_only_close_tips"))
                       } else {
                           // The WebView state is reset before the form submits.
                           WebViewUriListener.resetState()
                           binding.tradePlaceView.submitOrder()
                           Firebase.analytics.logEvent("trade", null)

                       }

                   }

                } else {
                    var accountInfo = AccountManager.getAccountInfo()

                    // An account with state "4" whose status is neither 1 nor 2 gets a dialog that
                    // leads to main tab 2. Any other case without a selected account gets the
                    // generic two-button dialog.
                    if (accountInfo != null && accountInfo.state == "4" && !(accountInfo.status == 1 || accountInfo.status == 2)   ) {

                        MessageDialog.factory.create(this).apply {
                            setTitleText(UiUtils.getI18nString("account_not_available"))
                                .setMessage(UiUtils.getI18nString("event_only_unavailable"))
                                .setCancelButton(UiUtils.getI18nString("cancel"))
                                .setConfirmButton(UiUtils.getI18nString("confirm")){
                                    ArouterNavigator.getInstance().build("/main/mainAct")
                                        .withInt("mainTab", 2)
                                        .navigation()
                                }
                        }.show()

                        return@setDebouncedClickListener
                    }


                    CommonDialogs.showTwoButtonDialog(this,
                        UiUtils.getI18nString("trade_account_error_tips"),
                        UiUtils.getI18nString("view_account"),
                        UiUtils.getI18nString("cancel"),
                        false,
                        MainTabDialogListener());
                }
            } else  {
                ArouterNavigator.getInstance().build("/login/loginAct").navigation()
            }

        }

    }





    /**
     * 监听数值变化
     */
    @SuppressLint("DefaultLocale")
    fun setupVolumeWatcher() {
        // Keeps the volume field, the plus and minus buttons, the form and the margin in step with
        // each edit.
        binding.orderCountEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Nothing runs until applySymbol has set symbolInfo. Empty text only greys out the
                // minus button and does not touch the form or the margin.
                if (s != null && s.length != 0 && this@PlaceOrderActivity::symbolInfo.isInitialized) {

                    val amount = parseVolume(s.toString())

                    if (amount == null) {
                        // Unparsable text is replaced by minVolume, which fires this watcher again
                        // with a numeric value.
                        binding.orderCountEt.setText(symbolInfo.minVolume)
                    } else {
                        var value = s.toString()
                        // 精度
                        val length = if (symbolInfo.stepVolume.contains(".")) {
                            val decimalPart = symbolInfo.stepVolume.split(".")
                            decimalPart[1].length // 小数点后的位数
                        } else {
                            0 // 没有小数点
                        }
                        // Extra decimals beyond the step's precision are trimmed one character at
                        // a time. For example, with stepVolume "0.01", typing "0.123" becomes
                        // "0.12". The setText re-enters this watcher, while this pass continues
                        // with the amount parsed earlier.
                        if ( value.contains(".") ) {
                            var volumeTemp = value.split(".")
                            if (volumeTemp.size > 1) {
                                if( volumeTemp[1].length > length) {
                                    binding.orderCountEt.setText(value.dropLast(1)) // 删除最后一个字符
                                    binding.orderCountEt.setSelection(binding.orderCountEt.text!!.length)
                                }

                            }
                        }


                        // Minus is enabled only above minVolume, and plus only below maxVolume.
                        // For example, with min 0.01 and max 100, an amount of 0.01 greys out
                        // minus and 100 greys out plus.
                        val minVolume = BigDecimal(symbolInfo.minVolume)
                        if (amount > minVolume) {
                            binding.ivVolumeSub.isClickable = true
                            binding.ivVolumeSub.setImageResource(R.drawable.icon_sub)
                        } else {
                            parseVolume(s.toString())
                            binding.ivVolumeSub.isClickable = false
                            binding.ivVolumeSub.setImageResource(R.drawable.icon_gray_sub)


                        }
                        val maxVolume = BigDecimal(symbolInfo.maxVolume)
                        if (amount < maxVolume) {
                            binding.ivVolumeAdd.isClickable = true
                            binding.ivVolumeAdd.setImageResource(R.drawable.icon_back_add)
                        } else {
                            binding.ivVolumeAdd.isClickable = false
                            binding.ivVolumeAdd.setImageResource(R.drawable.icon_gray_add)
                        }
                    }
                    // The form and the margin always get the edited text, even when its decimals
                    // were trimmed above.
                    binding.tradePlaceView.setVolume(s.toString())
                    calculateMargin()


                } else {
                    binding.ivVolumeSub.isClickable = false
                    binding.ivVolumeSub.setImageResource(R.drawable.icon_gray_sub)
                }
            }
        })

        // Leaving the field empty restores the minimum lot step, so the field is never left blank
        // after the user moves on.
        binding.orderCountEt.setOnFocusChangeListener { v, hasFocus ->

            if (!hasFocus) {
                if (binding.orderCountEt.text == null || binding.orderCountEt.text!!.length == 0) {
                    binding.orderCountEt.setText(CreateOrderCheckUtils.getMinLotsStep(symbolInfo))
                    binding.orderCountEt.setSelection(binding.orderCountEt.text!!.length)
                }
            } else {
                AnalyticsTracker.logEvent("product_details_lot_input_click")
            }
        }
    }

    /**
     * symbolInfo is assigned first, because the setText calls below fire the volume watcher, which
     * skips its work until the field is initialized.
     */
    fun applySymbol(info: SymbolInfo) {
        symbolInfo = info
        binding.tradeAmount.text = CreateOrderCheckUtils.getVolumeRangeText(symbolInfo)+ UiUtils.getI18nString("lot")
        binding.tradePlaceView.setSymbol(info)
        // The field is reset to the minimum lot step every time a symbol is applied.
        binding.orderCountEt.setText(CreateOrderCheckUtils.getMinLotsStep(symbolInfo))

        // 精度
        val length = if (symbolInfo.stepVolume.contains(".")) {
            val decimalPart = symbolInfo.stepVolume.split(".")
            decimalPart[1].length // 小数点后的位数
        } else {
            0 // 没有小数点
        }
        // Limits input to the step's decimal count. The filter is installed after the default
        // value has already been set.
        binding.orderCountEt.filters = (arrayOf<InputFilter>(DecimalInputFilter(9, length)))
        binding.tradePlaceView.setVolume(binding.orderCountEt.text.toString())


        buildLotButtons()               // 构建手数按钮
        updatePrices()


        // orderType is preset before the mode call. setTradeDirection then maps it to the matching
        // side, but only if the direction actually changes.
        if(info.tradeStatus == ProductTradeStatus.BuyOnly ) {
            orderType = 3
            setBuyMode()
        } else {
            orderType = 2
            setSellMode()
        }

        // Reads the default order way for the direction chosen just above.
        orderWay = CreateOrderDataUtils.getOrderWay(tradeDirection)
        val amount = parseVolume(binding.orderCountEt.text.toString())

        val minVolume = BigDecimal(symbolInfo.minVolume)
        // The comparison ignores scale, so a default of "0.10" against a minVolume of "0.1"
        // counts as equal and disables the minus button.
        if (amount != null && amount.compareTo(minVolume) == 0) {
            binding.ivVolumeSub.isClickable = false
            binding.ivVolumeSub.setImageResource(R.drawable.icon_gray_sub)

        } else {
            binding.ivVolumeSub.isClickable = true
            binding.ivVolumeSub.setImageResource(R.drawable.icon_sub)
        }


    }



    /**
     * 监听下单
     */
    private fun observeViewModel() {
        // Registers the two view-model results that drive submission: the account check first,
        // then the order result.
        val activity: BaseActivity<*, *> = this


        val onAccountInfo: DataCallback<AccountInfo> = object : DataCallback<AccountInfo>() {
            override fun onSuccess(result: AccountInfo?) {
                // The fresh account info is stored before the margin check, so later screens read
                // the updated values.
                super.onSuccess(result)

                AccountManager.setAccountInfo(result)
                val value = PriceFormatter.subtract(result?.equity, result?.marginUsed).toString()
                // The order is opened when equity minus used margin is numeric and the stored
                // marginValue does not exceed it, or whenever selectedLots is 2 or more. Otherwise
                // the deposit guide is shown.
                if((PriceFormatter.isNumeric(value) && !PriceFormatter.isWithin(marginValue, value)) || selectedLots >= 2) {
                    viewModel.openOrder(
                        selectedLots,
                        price,
                        volume,
                        stopProfit,
                        stopLoss,
                        symbol,
                        priceTrigger,
                        stopLossText,
                        freeMarginText
                    )
                    // Returning skips dismissLoading, so the loading state stays up until the
                    // order result callback clears it.
                    return
                }else  {
                    MessageDialog.factory.create(this@PlaceOrderActivity).apply {
                            setMessage( UiUtils.getI18nString("deposit_guide"))
                            .setCancelButton(UiUtils.getI18nString("cancel"))
                            .setConfirmButton(UiUtils.getI18nString("Deposit_immediately")){
                               // The deposit action depends on the account state. It receives the
                               // account info that was just fetched.
                               depositClick(result)
                            }
                    }.show()

                }
                dismissLoading()
            }
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                dismissLoading()
             }
        }

        // On success the loading state is cleared, the event is logged, and the result dialog is
        // shown with the entered volume and the current orderType. The activity finishes when that
        // dialog closes.
        val onOrderSuccess: DataCallback<OrderPointsData> = object : DataCallback<OrderPointsData>() {
            override fun onSuccess(result: OrderPointsData?) {
                super.onSuccess(result)
                dismissLoading()
                Firebase.analytics.logEvent("submit_trade", null)

                OrderSuccessDialogHelper.createOrderSuccessDialog(this@PlaceOrderActivity,binding.orderCountEt.text.toString(), orderType, result,
                    FinishOnDismissListener(this@PlaceOrderActivity))

            }
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                dismissLoading()
            }
        }


        // Both observers are created with showLoading false, so loading is handled by
        // showLoadingState and dismissLoading rather than the base view status.
        viewModel.accountInfoLiveData.observe(this, AccountResultObserver(false, activity, onAccountInfo))
        viewModel.orderId.observe(this, OrderResultObserver(false, activity, onOrderSuccess))

    }

    /**
     * State "2" opens the deposit page in the in-app browser, and state "4" opens the account
     * sheet. A null account or any other state only shows an insufficient-balance toast.
     */
    private fun depositClick(account: AccountInfo ? ) {
        when {
            (account !== null && account.state  == "2") -> {
                AccountManager.saveAccountInfo(AccountManager.getAccountInfo())
                // 跳转至内部浏览器
                ArouterNavigator.getInstance().build("/web/webAct")
                    .withString("webUrl", UrlConfig.getUrl())
                    .navigation()
            }
            account !== null && account.state  == "4" ->{
                // 跳转至账户
                ProfileServiceLocator.getService()?.getAccountFragment()?.show(supportFragmentManager, "dialog")
            }
            else -> {
                ToastHelper.showErrorToast(UiUtils.getI18nString("balance_is_insufficient"))

            }
        }

    }


    /**
     * Maps each ResultState of the account request onto the callback. onComplete always runs
     * before onSuccess or onError, and errors also show a failure toast with the server message.
     */
    class AccountResultObserver(private val showLoading: Boolean,private val activity: BaseActivity<*, *> ,
                                private val callback: ApiCallback<AccountInfo>)  : Observer<ResultState<AccountInfo>> {

        override fun onChanged(it: ResultState<AccountInfo>) {
            when (it) {
                is ResultState.LoadingState -> {
                    if (showLoading) activity.onViewStatusChanged(EBaseViewStatus.LOADING)
                }
                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if (showLoading) activity.onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(it.data)
                }
                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if (showLoading) activity.onViewStatusChanged(EBaseViewStatus.ERROR)
                    callback.onError(it.error.errorCode, it.error.errorMsg)
                    ToastView.show(it.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
    }

    /**
     * Same mapping as AccountResultObserver, applied to the order result.
     */
    class OrderResultObserver(private val showLoading: Boolean,private val activity: BaseActivity<*, *> ,
                              private val callback: ApiCallback<OrderPointsData>)  : Observer<ResultState<OrderPointsData>> {

        override fun onChanged(it: ResultState<OrderPointsData>) {
            when (it) {
                is ResultState.LoadingState -> {
                    if (showLoading) activity.onViewStatusChanged(EBaseViewStatus.LOADING)
                }
                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if (showLoading) activity.onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(it.data)
                }
                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if (showLoading) activity.onViewStatusChanged(EBaseViewStatus.ERROR)
                    callback.onError(it.error.errorCode, it.error.errorMsg)
                    ToastView.show(it.error.errorMsg, ToastView.TipType.FAIL)


                }
            }
        }
    }


    /**
     * Finishes the activity once the order success dialog is dismissed.
     */
    class FinishOnDismissListener(
        private val activity: PlaceOrderActivity
    ) : DismissCallback {
        override fun dismiss() {
            activity.finish()
        }
    }




    /**
     * Only choice 0 acts, opening main tab 2. Any other choice just closes the dialog.
     */
    class MainTabDialogListener :  CommonDialogs.ChoiceCallback{
        override fun onChoice(result: Int) {
            when(result) {
                0 -> {
                    ArouterNavigator.getInstance().build("/main/mainAct")
                        .withInt("mainTab", 2)
                        .navigation()

                }
            }
        }


    }

    /**
     * Finishes the screen without asking for confirmation and discards any entered order values.
     */
    private fun onBackClick(view: View) {
        finish()
    }







}
