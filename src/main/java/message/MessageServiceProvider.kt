/*
 * Looks the service up through ARouter by interface on each call, so callers must handle null.
 */
package message

import com.alibaba.android.arouter.launcher.ARouter
import com.selraren.message_api.IMessageService

/**
 * 消息模块服务（ARouter provider "/message/service"）的入口；模块未注册时为 null。
 */
object MessageServiceProvider {

    @JvmStatic
    fun getService(): IMessageService? = ARouter.getInstance().navigation(IMessageService::class.java)
}
