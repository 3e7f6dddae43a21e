package com.dorvoFen.utils

import app.api.ApiServiceProvider
import app.api2.MessageApi
import helper.NotifyTypeHelper
import com.selraren.business.bean.NotifyBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * In-app notification helpers (banner / popup of a socket push).
 */
object MessageUtils {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The user opened the notification: it is marked read on the server (msg/push/mark) in the
     * background; the result is ignored. A notification without msgId is not reported.
     */
    fun onNotifyClick(notifyBean: NotifyBean) {
        val msgId = notifyBean.msgId
        if (msgId.isNullOrEmpty()) return
        scope.launch {
            runCatching {
                val body = JSONObject().put("msgId", msgId).toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                ApiServiceProvider.createService(MessageApi::class.java).markPushRead(body)
            }
        }
    }

    /** Icon of the banner for the message type; unknown types use the "other" icon. */
    fun getDrawableByType(msgType: Int): Int = NotifyTypeHelper.getIconRes(msgType)
}
