/*
 * Shows one category of symbols. The rows are taken once in initView from SymbolInfoProvider,
 * filtered by the symbolType argument, and never reloaded. Socket pushes redraw the matching row,
 * and onResume subscribes the shown symbols each time the page resumes. Create the fragment
 * through newInstance so the type argument is present.
 */
package com.selraren.market.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding.QuoteListBinding
import app.ui.common.BaseVmFragment
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.socket.SocketManager
import com.selraren.market.R
import com.selraren.market.adapter.rv.MarketListAdapter
import com.selraren.market.viewmodel.MarketItemViewModel
import router.ArouterNavigator
import socket.LiveDataObserver
import symbol.SymbolInfoProvider

/**
 * 行情首页一个品种分类的行情列表：品种取自 SymbolInfoProvider（按 symbolType 过滤），
 * 订阅这些品种的 socket 行情，收到推送时刷新对应行；点击进入品种详情。
 */
class MarketItemFragment : BaseVmFragment<QuoteListBinding, MarketItemViewModel>() {

    private val adapter = MarketListAdapter()

    /**
     * Read from the arguments on every access. Without arguments it is 0, which selects symbols of
     * type 0.
     */
    private val symbolType: Int
        get() = arguments?.getInt(KEY_SYMBOL_TYPE) ?: 0

    override fun getLayoutId(): Int = R.layout.fragment_market_item

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            openSymbolDetail(adapter.getItem(position))
        }
        adapter.setNewData(SymbolInfoProvider.getSymbolInfos().filter { it.symbolType == symbolType })

        //行情推送
        LiveDataObserver.observe(viewLifecycleOwner, Observer { item ->
            val index = adapter.data.indexOfFirst { it.symbol == item.symbol }
            // Pushes for symbols outside this category are ignored.
            if (index >= 0) adapter.notifyItemChanged(index)
        })
    }

    override fun onResume() {
        super.onResume()
        // An empty category subscribes nothing.
        if (adapter.data.isNotEmpty()) {
            SocketManager.instance.subscribeSymbols(adapter.data)
        }
    }

    private fun openSymbolDetail(info: SymbolInfo?) {
        // A position without an item is ignored.
        info ?: return
        ArouterNavigator.getInstance().build("/market/futureDetail")
            .withString("symbolName", info.symbol)
            .navigation()
    }

    companion object {
        private const val KEY_SYMBOL_TYPE = "symbolType"

        @JvmStatic
        fun newInstance(symbolType: Int) = MarketItemFragment().apply {
            arguments = Bundle().apply { putInt(KEY_SYMBOL_TYPE, symbolType) }
        }
    }
}
