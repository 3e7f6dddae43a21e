package jobs

import app.preference.UserStore
import com.selraren.message.activity.MessageCenterActivity
import com.selraren.message.viewmodel.MessageCenterViewModel
import com.selraren.message.viewmodel.MessageListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        fun unread() = Jobs.ok(centre.conversionList) { centre.getMessageConversionList() }.single { it.notifyType == ACCOUNT }.count
        assertTrue(unread() > 0)

        val list = MessageListViewModel()
        val page = Jobs.ok(list.messageList) { list.loadMessages(ACCOUNT, true) }
        assertTrue(page.isNotEmpty())
        assertTrue(page.all { it.notifyType == ACCOUNT })
        assertEquals(0, unread())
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
