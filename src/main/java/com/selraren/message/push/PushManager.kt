/*
 * Sends the app's push-related requests from one lazily created singleton: it binds the push SDK's
 * registration id on channel "engagelab", marks a clicked push as read, and syncs the user's
 * language. Each request is launched as its own coroutine on a shared IO scope and wrapped in
 * runCatching, so the caller returns at once and a failure is dropped. The only state kept between
 * calls is the last registration id passed in.
 */
package com.selraren.message.push

import android.content.Context
import app.api.ApiServiceProvider
import app.api2.AccountApi
import app.api2.MessageApi
import com.belrovio.base.ext.toJsonRequestBody
import com.engagelab.privates.core.api.MTCorePrivatesApi
import com.selraren.business.bean.NotifyBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 推送管理（EngageLab MTPush）：注册 id 上报、推送点击标记已读、推送语言同步。
 * 请求在后台发出，失败只忽略，不影响调用方。
 */
class PushManager private constructor() {

    /**
     * SupervisorJob keeps one failed request from cancelling the scope and the requests after it;
     * the scope is never cancelled, so it lives as long as the singleton.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** 最近一次上报的注册 id */
    var registrationId: String? = null
        private set

    /**
     * 初始化推送：SDK 已有注册 id 时立即上报。
     */
    fun initEngagelab(context: Context) {
        // A null or empty id sends nothing here; a later init call asks the SDK again.
        val id = MTCorePrivatesApi.getRegistrationId(context.applicationContext)
        if (!id.isNullOrEmpty()) {
            updateJgRegistrationId(id)
        }
    }

    /**
     * 网络恢复后重新初始化推送（重新上报注册 id）。
     */
    fun init(context: Context, socketProxyStatus: Boolean) {
        initEngagelab(context)
    }

    /**
     * 把推送注册 id 绑定到当前用户（msg/push/{channel}/bind/token）。
     */
    fun updateJgRegistrationId(registrationId: String) {
        // Stored before the empty check, so an empty id replaces the kept one even though no
        // request is made.
        this.registrationId = registrationId
        if (registrationId.isEmpty()) return
        scope.launch {
            runCatching {
                (ApiServiceProvider.createService(MessageApi::class.java) as MessageApi)
                    .bindPushToken(CHANNEL, registrationId)
            }
        }
    }

    /**
     * 推送被点击：标记该推送已读（msg/push/mark）。
     */
    fun reportPushMark(notifyBean: NotifyBean) {
        val body = JSONObject()
        body.put("msgId", notifyBean.msgId)
        body.put("msgPushId", notifyBean.msgPushId)
        scope.launch {
            runCatching {
                (ApiServiceProvider.createService(MessageApi::class.java) as MessageApi)
                    .markPushRead(body.toJsonRequestBody())
            }
        }
    }

    /**
     * 从推送通知打开应用时处理该推送（上报点击）。
     */
    fun handleNotify(notifyBean: NotifyBean) {
        reportPushMark(notifyBean)
    }

    /**
     * 把当前语言同步给服务端，推送按该语言下发（user/language/update，语言取自请求头）。
     */
    fun configUserLanguage() {
        scope.launch {
            runCatching {
                (ApiServiceProvider.createService(AccountApi::class.java) as AccountApi)
                    .updateUserLanguage()
            }
        }
    }

    companion object {
        private const val CHANNEL = "engagelab"

        /**
         * Renames the property getter so it does not clash on the JVM with the static
         * getInstance() below, which is what Java callers use.
         */
        @get:JvmName("instanceValue")
        val instance: PushManager by lazy { PushManager() }

        @JvmStatic
        fun getInstance(): PushManager = instance
    }
}
