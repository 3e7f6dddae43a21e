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
        // a script whose first step (after the phone's own settings) is `open` or `notification` starts the app itself,
        // so that the steps can act on the splash
        val first = lines.map { it.trim().split(Regex("\\s+")).first() }.firstOrNull { it != "network" && it != "notifications" }
        if (first !in setOf("open", "notification")) {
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
