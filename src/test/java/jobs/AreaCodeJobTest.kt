package jobs

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import app.preference.UserStore
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.login.R
import com.selraren.login.activity.AreaCodeActivity
import com.selraren.login.activity.LoginActivity
import config.UrlConfig
import host.PhoneHost
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BrokerServer

/** Job: the phone log-in's area code, picked on the area-code screen (/login/areaCode), back on the log-in screen; "+61" picks the Australian agreement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AreaCodeJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    @Test
    fun areaCodePickedOnItsScreenShowsOnLogIn() {
        UserStore.firstInstall = false
        val host = PhoneHost()
        host.launch()
        listOf("wait closeBtn", "tap closeBtn", "tap Login or register", "tap Phone", "tap tvAreaCode", "wait 1500").forEach(host::step)
        assertEquals(AreaCodeActivity::class.java, host.current?.javaClass)

        host.step("tap +44")
        assertEquals(LoginActivity::class.java, host.current?.javaClass)
        assertEquals("+44", host.current!!.findViewById<TextView>(R.id.tvAreaCode).text.toString())
        assertEquals("+44", UserInfoManager.getDisplayName())

        // a space typed after two digits of the phone is dropped (it used to crash the formatter)
        host.step("type etPhone 12")
        val phone = host.current!!.findViewById<EditText>(R.id.etPhone)
        phone.append(" ")
        assertEquals("12", phone.text.toString())

        // "+61" picks the Australian user agreement (the agreement text's first link)
        listOf("tap tvAreaCode", "wait 1500", "tap +61").forEach(host::step)
        val agreement = host.current!!.findViewById<TextView>(R.id.agreement)
        (agreement.text as Spanned).getSpans(0, agreement.length(), ClickableSpan::class.java).first().onClick(agreement)
        host.step("wait 500")
        assertEquals(UrlConfig.getUserAgreementUrlAu(), host.current!!.intent.getStringExtra("webUrl"))
    }
}
