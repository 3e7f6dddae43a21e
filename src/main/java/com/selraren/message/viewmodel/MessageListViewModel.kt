/*
 * Drives a paged message list for one notifyType and two delete actions, each passing its request
 * and its own LiveData to launchApiCall. Paging state is the private pageNum. loadMessages only
 * reads it, a reset sets it back to 1, and only advancePage moves it forward. So to get the next
 * page, call advancePage with the last page's item count before calling loadMessages. Both
 * deletions send JSON bodies that carry the notifyType.
 */
package com.selraren.message.viewmodel

import androidx.lifecycle.MutableLiveData
import api.MessageService
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchApiCall
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.MessageListBean
import network.ServiceLocator
import state.ResultState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 消息中心 - 消息列表
 */
class MessageListViewModel : BaseViewModel() {

    val messageList = MutableLiveData<ResultState<List<MessageListBean>>>()
    val singleDelResult = MutableLiveData<ResultState<String>>()
    val delResult = MutableLiveData<ResultState<String>>()

    /**
     * One-based page index sent with each list request.
     */
    private var pageNum = 1
    val pageSize = 20

    fun loadMessages(notifyType: Int, reset: Boolean = false) {
        if(reset) {
            pageNum = 1
        }
        launchApiCall(
            {
                ServiceLocator.getService(MessageService::class.java).getMessageList(notifyType, pageNum, pageSize)
            },
            messageList
        )
    }

    // 单条消息删除
    fun delSingleMessage(notifyType: Int, messageId: String) {
        val params = JSONObject()
        params.put("notifyType", notifyType)
        params.put("messageId", messageId)
        // The body is a JSON object holding notifyType and messageId, sent as application/json.
        val requestBody = params.toString().toRequestBody("application/json".toMediaType())
        launchApiCall(
            {
                ServiceLocator.getService(MessageService::class.java).delSingleMessage(requestBody)
            },
            singleDelResult
        )
    }

    fun delMessage(notifyType: Int) {
        val params = JSONObject()
        params.put("notifyType", notifyType)
        // Unlike delSingleMessage, this body has no messageId and carries only notifyType.
        val requestBody = params.toString().toRequestBody("application/json".toMediaType())
        launchApiCall(
            {
                ServiceLocator.getService(MessageService::class.java).delMessages(requestBody)
            },
            delResult
        )
    }

    // Moves to the next page once the given count reaches the page size
    fun advancePage(page: Int){
        // With pageNum 3, advancePage(7) keeps 3 and advancePage(20) gives 4.
        if(page >= pageSize){
            pageNum++
        }
    }
}
