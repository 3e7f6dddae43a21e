/*
 * Logs in, loads product info and opens KlineFullScreenActivity for EURUSD. It waits until the
 * chart's adapter holds bars, then checks that the symbol header row is visible.
 */
package jobs

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.selraren.business.manager.global.repo.ProductRepository
import com.selraren.market.activity.KlineFullScreenActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BrokerServer

/** Job: the full-screen K-line of a symbol (route /market/kline_fullscreen): its bars load into the chart, its header names it. */
@RunWith(RobolectricTestRunner::class)
class KlineChartJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    @Test
    fun symbolBarsLoadIntoTheChart() {
        Jobs.logIn()
        // Product info must load before the screen opens, and requestProductInfo's result must be
        // true.
        assertTrue(runBlocking { ProductRepository.requestProductInfo() }.getOrThrow())
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, KlineFullScreenActivity::class.java).putExtra("symbol_name", "EURUSD")
        val activity = Robolectric.buildActivity(KlineFullScreenActivity::class.java, intent).setup().get()

        val chart = activity.mBinding.klineChartView
        // Bars arrive after setup returns, so the adapter count is polled until it is above zero.
        Jobs.until { (chart.adapter?.getCount() ?: 0) > 0 }
        assertTrue("bars in the chart", chart.adapter!!.getCount() > 0)
        assertTrue("the header's name row (the symbol has an icon)", activity.mBinding.symbolInfoLayout.visibility == android.view.View.VISIBLE)
    }
}
