package bus

import com.jeremyliao.liveeventbus.LiveEventBus
import event.MessageEvent

/**
 * 应用内全局消息总线，MessageEvent 按类型分发给订阅者。
 */
object AppEventBus {

    @JvmStatic
    fun post(event: MessageEvent) {
        LiveEventBus.get(MessageEvent::class.java).post(event)
    }
}
