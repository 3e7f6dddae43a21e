/*
 * Runs the splash view model against BrokerServer to load the language table and the app config.
 * It then drives the Settings language dialog to switch tables. LanguageManager and
 * AppConfigManager are global, so what one test loads stays for later ones; the second test picks
 * English again at its end. Each test sets the API base URL first, so requests reach the server.
 */
package jobs

import api.ApiClient
import com.dorvoFen.constants.AppConfigManager
import com.selraren.app.SplashViewModel
import com.dorvoFen.language.LanguageManager
import com.selraren.app.MainActivity
import com.selraren.market.activity.FutureDetailActivity
import app.preference.UserStore
import host.PhoneHost
import com.selraren.profile.activity.SetUpActivity
import com.selraren.profile.dialog.LanguageSetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BrokerServer

/** Jobs: the splash takes the language table and the app config (languages, domain lists); a language picked in
 * Settings brings its table and restarts the main screen, and English comes back the same way. */
@RunWith(RobolectricTestRunner::class)
class SplashJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    @Test
    fun languageTableAndAppConfigAreTakenIn() {
        ApiClient.getInstance().setBaseUrl("https://relay.primary.example/")
        val vm = SplashViewModel()
        // The config returned through the app-config LiveData comes with the text table, so a
        // lookup works before the config is applied.
        val config = Jobs.ok(vm.getAppConfigLiveData()) { vm.getAppLanguage() }
        assertEquals("Log in", LanguageManager.lookupText("login_sign_in"))

        // The supported languages and relay domains are filled in only once the config is applied.
        vm.applyAppConfig(config)
        assertEquals(listOf("en", "zh_CN", "zh_TW", "ko"), LanguageManager.getSupportedLanguages().map { it.code })
        assertEquals(listOf("relay.primary.example", "relay.mirror1.example"), AppConfigManager.getRelayDomainList())
    }

    @Test
    fun pickedLanguageTakesItsTableAndEnglishComesBack() {
        ApiClient.getInstance().setBaseUrl("https://relay.primary.example/")
        val settings = Robolectric.buildActivity(SetUpActivity::class.java).setup().get()
        val phone = shadowOf(settings.application)
        fun pick(code: String) {
            LanguageSetDialog(settings).loadLanguageConfig(code)
            // peek waits without taking the intent; next then takes it, so the second pick sees
            // only its own restart.
            Jobs.until { phone.peekNextStartedActivity() != null }
            assertEquals(MainActivity::class.java.name, phone.nextStartedActivity.component!!.className)
        }
        pick("zh_CN")
        // The same four keys give Chinese texts after this pick and English after the next.
        assertEquals(listOf("行情", "持仓", "我的", "设置"), listOf("quotes", "sc_positions", "up_my", "set_up").map { LanguageManager.lookupText(it) })
        pick("en")
        assertEquals(listOf("Quotes", "Positions", "My", "Settings"), listOf("quotes", "sc_positions", "up_my", "set_up").map { LanguageManager.lookupText(it) })
    }

    /** The splash ad's detail control, tapped by a finger where it shows, opens the ad's page (its symbol). */
    @Test @Config(qualifiers = "w411dp-h891dp")
    fun splashAdDetailTapOpensTheAdsPage() {
        UserStore.firstInstall = false
        val host = PhoneHost {}
        // The steps run in order: start the app, wait for the ad's detail control, tap it by its
        // text, then give the page 3000 ms to open.
        listOf("open", "wait mLookDetail", "tap Ad to detail", "wait 3000").forEach(host::step)
        assertTrue(host.current is FutureDetailActivity)
    }
}
