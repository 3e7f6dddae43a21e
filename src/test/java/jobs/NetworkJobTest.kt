package jobs

import android.view.View
import app.preference.UserStore
import com.selraren.market.R
import host.PhoneHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BrokerServer
import socket.LiveDataObserver

/**
 * Job: the phone's network drops and comes back. NetworkMonitorManager tells the quotes page, which shows its error
 * bar, and MainActivity, which closes the socket; on the way back the bar goes and MainActivity's reconnect opens the
 * socket again (the stand-in's dc-status "1").
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NetworkJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    @Test
    fun dropShowsTheErrorBarAndReturnReconnects() {
        UserStore.firstInstall = false
        val host = PhoneHost()
        host.launch()
        val bar = host.current!!.findViewById<View>(R.id.networkErrorLay)
        assertFalse("no error bar on a working network", bar.isShown)

        host.step("network off")
        assertTrue("the quotes page's error bar", bar.isShown)

        val dc = ArrayList<String>()
        LiveDataObserver.observeDcConnect(Jobs.owner()) { dc += it }
        host.step("network on")
        host.step("wait 5000")
        assertFalse(bar.isShown)
        assertEquals("the reconnect's socket", "1", dc.lastOrNull())

        // the network check that the bar opens passes all its steps (the stand-in answers its proxy step's sites)
        listOf("tap closeBtn", "network off", "tap networkErrorLay", "network on", "wait 3000", "tap Start check", "wait 60000 checkResultRight").forEach(host::step)
        assertTrue("the check's success panel", host.find("checkResultRight")!!.isShown)
    }
}
