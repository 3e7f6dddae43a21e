package router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * A route to one path with its extras, built through ARouter; the with* calls chain and
 * navigation() opens the page.
 */
class TradeResult(path: String) {
    val postcard: Postcard = ARouter.getInstance().build(path)

    fun withObject(key: String?, value: Any?): TradeResult {
        postcard.withObject(key, value)
        return this
    }

    fun withInt(key: String?, value: Int): TradeResult {
        postcard.withInt(key, value)
        return this
    }

    fun navigation(): Any? = postcard.navigation()
}
