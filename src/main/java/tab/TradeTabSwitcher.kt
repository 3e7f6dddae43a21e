package tab

import com.jeremyliao.liveeventbus.LiveEventBus
import com.selraren.business.bean.TradeOrderType

/**
 * 切换交易页（MainActivity 第 1 个 tab）的子页：0 持仓，1 挂单，2 历史，与 TradeFragment 的页序一致。
 * The type is posted on the key that TradeOrderEvents.observeOrderType reads (sticky), so a
 * TradeFragment created later still gets it. Any other index changes nothing.
 */
object TradeTabSwitcher {
    private const val KEY_ORDER_TYPE = "trade_order_type"

    fun selectChildTab(index: Int) {
        val type = when (index) {
            0 -> TradeOrderType.HoldingsOrder
            1 -> TradeOrderType.PendingOrder
            2 -> TradeOrderType.HistoriesOrder
            else -> return
        }
        LiveEventBus.get<TradeOrderType>(KEY_ORDER_TYPE).post(type)
    }
}
