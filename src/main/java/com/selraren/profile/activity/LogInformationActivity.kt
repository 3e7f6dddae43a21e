package com.selraren.profile.activity

import android.view.View
import androidx.lifecycle.Observer
import com.belrovio.base.ext.CommonExt
import com.belrovio.util.ToastView as ToastUtil
import com.selraren.libConfig.base.TMGMBaseActivity
import com.selraren.profile.R
import com.selraren.profile.adapter.LogInformationAdapter
import com.selraren.profile.viewmodel.LogInformationViewModel
import http.HttpCallback
import util.StatusBarUtil
import profile.databinding.ActivityLogInformationBinding
import com.belrovio.customview.retryempty.LoadingAndRetryManager
import com.belrovio.customview.retryempty.OnLoadingAndRetryListener
import com.selraren.business.bean.LogInformationBean
import state.ResultState as RequestState

/**
 * 日志信息页
 */
@Suppress("UNCHECKED_CAST")
class LogInformationActivity : TMGMBaseActivity<ActivityLogInformationBinding, LogInformationViewModel>() {
    /**
     * Paged log list using refreshLayout for paging and loadingAndRetryManager for the page state.
     */
    val adapter by lazy { LogInformationAdapter() }
    lateinit var loadingAndRetryManager: LoadingAndRetryManager
    override fun getLayoutId(): Int {
        return R.layout.activity_log_information
    }

    override fun initView() {
        StatusBarUtil.setColor(this, CommonExt.getColor(com.belrovio.R.color.white))
        getBinding().titleBar.setTitle(CommonExt.getString(com.selraren.libConfig.R.string.log_information))
        getBinding().titleBar.setLeftImgClickListen {
            finish()
        }
        loadingAndRetryManager = LoadingAndRetryManager.generate(getBinding().refreshLayout, object : OnLoadingAndRetryListener() {
            override fun setRetryEvent(view: View) {
                // Retry reuses the same autoRefresh() call that starts the first load in initData.
                getBinding().refreshLayout.autoRefresh()
            }
        })
        loadingAndRetryManager.showContent()
    }

    override fun initData() {
        // The two callbacks differ only in the flag passed to requestLogList.
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(object : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
            // The flag is isRefresh: a pull refresh starts again at page 1 and load-more keeps the
            // page (the two were passed the other way round).
            override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                getViewModel().loadLogInformation(true)
            }

            override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                getViewModel().loadLogInformation(false)
            }
        })
        // The listener is registered before this call so the first request reaches it. LiveData
        // still delivers a value posted before observe.
        getBinding().refreshLayout.autoRefresh()
        // 观察日志数据
        getViewModel().logInformationList.observe(this, Observer {
            when (it) {
                is RequestState.LoadingState -> {
                }
                is RequestState.SuccessState -> {
                    listener1.onComplete()
                    // Unchecked cast, so the ViewModel must post a list here.
                    listener1.onSuccess(it.data as MutableList<Any>?)

                }
                is RequestState.ErrorState -> {
                    listener1.onComplete()
                    listener1.onError(it.error.errorCode, it.error.errorMsg)
                    ToastUtil.showError(it.error.errorMsg)
                }
            }
        })
        getBinding().rvLog.adapter = adapter
    }


    fun showLogList(applyList: List<Any>?) {
        if (!applyList.isNullOrEmpty()) {
            // isRefreshing() decides between replacing the data and appending a page, and which refreshLayout
            // call ends it.
            if (getBinding().refreshLayout.isRefreshing()) {
                getBinding().refreshLayout.finishRefresh()
                adapter.setNewData(applyList as List<LogInformationBean>)
            } else {
                getBinding().refreshLayout.finishLoadMore()
                adapter.addData(applyList as List<LogInformationBean>)
            }
            loadingAndRetryManager.showContent()
            // A short page means there is no more data. For example, with pageSize 20, 7 items
            // call q(), while 20 items advance the page by 20.
            if (applyList.size < getViewModel().pageSize) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                getViewModel().advancePage(applyList.size)
            }
        } else {
            // An empty result shows the h() state when nothing is loaded yet or it answers a
            // refresh. An empty load-more page just calls q().
            if (adapter.data.isEmpty() || getBinding().refreshLayout.isRefreshing()) {
                getBinding().refreshLayout.finishRefresh()
                loadingAndRetryManager.showEmpty()
            } else {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

    }

    /**
     * 日志列表数据回调
     */
    private val listener1 = object : HttpCallback<List<Any>>() {
        override fun onSuccess(data: List<Any>?) {
            super.onSuccess(data)
            // Null success data is ignored, so showLogList is never called with null.
            data?.apply {
                showLogList(this)
            }
        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            super.onError(errorCode, errorMsg)
            // Errors change the layout only in the z() case. In the other case the loaded data
            // stays and the load-more footer is ended.
            if (getBinding().refreshLayout.isRefreshing()) {
                getBinding().refreshLayout.finishRefresh()
                loadingAndRetryManager.showRetry()
            } else {
                getBinding().refreshLayout.finishLoadMore(false)
            }
        }

    }
}
