package com.selraren.message_api

import com.alibaba.android.arouter.facade.template.IProvider

interface IMessageService: IProvider {
    fun refreshMessages()

    /**
     * msgTypeFlag selects which filter is built. The returned function maps a UiMessage list to a
     * filtered list.
     */
    fun getMessageFilter(msgTypeFlag: Boolean): (List<UiMessage>) -> List<UiMessage>

    fun getMessageHandler(): (List<UiMessage>) -> Unit

}
