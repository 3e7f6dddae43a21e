/*
 * Shows the conversation list of the message center and opens one conversation's messages when a
 * row is tapped, or the messaging screen when the service icon is tapped. initView sets up the
 * title bar, list and click handlers, while initData subscribes to the view model's conversation
 * list. Each loading, success or error state then drives the base view status, the adapter's data
 * and an error toast.
 */
package com.selraren.message.activity

import android.view.View
import http.HttpCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.CommonExt
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView as ToastUtil
import com.belrovio.customview.WrapContentLinearLayoutManager
import com.selraren.business.bean.MessageConversionBean
import com.selraren.libConfig.base.TMGMBaseActivity
import com.selraren.libConfig.ui.customview.EmptyView
import com.selraren.message.R
import com.selraren.message.adapter.MessageCenterAdapter
import com.selraren.message.viewmodel.MessageCenterViewModel
import databinding.ActivityMessageCenterBinding
import state.ResultState as RequestState
import util.StatusBarUtil
import zendesk.android.Zendesk

@Route(path = "/message/center")
class MessageCenterActivity: TMGMBaseActivity<ActivityMessageCenterBinding, MessageCenterViewModel>() {

    private val adapter by lazy {
        MessageCenterAdapter()
    }

    /**
     * Built once on first use and attached only after a success returns no conversations.
     */
    private val emptyView by lazy {
        EmptyView(this).apply {
            setContent(CommonExt.getString(com.belrovio.R.string.data_null))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message_center
    }

    override fun initData() {
        initObserve()
    }

    override fun initView() {
        StatusBarUtil.setColor(this, CommonExt.getColor(com.belrovio.R.color.white))
        mBinding.titleBar.setTitle(getString(com.selraren.libConfig.R.string.message_center))
        mBinding.titleBar.setLeftImgClickListen {
            finish()
        }
        CommonExt.setOnClickListeners(View.OnClickListener {
            Zendesk.instance.messaging.showMessaging(this)
        },
            mBinding.ivService)

        // Orientation 1 is vertical, and the list is not reversed.
        mBinding.recyclerView.layoutManager = WrapContentLinearLayoutManager(this, 1, false)
        // With no item animator, replacing the whole data set does not animate the rows.
        mBinding.recyclerView.itemAnimator = null
        // The lambda's adapter parameter shadows the field, and its entry is cast without a check,
        // so every row must hold a MessageConversionBean.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data.get(position) as MessageConversionBean
            MessageListActivity.start(this, item)
        }
        mBinding.recyclerView.adapter = adapter
    }

    private fun initObserve() {
        val callback = object : HttpCallback<List<MessageConversionBean>>() {
            override fun onSuccess(data: List<MessageConversionBean>?) {
                super.onSuccess(data)
                // The null check attaches the empty view at most once across repeated empty
                // results, and null or empty data still replaces the list below.
                if (data.isNullOrEmpty() && adapter.getEmptyView() == null) {
                    adapter.setEmptyView(emptyView)
                }
                adapter.setNewData(data)
            }
        }
        // Maps the request state to the loading view and forwards the result to the callback
        mViewModel.conversionList.observe(this) { state ->
            when (state) {
                is RequestState.Loading -> {
                    changeViewStatus(EBaseViewStatus.LOADING)
                }
                is RequestState.Success -> {
                    // On both success and error, onComplete runs before the status changes and
                    // before the result is delivered.
                    callback.onComplete()
                    changeViewStatus(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(state.data)
                }
                is RequestState.Error -> {
                    callback.onComplete()
                    changeViewStatus(EBaseViewStatus.ERROR)
                    callback.onError(state.error.errorCode, state.error.errorMsg)
                    // The toast repeats the message already passed to onError.
                    ToastUtil.showToast(state.error.errorMsg)
                }
            }
        }
    }
}
