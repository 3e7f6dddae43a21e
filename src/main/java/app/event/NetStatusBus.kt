package app.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus

object NetStatusBus {
    fun observe(owner: LifecycleOwner, observer: Observer<Any>) {
        LiveEventBus.get<Any>("net_status").observeSticky(owner, observer)
    }
}
