package jobs

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.selraren.business.manager.global.repo.ProductRepository
import com.selraren.business.bean.New
import com.selraren.market.activity.FutureDetailActivity
import com.selraren.profile.activity.NewsDetailsActivity
import com.selraren.market.activity.KlineFullScreenActivity
import com.selraren.market.fragment.SetPredictionPriceFragment
import com.selraren.web.tradingview.TradingViewFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BrokerServer
import app.ui.common.UiUtils
import com.selraren.business.bean.PredictionItemBean

/** Jobs of a symbol's detail page: the chart's full-screen button, a price prediction set from its form (opened by its image), a news item opened. */
@RunWith(RobolectricTestRunner::class)
class SymbolDetailJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    private fun detail(): FutureDetailActivity {
        Jobs.logIn()
        assertTrue(runBlocking { ProductRepository.requestProductInfo() }.getOrThrow())
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, FutureDetailActivity::class.java).putExtra("symbolName", "EURUSD")
        return Robolectric.buildActivity(FutureDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun fullScreenButtonOpensTheFullScreenChart() {
        val activity = detail()
        val chart = activity.supportFragmentManager.fragments.filterIsInstance<TradingViewFragment>().single()
        chart.notifyCallback() // what the chart's full-screen button calls
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(KlineFullScreenActivity::class.java.name, next.component!!.className)
        assertEquals("EURUSD", next.getStringExtra("symbol_name"))
    }

    @Test
    fun predictionFormRefusesAPriceOutOfRangeAndSavesARisingOne() {
        val activity = detail()
        val create = activity.mBinding.createPredictionLayout // as a user opens the form: by its image, which must show to be tapped
        Jobs.until(5000) { create.width > 0 }
        assertTrue("a user can see and tap the create-prediction image", create.isShown && create.width > 0 && create.height > 0)
        create.performClick()
        Jobs.until { activity.supportFragmentManager.fragments.any { it is SetPredictionPriceFragment && it.isResumed } }
        val form = activity.supportFragmentManager.fragments.filterIsInstance<SetPredictionPriceFragment>().single()

        val rise = form.binding.inputPriceEdit.text.toString() // the form opens on the rising price
        form.binding.inputPriceEdit.setText((rise.toDouble() * 2).toString()) // past the +10% bound: refused
        form.binding.createPredictionsText.performClick()
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.belrovio.R.id.tvContent).text
        assertEquals(UiUtils.getI18nString("predict_price_is_invalid"), toast)

        form.binding.inputPriceEdit.setText(rise)
        form.binding.createPredictionsText.performClick()
        var listed: List<PredictionItemBean> = emptyList()
        Jobs.until { listed = Jobs.ok(activity.mViewModel.predictioningList) { activity.mViewModel.getPredictingList("EURUSD") }; listed.isNotEmpty() }
        assertEquals(rise.toDouble(), listed.single().predictPrice.toDouble(), 1e-9)
    }

    @Test
    fun newsItemShowsTheNewsItWasGiven() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val news = New("Gold rises on rate-cut hopes", null, listOf("XAUUSD"), 0L, "Desk", "Gold rises", null, null)
        // as NewsInformationFragment opens it: the item alone, no id
        val intent = Intent(app, NewsDetailsActivity::class.java).putExtra("newsInfo", news)
        val activity = Robolectric.buildActivity(NewsDetailsActivity::class.java, intent).setup().get()
        assertEquals("Gold rises", activity.binding.titleText.text.toString())
    }
}
