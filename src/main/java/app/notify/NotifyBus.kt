/*
 * Relays notifications through the LiveEventBus channel "message_arrive": postMessage sends a
 * NotifyBean, and observeMessage delivers it to lifecycle-bound observers.
 */
package app.notify

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selraren.business.bean.NotifyBean

object NotifyBus {
    fun observeMessage(owner: LifecycleOwner, observer: Observer<Any>) {
        LiveEventBus.get<Any>("message_arrive")
            .observe(owner, observer)
    }

    fun postMessage(notifyBean: NotifyBean) {
        LiveEventBus.get<NotifyBean>("message_arrive")
            .post(notifyBean)
    }
}
