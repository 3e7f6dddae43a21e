package host

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.idlefish.flutterboost.FlutterBoost
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedMessageQueue
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import server.BrokerServer
import java.io.File
import java.time.Duration

/**
 * The phone's part under Robolectric (the host, not the app): launches the launcher activity, then each activity the
 * app starts with the intent it was given; taps, types, presses back and waits as a user would.
 */
class PhoneHost(private val out: (String) -> Unit = ::println) {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val stack = ArrayList<ActivityController<out Activity>>()
    val current: Activity? get() = stack.lastOrNull()?.get()

    fun launch() {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        start(main.setClassName(app.packageName, info.name))
        settleUntilQuiet()
    }

    /**
     * Runs until the current activity has stayed the same for [quietMs] (at most [maxMs]): the start chain waits on
     * network answers and timers before it moves on, as it would on a phone (the splash: its requests, then a 3 s ad
     * countdown on the looper's clock, which runs behind real time here).
     */
    fun settleUntilQuiet(quietMs: Long = 8000, maxMs: Long = 30000) {
        val end = System.currentTimeMillis() + maxMs
        var last = current
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            settle(100)
            if (current !== last) {
                last = current
                since = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - since >= quietMs) break
        }
    }

    private fun start(intent: Intent) {
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.let { android.content.ComponentName(it.packageName, it.name) } ?: run { out("(no activity for $intent)"); return }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<out Activity>
        stack.lastOrNull()?.pause()?.stop()
        stack += Robolectric.buildActivity(cls, intent).setup()
    }

    /** Runs the main looper for [ms] of real time (network answers arrive on other threads), following started activities. */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            follow()
            if (stack.isEmpty()) { // the app has closed: its process ends with it, so nothing it posted runs
                Shadow.extract<ShadowPausedMessageQueue>(Looper.getMainLooper().queue).reset()
                return
            }
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        follow()
    }

    private fun follow() {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            start(next)
        }
        while (stack.size > 1 && stack.last().get().isFinishing) {
            stack.removeAt(stack.size - 1).pause().stop().destroy()
            stack.last().restart().resume()
        }
        if (stack.size == 1 && stack[0].get().isFinishing) stack.removeAt(0).pause().stop().destroy()
    }

    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    private fun root(): View = current!!.window.decorView

    /** The current activity's window and the windows shown over it (dialogs, popups), top-most first. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val all = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return (listOf(root()) + all.filterIndexed { i, v -> v !== root() && v.isShown && (i > all.indexOf(root()) || activityOf(v) === current) }).reversed()
    }

    /** The activity a window was made for (a dialog shown while its activity starts is added before the activity's own window). */
    private fun activityOf(v: View): Activity? = generateSequence(v.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } as? Activity

    /** Shown and on the screen (not on a pager's off-screen page). */
    private fun onScreen(v: View) = v.isShown && v.getGlobalVisibleRect(Rect())

    fun find(key: String): View? {
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        // by id: any shown view (a placeholder layout may leave a control without size); by text: what is on screen
        return windows().asSequence().flatMap { views(it) }.firstOrNull { (id != 0 && it.id == id && it.isShown) || (it is TextView && onScreen(it) && it.text.toString() == key) }
    }

    /** The view a finger on [v] clicks: [v] or its nearest clickable parent (a tab's title text -> the tab). */
    private fun touched(v: View): View = generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v

    /** One script line: `tap KEY`, `type KEY TEXT` (TEXT `{sms AREA PHONE}` / `{mail ADDRESS}`: what the phone received), `swipe` (the shown pager to its next page), `back`, `wait MS` (KEY: a view's id name or its text). */
    fun step(line: String) {
        val parts = line.trim().split(Regex("\\s+"), limit = 3)
        when (parts[0]) {
            "tap" -> find(parts.drop(1).joinToString(" "))?.let(::touched)?.performClick() ?: out("(nothing to tap: ${parts.drop(1)})")
            "type" -> (find(parts[1]) as? EditText)?.setText(received(parts.getOrElse(2) { "" })) ?: out("(no text field: ${parts[1]})")
            "swipe" -> views(root()).filterIsInstance<ViewPager2>().firstOrNull { it.isShown }?.let { it.currentItem++ } ?: out("(no pager to swipe)")
            "back" -> current?.let { // the key, as a phone sends it to the top window (onKeyDown, then onKeyUp -> back)
                val top = windows().first()
                top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            }
            "wait" -> settle(parts[1].toLong())
            else -> out("(unknown step: $line)")
        }
        settle(500)
        ShadowToast.getLatestToast()?.takeIf { it !== lastToast }?.let { t ->
            lastToast = t
            out("(toast: " + (ShadowToast.getTextOfLatestToast() ?: t.view?.let { v -> views(v).filterIsInstance<TextView>().joinToString(" ") { it.text } }) + ")")
        }
        FlutterBoost.instance().openedPages.drop(flutterPages).forEach { out("(flutter page: ${it.pageName()} ${it.arguments()})") }
        flutterPages = FlutterBoost.instance().openedPages.size
    }

    private var flutterPages = 0

    private var lastToast: android.widget.Toast? = null

    /** What the phone received, for `type`: `{sms AREA PHONE}` the last SMS code, `{mail ADDRESS}` the mailed password (the stand-in's /stub/sms); other text as it is. */
    private fun received(text: String): String {
        val m = Regex("""\{(sms|mail)\s+([^}]*)}""").matchEntire(text.trim()) ?: return text
        val to = m.groupValues[2].trim().split(Regex("\\s+"))
        val got = if (m.groupValues[1] == "sms") BrokerServer.smsCode(to[0], to.getOrElse(1) { "" }) else BrokerServer.mailedPassword(to[0])
        return got ?: "".also { out("(nothing received: $text)") }
    }

    /** The current activity and the texts of its visible views (its own window, then those shown over it). */
    fun screen(): String {
        val a = current ?: return "(no activity)"
        val texts = windows().reversed().asSequence().flatMap { views(it) }.filter { it is TextView && onScreen(it) && it.text.isNotBlank() }.map { (it as TextView).text }
        return a.javaClass.name + ": " + texts.joinToString(" | ")
    }

    fun savePng(file: File) {
        val v = current?.window?.decorView ?: return
        if (v.width == 0 || v.height == 0) return
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
