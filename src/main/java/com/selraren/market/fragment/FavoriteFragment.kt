/*
 * Keeps the favorites list of the quote home page live. Its rows come only from
 * FavoriteViewModel.collectSymbolList, which is fetched at start and again on each collect-change
 * event. Pushes from LiveDataObserver do not replace data; they redraw the row whose symbol
 * matches. The socket subscription follows visibility: a new list is subscribed only while the
 * fragment is resumed, and onResume subscribes whatever the adapter holds.
 */
package com.selraren.market.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding.TradeQuoteBinding
import app.ui.common.BaseVmFragment
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.socket.SocketManager
import com.selraren.market.R
import com.selraren.market.adapter.rv.FavoriteListAdapter
import com.selraren.market.viewmodel.FavoriteViewModel
import event.CollectEventBus
import router.ArouterNavigator
import socket.LiveDataObserver

/**
 * 行情首页的自选列表：拉取收藏列表（FavoriteViewModel.requestCollectList），订阅这些品种的 socket 行情，
 * 收到推送时刷新对应行；收藏变更时重新拉取；点击进入品种详情（已下架的品种不跳转）。
 */
class FavoriteFragment : BaseVmFragment<TradeQuoteBinding, FavoriteViewModel>() {

    private val adapter = FavoriteListAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_favorite

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            openSymbolDetail(adapter.getItem(position))
        }

        viewModel.collectSymbolList.observe(viewLifecycleOwner, Observer {
            hideLoading() // the view model's request showed it (transFlow) and leaves it to the page
            adapter.setNewData(it)
            if (it.isNotEmpty() && isResumed) SocketManager.instance.subscribeSymbols(it) // a page not shown keeps the socket's set
        })

        //行情推送
        LiveDataObserver.observe(viewLifecycleOwner, Observer { item ->
            val index = adapter.data.indexOfFirst { it.symbol == item.symbol }
            // Symbols not in the list are ignored, and only the first matching row is redrawn.
            if (index >= 0) adapter.notifyItemChanged(index)
        })

        //收藏变更
        CollectEventBus.observeCollectChange(viewLifecycleOwner, Observer {
            viewModel.requestCollectList()
        })

        viewModel.requestCollectList()
    }

    override fun onResume() {
        super.onResume()
        // With an empty list nothing is subscribed; the list observer subscribes once data arrives
        // while the fragment is resumed.
        if (adapter.data.isNotEmpty()) {
            SocketManager.instance.subscribeSymbols(adapter.data)
        }
    }

    private fun openSymbolDetail(info: SymbolInfo?) {
        // Null items, and items whose itIsCollect is true, do nothing.
        if (info == null || info.itIsCollect) return
        ArouterNavigator.getInstance().build("/market/futureDetail")
            .withString("symbolName", info.symbol)
            .navigation()
    }
}
