/*
 * Drives the symbol detail page and the screens around it against BrokerServer. The tests cover
 * the chart's full-screen button, price predictions, the quick-order strip, the trading
 * attributes, the chart's settings image, news analytics and news loading. detail() logs in, loads
 * the product list and builds FutureDetailActivity for EURUSD, and several tests start from it.
 * Waits go through Jobs.until. Where no id reaches a view, it is found by a depth-first walk of
 * the view tree. Tests that change the shared API base URL set it themselves.
 */
package jobs

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.selraren.business.manager.global.repo.ProductRepository
import com.selraren.business.bean.New
import com.selraren.market.activity.FutureDetailActivity
import com.selraren.market.activity.MarketAttributeActivity
import com.selraren.business.bean.SocketDataBeanItem
import socket.LiveDataObserver
import com.selraren.market.activity.MarketNewsActivity
import com.selraren.market.fragment.AnalysisNewsFragment
import com.selraren.market.fragment.NewsInformationFragment
import com.belrovio.customview.retryempty.StateLayout
import com.selraren.market.fragment.PredictionDetailListFragment
import com.selraren.market.viewmodel.PredictionPriceViewModel
import app.common.PriceFormatter
import app.databinding.PriceAlertItemBaseBinding
import app.preference.UserStore
import api.ApiClient
import host.PhoneHost
import symbol.SymbolInfoProvider
import com.selraren.profile.activity.NewsDetailsActivity
import com.selraren.market.activity.KlineFullScreenActivity
import com.selraren.market.fragment.SetPredictionPriceFragment
import com.selraren.web.tradingview.TradingViewFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BrokerServer
import app.ui.common.UiUtils
import com.selraren.business.bean.PredictionItemBean

/**
 * Jobs of a symbol's detail page: the chart's full-screen button, a price prediction set from its form (opened by its
 * image) and the predictions' "Data details" list, a news item opened, the symbol's news analytics.
 */
@RunWith(RobolectricTestRunner::class)
class SymbolDetailJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    private fun detail(): FutureDetailActivity {
        Jobs.logIn()
        // The page needs product info first; the assert fails on a false result, and getOrThrow
        // rethrows a failed one.
        assertTrue(runBlocking { ProductRepository.requestProductInfo() }.getOrThrow())
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, FutureDetailActivity::class.java).putExtra("symbolName", "EURUSD")
        return Robolectric.buildActivity(FutureDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun fullScreenButtonOpensTheFullScreenChart() {
        val activity = detail()
        val chart = activity.supportFragmentManager.fragments.filterIsInstance<TradingViewFragment>().single()
        // The callback is called directly; the activity then starts the full-screen chart with the
        // symbol as an extra.
        chart.notifyCallback() // what the chart's full-screen button calls
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(KlineFullScreenActivity::class.java.name, next.component!!.className)
        assertEquals("EURUSD", next.getStringExtra("symbol_name"))
    }

    @Test
    fun predictionFormRefusesAPriceOutOfRangeAndSavesARisingOne() {
        val activity = detail()
        val create = activity.mBinding.createPredictionLayout // as a user opens the form: by its image, which must show to be tapped
        // The image has zero width until layout has run. Waiting up to 5000 ms for it makes the
        // click below a tap on a view that shows.
        Jobs.until(5000) { create.width > 0 }
        assertTrue("a user can see and tap the create-prediction image", create.isShown && create.width > 0 && create.height > 0)
        create.performClick()
        Jobs.until { activity.supportFragmentManager.fragments.any { it is SetPredictionPriceFragment && it.isResumed } }
        val form = activity.supportFragmentManager.fragments.filterIsInstance<SetPredictionPriceFragment>().single()

        val rise = form.binding.inputPriceEdit.text.toString() // the form opens on the rising price
        form.binding.inputPriceEdit.setText((rise.toDouble() * 2).toString()) // past the +10% bound: refused
        form.binding.createPredictionsText.performClick()
        // The toast uses a custom view, so its text is read from tvContent and compared with the
        // localized message.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.belrovio.R.id.tvContent).text
        assertEquals(UiUtils.getI18nString("predict_price_is_invalid"), toast)

        // the validity chooser shows over the sheet, in its window, and takes the tap there
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The chooser opens in the sheet dialog's window, so it is searched from that window's
        // decor view, not from the activity.
        form.binding.effectiveTodayText.performClick()
        val three = UiUtils.getI18nString("valid_for_three_days")
        // choice walks the tree depth first and returns the first TextView with the three-day
        // text. It skips the field itself, which may show the same text.
        fun choice(v: View): View? = if (v is TextView && v.text.toString() == three && v !== form.binding.effectiveTodayText) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { choice(g.getChildAt(it)) } }
        Jobs.until(3000) { choice(sheet.window!!.decorView) != null }
        // The matching text view may not be clickable itself, so the sequence climbs its parents
        // to the first clickable one and clicks that.
        generateSequence(choice(sheet.window!!.decorView)!!) { it.parent as? View }.first { it.isClickable }.performClick()
        assertEquals(three, form.binding.effectiveTodayText.text.toString())

        form.binding.inputPriceEdit.setText(rise)
        form.binding.createPredictionsText.performClick()
        // Saving a valid price closes the sheet; the list is requested only after that.
        Jobs.until { !sheet.isShowing }
        assertTrue("the sheet closes once saved", !sheet.isShowing)
        var listed: List<PredictionItemBean> = emptyList()
        // The predicting list is requested again on each round until the server returns one,
        // because the save may not show at once.
        Jobs.until { listed = Jobs.ok(activity.mViewModel.predictioningList) { activity.mViewModel.getPredictingList("EURUSD") }; listed.isNotEmpty() }
        // single() also checks that only one prediction exists for the symbol; the 1e-9 tolerance
        // covers the string-to-double conversion.
        assertEquals(rise.toDouble(), listed.single().predictPrice.toDouble(), 1e-9)
    }

    @Test
    fun quickOrderStripShowsOrderValueAndMarginOfItsLots() {
        val activity = detail()
        val value = activity.findViewById<TextView>(com.selraren.market.R.id.orderValue)
        // Each figure is the text up to its first space, so any unit after it is dropped.
        fun figures() = listOf(value, activity.mBinding.marginPrice).map { it.text.toString().substringBefore(' ').toDouble() }
        Jobs.until(5000) { value.text.isNotEmpty() }
        val one = figures()
        activity.mBinding.fastOrderLots.setText("0.02")
        val two = figures()
        // Each new figure must be twice the first within 0.01, which holds when the first figures
        // were for 0.01 lots.
        for (i in 0..1) assertEquals(2.0, two[i] / one[i], 0.01)
    }

    @Test
    fun attributesListEachTradingDayOnceAfterPriceEvents() {
        Jobs.logIn()
        assertTrue(runBlocking { ProductRepository.requestProductInfo() }.getOrThrow())
        val info = SymbolInfoProvider.getSymbolInfo("EURUSD")!!
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, MarketAttributeActivity::class.java).putExtra("main_data", info)
        val activity = Robolectric.buildActivity(MarketAttributeActivity::class.java, intent).setup().get()
        // Two identical price events; each trading day must still be listed once, not once per
        // event.
        repeat(2) { LiveDataObserver.onSymbolData(SocketDataBeanItem(info.askPrice, info.bidPrice, 0, 0, null, null, "EURUSD")) }
        // The condition never holds, so this only gives the page up to 1000 ms to handle the
        // events.
        Jobs.until(1000) { false }
        // Only LinearLayout children of tradeTime count as day rows.
        val days = activity.findViewById<LinearLayout>(com.selraren.market.R.id.tradeTime).children.count { it is LinearLayout }
        assertEquals(info.tradetimeList!!.size, days)
    }

    @Test
    fun chartSettingsImageShowsOnALoadedChart() {
        val chart = detail().supportFragmentManager.fragments.filterIsInstance<TradingViewFragment>().single()
        // web finds the first WebView in the fragment's tree, depth first. The next line then
        // calls getKlineData on its JavaScript bridge with an empty request, as the chart page
        // would.
        fun web(v: View): android.webkit.WebView? = v as? android.webkit.WebView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        (shadowOf(web(chart.requireView())!!).getJavascriptInterface("WebViewJavascriptBridge") as com.selraren.web.tradingview.TradingViewJavascriptInterface).getKlineData("{}", "k")
        // The error view goes away once bars have loaded.
        Jobs.until { chart.binding.mKlineDataError.visibility == View.GONE }
        assertTrue("bars loaded", chart.binding.mKlineDataError.visibility == View.GONE)
        // The binding is cast to KlineFragmentBinding to reach mboundView12, which must show once
        // bars are in.
        assertTrue((chart.binding as app.databinding.web.KlineFragmentBinding).mboundView12.isShown)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun dataDetailsListsPredictionsAsMonitoringWithTheirDeleteAndFiltersThemByStatus() {
        UserStore.firstInstall = false
        Jobs.logIn()
        assertTrue(runBlocking { ProductRepository.requestProductInfo() }.getOrThrow())
        val set = PredictionPriceViewModel()
        for (name in listOf("EURUSD", "XAUUSD")) {
            val bid = SymbolInfoProvider.getSymbolInfo(name)!!.bidPrice
            // Each prediction is set at 1.01 times the bid and ends one hour from now;
            // PriceFormatter keeps the product decimal until toPlainString.
            Jobs.ok(set.nullData) { set.setPrediction(name, bid, PriceFormatter.multiply(bid, "1.01").toPlainString(), 1, System.currentTimeMillis() + 3_600_000, 2) }
        }
        val host = PhoneHost {}
        host.launch()
        host.step("tap ivClose") // the open-account tip that a demo user's start shows
        host.step("tap My")
        host.step("tap " + UiUtils.getI18nString("price_prediction"))
        // the date picker opens on the start date: its month and day, not the first of January
        host.step("tap mTimeSelect")
        // The start date's text is split on runs of non-digits, and its second and third numbers
        // are taken as month and day, which the two pickers must show.
        val start = (host.find("mTimeStartSelect") as TextView).text.split(Regex("\\D+")).map { it.toInt() }
        assertEquals(listOf(start[1], start[2]), listOf("mMonthPicker", "mDayPicker").map { (host.find(it) as android.widget.NumberPicker).value })
        host.step("tap closeView")
        host.step("swipe") // Data details
        host.step("wait mItemDelete")
        val details = (host.current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PredictionDetailListFragment>().single()
        // rows reads the data binding of each child laid out in the list, not every item in the
        // adapter.
        fun rows() = details.binding.mRecyclerView.let { list -> (0 until list.childCount).map { DataBindingUtil.getBinding<PriceAlertItemBaseBinding>(list.getChildAt(it))!! } }
        val monitoring = UiUtils.getI18nString("monitoring")
        // Both predictions made above must show as monitoring, each with its delete icon.
        assertEquals(listOf(monitoring, monitoring), rows().map { it.leftHintText.text.toString() })
        assertTrue(rows().all { it.deleteIcon.visibility == View.VISIBLE })

        host.step("tap mItemDelete")
        host.step("tap " + UiUtils.getI18nString("confirm"))
        // Confirming the delete leaves one row.
        assertEquals(1, rows().size)

        // the status picks list their status: the one left is monitoring, none has failed
        host.step("tap " + UiUtils.getI18nString("all_statuses"))
        host.step("tap $monitoring")
        host.step("wait 2000")
        assertEquals(listOf(monitoring), rows().map { it.leftHintText.text.toString() })
        host.step("tap $monitoring")
        host.step("tap " + UiUtils.getI18nString("fail"))
        host.step("wait 2000")
        // Under the failed filter no row shows, so no delete control is found.
        assertNull(host.find("mItemDelete"))
    }

    @Test
    fun newsAnalyticsListsTheSymbolsTopics() {
        ApiClient.getInstance().setBaseUrl("https://relay.primary.example/")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, MarketNewsActivity::class.java).putExtra("entityId", "E-EURUSD")
        val activity = Robolectric.buildActivity(MarketNewsActivity::class.java, intent).setup().get()
        activity.binding.viewPager.currentItem = 1 // News analytics
        var page: AnalysisNewsFragment? = null
        // Pager fragments resume only when selected; the wait takes the resumed analytics page and
        // waits until its topics list has items.
        Jobs.until {
            page = activity.supportFragmentManager.fragments.filterIsInstance<AnalysisNewsFragment>().firstOrNull { it.isResumed }
            (page?.binding?.rvTop?.adapter?.itemCount ?: 0) > 0 // the topics, then the featured analytics
        }
        assertEquals(View.VISIBLE, page!!.binding.hotTopicLay.visibility)
        assertTrue(page!!.binding.rvList.adapter!!.itemCount > 0)
        assertTrue(page!!.binding.rvTop.adapter!!.itemCount >= 2)
        assertEquals(View.VISIBLE, page!!.binding.newsChoiceLay.visibility) // the featured analytics show
        Jobs.until { page!!.binding.newsEmotionLay.visibility == View.VISIBLE } // the analyst's expected move
        assertEquals(View.VISIBLE, page!!.binding.newsEmotionLay.visibility)
        assertEquals(View.VISIBLE, page!!.binding.newsSourceLay.visibility) // news, web and social shares of the mentions
    }

    @Test
    fun newsListShowsItsRetryPageWhenItsFirstLoadFailsAndListsTheNewsOnRetry() {
        ApiClient.getInstance().setBaseUrl("https://relay.down.example/") // a host that no one answers
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, MarketNewsActivity::class.java).putExtra("entityId", "E-EURUSD")
        val activity = Robolectric.buildActivity(MarketNewsActivity::class.java, intent).setup().get()
        var page: NewsInformationFragment? = null
        Jobs.until { page = activity.supportFragmentManager.fragments.filterIsInstance<NewsInformationFragment>().firstOrNull { it.isResumed }; page != null }
        // The StateLayout is found by climbing the list's parents.
        val state = generateSequence(page!!.binding.recyclerView.parent) { it.parent }.filterIsInstance<StateLayout>().first()
        Jobs.until { state.binding.errorLayout.visibility == View.VISIBLE }
        // After the failed load, the error layout shows while the loading layout is hidden.
        assertEquals(View.GONE, state.binding.loadingLayout.visibility) // not left loading

        ApiClient.getInstance().setBaseUrl("https://relay.primary.example/")
        state.binding.mRetryLoadShadowLay.performClick() // the retry button pulls the list again
        // Each round advances the main looper by 100 ms, so work posted by the retry runs.
        Jobs.until { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); (page!!.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        assertTrue(page!!.binding.recyclerView.adapter!!.itemCount > 0)
        // Once items arrive, the content container shows in place of the error layout.
        assertEquals(View.VISIBLE, state.binding.contentContainer.visibility)
    }

    @Test
    fun newsItemShowsTheNewsItWasGiven() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val news = New("Gold rises on rate-cut hopes", null, listOf("XAUUSD"), 0L, "Desk", "Gold rises", null, null)
        // as NewsInformationFragment opens it: the item alone, no id
        val intent = Intent(app, NewsDetailsActivity::class.java).putExtra("newsInfo", news)
        val activity = Robolectric.buildActivity(NewsDetailsActivity::class.java, intent).setup().get()
        // The page must show the item's sixth constructor argument as its title.
        assertEquals("Gold rises", activity.binding.titleText.text.toString())
    }
}
