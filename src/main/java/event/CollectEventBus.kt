/*
 * Posting and observing share one key, so every observer registered through observeCollectChange
 * gets each post; the payload is always true and only signals that a change happened.
 */
package event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 收藏变更：详情页、搜索页改了收藏后 post，自选列表收到后重新拉取收藏列表。
 */
object CollectEventBus {

    private const val KEY_COLLECT_CHANGE = "symbol_collect_change"

    @JvmStatic
    fun postCollectChange() {
        LiveEventBus.get<Boolean>(KEY_COLLECT_CHANGE).post(true)
    }

    @JvmStatic
    fun observeCollectChange(owner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveEventBus.get<Boolean>(KEY_COLLECT_CHANGE).observe(owner, observer)
    }
}
