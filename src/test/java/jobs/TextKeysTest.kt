package jobs

import api.ApiClient
import app.ui.common.UiUtils
import com.selraren.app.SplashViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BrokerServer

/** Job: every text key that the built code reads by name has its text, after the splash takes the language table. */
@RunWith(RobolectricTestRunner::class)
class TextKeysTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    @Test
    fun everyKeyTheCodeReadsHasText() {
        ApiClient.getInstance().setBaseUrl("https://relay.primary.example/")
        val vm = SplashViewModel()
        Jobs.ok(vm.getAppConfigLiveData()) { vm.getAppLanguage() }

        // The string literals inside each call of getI18nString and its wrappers in the built sources.
        val call = Regex("""\b(getI18nString|getI18nStringByKey|setTextByKey|setHintByKey|setI18nText|setTextViewByKey|setLocalizedText|setLocalizedHint)\s*\(""")
        val keys = sortedSetOf<String>()
        File("target/src-main").walk().filter { it.extension == "kt" || it.extension == "java" }.forEach { f ->
            val s = f.readText()
            call.findAll(s).forEach { m ->
                var i = m.range.last + 1
                var depth = 1
                while (i < s.length && depth > 0) { if (s[i] == '(') depth++ else if (s[i] == ')') depth--; i++ }
                Regex("\"([A-Za-z0-9_]+)\"").findAll(s.substring(m.range.last + 1, i)).forEach { keys += it.groupValues[1] }
            }
        }
        assert(keys.size > 600) { "keys found: ${keys.size}" }
        assertEquals(emptyList<String>(), keys.filter { UiUtils.getI18nString(it).isEmpty() })
    }
}
