/*
 * Two Robolectric test classes, each starting the local BrokerServer once before its tests, drive
 * the app the way a user would through PhoneHost script steps and then check views, dialogs or
 * started activities. The account tests first prepare server-side state through view models: log
 * in, make a demo account, and open an order. The UI test then switches accounts through the
 * positions tab's dialog. The other account test calls the native event directly and waits for the
 * started activity. The log-in test only taps through to the phone tab and reads the mode it
 * opened in.
 */
package jobs

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import account.AccountManager
import app.preference.UserStore
import com.dorvoFen.flutter.NativeEventListeners
import com.selraren.business.bean.AccountInfo
import com.selraren.app.MainActivity
import com.selraren.market.viewmodel.CreateOrderViewModel
import com.selraren.login.activity.LoginActivity
import com.selraren.profile.viewmodel.ProfileViewModel
import host.PhoneHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.BrokerServer

/** Job: the account switch on the positions tab lists the user's accounts (dialog_account_list's list lays out its rows) and shows the chosen one's positions. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountSwitchJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    @Test
    fun accountDialogListsBothAccountsAndSwitchingShowsTheirPositions() {
        UserStore.firstInstall = false
        Jobs.logIn()
        val profile = ProfileViewModel()
        // Makes the second account, so the dialog below has two rows to list.
        Jobs.ok(profile.getNewDemoData()) { profile.getNewDemo() }
        val create = CreateOrderViewModel()
        // The order is opened on the account that is current after the demo is made, which the
        // next line records as first, so only that account has a position with tvClose.
        Jobs.ok(create.orderId) { create.openOrder(0, "", "0.01", "", "", "EURUSD", "", "", "") }
        val first = AccountManager.getAccount()
        // The empty lambda drops the host's printed notes.
        val host = PhoneHost {}
        host.launch()
        host.step("tap Positions")
        host.step("wait tvClose")
        host.step("tap constraintUserAccount")
        // childCount counts only rows the RecyclerView has laid out, so 2 also checks that the
        // list was given room to lay out both.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(com.selraren.profile.R.id.rvAccount)
        assertEquals(2, list.childCount)

        // a tap on the other row switches; switching back lists the first account's position again
        host.step("tap " + AccountManager.getAccountList().first { it.account != first }.account)
        host.step("wait 3000")
        // After switching, the other account has no position, so no close button is found.
        assertNull(host.find("tvClose"))
        host.step("tap constraintUserAccount")
        host.step("tap $first")
        host.step("wait tvClose")
        assertNotNull(host.find("tvClose"))
    }

    @Test
    fun switchAskedByTheAccountPageReopensTheMainScreen() {
        UserStore.firstInstall = false
        Jobs.logIn()
        val profile = ProfileViewModel()
        val demo = Jobs.ok(profile.getNewDemoData()) { profile.getNewDemo() }
        val app = ApplicationProvider.getApplicationContext<Application>()
        NativeEventListeners.changeAccount(AccountInfo(account = demo))
        var page: Intent? = null
        // nextStartedActivity removes each intent it returns, so the loop keeps the first one that
        // appears.
        Jobs.until { page = shadowOf(app).nextStartedActivity; page != null }
        assertEquals(MainActivity::class.java.name, page?.component?.className)
    }
}

/** Job: the phone tab of the log-in screen starts in code mode (view_phone_login: the password part hidden), so "send code" asks for an SMS code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PhoneLoginModeJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    @Test
    fun phoneTabOpensInCodeMode() {
        UserStore.firstInstall = false
        val host = PhoneHost {}
        host.launch()
        listOf("wait closeBtn", "tap closeBtn", "tap Login or register", "tap Phone").forEach(host::step)
        assertEquals(101, LoginActivity.loginType)
        // The password part is hidden, so the screen is in code mode.
        assertEquals(View.GONE, host.current!!.findViewById<View>(com.selraren.login.R.id.slPhonePsd).visibility)
    }
}
