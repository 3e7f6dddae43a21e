/*
 * A refresh is posted through RefreshNotifier and observed on its key, so both sides share one
 * channel. Prediction symbols are only observed here.
 */
package event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import prediction.ProductPredictionHelper

/**
 * 预测页面的事件：刷新通知（与 RefreshNotifier 同一通道，按类型，如 2 = 预测有变更）和
 * 预测到达的品种（ProductPredictionHelper 发出）。
 */
object PredictionEventBus {

    fun postRefresh(type: Int) {
        RefreshNotifier.notifyRefresh(type)
    }

    fun observeRefresh(owner: LifecycleOwner, observer: Observer<Int>) {
        LiveEventBus.get<Int>(RefreshNotifier.KEY_REFRESH_NOTIFY).observe(owner, observer)
    }

    fun observeSymbol(owner: LifecycleOwner, observer: Observer<String>) {
        // The key belongs to ProductPredictionHelper; this object offers no way to post on it.
        LiveEventBus.get<String>(ProductPredictionHelper.KEY_PREDICTION_SYMBOL).observe(owner, observer)
    }
}
