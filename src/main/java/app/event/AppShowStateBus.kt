/*
 * Posts and subscribes Boolean values on one LiveEventBus key. observe is the non-sticky form, so
 * an observer gets only values posted after it subscribes.
 */
package app.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus

object AppShowStateBus {

    fun observe(owner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveEventBus.get<Boolean>("app_show_state_event").observe(owner, observer)
    }

    fun post(boolean: Boolean) {
        LiveEventBus.get<Boolean>("app_show_state_event").post(boolean)
    }
}
