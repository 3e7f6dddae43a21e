/*
 * A single app-wide notifier; instance returns this same object for Java callers.
 */
package livedata

import androidx.lifecycle.MutableLiveData

/**
 * 订单行需要整体重绘时的通知（值无意义，持仓/挂单列表收到后 notifyDataSetChanged）。
 */
object OrderChangeLiveData : MutableLiveData<Int>() {

    val instance: OrderChangeLiveData
        get() = this
}
