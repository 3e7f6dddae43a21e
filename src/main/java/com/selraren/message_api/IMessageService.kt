package com.selraren.message_api

import com.alibaba.android.arouter.facade.template.IProvider
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AnnouncementItemBean
import com.selraren.business.bean.MessageConversionBean

interface IMessageService: IProvider {
    fun refreshMessages()

    /**
     * msgTypeFlag is passed to notify/num/list. The returned function sends the request when
     * invoked.
     */
    fun getMessageConversionList(msgTypeFlag: Boolean): suspend () -> BaseResult<List<MessageConversionBean>>

    fun getAnnouncement(): suspend () -> BaseResult<List<AnnouncementItemBean>>

    fun markAnnouncementRead(id: String)

}
