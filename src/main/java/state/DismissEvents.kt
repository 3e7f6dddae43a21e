/*
 * Carries an integer dismiss signal on one LiveEventBus channel. An observer added with
 * observeForever stays subscribed until it is passed to removeObserver.
 */
package state

import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 关闭弹窗的通知（如预测价格弹窗内的页面完成操作后关闭弹窗）；值由发送方约定。
 */
object DismissEvents {

    private const val KEY_DISMISS = "dialog_dismiss_event"

    fun post(value: Int) {
        LiveEventBus.get<Int>(KEY_DISMISS).post(value)
    }

    fun observeForever(observer: Observer<Int>) {
        LiveEventBus.get<Int>(KEY_DISMISS).observeForever(observer)
    }

    fun removeObserver(observer: Observer<Int>) {
        LiveEventBus.get<Int>(KEY_DISMISS).removeObserver(observer)
    }
}
