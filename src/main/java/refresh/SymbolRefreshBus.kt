package refresh

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Symbol information was refreshed: true tells an open chart (TradingViewFragment) to read its
 * symbol again from SymbolInfoProvider.
 */
object SymbolRefreshBus {
    private const val KEY_SYMBOL_REFRESH = "symbol_info_refresh"

    fun post() {
        LiveEventBus.get<Boolean>(KEY_SYMBOL_REFRESH).post(true)
    }

    fun observe(owner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveEventBus.get<Boolean>(KEY_SYMBOL_REFRESH).observe(owner, observer)
    }
}
