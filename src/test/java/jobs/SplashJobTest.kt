package jobs

import api.ApiClient
import com.dorvoFen.constants.AppConfigManager
import com.selraren.app.SplashViewModel
import com.dorvoFen.language.LanguageManager
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BrokerServer

/** Job: the splash takes the language table and the app config (languages, domain lists). */
@RunWith(RobolectricTestRunner::class)
class SplashJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    @Test
    fun languageTableAndAppConfigAreTakenIn() {
        ApiClient.getInstance().setBaseUrl("https://relay.primary.example/")
        val vm = SplashViewModel()
        val config = Jobs.ok(vm.getAppConfigLiveData()) { vm.getAppLanguage() }
        assertEquals("Log in", LanguageManager.lookupText("login_sign_in"))

        vm.applyAppConfig(config)
        assertEquals(listOf("en", "zh_CN", "zh_TW", "ko"), LanguageManager.getSupportedLanguages().map { it.code })
        assertEquals(listOf("relay.primary.example", "relay.mirror1.example"), AppConfigManager.getRelayDomainList())
    }
}
