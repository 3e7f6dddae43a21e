/*
 * Drives the community publish screens with Robolectric. One test checks that an empty free post
 * cannot be published. Two share a position or a prediction into CommunityPublishActivity, with
 * the extras their openers send, and wait until posting closes the page. Two open the big-image
 * viewer on the second URL and read the toast its save button raises. The sharing tests log in
 * first, and the position test opens an EURUSD order so there is one holding to share; waits poll
 * the main looper, through Jobs.until or with its clock advanced.
 */
package jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import account.AccountManager
import com.selraren.community.activity.CommunityBigImgActivity
import com.selraren.community.activity.CommunityPublishActivity
import com.selraren.community.activity.ForumReleaseSelfActivity
import com.selraren.market.viewmodel.CreateOrderViewModel
import com.selraren.trade.viewmodel.TradeViewModel
import app.ui.common.UiUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BrokerServer
import java.time.Duration

/** Jobs: a position shared to the community from its order details (type "1"): chart snapshot, image upload, post; a post's image saved from the image viewer. */
@RunWith(RobolectricTestRunner::class)
class CommunityPublishJobTest {
    /**
     * The server is started once, before the tests of this class run.
     */
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    /**
     * Lazily yields root and then every descendant, depth-first, each parent before its children;
     * the first match stops the walk.
     */
    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    @Test
    fun emptyFreePostCannotBePublished() {
        val activity = Robolectric.buildActivity(ForumReleaseSelfActivity::class.java).setup().get()
        // A freshly built page has neither text nor picture, so Publish starts disabled.
        assertFalse("Publish off with no text and no picture", activity.binding.tvRelease.isEnabled)
    }

    @Test
    fun sharedPositionIsPublished() {
        Jobs.logIn()
        val create = CreateOrderViewModel()
        // Opens a 0.01 EURUSD order, then loads the order list; single() requires exactly one
        // holding, which is the one shared.
        Jobs.ok(create.orderId) { create.openOrder(0, "", "0.01", "", "", "EURUSD", "", "", "") }
        val trade = TradeViewModel()
        Jobs.ok(trade.loadLiveData) { trade.loadOrderList() }
        val position = trade.holdings!!.single()

        // the extras TradeOrderInfoActivity's share button sends
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, CommunityPublishActivity::class.java).putExtra("dynamicOrderData", position)
            .putExtra("type", "1").putExtra("fromNative", true)
            .putExtra("selraRenId", AccountManager.currentAccount()?.serverId)
            .putExtra("metaTraderVersion", AccountManager.currentAccount()?.serverPlatform)
        // visible() attaches the window, so the publish control found below by its text belongs to
        // a laid-out tree.
        val activity = Robolectric.buildActivity(CommunityPublishActivity::class.java, intent).setup().visible().get()

        // the snapshot is taken 100 ms after the order chart is bound: let the looper's clock run
        val end = System.currentTimeMillis() + 20000
        // Each round moves the looper's clock 50 ms so the delayed snapshot can run, then sleeps
        // 20 ms of real time for work off the main thread; the deadline is 20 s of real time.
        while (activity.binding.x.drawable == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertNotNull("order chart snapshot shown", activity.binding.x.drawable)
        // The shared symbol must appear in binding.W's text.
        assertTrue(activity.binding.W.text.contains("EURUSD"))

        // The publish control is found by its shown text rather than by id; the first view in tree
        // order whose text equals the string is clicked.
        views(activity.window.decorView).first { it is TextView && it.text == activity.getString(com.selraren.app.R.string.publish) }.performClick()
        // The page closing is the sign that the post went through.
        Jobs.until { activity.isFinishing }
        assertTrue("posted, page closed", activity.isFinishing)
    }

    @Test
    fun bigImageOpenedOnTheSecondOfThreeSavesIt() {
        // as the post page's image browser event opens it
        val urls = listOf("banner1", "dialog", "float").map { "https://relay.primary.example/files/ad/$it.png" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), CommunityBigImgActivity::class.java)
            .putExtra("index", 1).putStringArrayListExtra("imageUrls", ArrayList(urls))
        val activity = Robolectric.buildActivity(CommunityBigImgActivity::class.java, intent).setup().visible().get()
        Thread.sleep(2200) // ToastHelper drops a toast within 2.1 s of the last one (an earlier test's)
        activity.binding.downLoad.performClick()
        Jobs.until { ShadowToast.getLatestToast() != null }
        // The toast uses a custom view, so its message is read from the tvContent text inside it.
        val toast = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.belrovio.R.id.tvContent)?.text
        assertEquals(UiUtils.getI18nString("saved_photo"), toast)
    }

    @Test
    fun bigImageThatDoesNotLoadTellsTheSaveFailed() {
        // Index 1 opens the viewer on the second URL, which does not load, so the save must report
        // failure.
        val urls = listOf("https://relay.primary.example/files/ad/banner1.png", "https://relay.primary.example/files/removed.png")
        val intent = Intent(ApplicationProvider.getApplicationContext(), CommunityBigImgActivity::class.java)
            .putExtra("index", 1).putStringArrayListExtra("imageUrls", ArrayList(urls))
        val activity = Robolectric.buildActivity(CommunityBigImgActivity::class.java, intent).setup().visible().get()
        Thread.sleep(2200)
        activity.binding.downLoad.performClick()
        Jobs.until { ShadowToast.getLatestToast() != null }
        val toast = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.belrovio.R.id.tvContent)?.text
        assertEquals(UiUtils.getI18nString("saved_fail"), toast)
    }

    @Test
    fun sharedPredictionDrawsItsCandlesAndIsPublished() {
        Jobs.logIn()
        val now = System.currentTimeMillis()
        // createTime is three days before now: 3 * 86400000 ms is 259200000 ms. The prediction is
        // passed as a JSON string in dynamicData.
        val prediction = """{"predictId":"p1","productName":"EURUSD","predictPrice":"1.0900","trend":2,"status":1,""" +
            """"expirationType":1,"createTime":${now - 3 * 86400000L},"remindTime":0}"""
        // as FlutterRouter's "/toPublish" opens it
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val account = AccountManager.currentAccount()
        // Type "2" selects the prediction share, and the account fields are sent as strings.
        val intent = Intent(app, CommunityPublishActivity::class.java).putExtra("type", "2").putExtra("dynamicData", prediction)
            .putExtra("selraRenId", account?.serverId.toString()).putExtra("metaTraderVersion", account?.serverPlatform.toString())
            .putExtra("account", account?.account.toString())
        val activity = Robolectric.buildActivity(CommunityPublishActivity::class.java, intent).setup().visible().get()

        // Waits until binding.z's adapter counts at least one entry.
        Jobs.until { (activity.binding.z.adapter?.getCount() ?: 0) > 0 }
        assertTrue("candles in the chart", activity.binding.z.adapter!!.getCount() > 0)
        // submitContentImage is called directly rather than through a button; the page closing
        // marks the post as sent.
        activity.submitContentImage()
        Jobs.until { activity.isFinishing }
        assertTrue("posted, page closed", activity.isFinishing)
    }
}
