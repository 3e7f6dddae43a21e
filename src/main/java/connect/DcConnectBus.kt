/*
 * Turns the socket's string dc status into a Boolean: only exactly "1" gives true and any other
 * value gives false; observeDcConnect just forwards to observe.
 */
package connect

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import socket.LiveDataObserver

/**
 * dc 连接状态（socket 推送，"1" 为已连接）以 Boolean 交给订阅者。
 */
object DcConnectBus {

    @JvmStatic
    fun observe(owner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveDataObserver.observeDcConnect(owner) { observer.onChanged(it == "1") }
    }

    @JvmStatic
    fun observeDcConnect(owner: LifecycleOwner, observer: Observer<Boolean>) = observe(owner, observer)
}
