/*
 * Each call asks ARouter afresh for the ITradeService implementation; getTradeService is the same
 * lookup under another name.
 */
package tradeservice

import com.alibaba.android.arouter.launcher.ARouter
import com.selraren.tradeapi.ITradeService

/**
 * 交易模块服务（ARouter provider "/trade/service"）的入口；模块未注册时为 null。
 */
object TradeServiceLocator {

    @JvmStatic
    fun getService(): ITradeService? = ARouter.getInstance().navigation(ITradeService::class.java)

    @JvmStatic
    fun getTradeService(): ITradeService? = getService()
}
