package jobs

import android.view.View
import app.preference.UserStore
import com.selraren.message.activity.MessageCenterActivity
import com.selraren.message.activity.MessageListActivity
import com.selraren.message.viewmodel.MessageCenterViewModel
import com.selraren.message.viewmodel.MessageListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import host.PhoneHost
import server.BrokerServer

/** Job: the message centre's unread counts, a kind's list, and reading it marks it read. */
@RunWith(RobolectricTestRunner::class)
class MessagesJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
        const val ACCOUNT = 3
    }

    @Test
    fun listingAKindMarksItRead() {
        Jobs.logIn()
        val centre = MessageCenterViewModel()
        fun kind() = Jobs.ok(centre.conversionList) { centre.getMessageConversionList() }.single { it.notifyType == ACCOUNT }
        fun unread() = kind().count
        assertTrue(unread() > 0)

        val list = MessageListViewModel()
        val page = Jobs.ok(list.messageList) { list.loadMessages(ACCOUNT, true) }
        assertTrue(page.isNotEmpty())
        assertTrue(page.all { it.notifyType == ACCOUNT })
        assertEquals(0, unread())

        // a notice's row (not an announcement's) has no red dot
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        MessageListActivity.start(from, kind())
        val rows = Robolectric.buildActivity(MessageListActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // the list loads on its refresh layout's animated auto-refresh: the clock moves on
        Jobs.until { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); rows.findViewById<androidx.recyclerview.widget.RecyclerView>(com.selraren.message.R.id.recyclerView).childCount > 0 }
        assertNull(rows.findViewById<View>(com.selraren.message.R.id.ivRedPoint))
    }

    /** A user-notify of the popup kind (msgType and type 6, subType 601) shows NotifyDispatcher's confirm dialog; its button opens the page it names. */
    @Test @Config(qualifiers = "w411dp-h891dp")
    fun popupNotifyConfirmOpensItsPage() {
        UserStore.firstInstall = false
        Jobs.logIn()
        val host = PhoneHost()
        host.launch()
        listOf("wait 3000", """flutter method asyncRequest {"method":"GET","path":"stub/notify","params":{"content":"Your statement is ready","routeCode":"brokerapp://message/center"}}""",
            "wait Your statement is ready", "tap Check", "wait 2000").forEach(host::step)
        assertTrue(host.current is MessageCenterActivity)
    }
}
