/*
 * Delivers each value at most once. setValue raises pending, and each wrapped observer forwards
 * the value only if its compareAndSet clears the flag. So only the first observer notified gets
 * the value, and a later subscriber sees nothing until the next setValue.
 */
package com.belrovio.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 使用ViewModel时调用setValue()值变化同时改变ui时,单次值更新
 * viewModel.xxLiveData.value = value
 */
class SingleLiveEvent : MutableLiveData<Any>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any>) {

        // 观察者包装为atomic布尔值调用
        super.observe(owner, Observer {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    override fun setValue(value: Any?) {
        pending.set(true)
        super.setValue(value)
    }
}
