/*
 * Shows a paged list of news items for one entity and an optional topic, with pull-to-refresh and
 * load-more. Requests go through MarketNewsInfoViewModel.getNewsSelectedList with true from the
 * first load in onResume and from refresh, and false from load-more. Each result comes back on the
 * view model's newsSelectedList as a ResultState and is routed through an ApiCallback to
 * renderNewsList or the error branch. Both branches choose between replacing, appending, the empty
 * view and the error view from two things: whether the refresh layout is refreshing and whether
 * the adapter already holds items. The nextPageToken of each page is handed back to the view model
 * with setPageNum.
 */
package com.selraren.market.fragment

import android.view.View
import callback.ApiCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.util.ToastView
import com.selraren.business.bean.New
import com.selraren.business.bean.NewsSelectedBean
import com.selraren.market.R
import com.selraren.market.adapter.rv.NewsInfoAdapter
import com.selraren.market.viewmodel.MarketNewsInfoViewModel
import app.ui.common.BaseVmFragment
import app.databinding.AbstractNewsListBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import state.ResultState
import app.common.StringUtils
import delegate.StoreDelegates

class NewsInformationFragment : BaseVmFragment<AbstractNewsListBinding, MarketNewsInfoViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_news_information
    }

    // binding and viewModel come from BaseFragment (same types), so the private aliases are gone.

    private val adapter: NewsInfoAdapter by lazy { createAdapter() }

    /**
     * Set only by newInstance; read by initView and by every list request.
     */
    private var entityId: String by StoreDelegates.create()
    private var topicId: String by StoreDelegates.create()
    /**
     * Sent with every request: it holds topicId alone, or is empty when topicId is empty.
     */
    private val topicIds: ArrayList<String> = ArrayList()

    /**
     * Keeps the initial request in onResume to the first resume of this instance, so later resumes
     * do not reload.
     */
    private var firstLoad = true

    override fun initView() {
        attachStatusController(binding.recyclerView)
        // Clearing first keeps topicId from being listed twice if initView runs again for a
        // recreated view.
        topicIds.clear()
        if (topicId.isNotEmpty()) topicIds.add(topicId)
        // onRefresh passes true, the same flag the first load in onResume uses; onLoadMore passes false.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getNewsSelectedList(true, entityId, topicIds)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getNewsSelectedList(false, entityId, topicIds)
            }

        })
        adapter.setOnItemClickListener { adapter, view, position -> onNewsItemClick(adapter, view, position) }
        binding.recyclerView.adapter = adapter
        // The observer is bound to viewLifecycleOwner and is registered here, before the first
        // request that onResume sends.
        observeNewsList()
    }

    private fun observeNewsList() {
        val newsCallback = object : ApiCallback<NewsSelectedBean>() {
            override fun onSuccess(data: NewsSelectedBean?) {
                super.onSuccess(data)
                data?.let {
                    renderNewsList(data)
                }
            }

            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                // A refresh or the first load (nothing listed yet) shows the error view; a failed
                // load-more only ends the footer, and the loaded items stay.
                if (binding.refreshLayout.isRefreshing() || adapter.data.isEmpty()) {
                    binding.refreshLayout.finishRefresh()
                    showError()
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }

        }
        viewModel.newsSelectedList.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResultState.Loading -> {}
                is ResultState.Success -> {
                    newsCallback.onComplete()
                    newsCallback.onSuccess(state.data)
                }
                is ResultState.Error -> {
                    newsCallback.onComplete()
                    newsCallback.onError(state.error.errorCode, state.error.errorMsg)
                    // The toast shows on every error, in addition to the error view or the failed
                    // footer.
                    ToastView.show(state.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
    }

    private fun renderNewsList(selectedList: NewsSelectedBean?) {
        // An empty page shows the empty view if nothing is loaded yet or it answers a refresh;
        // an empty load-more page calls q() and the current list stays.
        if (selectedList?.analyticsDataRespList == null || selectedList.analyticsDataRespList!!.isEmpty()) {
            if (adapter.data.isEmpty() || binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh()
                showEmpty()

            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            //正常显示
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh()
                adapter.setNewData(selectedList.analyticsDataRespList)
            } else {
                binding.refreshLayout.finishLoadMore()
                adapter.addData(selectedList.analyticsDataRespList!!)
            }
            showSuccess()
            // Example with pageSize 10: an empty token and 8 items end paging; a non-empty token,
            // or 10 items with an empty token, passes the token to setPageNum for the next
            // load-more.
            if ((StringUtils.isEmpty(selectedList.nextPageToken) && selectedList.analyticsDataRespList!!.size < viewModel.pageSize)){
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                viewModel.setPageNum(selectedList.nextPageToken)
            }
        }
    }

    override fun onRetry() {
        super.onRetry()
        //刷新
        binding.refreshLayout.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            firstLoad = false
            //首次加载
            showLoading()
            viewModel.getNewsSelectedList(true, entityId, topicIds)
        }
    }

    private fun createAdapter(): NewsInfoAdapter {
        return NewsInfoAdapter()
    }

    private fun onNewsItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every adapter item is a New.
        val newsInfo = adapter.getItem(position) as New
        //打开新闻详情页面
        ARouter.getInstance()
            .build("/profile/newsDetail")
            .withParcelable("newsInfo", newsInfo)
            .navigation()
            }

    companion object {

        fun newInstance(entityId: String, topicId: String): NewsInformationFragment {
            val fragment = NewsInformationFragment()
            // Both are kept in the fragment's arguments, so a recreated fragment reads them back.
            fragment.entityId = entityId
            fragment.topicId = topicId
            return fragment
        }
    }
}
