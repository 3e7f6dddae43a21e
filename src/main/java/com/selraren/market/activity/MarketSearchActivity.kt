/*
 * Lists the symbols of MarketSearchViewModel.productList and narrows them on every edit of the
 * search field. Favorites come from requestCollectList and are handed to the adapter. A star tap
 * sends setCollect and flips the star locally at once, without waiting for setCollectResult, whose
 * observer only closes the loading view.
 */
package com.selraren.market.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SearchBaseBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvoFen.base.TMGMBaseActivity
import com.selraren.market.R
import com.selraren.market.adapter.rv.MarketSearchListAdapter
import com.selraren.market.viewmodel.MarketSearchViewModel
import router.ArouterNavigator

/**
 * 品种搜索：按输入过滤全部品种（品种名或描述包含输入，忽略大小写），星标切换收藏，点击行进入品种详情。
 * 收藏有变更时，页面关闭后由 MarketSearchViewModel 通知自选列表刷新。
 */
@Route(path = "/market/search")
class MarketSearchActivity : TMGMBaseActivity<SearchBaseBinding, MarketSearchViewModel>() {

    private val adapter = MarketSearchListAdapter()

    override fun getLayoutId(): Int = R.layout.activity_market_search

    override fun initView() {
        mBinding.rvResults.layoutManager = LinearLayoutManager(this)
        mBinding.rvResults.adapter = adapter
        mBinding.ivClear.setOnClickListener { finish() }
        // Each edit filters the whole product list again.
        mBinding.etFilter.doAfterTextChanged { filter(it?.toString().orEmpty()) }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                ArouterNavigator.getInstance().build("/market/futureDetail")
                    .withString("symbolName", it.symbol)
                    .navigation()
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivStar) {
                adapter.getItem(position)?.let {
                    // The request and the local flip happen together, so the star shows the new
                    // state before the server answers.
                    mViewModel.setCollect(it.symbol)
                    adapter.toggleFavorite(it.symbol, position)
                }
            }
        }
    }

    override fun initData() {
        // the requests show the loading (transFlow) and leave its end to the page
        mViewModel.setCollectResult.observe(this, Observer { dismissLoading() })
        mViewModel.collectListLiveData.observe(this, Observer {
            dismissLoading()
            adapter.setFavorites(it.toMutableList())
            // Rows already on screen are redrawn so their stars match the new favorites.
            adapter.notifyDataSetChanged()
        })
        // Shows every product before the favorites arrive.
        filter("")
        mViewModel.requestCollectList()
    }

    private fun filter(key: String) {
        val text = key.trim()
        adapter.setNewData(mViewModel.productList.filter {
            // A null symbolDesc counts as no match. An empty query after trimming keeps every
            // product.
            text.isEmpty() || it.symbol.contains(text, true) || it.symbolDesc?.contains(text, true) == true
        })
        // INVISIBLE rather than GONE keeps the list's space in the layout.
        mBinding.rvResults.visibility = if (adapter.data.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MarketSearchActivity::class.java).apply {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity.
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
