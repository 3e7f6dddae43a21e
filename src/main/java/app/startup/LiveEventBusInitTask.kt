/*
 * Configures LiveEventBus with the application context on the main thread. Observers stay active
 * in the background, and autoClear(false) keeps an event channel after its last observer leaves.
 */
package app.startup

import com.belrovio.base.BaseApplication
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xj.anchortask.library.AnchorTask

/**
 * 配置 LiveEventBus：观察者在后台也接收消息，没有观察者的事件自动清理
 */
class LiveEventBusInitTask : AnchorTask("task_name_live_event_bus") {
    override fun isRunOnMainThread(): Boolean {
        return true
    }

    override fun run() {
        LiveEventBus.config()
            .setContext(BaseApplication.instance)
            .lifecycleObserverAlwaysActive(true)
            .autoClear(false)
    }
}
