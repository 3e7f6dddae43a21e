/*
 * Shows a paged list of account applications with pull-to-refresh and load-more. initData wires
 * the refresh layout so that a pull calls loadApplyRecord(true) and reaching the end calls
 * loadApplyRecord(false). It then subscribes to the view model's result and starts a refresh. Each
 * result is forwarded into an ApiCallback: the success branch hands the page to showApplyRecords,
 * and the error branch closes whichever refresh or load-more is pending. showApplyRecords checks
 * whether a refresh is running to decide between replacing and appending rows, and compares the
 * page length with the page size to decide whether more pages remain.
 */
package com.selraren.profile.activity

import android.os.Bundle
import callback.ApiCallback
import com.belrovio.util.ToastView
import com.dorvoFen.base.TMGMBaseActivity
import com.selraren.business.bean.ApplyAccountData as ApplyRecord
import com.selraren.profile.R
import com.selraren.profile.adapter.ApplyRecordAdapter
import com.selraren.profile.viewmodel.AddAccountViewModel
import profile.databinding.ActivityApplicationRecordBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import state.ResultState
import app.ui.common.UiUtils

class ApplyRecordActivity: TMGMBaseActivity<ActivityApplicationRecordBinding, AddAccountViewModel>() {

    private var applyRecords = mutableListOf<ApplyRecord>()
    /**
     * Created on first access and shared between initView, which attaches it to the RecyclerView,
     * and showApplyRecords, which fills it.
     */
    private val adapter: ApplyRecordAdapter by lazy {
        ApplyRecordAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_application_record
    }

    override fun initData() {
        binding.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadApplyRecord(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadApplyRecord(false)
            }
        })

        observeApplyRecords()

         // Runs only after the observer is registered, so the first page's result has a
         // subscriber; autoRefresh goes through onRefresh, which calls loadApplyRecord(true).
         binding.refresh.autoRefresh()
    }

    override fun initView() {
        binding.titleBar.title = UiUtils.getI18nString("application_record")
        binding.titleBar.setLeftImgClickListen { finish() }

        replaceStateLayoutContent(binding.refresh)
        binding.recyclerView.adapter = adapter

    }

    private fun observeApplyRecords() {
        val callback = object : ApiCallback<MutableList<ApplyRecord>>() {
            override fun onSuccess(data: MutableList<ApplyRecord>?) {
                super.onSuccess(data)
                showApplyRecords(data)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                // A failed refresh replaces the list with the error state, while a failed
                // load-more keeps the rows already shown and only marks that load as failed.
                if (binding.refresh.isRefreshing()) {
                    binding.refresh.finishRefresh()
                    showErrorState()
                } else {
                    binding.refresh.finishLoadMore(false)
                }
            }
        }
        // Passes each request state to the callback; failures are also shown as a toast
        viewModel.getApplyRecord().observe(this) { state ->
            when (state) {
                is ResultState.Loading -> {}
                is ResultState.Success -> {
                    // onComplete runs before the success or error handler for every finished
                    // request.
                    callback.onComplete()
                    callback.onSuccess(state.data.toMutableList())
                }
                is ResultState.Error -> {
                    callback.onComplete()
                    callback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastView.show(state.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
    }

    fun showApplyRecords(applyList: MutableList<ApplyRecord>?) {

        // A null or empty page shows the empty state when the adapter holds no rows yet or on a
        // refresh. Otherwise earlier pages stay on screen.
        if (applyList != null && applyList.isNotEmpty()) {
            // When binding.refresh.isRefreshing() holds, the page replaces the adapter contents. Otherwise it
            // is appended after the rows already shown.
            if (binding.refresh.isRefreshing()) {
                binding.refresh.finishRefresh()
                adapter.setNewData(applyList)
            } else {
                binding.refresh.finishLoadMore()
                adapter.addData(applyList)
            }
            showContentState()

            // If getPageSize() returns 20, a page of 7 rows marks the list as complete, while a
            // full page of 20 calls updatePage(20) so the next load-more moves on.
            if (applyList.size<viewModel.getPageSize()){
                binding.refresh.finishLoadMoreWithNoMoreData()
            }else{
                viewModel.updatePage(applyList.size)
            }

        } else {
            if (adapter.data.isEmpty() || binding.refresh.isRefreshing()){
                binding.refresh.finishRefresh()
                adapter.setNewData(mutableListOf<ApplyRecord>())
                showEmptyState()
            }else{

                // Load-more is switched off here without clearing the rows already shown.
                binding.refresh.finishLoadMoreWithNoMoreData()
            }

        }
    }

    override fun retry() {
        super.retry()
        // After the base retry handling, reloads from the first page through the onRefresh path.
        binding.refresh.autoRefresh()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flags are already in place when the base activity's
        // onCreate runs.
        setIsInitImmersionBar(true, true)
        super.onCreate(savedInstanceState)
    }
}
