package jobs

import android.os.Looper
import api.ApiClient
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.selraren.profile.activity.LogInformationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BrokerServer
import state.ResultState
import java.time.Duration

/** The log information screen (LogInformationActivity; the settings row opens the Flutter log page instead) lists the user's log, ten rows a page; a next page that fails ends its footer and the rows stay. */
@RunWith(RobolectricTestRunner::class)
class LogInformationJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    /** Waits with the main looper's clock moving (the refresh layout animates) until [done]. */
    private fun settle(done: () -> Boolean) = Jobs.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    @Test
    fun logListsTheUsersLogInsAndAFailedNextPageEndsItsFooter() {
        val mobile = Jobs.phone()
        repeat(10) { Jobs.logIn(mobile) } // ten log-ins: one full page
        val activity = Robolectric.buildActivity(LogInformationActivity::class.java).setup().get()
        settle { activity.adapter.data.size == 10 }
        assertEquals(10, activity.adapter.data.size)
        settle { activity.getBinding().refreshLayout.state == RefreshState.None } // the refresh has ended

        var failed = false
        activity.getViewModel().logInformationList.observeForever { if (it is ResultState.Error) failed = true }
        ApiClient.getInstance().setBaseUrl("https://relay.down.example/") // a host that no one answers
        activity.getBinding().refreshLayout.autoLoadMore()
        settle { failed }
        assertTrue("the next page was asked", failed)
        settle { !activity.getBinding().refreshLayout.isLoading }
        ApiClient.getInstance().setBaseUrl("https://relay.primary.example/")
        assertFalse(activity.getBinding().refreshLayout.isLoading)
        assertEquals(10, activity.adapter.data.size)
    }
}
