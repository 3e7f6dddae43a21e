/*
 * Loads the message center's conversation list from MessageService and passes the call together
 * with conversionList to launchApiCall, so the result is handed to that LiveData. Each resume
 * starts a new fetch.
 */
package com.selraren.message.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import api.MessageService
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchApiCall
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.MessageConversionBean
import network.ServiceLocator
import state.ResultState

/**
 * 消息中心-消息列表
 */
class MessageCenterViewModel : BaseViewModel() {

    val conversionList = MutableLiveData<ResultState<List<MessageConversionBean>>>()

    // 查询消息会话列表
    fun getMessageConversionList() {
        launchApiCall(
            {
                ServiceLocator.getService(MessageService::class.java).getMessageConversionList()
            },
            conversionList
        )
    }

    /**
     * This lifecycle callback reloads the list each time the owner returns to the resumed state.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        getMessageConversionList()
    }
}
