/*
 * Posts a Boolean on the closeOrder key. Observers subscribe stickily and typed as Any, so a late
 * observer still gets the last posted value.
 */
package app.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus

object CloseOrderBus {

    fun observe(owner: LifecycleOwner, observer: Observer<Any>) {
        LiveEventBus.get<Any>("closeOrder").observeSticky(owner, observer)
    }
    fun post(boolean: Boolean) {
        LiveEventBus.get<Any>("closeOrder").post(boolean)
    }
}
