/*
 * A single app-wide notifier; instance returns this same object for Java callers.
 */
package livedata

import androidx.lifecycle.MutableLiveData

/**
 * 列表数据的显示方式变化时的通知（值无意义，历史订单列表收到后 notifyDataSetChanged）。
 */
object DataChangeLiveData : MutableLiveData<Int>() {

    val instance: DataChangeLiveData
        get() = this
}
