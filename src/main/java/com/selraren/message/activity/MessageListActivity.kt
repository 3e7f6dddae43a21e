/*
 * Shows a paged list of messages for one notify type, which it reads from the launch intent, and
 * supports pull-to-refresh, load-more, deleting one item and clearing all. initView wires the
 * title bar, the refresh layout and the adapter. initObserve subscribes to three view-model
 * streams: the list, single delete and delete-all. Each stream goes through its own HttpCallback,
 * which updates the adapter and the refresh layout. clickLocked and selectedPosition link an
 * item's delete tap to the single-delete result, so only one single delete is handled at a time.
 */
package com.selraren.message.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belrovio.R
import com.belrovio.base.ext.CommonExt
import com.belrovio.util.ToastView as ToastUtil
import com.belrovio.customview.WrapContentLinearLayoutManager
import com.selraren.business.bean.MessageConversionBean
import com.selraren.business.bean.MessageListBean
import com.selraren.libConfig.R as LibConfigR
import com.selraren.libConfig.base.TMGMBaseActivity
import com.selraren.libConfig.ui.customview.EmptyView
import com.dorvoFen.ui.customview.TitleBar
import com.selraren.message.R as MessageR
import com.selraren.message.adapter.MessageListAdapter
import com.selraren.message.viewmodel.MessageListViewModel
import com.selraren.business.bean.NotifyType
import com.belrovio.base.state.EBaseViewStatus
import http.HttpCallback
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import databinding.ActivityMessageListBinding
import util.StatusBarUtil
import helper.NotifyTypeHelper
import message.MessageServiceProvider
import dialog.DialogHelper
import state.ResultState as RequestState

class MessageListActivity : TMGMBaseActivity<ActivityMessageListBinding, MessageListViewModel>() {

    private var messageConversion: MessageConversionBean? = null
    /**
     * Set when a delete tap is accepted and cleared in the single-delete callback's onComplete, so
     * taps are ignored until that request succeeds or fails.
     */
    private var clickLocked = false
    /**
     * Set by updateReadFlag only when this list's type is Announcement, after an item is read or
     * deleted here.
     */
    private var announcementRead = false
    private var announcementCleared = false
    /**
     * Index of the item whose delete is pending, or -1 when none; the single-delete success
     * handler reads it and then resets it.
     */
    private var selectedPosition = -1
    /**
     * Falls back to 1 when the intent bean carries no type.
     */
    private var notifyType = 1
    /**
     * Created on first use and attached to the adapter at most once, by checkEmptyView.
     */
    private val listEmptyView by lazy {
        EmptyView(this).apply {
            setContent(CommonExt.getString(R.string.data_null))
        }
    }
    /**
     * The lazy adapter captures notifyType on first access, which happens in initView after
     * notifyType is assigned from the intent.
     */
    private val adapter by lazy { MessageListAdapter(notifyType) }

    override fun getLayoutId(): Int = MessageR.layout.activity_message_list

    override fun initData() {
        initObserve()
        getBinding().refreshLayout.autoRefresh()
    }

    override fun initView() {
        StatusBarUtil.setColor(this, CommonExt.getColor(R.color.white))
        // The key must match the one used by start in the companion object.
        messageConversion =
            intent?.let { CommonExt.getExtraObject(it, "message_type_date", MessageConversionBean::class.java) }

        // finish() does not return from initView, so setup still runs and notifyType falls back to
        // 1.
        if (messageConversion == null) {
            finish()
        }
        notifyType = messageConversion?.notifyType ?: 1
        getBinding().titleBar.setTitle(NotifyTypeHelper.getTitle(notifyType))
        getBinding().titleBar.setLeftImgClickListen {
            finish()
        }

        getBinding().titleBar.addAction(object : TitleBar.ClickItem(MessageR.drawable.ic_msg_clear) {
            override fun onClick(view: View?) {
                confirmClearAll()
            }
        })
        // Refresh passes true as the second argument, while load-more relies on loadMessages'
        // default; showMessageList later tells the two apart by isRefreshing.
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getViewModel().loadMessages(notifyType, true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getViewModel().loadMessages(notifyType)
            }
        })
        getBinding().recyclerView.layoutManager =
            WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // With no item animator, notifyItemChanged and notifyItemRemoved redraw rows without
        // animation.
        getBinding().recyclerView.itemAnimator = null

        // Child clicks on a row start a single delete, and the position is remembered so the row
        // can be removed once the server confirms.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (!clickLocked) {
                clickLocked = true
                val messageListBean: MessageListBean = adapter.data[position] as MessageListBean
                val id = messageListBean.id
                selectedPosition = position
                getViewModel().delSingleMessage(notifyType, id)
            }
        }
        // Only announcement items react. The item is marked read locally and redrawn, then
        // reported to the message service if one is available.
        adapter.setOnItemClickListener { adapter, view, position ->
            val messageListBean: MessageListBean = adapter.data[position] as MessageListBean
            if (messageListBean.notifyType == NotifyType.Announcement.type) {
                messageListBean.readStatus = 1
                adapter.notifyItemChanged(position)
                MessageServiceProvider.getService()?.markAnnouncementRead(messageListBean.id)
                updateReadFlag()
            }
        }
        getBinding().recyclerView.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initObserve() {
        object : HttpCallback<List<MessageListBean>?>() {
            override fun onSuccess(data: List<MessageListBean>?) {
                super.onSuccess(data)
                showMessageList(data)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                // Ends whichever of refresh or load-more is in progress, so the spinner stops on
                // failure.
                if (getBinding().refreshLayout.isRefreshing()) {
                    getBinding().refreshLayout.finishRefresh()
                } else {
                    getBinding().refreshLayout.finishLoadMore()
                }
            }
        }.also { callback ->
            // The list request does not switch the page into the loading state
            getViewModel().messageList.observe(this) { state ->
                if (state is RequestState.Success) {
                    callback.onComplete()
                    callback.onSuccess(state.data)
                } else if (state is RequestState.Error) {
                    callback.onComplete()
                    callback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastUtil.showToast(state.error.errorMsg)
                }
            }
        }
        object : HttpCallback<String?>() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                // The bounds check skips removal if the list shrank or was replaced while the
                // request was running. selectedPosition is reset either way.
                val size: Int = adapter.data.size
                if (selectedPosition >= 0 && selectedPosition < size) {
                    adapter.data.removeAt(selectedPosition)
                    adapter.notifyItemRemoved(selectedPosition)
                    checkEmptyView()
                    updateReadFlag()
                }
                selectedPosition = -1
            }

            /**
             * The observers call onComplete before onSuccess or onError, so the click lock is
             * released before the row is removed.
             */
            override fun onComplete() {
                super.onComplete()
                clickLocked = false
            }
        }.also { callback ->
            getViewModel().singleDelResult.observe(this) { state ->
                if (state is RequestState.Loading) {
                    changeViewStatus(EBaseViewStatus.LOADING)
                } else if (state is RequestState.Success) {
                    callback.onComplete()
                    changeViewStatus(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(state.data)
                } else if (state is RequestState.Error) {
                    callback.onComplete()
                    changeViewStatus(EBaseViewStatus.ERROR)
                    callback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastUtil.showToast(state.error.errorMsg)
                }
            }
        }
        // Clear-all success empties the adapter, shows the empty view and sets the announcement
        // cleared flag.
        object : HttpCallback<String?>() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                checkEmptyView()
                updateClearedFlag()
            }
        }.also { callback ->
            getViewModel().delResult.observe(this) { state ->
                if (state is RequestState.Loading) {
                    changeViewStatus(EBaseViewStatus.LOADING)
                } else if (state is RequestState.Success) {
                    callback.onComplete()
                    changeViewStatus(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(state.data)
                } else if (state is RequestState.Error) {
                    callback.onComplete()
                    changeViewStatus(EBaseViewStatus.ERROR)
                    callback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastUtil.showToast(state.error.errorMsg)
                }
            }
        }
    }

    /**
     * A refresh replaces the data, even with null or an empty list. Load-more appends only a
     * non-empty page. The page advances only on a full page: with pageSize 20, 20 items call
     * advancePage(20), while 7 items mark no more data.
     */
    private fun showMessageList(data: List<MessageListBean?>?) {
        // Read before finishRefresh, because finishing changes this state.
        var isRefresh = getBinding().refreshLayout.isRefreshing()
        if (isRefresh) {
            getBinding().refreshLayout.finishRefresh()
            adapter.setNewData(data)
        } else {
            getBinding().refreshLayout.finishLoadMore()
            if (data != null && data.isNotEmpty()) {
                adapter.addData(data)
            }
        }
        if (data != null && data.isNotEmpty() && data.size >= getViewModel().pageSize) {
            getViewModel().advancePage(data.size)
        } else {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData()
        }
        checkEmptyView()
    }

    private fun checkEmptyView() {
        // Attaches the empty view only if none is set yet, so repeated calls do not replace it.
        if (adapter.data.isEmpty() && adapter.emptyView == null) {
            adapter.setEmptyView(listEmptyView)
        }
    }

    private fun confirmClearAll() {
        val data = adapter.data
        val isNotEmpty = data.isNotEmpty()
        // The confirmation dialog appears only when there is something to clear. Only button type
        // 0 triggers delete-all, and other buttons just close it.
        if (isNotEmpty) {
            DialogHelper.showConfirmDialog(
                this, LibConfigR.string.message_clear_tip, LibConfigR.string.determine,
                cancelable = true,
                listener = object : DialogHelper.OnButtonClickListener {
                    override fun onClick(buttonType: Int) {
                        if (buttonType == 0) {
                            getViewModel().delMessage(notifyType)
                        }
                    }
                })
        }
    }

    private fun updateReadFlag() {
        if (notifyType == NotifyType.Announcement.type) {
            announcementRead = true
        }
    }

    private fun updateClearedFlag() {
        if (notifyType == NotifyType.Announcement.type) {
            announcementCleared = true
        }
    }

    companion object {

        /**
         * Stores the bean under the same extra key that initView reads back; without it, initView
         * finishes the activity.
         */
        fun start(context: Context, messageConversionBean: MessageConversionBean) {
            val intent = Intent(context, MessageListActivity::class.java)
            intent.putExtra("message_type_date", messageConversionBean)
            context.startActivity(intent)
        }
    }

}
