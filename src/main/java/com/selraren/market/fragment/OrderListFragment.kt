/*
 * Shows one tab of orders. The type, 1 for holding or 2 for pending, and the initial list arrive
 * as arguments from newInstance and are read in initView. For a holding list that is not empty, it
 * subscribes once to socket ticks. When a tick's symbol matches the first order's symbol, it
 * recomputes symbol info and profit for every order and redraws the list. refreshOrders later
 * replaces the list, switches between the success and empty states, and can start the subscription
 * if it has not started yet.
 */
package com.selraren.market.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.market.adapter.FutureOrderAdapter
import com.belrovio.base.BaseViewModel
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.utils.TradeCalculator
import com.selraren.market.R
import app.databinding.FutureOrderListBaseBinding
import socket.LiveDataObserver
import account.AccountManager
import symbol.SymbolInfoProvider
import app.ui.common.BaseVmFragment
import app.ui.common.UiUtils

/**
 * 关联订单列表，type 1 为持仓，2 为挂单
 */
class OrderListFragment :
    BaseVmFragment<FutureOrderListBaseBinding, BaseViewModel>() {


    override fun getLayoutId(): Int {
        return R.layout.fragment_future_related_order
    }

    private var adapter: FutureOrderAdapter? = null
    /**
     * This default is overwritten in initView from the "type" argument.
     */
    private var type: Int = 1
    /**
     * This is set from the first order's symbol. Ticks are matched only against this one symbol
     * for the whole list.
     */
    private var symbol: String = ""

    private var orders: ArrayList<OrderInfo> = ArrayList()
    /**
     * This guard keeps the observer from being registered twice when initView and refreshOrders
     * both call observeSocketData.
     */
    private var socketObserved = false

    companion object {
        fun newInstance(type: Int, list: ArrayList<OrderInfo>): OrderListFragment {
            val fragment = OrderListFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putParcelableArrayList("main_data", list)
            fragment.arguments = args
            return fragment
        }
    }

    private fun observeSocketData() {
        if (socketObserved) return
        socketObserved = true
        LiveDataObserver.observe(this, Observer<SocketDataBeanItem> { data ->
            onSocketData(data)
        })
    }

    private fun onSocketData(data: SocketDataBeanItem) {
        // Ticks for any other symbol are ignored. After the list is cleared, the loop has nothing
        // to update.
        if (data.symbol == symbol){
            for (order in orders) {
                order.symbolInfo=SymbolInfoProvider.getSymbolInfo(symbol)
                order.profit=TradeCalculator.calcOrderProfit(order)
                adapter?.setData(orders)
            }
        }
    }

    override fun initView() {
        attachStatusController(mBinding.contentLayout)
        // This throws only if arguments is null, for example when the fragment was not created
        // through newInstance. A missing "type" key gives 0, not null.
        type = arguments?.getInt("type")!!

        val tempList = arguments?.let {
            // On API 33 and above the typed overload is used. Older versions fall back to the
            // deprecated untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList("main_data", OrderInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList<OrderInfo>("main_data")
            }
        }
        // This throws if there is no "main_data" list in the arguments.
        orders = tempList!!
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        mBinding.futureOrderRecyclerView.layoutManager = linearLayoutManager
        adapter = FutureOrderAdapter(requireActivity(), type)
        mBinding.futureOrderRecyclerView.adapter = adapter

        // An empty list shows the empty state and leaves symbol unset. It also skips the socket
        // subscription, so a pending or empty tab never listens for ticks here.
        if (orders.isNotEmpty()) {
            showSuccess()
            symbol = orders[0].symbol
            if (type == 1) {
                observeSocketData()
            }
            adapter?.setData(orders)
        } else {
            showEmpty()
        }


        // For pending orders the price column shows the pending price, and the change column is
        // hidden on demo accounts. For holding orders the labels become profit and loss and
        // opening price.
        if (type == 2) {
            mBinding.orderPriceLabel.text = UiUtils.getI18nString("pending_order_price")
            if (AccountManager.isDemo()) {
                mBinding.increaseLabel.visibility = View.GONE
            } else {
                mBinding.increaseLabel.visibility = View.VISIBLE
            }
        } else {
            mBinding.increaseLabel.text = UiUtils.getI18nString("profit_and_loss")
            mBinding.orderPriceLabel.text = UiUtils.getI18nString("opening_price")
        }
    }

    fun refreshOrders(mainOrderList: List<OrderInfo>?) {
        if (!mainOrderList.isNullOrEmpty()) {
            showSuccess()
            orders=mainOrderList as ArrayList<OrderInfo>
            symbol = orders[0].symbol
            if (type == 1) {
                observeSocketData()
            }
            adapter?.setData(mainOrderList)
        } else {
            // For a null or empty list, orders is cleared so that later ticks update nothing. The
            // socket observer stays registered.
            orders.clear()
            showEmpty()
        }
    }
}
