/*
 * Only subscribes to the net_status key, and does so stickily, so a new observer at once gets the
 * last posted Boolean.
 */
package app.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus

object NetStatusBus {
    fun observe(owner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveEventBus.get<Boolean>("net_status").observeSticky(owner, observer)
    }
}
