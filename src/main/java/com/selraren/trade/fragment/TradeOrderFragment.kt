/*
 * Shows a pull-to-refresh list of trade orders for one order type, opens an order's details on tap
 * and closes orders from a row's child view. Order lists arrive through TradeOrderEvents and pass
 * through refreshOrderList, which rebuilds a map from symbol to row indices, hands the list to the
 * adapter and subscribes to the listed symbols. Socket ticks from LiveDataObserver use that map to
 * find the affected rows: holdings rows get their profit recomputed, and the rows are redrawn.
 * Close requests go to the view model's tradClose, whose observed result drives the view status
 * and a toast. The order type is set by newInstance and read when the view is built and by every
 * observer.
 */
package com.selraren.trade.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import callback.ApiCallback
import app.trade.binding.RefreshListBinding
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.WrapContentLinearLayoutManager
import com.belrovio.util.ToastView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dorvoFen.enumType.OrderDetailFromType
import com.dorvoFen.ui.customview.EmptyView
import com.dorvoFen.utils.AppEnvironment
import com.dorvoFen.utils.SymbolSubscriber
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.OrderPointsData
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.bean.TradeOrderType
import com.selraren.business.utils.TradeCalculator
import com.selraren.trade.R
import com.selraren.trade.activity.TradeOrderInfoActivity
import com.selraren.trade.adapter.TradeOrderAdapter
import com.selraren.trade.viewmodel.TradeItemViewModel
import app.common.PriceFormatter
import common.WebViewUriListener
import delegate.StoreDelegates
import app.dialog.CommonDialogs
import app.dialog.MessageDialog
import app.event.CloseOrderBus
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.AccountInfoLiveData
import livedata.OrderChangeLiveData
import orders.TradeOrderEvents
import state.ResultState
import socket.LiveDataObserver
import app.ui.common.BaseVmFragment
import app.ui.common.UiUtils
import com.dorvoFen.R as ConfigR

class TradeOrderFragment : BaseVmFragment<RefreshListBinding, TradeItemViewModel>() {
    /**
     * The item click and the child click share this timestamp, so a tap on either is dropped if it
     * comes within 500 ms of the last tap on either.
     */
    private var lastClickTime = 0L
    private var orderType: TradeOrderType by StoreDelegates.create()
    /**
     * initView resets this to true, so each new view registers the socket observer once, on its
     * first onResume.
     */
    private var firstLoad = true

    /**
     * Used only for the pending type: symbols from the order list are subscribed along with the
     * symbols of the adapter rows.
     */
    private var pendingSymbols = mutableListOf<SymbolInfo?>()

    //简单去抖
    private val clickIntervalMs = 500L

    //子视图适配器
    private val adapter by lazy { TradeOrderAdapter() }

    //空视图
    private val emptyView: EmptyView by lazy {
        EmptyView(requireContext()).apply {
            setContent(UiUtils.getI18nString("data_null"))
            clearBackground()
        }
    }

    //symbol, index
    private val symbolIndexMap = ConcurrentHashMap<String, MutableList<Int>>()

    companion object {
        // The type goes through the StoreDelegates property and is read when the view is built.
        fun newInstance(type: TradeOrderType): TradeOrderFragment {
            return TradeOrderFragment().apply {
                orderType = type
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_trad_item
    }

    override fun onRetry() {
        super.onRetry()
        // autoRefresh fires the refresh listener below, so a retry issues the same requestRefresh
        // as a pull.
        binding.refresh.autoRefresh()
    }

    override fun initView() {
        firstLoad = true
        initRecyclerView()
        observeViewModel()
    }

    private fun initRecyclerView() {
        attachStatusController(binding.rv)
        // onDcConnectChanged keeps this divider in step with later connection changes.
        binding.mRvLine.visibility = if (isDcConnected()) View.VISIBLE else View.GONE
        binding.refresh.apply {
            setEnableLoadMore(false)
            setOnRefreshListener {
                // The new lists come back through observeOrderList or observePendingList, and
                // observeRefreshState stops the spinner.
                TradeOrderEvents.instance.requestRefresh(orderType)
            }
        }

        adapter.apply {
            setOrderType(this@TradeOrderFragment.orderType)
            setOnItemClickListener { adapter, view, position ->
                if (isDoubleClick()) return@setOnItemClickListener
                TradeOrderInfoActivity.start(
                    requireContext(),
                    adapter.getItem(position) as OrderInfo,
                    this@TradeOrderFragment.orderType,
                    OrderDetailFromType.ORDER_LIST.type
                )
            }
            setOnItemChildClickListener { adapter, view, position ->
                if (isDoubleClick()) return@setOnItemChildClickListener
                // The child click closes the order in the clicked row, not its details.
                onCloseClick(adapter.data[position] as OrderInfo)
            }
            setEmptyView(this@TradeOrderFragment.emptyView)
        }

        binding.rv.layoutManager =
            WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // With no animator, the notifyItemChanged call on each tick redraws the row without a
        // change animation.
        binding.rv.itemAnimator = null
        binding.rv.adapter = adapter
    }

    /**
     * lastClickTime is updated even when a tap is rejected. With taps at 1000, 1400 and 1800 ms,
     * each gap is 400 ms, so both later taps count as double clicks.
     */
    private fun isDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isDoubleClick = (currentTime - lastClickTime < clickIntervalMs)
        lastClickTime = currentTime
        return isDoubleClick
    }

    /**
     * Registered once from the first onResume of each view, so resuming again adds no second
     * observer.
     */
    fun observeSocketData() {
        // Holdings rows react to every tick, pending rows only while the fragment is resumed, and
        // any other order type ignores ticks.
        LiveDataObserver.instance.observe(viewLifecycleOwner) { data ->

            if (!(orderType is TradeOrderType.HoldingsOrder || (orderType is TradeOrderType.PendingOrder && isResumed)))
                return@observe

            val symbol = data.symbol
            val currentOrders: List<OrderInfo> = adapter.data
            // A tick for a symbol that has no row in the current list stops here.
            val indices = symbolIndexMap[symbol] ?: return@observe

            if (currentOrders.isNullOrEmpty()) return@observe

            if (indices.isEmpty()) return@observe

            // 过滤无效索引
            val validIndices = indices.filter { it in currentOrders.indices }

            // Indices outside the current data are dropped before any row is touched.
            when (orderType) {
                is TradeOrderType.HoldingsOrder -> {
                    // The profit is written into the adapter's own OrderInfo, so the redrawn row
                    // shows the new value. Other types only redraw the row.
                    validIndices.forEach { i ->
                        currentOrders[i].profit = TradeCalculator.calcOrderProfit(currentOrders[i])
                        adapter.notifyItemChanged(i)
                    }
                }

                else -> {
                    validIndices.forEach { i ->
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }


    /**
     * Runs only while resumed. Duplicate symbols are not removed here, and null symbols are
     * dropped in the last step.
     */
    private fun updateSymbolSubscription() {
        if (isResumed) {
            val subscribeSymbols = ArrayList<SymbolInfo?>().apply {
                addAll(adapter.data.mapNotNull { it.symbolInfo })
                if (orderType is TradeOrderType.PendingOrder)
                    addAll(pendingSymbols.toList())
            }
            SymbolSubscriber.instance.subscribeSymbolList(subscribeSymbols.mapNotNull { it?.symbol })
        }
    }

    private fun observeViewModel() {
        mViewModel.tradeCloseResult.observe(this, Observer { result ->
            val callback = object : ApiCallback<OrderPointsData>() {
                override fun onSuccess(data: OrderPointsData?) {
                    super.onSuccess(data)
                    Firebase.analytics.logEvent("fast_close", null)
                    var msg = UiUtils.getI18nString("close_success")
                    val reward = data?.rewardPoints
                    // For example, if rewardPoints is "5", the points toast is appended after a
                    // comma. An empty value, or one not greater than "0", leaves only the success
                    // message.
                    if (!reward.isNullOrEmpty() && PriceFormatter.isGreaterThan(reward, "0")) {
                        msg += "," + String.format(UiUtils.getI18nString("points_toast"), reward)
                    }
                    ToastView.showToast(
                        msg, ToastView.TipType.SUCCESS
                    )

                    CloseOrderBus.post(true)

                }

            }

            // This is always true, so every result state also sets the view status.
            val showLoading = true
            when (result) {
                is ResultState.LoadingState -> {
                    if (showLoading) setStatus(EBaseViewStatus.LOADING)
                }

                is ResultState.SuccessState -> {
                    // onComplete runs before the status change and before onSuccess or onError.
                    callback.onComplete()
                    if (showLoading) setStatus(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(result.data)
                }

                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if (showLoading) setStatus(EBaseViewStatus.ERROR)
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastView.showToast(result.error.errorMsg, ToastView.TipType.FAIL)
                }
            }

        })


        //观察订单列表
        TradeOrderEvents.instance.observeOrderList(viewLifecycleOwner) { data ->
            if (orderType is TradeOrderType.HoldingsOrder) {
                // For holdings, the order list fills the rows. For pending, it only supplies
                // symbols to subscribe, and the rows come from the pending list observed below.
                refreshOrderList(data)
            } else {
                pendingSymbols.clear()
                pendingSymbols.addAll(data.map { it.symbolInfo })
                updateSymbolSubscription()
            }
        }

        //观察挂单列表
        if (orderType is TradeOrderType.PendingOrder) {
            TradeOrderEvents.instance.observePendingList(viewLifecycleOwner) {
                refreshOrderList(it)
            }
        }

        //刷新状态
        TradeOrderEvents.instance.observeRefreshState(viewLifecycleOwner) {
            // A state of 0 applies to every fragment. Any other value only applies to the fragment
            // whose type matches it.
            if (it == 0 || it == orderType.type) {
                if (binding.refresh.isRefreshing()) {
                    binding.refresh.finishRefresh()
                }
                showSuccess()
            }
        }

        AccountInfoLiveData.instance.observe(viewLifecycleOwner) { info ->
            if (info == null || info.isChange) {
                // The map and the rows are cleared together, so no tick can reach a row from the
                // previous account.
                symbolIndexMap.clear()
                adapter.setNewData(null)
            }

        }
        OrderChangeLiveData.instance.observe(viewLifecycleOwner) {
            // Redraws every row without changing the data or the index map.
            adapter.notifyDataSetChanged()
        }
    }

    private fun refreshOrderList(data: List<OrderInfo>) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The map is cleared and rebuilt on the main thread, so no tick is handled in
            // between.
            symbolIndexMap.clear()
            data.forEachIndexed { index, item ->
                val symbol = item.symbol
                // For data [A, B, A] the map becomes A→[0, 2] and B→[1]. getOrPut seeds a new list
                // with its index, and the contains check stops that index being added a second
                // time.
                symbolIndexMap.getOrPut(symbol) {
                    mutableListOf(index)
                }.let {
                    if (!it.contains(index)) it.add(index)
                }
            }
            // Adapter and view changes run on the main thread, after the map holds indices for
            // the new data.
            withContext(Dispatchers.Main) {
                if (binding.refresh.isRefreshing()) {
                    binding.refresh.finishRefresh()
                }
                showSuccess()
                // setNewData runs only after the map matches this list.
                adapter.setNewData(data)
                // This comes after setNewData because it reads symbols from adapter.data.
                updateSymbolSubscription()
            }

        }
    }

    fun showFastCloseTip() {
        context?.let {
            CommonDialogs.instance.showImageTip(it,
                ConfigR.drawable.ic_close_tip,
                UiUtils.getI18nString("fast_close_tip"),
                UiUtils.getI18nString("ok"),
                object : CommonDialogs.ChoiceCallback {
                    override fun onChoice(dialogId: Int) {
                        // Any choice in the tip dialog turns auto refresh on, whatever the dialog
                        // id.
                        AppEnvironment.setAutoRefreshEnabled(true)
                    }
                })
        }
    }

    override fun onDcConnectChanged(isDCConnect: Boolean) {
        super.onDcConnectChanged(isDCConnect)
        binding.mRvLine.visibility = if (isDCConnect) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Registering only here keeps a second resume from adding another tick observer.
        if (firstLoad) {
            firstLoad = false
            observeSocketData()
        }
        // The subscription is rebuilt on every resume, because updates made while paused are
        // skipped.
        updateSymbolSubscription()
    }

    fun showCloseConfirm(orderInfo: OrderInfo) {
        context?.let {
            MessageDialog.factory.create(it)
                .setMessage(UiUtils.getI18nString("close_confirm_tip"))
                .setCancelButton(UiUtils.getI18nString("cancel"))
                .setConfirmButton(UiUtils.getI18nString("confirm")) {
                    // The result comes back through tradeCloseResult, observed in
                    // observeViewModel.
                    mViewModel.tradClose(orderInfo)

                }
                .show()
        }
    }

    /**
     * If light mode is off, only the tip is shown and nothing is closed. If it is on and
     * disconnected, a notice is shown. If connected, dark mode closes at once after triggering
     * WebViewUriListener, and otherwise a confirmation dialog asks first.
     */
    fun onCloseClick(orderInfo: OrderInfo) {
        if (context != null) {
            if (!AppEnvironment.isLightModeOn()) {
                showFastCloseTip()
            } else {
                if (isDcConnected()) {
                    if (AppEnvironment.isDarkModeOn()) {
                        WebViewUriListener.instance.trigger()
                        mViewModel.tradClose(orderInfo)
                    } else {
                        showCloseConfirm(orderInfo)
                    }
                } else {
                    MessageDialog.factory.create(requireActivity())
                        .setMessage(UiUtils.getI18nString("dc_disconnected_5"))
                        .setConfirmButton(UiUtils.getI18nString("got_it")) {
                        }
                        .show()
                }
            }

        }

    }

}
