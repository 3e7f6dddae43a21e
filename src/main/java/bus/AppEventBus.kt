/*
 * Posts and observes MessageEvent on one LiveEventBus channel keyed by the MessageEvent class, so
 * every observer receives every post.
 */
package bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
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

    @JvmStatic
    fun observe(owner: LifecycleOwner, observer: Observer<MessageEvent>) {
        // The observer is bound to the owner's lifecycle and is removed when that owner is
        // destroyed.
        LiveEventBus.get(MessageEvent::class.java).observe(owner, observer)
    }
}
