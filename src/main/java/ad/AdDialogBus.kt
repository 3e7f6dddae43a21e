/*
 * Both methods share one LiveEventBus key: post always sends true as a bare signal, and
 * observeAdDialog attaches an observer bound to the owner's lifecycle.
 */
package ad

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 首页弹窗链的触发：前面的弹窗（引导、版本更新等）结束后 post，行情首页收到后依次弹出推送权限弹窗与广告弹窗。
 */
object AdDialogBus {

    private const val KEY_AD_DIALOG = "home_ad_dialog"

    @JvmStatic
    fun post() {
        LiveEventBus.get<Boolean>(KEY_AD_DIALOG).post(true)
    }

    @JvmStatic
    fun observeAdDialog(owner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveEventBus.get<Boolean>(KEY_AD_DIALOG).observe(owner, observer)
    }
}
