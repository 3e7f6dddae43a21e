package jobs

import app.preference.UserStore
import com.selraren.app.MainActivity
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.market.activity.FutureDetailActivity
import com.selraren.web.WebViewActivity
import host.PhoneHost
import livedata.AccountInfoLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BrokerServer

/**
 * Jobs: a guest's favourite star is answered 20006, which logs out (account info null) and leaves the app on main;
 * the quotes page's dialog ad opens its link, given no title, as a web page titled Details; the economic-calendar
 * link, then a log-in by a user with no phone, opens the calendar once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LoggedOutJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    @Test
    fun guestStarLandsOnMainLoggedOut() {
        UserStore.firstInstall = false
        val host = PhoneHost()
        host.launch()
        listOf("wait closeBtn", "tap closeBtn", "tap Metals", "wait 1500", "tap XAUUSD", "wait 1500").forEach(host::step)
        assertEquals(FutureDetailActivity::class.java, host.current?.javaClass)

        host.step("js chartReady {}") // the chart page has loaded: its loading dialog goes
        host.step("tap collectionView")
        host.step("wait 2000")
        assertEquals(MainActivity::class.java, host.current?.javaClass)
        assertFalse(host.current!!.isFinishing)
        assertNull(AccountInfoLiveData.value)
        assertFalse(UserInfoManager.isLoggedIn())
    }

    @Test
    fun dialogAdOpensItsUntitledLinkTitledDetails() {
        UserStore.firstInstall = false
        val host = PhoneHost()
        host.launch()
        listOf("wait closeBtn", "tap adBanner").forEach(host::step)
        assertEquals(WebViewActivity::class.java, host.current?.javaClass)
        assertEquals("Details", (host.find("tvTitle") as android.widget.TextView).text.toString())
    }

    @Test
    fun calendarLinkThenALogInWithoutPhoneOpensTheCalendarOnce() {
        UserStore.firstInstall = false
        val host = PhoneHost()
        listOf("open brokerapp://open?deep_link_value=economic_calendar", "wait etEmail", "type etEmail demo@mail.example",
            "type etPassword demo1234", "tap cbAgreement", "tap tvLogin", "wait 3000").forEach(host::step)
        val loggedIn = host.current?.javaClass
        host.step("back")
        val back = host.current?.javaClass
        com.selraren.profile.viewmodel.SetUpViewModel().clearUserSession() // a guest again for the other jobs here
        assertEquals(WebViewActivity::class.java, loggedIn)
        assertEquals(MainActivity::class.java, back)
    }
}
