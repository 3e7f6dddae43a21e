/*
 * Shows a paged list of historical orders inside a pull-to-refresh layout. A refresh asks the view
 * model for the list from the start, and load-more asks for the list after the last shown item.
 * Results come back through historiesLiveData and go to handler, which closes the refresh or
 * load-more indicator and replaces or appends rows; showOrders then decides from the page size
 * whether more pages exist. Socket messages and close-order events only set needsRefresh, which
 * the next onResume turns into a refresh; login and account changes clear or reload the list.
 * Holding symbols are sent to the symbol subscriber only while the fragment is resumed.
 */
package com.selraren.trade.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import socket.LiveDataObserver
import callback.ApiCallback
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.WrapContentLinearLayoutManager
import com.belrovio.util.ToastView
import com.dorvoFen.enumType.OrderDetailFromType
import com.dorvoFen.ui.customview.EmptyView
import com.dorvoFen.utils.SymbolSubscriber
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.TradeOrderType
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.business.utils.TradeTimeUtils
import com.selraren.trade.R
import com.selraren.trade.activity.TradeOrderInfoActivity
import com.selraren.trade.adapter.TradeHistoriesOrderAdapter
import com.selraren.trade.viewmodel.TradeHistoriesOrderViewModel
import app.ui.common.BaseVmFragment
import app.ui.common.UiUtils
import app.trade.binding.RefreshListBinding
import livedata.AccountInfoLiveData
import livedata.DataChangeLiveData
import state.LoginStateController
import account.AccountManager
import app.event.CloseOrderBus
import orders.TradeOrderEvents
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import state.ResultState

class TradeHistoriesOrderFragment : BaseVmFragment<RefreshListBinding,TradeHistoriesOrderViewModel>() {

    companion object{
        fun newInstance(): TradeHistoriesOrderFragment {
            return TradeHistoriesOrderFragment()
        }
    }
    /**
     * Used by isClickTooFrequent to drop taps that come within 500 ms of the previous one.
     */
    private var lastClickTime = 0L
    private val clickIntervalMs = 500L
    // 数据加载状态标记
    private var isFirstLoad = true
    //上一次的symbol列表
    private val symbolList :MutableList<String> = mutableListOf()
    /**
     * Registered with observeForever, so it is not tied to any lifecycle. Only the values "2" and
     * "3" mark the list stale, and the reload waits for the next onResume.
     */
    private val socketObserver = Observer<String> {
        if (it == "2" || it == "3") {
            needsRefresh = true
        }
    }


    private val adapter: TradeHistoriesOrderAdapter by lazy {
        TradeHistoriesOrderAdapter()
    }
    /**
     * Lazy because requireContext needs an attached fragment; it is first read in
     * setupRecyclerView.
     */
    private val emptyView: EmptyView by lazy {
        EmptyView(requireContext()).apply {
            setContent(UiUtils.getI18nString("data_null"))
            clearBackground()
        }
    }

    override fun initView() {
        setupRecyclerView()
        observeViewModel()
    }

    override fun onRetry() {
        super.onRetry()
        // autoRefresh goes through the onRefresh listener, so a retry reloads from the start.
        binding.refresh.autoRefresh()
    }

    override fun getLayoutId(): Int = R.layout.fragment_trad_item

    override fun onDestroyView() {
        // Removed here because the observeForever registration would otherwise outlive the view.
        LiveDataObserver.removeObserver(socketObserver)
        super.onDestroyView()
    }

    // 标志变量，控制是否需要刷新
    private var needsRefresh = false

    /**
     * The first resume always refreshes. Later resumes refresh only when needsRefresh is set, and
     * handler.onComplete clears it again. Symbols are sent on every resume because
     * reportSymbolList skips them while the fragment is paused.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            isFirstLoad = false
            binding.refresh.autoRefresh()
        } else if (needsRefresh) {
            binding.refresh.autoRefresh()
        }
        reportSymbolList()
    }

    private fun observeViewModel() {
        viewModel.historiesLiveData.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is ResultState.LoadingState -> {
                    if (false) {
                        setViewStatus(EBaseViewStatus.LOADING)
                    }
                }

                is ResultState.SuccessState -> {
                    // onComplete runs before onSuccess or onError, so needsRefresh is cleared
                    // whichever way the request ends.
                    handler.onComplete()
                    if (false) {
                        setViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    handler.onSuccess(result.data)
                }

                is ResultState.ErrorState -> {
                    handler.onComplete()
                    if (false) {
                        setViewStatus(EBaseViewStatus.ERROR)
                    }
                    handler.onError(result.error.errorCode, result.error.errorMsg)
                    // A failure toast is shown after handler has closed the indicator and set the
                    // error status.
                    ToastView.show(
                        message = result.error.errorMsg, type = ToastView.TipType.FAIL
                    )
                }
            }
        })
        AccountInfoLiveData.observe(viewLifecycleOwner, Observer<AccountInfo?> {
            // Clears the list without reloading it when the account is missing or changed.
            if (it == null || it.isChange) {
                adapter.setNewData(null)
            }
        })
        LiveDataObserver.observeForever(socketObserver)
        // Bound to the fragment's lifecycle rather than the view's. It only flags a reload for the
        // next resume.
        CloseOrderBus.observe(this, Observer<Any> {
            needsRefresh = true
        })
        LoginStateController.observe(viewLifecycleOwner, Observer<Boolean> {
            // When the user is logged in with an account, the list reloads; with no account or no
            // login, it is cleared.
            if (UserInfoManager.instance.isLoggedIn()) {
                if (AccountManager.getCurrentAccount() == null) {
                    adapter.setNewData(null)
                } else {
                    binding.refresh.autoRefresh()
                }
            } else {
                adapter.setNewData(null)
            }
        })
        DataChangeLiveData.observe(viewLifecycleOwner,
            Observer<Int> {
                // Redraws the existing rows without fetching new data.
                adapter.notifyDataSetChanged()
            })
        //监听订单列表变化
        TradeOrderEvents.observeHoldings(viewLifecycleOwner, Observer<List<OrderInfo>> { ordersList ->
            symbolList.clear()
            // Replaces the previous symbols with those of the latest holdings before reporting
            // them.
            symbolList.addAll(ordersList.map { it.symbol })
            reportSymbolList()
        })
    }

    private fun reportSymbolList(){
        if (isResumed){
            // toList passes a copy, so a later clear or addAll does not change what the subscriber
            // received.
            SymbolSubscriber.instance.subscribeSymbolList(symbolList.toList())
        }
    }

    private fun setupRecyclerView() {

        attachStatusController(binding.rv)
        binding.refresh.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // true together with "0" asks for the list from the beginning.
                viewModel.getHistoriesOrderList(true,"0")

            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The last row's dealsOrder is the load-more cursor. If the list is empty or the
                // value is null, it falls back to "0".
                val statusId = adapter.data.lastOrNull()?.dealsOrder ?: "0"
                viewModel.getHistoriesOrderList(false,statusId)
            }

        })

        adapter.setOnItemClickListener { adapter1, _, position ->
            if (!isClickTooFrequent()) {
                context?.let { context ->
                    TradeOrderInfoActivity.start(
                        context,
                        adapter1.getItem(position) as OrderInfo,
                        TradeOrderType.HistoriesOrder,
                        OrderDetailFromType.ORDER_LIST.type
                    )
                }
            }
        }
        adapter.setEmptyView(emptyView)
        binding.rv.layoutManager = WrapContentLinearLayoutManager(context,RecyclerView.VERTICAL, false)
        binding.rv.itemAnimator = null
        binding.rv.adapter = adapter
    }


    /**
     * Every tap updates lastClickTime, whether or not it is accepted. Taps at 1000 and 1300 ms
     * give 300 < 500, so the second is dropped; a tap at 1900 ms gives 600, so it opens the detail
     * screen.
     */
    private fun isClickTooFrequent(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isTooFrequent = currentTime - lastClickTime < clickIntervalMs
        lastClickTime = currentTime
        return isTooFrequent
    }

    private val handler = object :ApiCallback<List<OrderInfo>>(){
        override fun onSuccess(data: List<OrderInfo>?) {
            super.onSuccess(data)
            showSuccess()
            data?.let {
                showOrders(it)
            }
        }

        override fun onComplete() {
            super.onComplete()
            // 请求完成时重置刷新标志
            needsRefresh = false
        }


        override fun onError(errorCode: Int, errorMsg: String?) {
            super.onError(errorCode, errorMsg)
            // Closes whichever indicator is active: the refresh one if refreshing, otherwise the
            // load-more one.
            if (binding.refresh.isRefreshing()){
                binding.refresh.finishRefresh()
            }else{
                binding.refresh.finishLoadMore()
            }
            showError()
        }
    }

    private fun showOrders(orderList: List<OrderInfo>){
        // A refresh replaces the rows and shows the update time from the first order's closeTime,
        // using 0 when it is null. A load-more appends the rows.
        if (binding.refresh.isRefreshing()){
            binding.refresh.finishRefresh()
            binding.tvUpdateTime.visibility = if (orderList.isNotEmpty()) View.VISIBLE else View.GONE
            if (orderList.isNotEmpty()) {
                binding.tvUpdateTime.text = String.format(
                    UiUtils.getI18nString("trade_order_update_time"),
                    TradeTimeUtils.formatDateTime(orderList[0].closeTime ?: 0L)
                )
            }
            adapter.setNewData(orderList)
        }else{
            binding.refresh.finishLoadMore()
            adapter.addData(orderList)
        }
        // With a pageSize of 20, a page of 20 rows calls advancePage(20) so more can load, while a
        // page of 7 rows marks the list as having no more data.
        if (orderList.size < viewModel.pageSize){
            binding.refresh.finishLoadMoreWithNoMoreData()
        }else{
            viewModel.advancePage(orderList.size)
        }
    }
}
