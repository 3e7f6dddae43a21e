/*
 * A message service registered with ARouter under /message/service. The list calls return suspend
 * lambdas, so no request is made until the caller invokes one, and each invocation creates a fresh
 * MessageApi. Marking an announcement read starts its own coroutine on the IO dispatcher and
 * returns at once.
 */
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
import com.belrovio.base.ext.toJsonRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

@Route(path = "/message/service")
class MessageServiceImp : IMessageService {
    override fun init(context: Context?) {
    }

    override fun refreshMessages() {
        PushManager.getInstance().configUserLanguage()
    }

    /**
     * msgTypeFlag is captured and passed unchanged to getNotifyNumList when the lambda runs.
     */
    override fun getMessageConversionList(msgTypeFlag: Boolean): suspend () -> BaseResult<List<MessageConversionBean>> = {
        val api = ApiServiceProvider.createService(MessageApi::class.java)
        api.getNotifyNumList(msgTypeFlag)
    }

    override fun getAnnouncement(): suspend () -> BaseResult<List<AnnouncementItemBean>> = {
        val api = ApiServiceProvider.createService(MessageApi::class.java)
        api.getNewNotifyList()
    }

    /**
     * Marks one announcement read (msg/push/mark) in the background; the result is ignored.
     */
    override fun markAnnouncementRead(id: String) {
        // A new scope is made for each call and is tied to no lifecycle; runCatching keeps a
        // network or parse failure from reaching the scope.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            runCatching {
                val api = ApiServiceProvider.createService(MessageApi::class.java) as MessageApi
                api.markPushRead(JSONObject().put("msgId", id).toJsonRequestBody())
            }
        }
    }
}
