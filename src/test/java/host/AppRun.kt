package host

import app.preference.UserStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start command (README): the app as a phone runs it, steps from the script that -Dapp.script names. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, not Robolectric's small default
class AppRun {
    @Test
    fun run() {
        // A phone that has run the app before has seen its first-install guide; -Dapp.firstInstall=true starts fresh.
        if (System.getProperty("app.firstInstall") != "true") UserStore.firstInstall = false
        val host = PhoneHost()
        val shots = File(System.getProperty("app.screens") ?: "target/screens")
        val steps = System.getProperty("app.script")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() } ?: emptyList()
        val lines = steps.filter { it.isNotBlank() && !it.startsWith("#") }
        // a script that begins with `open` or `notification` starts the app itself (the steps can then act on the splash)
        if (lines.firstOrNull()?.trim()?.split(Regex("\\s+"))?.first() !in setOf("open", "notification")) {
            host.launch()
            println("start -> " + host.screen())
            host.savePng(File(shots, "00-start.png"))
        }
        lines.forEachIndexed { i, line ->
            host.step(line)
            println("$line -> " + host.screen())
            host.savePng(File(shots, "%02d.png".format(i + 1)))
        }
    }
}
