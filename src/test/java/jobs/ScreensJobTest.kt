/*
 * Builds SetUpActivity as a host and checks three screens: the lot text of the order-success
 * dialog, the update dialog hiding its progress row before any download, and the account
 * management row starting its activity. No server is started, so each test needs only layouts that
 * inflate and views that bind.
 */
package jobs

import android.view.View
import android.widget.TextView
import app.dialog2.OrderSuccessDialogHelper
import callback.DismissCallback
import com.selraren.business.bean.AppVersionBean
import com.selraren.profile.R
import com.selraren.profile.activity.AccountManagementActivity
import com.selraren.profile.activity.SetUpActivity
import com.selraren.profile.dialog.AppUpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs whose screens failed on their layouts: the order-success dialog, the settings rows, the update dialog. */
@RunWith(RobolectricTestRunner::class)
class ScreensJobTest {
    @Test
    fun orderSuccessDialogShowsTheLots() {
        // Any built activity can serve as the dialog's context; the settings page is used here.
        val activity = Robolectric.buildActivity(SetUpActivity::class.java).setup().get()
        val dialog = OrderSuccessDialogHelper.createOrderSuccessDialog(activity, "0.01", 0, null, object : DismissCallback {
            override fun dismiss() {}
        })
        assertTrue(dialog.isShowing)
        // The spaces around the lots require them to stand as a separate word in the text.
        assertTrue(dialog.findViewById<TextView>(com.selraren.market.R.id.orderVolum).text.contains(" 0.01 "))
    }

    @Test
    fun updateDialogShowsNoProgressRowBeforeADownload() {
        val activity = Robolectric.buildActivity(SetUpActivity::class.java).setup().get()
        AppUpdateDialog.newInstance(AppVersionBean("2.1.0", 2, "Notes", null, 0, null, "")).show(activity.supportFragmentManager, "Update")
        // show() commits the fragment transaction asynchronously; idling the main looper runs that
        // commit, so the fragment can be found by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(activity.supportFragmentManager.findFragmentByTag("Update")!!.requireView().findViewById<View>(R.id.llProgress).isShown)
    }

    @Test
    fun accountManagementRowOpensItsScreen() {
        val activity = Robolectric.buildActivity(SetUpActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.accountManagement).performClick()
        // Under Robolectric the click only records the intent, and its component names the target.
        assertEquals(AccountManagementActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
