package jobs

import android.widget.TextView
import api.ApiClient
import com.selraren.profile.activity.FeedBackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.BrokerServer

/** Job: feedback (route /profile/feedback) refuses a text under 12 characters, then sends a longer one and closes. */
@RunWith(RobolectricTestRunner::class)
class FeedbackJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    @Test
    fun shortTextIsRefusedAndFeedbackIsSent() {
        ApiClient.getInstance().setBaseUrl("https://relay.primary.example/")
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().visible().get()
        val binding = activity.getBinding()

        binding.etContent.setText("too short")
        binding.tvSubmit.performClick()
        val toast = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.belrovio.R.id.tvContent)?.text?.toString()
        assertEquals(activity.getString(com.selraren.libConfig.R.string.feedback_input_tip), toast)
        assertFalse(activity.isFinishing)

        binding.etContent.setText("The chart stops updating after a minute")
        binding.tvSubmit.performClick()
        Jobs.until { activity.isFinishing }
        assertTrue("sent, page closed", activity.isFinishing)
    }
}
