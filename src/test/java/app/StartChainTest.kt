package app

import android.view.View
import app.preference.UserStore
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.selraren.app.R
import com.selraren.app.dialog.LoginTipsFragment
import host.PhoneHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BrokerServer

/**
 * The start chain as the start command runs it (PhoneHost): launcher activity, splash, then MainActivity with its
 * three tabs; logged out, a tap on the positions tab shows the log-in prompt. Needs the backend stand-in and its JVM
 * flags (surefire's argLine ${app.jvm}, which .ci/run sets).
 */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = BrokerServer.start()
    }

    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    @Test
    fun launchReachesMainTabsAndPositionsAsksForLogin() {
        // a returning install: the first-run guide (GuideActivity) is skipped and the splash goes on to MainActivity
        UserStore.firstInstall = false
        val host = PhoneHost()
        host.launch()

        val main = host.current
        assertEquals("com.selraren.app.MainActivity", main?.javaClass?.name)
        val tabs = main!!.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(3, tabs.tabCount)

        // positions (tab 1) while logged out: the tab's click goes through the log-in check
        tabs.getTabAt(1)!!.customView!!.performClick()
        host.settle(500)
        assertTrue(
            "log-in prompt shown",
            views(main.window.decorView).any { it is LoginTipsFragment && it.isShown }
        )
        assertEquals(0, tabs.selectedTabPosition)
    }

    @Test
    fun firstInstallOpensGuideWhoseLastPageLeadsToMain() {
        UserStore.firstInstall = true
        val host = PhoneHost()
        host.launch()
        assertEquals("com.selraren.app.GuideActivity", host.current?.javaClass?.name)

        // the title that leaves the guide shows on its fourth page only
        assertEquals(null, host.find("Enter now"))
        repeat(3) { host.step("swipe") }
        host.step("tap Enter now")
        assertEquals("com.selraren.app.MainActivity", host.current?.javaClass?.name)
    }

    @Test
    fun loggedOutQuotesTabOpensLogIn() {
        UserStore.firstInstall = false
        val host = PhoneHost()
        host.launch()
        listOf("wait closeBtn", "tap closeBtn", "tap Login or register").forEach(host::step) // the quotes page's dialog ad closed first
        assertEquals("com.selraren.login.activity.LoginActivity", host.current?.javaClass?.name)
    }
}
