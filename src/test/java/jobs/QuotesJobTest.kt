/*
 * Subscribes to EURUSD over SocketManager's socket to BrokerServer and checks that a decoded price
 * reaches LiveDataObserver's observers. The observer is attached before initSocket, so no early
 * tick is missed. The socket is disconnected after the wait, before the asserts.
 */
package jobs

import com.selraren.business.bean.SocketDataBeanItem
import com.dorvoFen.utils.SymbolSubscriber
import com.selraren.business.socket.SocketManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BrokerServer
import socket.LiveDataObserver

/** Job: live quotes. The app's start configures SocketManager; MarketIndexFragment's initSocket and PlaceOrderActivity's subscription bring prices. */
@RunWith(RobolectricTestRunner::class)
class QuotesJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    @Test
    fun subscribedSymbolPriceArrivesDecoded() {
        val prices = ArrayList<SocketDataBeanItem>()
        LiveDataObserver.observe(Jobs.owner()) { prices += it }
        SocketManager.instance.initSocket()
        // The price observed above arrives only for symbols that have been subscribed.
        SymbolSubscriber.subscribeSymbols("EURUSD") // as PlaceOrderActivity does
        Jobs.until { prices.any { it.symbol == "EURUSD" } }
        SocketManager.instance.disconnect()

        val eurusd = prices.firstOrNull { it.symbol == "EURUSD" }
        assertNotNull("an EURUSD price within the wait", eurusd)
        // A usable quote has a positive bid and an ask no lower than it; the !! fails the test on
        // a missing field.
        assertTrue(eurusd!!.bid!!.toDouble() > 0 && eurusd.ask!!.toDouble() >= eurusd.bid!!.toDouble())
    }
}
