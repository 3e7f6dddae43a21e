package jobs

import com.selraren.message.viewmodel.MessageCenterViewModel
import com.selraren.message.viewmodel.MessageListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
}
