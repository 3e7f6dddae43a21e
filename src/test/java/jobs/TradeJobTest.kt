/*
 * Drives trade flows against the BrokerServer that each class starts once before its tests. View
 * models open, edit, close and cancel orders. Results are read back from TradeViewModel's
 * holdings, or from the pending list that TradeOrderEvents hands to a field. Each change is
 * followed by a reload of the order list before any assertion reads holdings or pending. The other
 * two classes log in, drive the launched app through PhoneHost step strings, and then check the
 * resulting position or view.
 */
package jobs

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ui.common.UiUtils
import com.selraren.business.manager.global.repo.ProductRepository
import com.selraren.business.utils.CreateOrderCheckUtils.OrderTypeEnum
import com.selraren.trade.R
import com.selraren.trade.widget.TradePendingPriceSetView
import com.selraren.trade.widget.TradeStopSetView
import kotlinx.coroutines.runBlocking
import app.preference.UserStore
import com.selraren.business.bean.OrderInfo
import com.selraren.market.viewmodel.CreateOrderViewModel
import com.selraren.trade.activity.TradeOrderInfoActivity
import com.dorvoFen.enumType.OrderDetailFromType
import com.selraren.business.bean.TradeOrderType
import com.selraren.trade.viewmodel.TradeItemViewModel
import com.selraren.trade.viewmodel.TradeOrderEditViewModel
import com.selraren.trade.viewmodel.TradeOrderInfoViewModel
import com.selraren.trade.viewmodel.TradeViewModel
import host.PhoneHost
import orders.TradeOrderEvents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BrokerServer

/**
 * Jobs: a market order placed and closed, a pending order edited and cancelled; the trade tab's lists follow.
 */
@RunWith(RobolectricTestRunner::class)
class TradeJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    /**
     * JUnit 4 builds a new instance for each test, so this model and the pending field start fresh
     * in every test.
     */
    private val trade = TradeViewModel()
    /**
     * Overwritten with each list that TradeOrderEvents.observePending delivers; stays empty until
     * the first delivery.
     */
    private var pending: List<OrderInfo> = emptyList()

    private fun reload() {
        // Every test calls this after an order change and before it reads holdings or pending.
        Jobs.ok(trade.loadLiveData) { trade.loadOrderList() }
    }

    @Test
    fun marketOrderOpensAPositionAndClosingEmptiesTheList() {
        Jobs.logIn()
        val create = CreateOrderViewModel()
        // The third argument, "0.01", is the lot size that the position's volume must match below;
        // the symbol is EURUSD.
        Jobs.ok(create.orderId) { create.openOrder(0, "", "0.01", "", "", "EURUSD", "", "", "") }
        reload()
        // single() throws unless there is exactly one position, so any other position on the
        // account fails the test here.
        val position = trade.holdings!!.single()
        assertEquals("EURUSD", position.symbol)
        // Volume is compared as a Double within 1e-9, so a read-back of 0.0100000001 would still
        // pass.
        assertEquals(0.01, position.volume.toDouble(), 1e-9)

        val item = TradeItemViewModel()
        // The close goes through a separate TradeItemViewModel, and the change is read back
        // through the reload below.
        Jobs.ok(item.tradeCloseResult) { item.tradClose(position) }
        reload()
        assertTrue(trade.holdings!!.isEmpty())
    }

    @Test
    fun pendingOrderEditedThenCancelled() {
        Jobs.logIn()
        // Registered before the order exists, so the list delivered on the reload below can carry
        // it; Jobs.owner() supplies the lifecycle owner.
        TradeOrderEvents.observePending(Jobs.owner()) { pending = it }
        val create = CreateOrderViewModel()
        // A pending order at price "0.5" for 0.02 lots; the openPrice assertion reads the 0.5
        // back.
        Jobs.ok(create.orderId) { create.openOrder(2, "0.5", "0.02", "", "", "EURUSD", "", "", "") }
        reload()
        val order = pending.single()
        assertEquals(0.5, order.openPrice!!.toDouble(), 1e-9)

        val edit = TradeOrderEditViewModel()
        // The third and fourth arguments, "0.1" and "0.6", come back as the stop loss and the open
        // price, as the two assertions check.
        Jobs.ok(edit.modifyResult) { edit.tradPendingEdit(order.orderNumber, "", "0.1", "0.6", "") }
        reload()
        assertEquals(0.6, pending.single().openPrice!!.toDouble(), 1e-9)
        assertEquals(0.1, pending.single().stopLossPrice!!.toDouble(), 1e-9)

        // a plain limit order's detail has no limit-price row (that is a stop-limit order's)
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // start only fires an intent from the plain activity; nextStartedActivity takes that
        // intent, so the detail screen is built with whatever start put in it.
        TradeOrderInfoActivity.start(from, pending.single(), TradeOrderType.PendingOrder, OrderDetailFromType.ORDER_LIST.type)
        val detail = Robolectric.buildActivity(TradeOrderInfoActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // isShown is false when the row or any of its parents is not visible, or when the row is
        // not attached to a window.
        assertFalse(detail.findViewById<View>(com.selraren.trade.R.id.tvLimitPriceTitle).isShown)

        val info = TradeOrderInfoViewModel()
        // Reuses the order number taken before the edit.
        Jobs.ok(info.delOrderResult) { info.delOrder(order.orderNumber) }
        reload()
        assertTrue(pending.isEmpty())
    }

    @Test
    fun pendingPriceFieldsOfAStopLimitOrderEditOnceAStrayPointStepsAndAnOrderWithoutSymbolInfoShows() {
        Jobs.logIn()
        // runBlocking waits for the suspending request; getOrThrow rethrows a failed result, and
        // the success value must be true before the view gets any order.
        assertTrue(runBlocking { ProductRepository.requestProductInfo() }.getOrThrow())
        TradeOrderEvents.observePending(Jobs.owner()) { pending = it }
        val create = CreateOrderViewModel()
        Jobs.ok(create.orderId) { create.openOrder(2, "0.5", "0.02", "", "", "EURUSD", "", "", "") }
        reload()
        // copy changes only the local object, turning the pending order into a buy stop-limit
        // order with trigger 0.4.
        val order = pending.single().copy(cmdType = OrderTypeEnum.BUY_STOP_LIMIT.type, priceTrigger = "0.4")
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val view = TradePendingPriceSetView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(view)
        var calls = 0
        // Counts each price-change callback that the view fires.
        view.setPriceChangeCallBack { calls++ }
        val limit = view.findViewById<EditText>(R.id.pendingLimitPriceEt)
        // Resets the count, makes one edit to the limit field and returns the number of callbacks
        // it caused; 1 means one listener answered, 2 means two did.
        fun callsOfOneEdit(text: String): Int { calls = 0; limit.setText(text); return calls }
        view.setOrderInfo(order)
        assertEquals(1, callsOfOneEdit("0.45"))
        view.configureInputs() // as the edit page runs it again 200 ms after setOrderInfo
        // A second run of configureInputs must still give one callback per edit, not one more for
        // each run.
        assertEquals(1, callsOfOneEdit("0.46"))

        // "0." with its 0 deleted leaves "."; + writes the nearest allowed price
        val price = view.findViewById<EditText>(R.id.pendingPriceEt)
        price.setText("0.")
        price.text.delete(0, 1)
        // performClick runs the + button's listener directly on this thread, so the field is
        // already updated when the assertion reads it.
        view.findViewById<View>(R.id.ivPendingPriceAdd).performClick()
        assertEquals(view.limitPrice, price.text.toString())
        val stop = TradeStopSetView(activity, Robolectric.buildAttributeSet().build()) // the take-profit field beside it
        stop.setOrderInfo(order)
        val profit = stop.findViewById<EditText>(R.id.stopProfitEt)
        profit.setText("0.")
        profit.text.delete(0, 1)
        stop.findViewById<View>(R.id.ivStopProfitAdd).performClick()
        // profitLimit is read from the view itself, so the check holds for whatever bound the view
        // took from the order.
        assertEquals(stop.profitLimit, profit.text.toString())

        // an order that came without its symbol info: the symbol list's is used
        view.setOrderInfo(order.copy(symbolInfo = null))
        // getI18nString supplies the localized word, so the check holds in whichever language the
        // table loaded.
        assertTrue(view.findViewById<TextView>(R.id.pendingDistance).text.endsWith(UiUtils.getI18nString("points")))
    }
}

/** Jobs: a market order from the order screen (quotes row, detail, Sell, the order-way menu's market Sell) with typed lots; its margin fits the free margin, so it opens a position; a buy's stop loss, whose field shows once its box is ticked, goes with the order; the order banner's route brings back the one main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OrderScreenJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    private fun loggedInHost(): PhoneHost {
        // Cleared before logging in and launching, so the launched app does not start as a first
        // install.
        UserStore.firstInstall = false
        Jobs.logIn()
        // launch() runs before the host is returned, so callers step on the launched screen.
        return PhoneHost {}.also { it.launch() }
    }

    @Test
    fun typedLotsGoIntoTheMarketOrder() {
        val host = loggedInHost()
        // the open-account tip that a demo user's start shows, then the quotes page's dialog ad, closed first
        for (step in listOf("tap ivClose", "wait closeBtn", "tap closeBtn", "tap EURUSD", "wait 2000", "js chartReady {}", "tap Sell", "wait 2000", "scroll Sell limit", "tap Sell limit", "tap Sell",
                "type orderCountEt 0.05", "tap slTransaction", "wait 2000")) host.step(step)
        // A fresh TradeViewModel, loaded after the steps, reads the position that the order screen
        // opened.
        val trade = TradeViewModel()
        Jobs.ok(trade.loadLiveData) { trade.loadOrderList() }
        val position = trade.holdings!!.single()
        // The flow sells, and the resulting position's cmdType is expected to be 1.
        assertEquals(1, position.cmdType)
        assertEquals(0.05, position.volume.toDouble(), 1e-9)
    }

    @Test
    fun presetLotsGoIntoTheMarketOrderOnACommaDecimalPhone() {
        val host = loggedInHost()
        // Locale.GERMANY writes decimals with a comma, as in 0,10; the preset lot tapped as 0.10
        // must still give a volume of 0.1.
        java.util.Locale.setDefault(java.util.Locale.GERMANY)
        for (step in listOf("tap ivClose", "wait closeBtn", "tap closeBtn", "tap EURUSD", "wait 2000", "js chartReady {}", "tap Sell", "wait 2000", "scroll Sell limit", "tap Sell limit", "tap Sell",
                "tap 0.10", "tap slTransaction", "wait 2000")) host.step(step)
        val trade = TradeViewModel()
        Jobs.ok(trade.loadLiveData) { trade.loadOrderList() }
        assertEquals(0.1, trade.holdings!!.single().volume.toDouble(), 1e-9)
    }

    @Test
    fun orderBannersRouteBringsBackTheOneMainScreen() {
        val host = loggedInHost()
        // Keeps the main screen instance from before the steps, so it can be compared after the
        // route.
        val main = host.current
        for (step in listOf("tap ivClose", "wait closeBtn", "tap closeBtn", "tap EURUSD", "wait 2000")) host.step(step)
        app.router.RouterUtils.route("brokerapp://main/mainAct?mainTab=1&childTab=0") // the "Position opened" banner's route
        host.step("wait 1000")
        // assertSame checks identity, so a new main screen with the same content fails.
        assertSame("the symbol page ended, the main screen took the intent", main, host.current)
    }

    @Test
    fun stopLossFieldShowsOnceTickedAndTheOrderCarriesIt() {
        val host = loggedInHost()
        for (step in listOf("tap ivClose", "wait closeBtn", "tap closeBtn", "tap EURUSD", "wait 2000", "js chartReady {}", "tap Buy", "wait 2000", "tap Buy",
                "scroll Buy limit", "tap Buy limit", "tap Buy", "type orderCountEt 0.04")) host.step(step)
        // find returns null when no view with that name is on screen.
        assertNull("no stop-loss field while its box is unticked", host.find("stopLossEt"))
        for (step in listOf("tap cbOpenSL", "type stopLossEt 1.0700", "tap slTransaction", "wait 2000")) host.step(step)
        val trade = TradeViewModel()
        Jobs.ok(trade.loadLiveData) { trade.loadOrderList() }
        // The typed 1.0700 comes back as a stop loss of 1.07.
        assertEquals(1.07, trade.holdings!!.single().stopLossPrice!!.toDouble(), 1e-9)
    }
}

/** Job: the positions tab's eye hides the account's amounts (TradeFragment.toggleEyeVisibility), tapped by its place. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AmountsEyeJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    @Test
    fun eyeMasksTheEquity() {
        UserStore.firstInstall = false
        Jobs.logIn()
        val host = PhoneHost()
        host.launch()
        listOf("wait 5000", "tap closeBtn", "tap Positions", "tap Got it", "tap ivEye", "wait 1000").forEach(host::step)
        val equity = host.current!!.findViewById<android.widget.TextView>(com.selraren.trade.R.id.tvEquity)
        // The check looks at the transformation method, not the text, so it holds whatever the
        // equity amount is.
        assertTrue(equity.transformationMethod is nc.MaskTransformationMethod)
    }
}
