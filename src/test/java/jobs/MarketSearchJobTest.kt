/*
 * Opens the market search page as a logged-in user and checks that the loading dialog shown by the
 * favourites request is dismissed once the server answers. The latest dialog is read twice: first
 * the test waits for it to appear, then for it to hide.
 */
package jobs

import com.selraren.market.activity.MarketSearchActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.BrokerServer

/** Job: the search page loads the user's favourites; the loading its request shows ends with the answer. */
@RunWith(RobolectricTestRunner::class)
class MarketSearchJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    @Test
    fun favouritesAnswerEndsTheLoading() {
        Jobs.logIn()
        Robolectric.buildActivity(MarketSearchActivity::class.java).setup()
        // The dialog can appear after setup returns, so the test waits for it before taking it.
        Jobs.until { ShadowDialog.getLatestDialog() != null }
        val loading = ShadowDialog.getLatestDialog()
        assertNotNull("the request shows the loading", loading)
        Jobs.until { !loading.isShowing }
        assertFalse("the loading stays after the favourites came", loading.isShowing)
    }
}
