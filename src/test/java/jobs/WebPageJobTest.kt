/*
 * Opens WebViewActivity on a given URL, finds its BridgeWebView and calls the WebJsInterface
 * registered as WebViewJavascriptBridge directly, as a page's script would. Each call carries a
 * callback id, and answer reads the app's reply from the last JavaScript the view evaluated,
 * matched by that id. The calendar tests run against CalendarProvider2, which is registered with
 * calendar permissions before each test, and read event titles through the content resolver. The
 * other tests check started activities, dialogs, the face verification manager or the web
 * settings.
 */
package jobs

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.android.providers.calendar.CalendarProvider2
import com.belrovio.customview.bridge.BridgeWebView
import com.dtf.face.ui.ToygerPortActivity
import com.selraren.profile.viewmodel.ProfileViewModel
import com.selraren.web.WebJsInterface
import com.selraren.web.WebViewActivity
import config.UrlConfig
import face.FaceWorkManager
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity
import server.BrokerServer

/** Jobs of a web page's calls into the app (WebJsInterface): calendar reminders in the phone's calendar, the refused camera's settings dialog, the account-opening upload to face verification, the page's trade-account switch. */
@RunWith(RobolectricTestRunner::class)
class WebPageJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun phone() {
        // Registers the platform calendar provider under the calendar authority, so inserts and
        // queries through the content resolver reach a real provider in each test.
        Robolectric.setupContentProvider(CalendarProvider2::class.java, CalendarContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    }

    private fun page(url: String): BridgeWebView {
        // setup() takes the activity through create, start and resume; the URL goes in as webUrl
        // and the title as web_title.
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("webUrl", url).putExtra("web_title", "page")).setup().get()
        // Searches the view tree depth first and returns the first BridgeWebView it finds; the !!
        // below fails the test when there is none.
        fun find(v: View): BridgeWebView? = v as? BridgeWebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)!!
    }

    /**
     * Robolectric's shadow returns the object added under that JavaScript name; the cast fails if
     * it is not a WebJsInterface.
     */
    private fun bridge(web: BridgeWebView) = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge") as WebJsInterface

    /** What the app answered to the page's call [id]. */
    private fun answer(web: BridgeWebView, id: String): String? {
        // Only the last evaluated script is checked, so an answer followed by another evaluation
        // is missed; after the wait the script is checked again, and null means no answer came.
        Jobs.until(3000) { shadowOf(web).lastEvaluatedJavascript?.contains("\"responseId\":\"$id\"") == true }
        val js = shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("\"responseId\":\"$id\"") } ?: return null
        // The reply is the JSON between the first ( and the last ); for
        // f({"responseId":"a","responseData":"7"}) the result is "7".
        return org.json.JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getString("responseData")
    }

    private fun titles() = app.contentResolver.query(CalendarContract.Events.CONTENT_URI, arrayOf("title"), null, null, null)!!
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun remindersAddedToThePhoneCalendarAreListedAndRemoved() {
        val web = page(UrlConfig.calendarUrl)
        val js = bridge(web)
        // One hour ahead, in milliseconds; the second event starts one minute later.
        val start = System.currentTimeMillis() + 3600_000
        js.addCalendar("""{"eventTitle":"US CPI","description":"m/m","eventId":101,"eventTime":$start,"url":""}""", "a")
        assertTrue(answer(web, "a")!!.toLong() > 0)
        js.addCalendar("""{"eventTitle":"ECB rate","description":"","eventId":102,"eventTime":${start + 60_000},"url":""}""", "b")
        assertTrue(answer(web, "b")!!.toLong() > 0)
        // Titles come in the order the provider returns them, which is expected to be the
        // insertion order.
        assertEquals(listOf("US CPI", "ECB rate"), titles())

        js.removeCalendar("""{"eventId":101}""", "c")
        assertEquals("101", answer(web, "c"))
        js.getCalendarEvent(null, "d")
        // After 101 is removed, only id 102 is left, sent back as a JSON array of strings.
        assertEquals("[\"102\"]", answer(web, "d"))
        assertEquals(listOf("ECB rate"), titles())
    }

    @Test
    fun aPdfOpensInTheViewerPageWithoutCrossOriginFileAccess() {
        val web = page("https://portal.example/reports/terms.pdf") // opened in the file-scheme PDF viewer page
        assertFalse(web.settings.allowUniversalAccessFromFileURLs)
    }

    @Test
    fun aMalformedOrEmptyEventAddsNothing() {
        val web = page(UrlConfig.calendarUrl)
        val js = bridge(web)
        // Truncated JSON throws out of addCalendar, while an empty string gets no answer at all;
        // neither adds an event.
        assertTrue(runCatching { js.addCalendar("""{"eventTitle":"US CPI","eventId":""", "a") }.exceptionOrNull() is JSONException)
        js.addCalendar("", "b")
        assertNull(answer(web, "b"))
        assertEquals(emptyList<String>(), titles())
    }

    @Test
    fun aRefusedCameraShowsTheSettingsDialog() {
        bridge(page(UrlConfig.calendarUrl)).openCamera("{}", "a")
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        app.packageManager.getActivityInfo(started.component!!, 0) // undeclared: NameNotFoundException, as on the phone
        // Builds the activity that the refused permission started, from that same intent, so its
        // dialog can show.
        Robolectric.buildActivity(AppSettingsDialogHolderActivity::class.java, started).setup()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun accountOpeningUploadStartsFaceVerification() {
        Jobs.logIn()
        val web = page(UrlConfig.getReferralPageUrl())
        bridge(web).aliYunOSS("{}", "a")
        Jobs.until { FaceWorkManager.getInstance().certifyId != null }
        assertTrue(FaceWorkManager.getInstance().certifyId!!.isNotEmpty())
        assertEquals(ToygerPortActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTradeAccountSwitchAskedByThePageTellsThePageWhetherTheServerTookIt() {
        Jobs.logIn()
        val profile = ProfileViewModel()
        // The value Jobs.ok returns is the new demo account, which is then passed to the page's
        // switch.
        val demo = Jobs.ok(profile.getNewDemoData()) { profile.getNewDemo() }
        val web = page(UrlConfig.getReferralPageUrl())
        bridge(web).changeTradeAccount("""{"account":"$demo","serverId":""}""", "a")
        assertEquals("1", answer(web, "a"))
        bridge(web).changeTradeAccount("""{"account":"1","serverId":""}""", "b") // not one of the user's accounts
        // "1" answers a switch the server took, and "-1" one it refused.
        assertEquals("-1", answer(web, "b"))
    }
}
