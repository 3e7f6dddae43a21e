/*
 * Shows a paged list of change records for the account passed in the intent, with pull-to-refresh,
 * load-more and a per-row cancel action. Refresh and load-more requests go to the view model, and
 * their results come back through the changeRecords LiveData into renderRecords. renderRecords
 * replaces the list or appends to it, and advances the page or marks the end of the data. A
 * confirmed cancel calls cancelChange, and its success reloads the list with needRefresh set.
 * Observers are attached in initViews, and accountInfo is read on every request, so both must be
 * ready before the first refresh in onResume.
 */
package com.selraren.profile.activity

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.belrovio.R.color
import com.belrovio.base.ext.CommonExt
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView as ToastUtil
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.LeverChangeRecordData
import com.selraren.libConfig.R.string
import com.selraren.libConfig.base.TMGMBaseActivity
import com.selraren.profile.R.id
import com.selraren.profile.R.layout
import com.selraren.profile.adapter.ChangeRecordAdapter
import com.selraren.profile.viewmodel.ChangeRecordViewModel
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import http.HttpCallback
import util.StatusBarUtil
import profile.databinding.ActivityChangeRecordBinding
import dialog.DialogHelper as DialogUtil
import state.ResultState as RequestState

class ChangeRecordActivity : TMGMBaseActivity<ActivityChangeRecordBinding, ChangeRecordViewModel>() {

    /**
     * Set when a cancel succeeds and cleared when any record list arrives. While set,
     * renderRecords replaces the list even though the reload was not started by the refresh
     * layout.
     */
    private var needRefresh: Boolean = false

    /**
     * Filled from the intent in initData; its account and serverId are sent with every request.
     */
    private var accountInfo: AccountInfo? = null

    private val adapter: ChangeRecordAdapter by lazy { ChangeRecordAdapter() }

    /**
     * Lets onResume tell the first show apart from later returns to the screen.
     */
    private var firstResume: Boolean = true

    override fun getLayoutId(): Int {
        return layout.activity_change_record
    }

    override fun initViews() {
        mBinding.apply {
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A pull refresh passes true and load-more passes false, with the same account
                    // and server arguments.
                    mViewModel.getChangeRecord(true, accountInfo?.account.toString(), accountInfo?.serverId.toString())
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    mViewModel.getChangeRecord(false, accountInfo?.account.toString(), accountInfo?.serverId.toString())
                }
            })
        }
        observeViewModel()
        mBinding.recyclerView.adapter = adapter
        // Each item click sets a listener on that row's cancel view, and the row's position is
        // captured for the confirm callback.
        adapter.setOnItemClickListener { adapter, view, position ->
            view.findViewById<TextView>(id.tvLeverCancel).setOnClickListener {
                DialogUtil.showConfirmDialog(this,
                    string.cancel_this_application,
                    string.determine,
                    string.cancel_str,
                    false,
                    object : DialogUtil.ConfirmListener {
                        override fun onConfirmed(which: Int) {
                            // Only choice 0 starts a cancellation; any other value closes the
                            // dialog without a request.
                            when (which) {
                                0 -> {
                                    val data = adapter.getItem(position) as LeverChangeRecordData
                                    mViewModel.cancelChange(accountInfo?.account.toString(), accountInfo?.serverId.toString(), data.leverageChangeId)
                                }
                            }
                        }

                    })
            }
        }
    }

    override fun initData() {
        StatusBarUtil.setStatusBarColor(this, CommonExt.getColor(color.white))
        // The intent must carry an AccountInfo under "account_data", because the cast does not
        // accept null.
        accountInfo = CommonExt.getParcelableCompat(intent, "account_data", AccountInfo::class.java) as AccountInfo

        mBinding.titleBar.setTitle(string.change_record)
        mBinding.titleBar.setLeftImgClickListen {
            finish()
        }
    }

    private fun observeViewModel() {
        // Loading is false here because the refresh layout shows its own progress for this
        // request.
        mViewModel.changeRecords.observeThis(false, object : HttpCallback<List<LeverChangeRecordData>>() {
            override fun onSuccess(result: List<LeverChangeRecordData>?) {
                super.onSuccess(result)
                // An empty first page stops the refresh and shows the empty view. An empty later
                // page still goes to renderRecords: it appends nothing, and because 0 is below
                // pageSize the list is marked as having no more data.
                if ((result == null || result.isEmpty()) && mViewModel.pageNum == 1) {
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.noData.visibility = View.VISIBLE
                } else {
                    result?.apply { renderRecords(this) }
                }
                needRefresh = false
            }

            // The callback cannot tell a refresh from a load-more, so it stops both indicators.
            override fun onError(errCode: Int, msg: String?) {
                super.onError(errCode, msg)
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
            }
        })

        // Loading is true so the page status view covers the screen while a cancel is in progress.
        mViewModel.cancelResult.observeThis(true, object : HttpCallback<String>() {
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                needRefresh = true
                // This reload is not started through the refresh layout, so isRefreshing stays
                // false, and needRefresh is what makes the result replace the list.
                mViewModel.getChangeRecord(true, accountInfo?.account.toString(), accountInfo?.serverId.toString())
            }
        })
    }

    // Passes each request state to the callback and, when needLoading is set, to the page status view.
    private fun <T> LiveData<RequestState<T>>.observeThis(needLoading: Boolean, callback: HttpCallback<T>) {
        observe(this@ChangeRecordActivity) { state ->
            when (state) {
                is RequestState.Loading -> {
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.LOADING)
                    }
                }
                is RequestState.Success -> {
                    // onComplete always runs before the page status changes and before onSuccess.
                    callback.onComplete()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    callback.onSuccess(state.data)
                }
                is RequestState.Error -> {
                    callback.onComplete()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.ERROR)
                    }
                    callback.onError(state.error.errorCode, state.error.errorMsg)
                    // The error toast appears after the callback's own onError, whatever the
                    // callback does.
                    ToastUtil.showErrorToast(state.error.errorMsg)
                }
            }
        }
    }

    private fun renderRecords(changeRecord: List<LeverChangeRecordData>) {
        mBinding.noData.visibility = View.GONE
        // A pull refresh or a post-cancel reload replaces the rows; anything else is a load-more
        // and is appended.
        if (mBinding.refreshLayout.isRefreshing || needRefresh) {
            mBinding.refreshLayout.finishRefresh()
            adapter.setNewData(changeRecord)
        } else {
            mBinding.refreshLayout.finishLoadMore()
            adapter.addData(changeRecord)
        }

        // With a pageSize of 20, a full page of 20 rows calls advancePage(20) so the next
        // load-more asks for the following page. A page of 7 rows ends paging.
        if (changeRecord.size >= mViewModel.pageSize) {
            mViewModel.advancePage(changeRecord.size)
        } else {
            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    // Refreshes on the first show and, after a cancellation, on a return before that reload has finished.
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            // autoRefresh fires the onRefresh listener, so the first load takes the same path as a
            // pull refresh.
            mBinding.refreshLayout.autoRefresh()
        } else if (needRefresh) {
            mBinding.refreshLayout.autoRefresh()
        }
    }
}
