/*
 * Two separate channels, each with one post and one observe method bound to its key constant:
 * prices travel as String, results as Int.
 */
package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 设置价格预测时的事件：输入中的预测价格（"-1" 表示清除）和预测提交的结果（1 成功）。
 */
object PredictionEvents {

    const val KEY_PREDICTION_PRICE = "prediction_set_price"
    const val KEY_PREDICTION_RESULT = "prediction_set_result"

    /**
     * The price is posted unchanged; any parsing, and the clear case, are left to the observer.
     */
    fun postPrice(price: String) {
        LiveEventBus.get<String>(KEY_PREDICTION_PRICE).post(price)
    }

    fun postResult(result: Int) {
        LiveEventBus.get<Int>(KEY_PREDICTION_RESULT).post(result)
    }

    fun observePrice(owner: LifecycleOwner, observer: Observer<String>) {
        LiveEventBus.get<String>(KEY_PREDICTION_PRICE).observe(owner, observer)
    }

    fun observeResult(owner: LifecycleOwner, observer: Observer<Int>) {
        LiveEventBus.get<Int>(KEY_PREDICTION_RESULT).observe(owner, observer)
    }
}
