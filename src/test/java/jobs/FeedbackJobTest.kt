/*
 * Drives FeedBackActivity with Robolectric against BrokerServer. The first test checks the length
 * rule: after a refused submit it reads the toast and checks that the page stays open, then
 * submits a longer text and waits for the page to finish. The second opens the photo sheet, takes
 * the picker intent the album row starts and answers it with two PNG files, so the feedback is
 * sent with two selected images.
 */
package jobs

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BrokerServer
import java.io.File

/** Job: feedback (route /profile/feedback) refuses a text under 12 characters, then sends a longer one and closes; its
 * add-picture slot opens the photo sheet, whose album row opens the phone's picker: two pictures go out with a feedback. */
@RunWith(RobolectricTestRunner::class)
class FeedbackJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    @Test
    fun shortTextIsRefusedAndFeedbackIsSent() {
        // Points the API client at the server's base URL, as Jobs.logIn does, because this test
        // does not log in.
        ApiClient.getInstance().setBaseUrl("https://relay.primary.example/")
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().visible().get()
        val binding = activity.getBinding()

        // "too short" has 9 characters, under the 12 the screen asks for, so the submit must raise
        // the input tip toast and leave the page open.
        binding.etContent.setText("too short")
        binding.tvSubmit.performClick()
        val toast = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.belrovio.R.id.tvContent)?.text?.toString()
        assertEquals(activity.getString(com.selraren.libConfig.R.string.feedback_input_tip), toast)
        assertFalse(activity.isFinishing)

        // This text has 39 characters and passes the rule; the page finishes once the server
        // accepts it.
        binding.etContent.setText("The chart stops updating after a minute")
        binding.tvSubmit.performClick()
        Jobs.until { activity.isFinishing }
        assertTrue("sent, page closed", activity.isFinishing)
    }

    @Test
    fun twoPicturesFromTheAlbumGoOutWithTheFeedback() {
        Jobs.logIn() // uploads are a user's
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().visible().get()
        activity.findViewById<android.view.View>(com.selraren.profile.R.id.ivPhoto).performClick()
        // The tap on the photo slot shows a dialog. Its album row starts the picker, which is read
        // back as the next started activity.
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.dorvoFen.R.id.tvAlbumSelection).performClick()
        val picker = shadowOf(activity).nextStartedActivity
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.action)

        // the phone's picker answers with two pictures
        val uris = (1..2).map { i ->
            val file = File(activity.cacheDir, "shot$i.png")
            // Each file holds a 40 by 30 PNG, so the result points at real image data in the
            // activity's cache directory.
            file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, it) }
            Uri.fromFile(file)
        }
        // The answer carries the first picture as data and both pictures in clipData, the form a
        // multi-select picker returns; receiving it must leave two selected images.
        val answer = Intent().setData(uris[0]).apply { clipData = ClipData.newRawUri("", uris[0]).apply { addItem(ClipData.Item(uris[1])) } }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, answer)
        assertEquals(2, activity.getSelectedImages().size)

        activity.getBinding().etContent.setText("The chart stops updating after a minute")
        activity.getBinding().tvSubmit.performClick()
        Jobs.until { activity.isFinishing }
        assertTrue("sent with its pictures, page closed", activity.isFinishing)
        Thread.sleep(2200) // its success toast holds the app's next toast back for 2.1 s (ToastHelper), as on a phone
    }
}
