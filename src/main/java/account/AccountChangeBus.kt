/*
 * Both methods use one LiveEventBus key, so what post sends reaches observers added through
 * observe, as each owner's lifecycle allows.
 */
package account

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 当前交易账户切换通知（非粘性：观察者只收到它注册之后的切换）。值为新账户的账号。
 */
object AccountChangeBus {
    private const val KEY = "account_change_event"

    fun observe(owner: LifecycleOwner, observer: Observer<String>) {
        LiveEventBus.get<String>(KEY).observe(owner, observer)
    }

    fun post(account: String) {
        LiveEventBus.get<String>(KEY).post(account)
    }
}
