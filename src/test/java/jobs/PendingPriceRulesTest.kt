/*
 * Checks TradeCalculator's pending-price and spread sums under a plain Application, so the app's
 * own startup does not run. Buy limits and sell stops go below the price; the other types go above
 * it.
 */
package jobs

import android.app.Application
import com.selraren.business.utils.CreateOrderCheckUtils.OrderTypeEnum
import com.selraren.business.utils.TradeCalculator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rules of the order ticket: the nearest pending price the stop level allows, per side, and the spread in points. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PendingPriceRulesTest {
    @Test
    fun nearestPendingPriceMovesAwayFromTheMarketAndSpreadCountsPoints() {
        // With price 1.10000, a stop level of 20 and 5 digits, one point is 0.00001, so the offset
        // is 0.00020. That puts the price at 1.09980 below or 1.10020 above.
        fun nearest(type: OrderTypeEnum) = TradeCalculator.calcPendingOrderPrice(type.type, "1.10000", "20", 5)
        assertEquals("1.09980", nearest(OrderTypeEnum.BUY_LIMIT))
        assertEquals("1.10020", nearest(OrderTypeEnum.SELL_LIMIT))
        assertEquals("1.10020", nearest(OrderTypeEnum.BUY_STOP))
        assertEquals("1.09980", nearest(OrderTypeEnum.SELL_STOP))
        assertEquals("1.10020", nearest(OrderTypeEnum.BUY_STOP_LIMIT))
        assertEquals("1.09980", nearest(OrderTypeEnum.SELL_STOP_LIMIT))
        assertEquals("20", TradeCalculator.calcSpread("1.10020", "1.10000", 5))
        // The spread is the difference in points at the given digits: 0.35 at 2 digits is 35.
        assertEquals("35", TradeCalculator.calcSpread("2000.45", "2000.10", 2))
    }
}
