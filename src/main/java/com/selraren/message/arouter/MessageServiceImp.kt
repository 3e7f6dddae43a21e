package com.selraren.message.arouter

import android.content.Context
import app.api2.MessageApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AnnouncementItemBean
import com.selraren.business.bean.MessageConversionBean
import com.selraren.message.push.PushManager
import com.selraren.message_api.IMessageService
import app.api.ApiServiceProvider

/**
 * ARouter path other modules use to resolve this IMessageService.
 */
@Route(path = "/message/service")
class MessageServiceImp : IMessageService {
    override fun init(context: Context?) {
    }

    override fun refreshMessages() {
        // Only pushes the user language setting through PushManager.
        PushManager.getInstance().configUserLanguage()
    }

    /**
     * Returns a suspend lambda: the API service is created and the request sent each time the
     * caller invokes it, not here.
     */
    override fun getMessageConversionList(msgTypeFlag: Boolean): suspend () -> BaseResult<List<MessageConversionBean>> = {
        val api = ApiServiceProvider.createService(MessageApi::class.java)
        api.getNotifyNumList(msgTypeFlag)
    }

    /**
     * Each invocation builds a new MessageApi and sends a fresh request.
     */
    override fun getAnnouncement(): suspend () -> BaseResult<List<AnnouncementItemBean>> = {
        val api = ApiServiceProvider.createService(MessageApi::class.java)
        api.getNewNotifyList()
    }
}
