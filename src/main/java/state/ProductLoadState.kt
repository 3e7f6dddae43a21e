package state

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * 品种列表是否已加载：true 表示最近一次请求成功（GlobalEventManager.setProductLoaded 写入）。
 *
 * The setter may be called from any thread: off the main thread it posts the value.
 */
object ProductLoadState : MutableLiveData<Boolean>() {

    val isLoaded: Boolean
        get() = value == true

    fun setLoaded(loaded: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(loaded)
        } else {
            postValue(loaded)
        }
    }
}
