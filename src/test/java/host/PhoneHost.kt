package host

import android.app.Activity
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import channel.AsyncChannelHandler
import com.engagelab.privates.common.component.MTCommonReceiver
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import android.net.NetworkInfo
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.provider.CalendarContract
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedMessageQueue
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.lang.reflect.InvocationTargetException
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

    init { // the app's process starts its manifest's content providers first, as Android does (utilcode's starts Utils)
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>).create(it)
        }
        // a phone on a working Wi-Fi network: its active network has internet, validated (NetworkUtils reads both)
        network(true)
        // the phone's own calendar, which the app's web pages write reminders to
        Robolectric.setupContentProvider(com.android.providers.calendar.CalendarProvider2::class.java, CalendarContract.AUTHORITY)
    }

    fun launch() {
        start(launcher())
        settleUntilQuiet()
    }

    /** The launcher activity's intent, as the home screen (or a link, a tray notification) starts it. */
    private fun launcher(): Intent {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        return main.setClassName(app.packageName, info.name)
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
            ?.let { android.content.ComponentName(it.packageName, it.name) } ?: run {
                // the system's image picker: answered by a `pick N` step
                if (intent.action == android.provider.MediaStore.ACTION_PICK_IMAGES || intent.action == Intent.ACTION_GET_CONTENT) picker = current to intent
                out("(no activity for $intent)"); return
            }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<out Activity>
        // as Android starts it: CLEAR_TASK (with NEW_TASK) ends the task's activities; one already there is brought to
        // the top, those above it ended, when the manifest's launch mode is singleTask or the intent has CLEAR_TOP, and
        // when it is the top, with singleTop or SINGLE_TOP; it takes the intent in onNewIntent (CLEAR_TOP alone: made anew)
        val mode = app.packageManager.getActivityInfo(component, 0).launchMode
        val has = { flag: Int -> intent.flags and flag != 0 }
        val top = stack.lastOrNull()
        if (has(Intent.FLAG_ACTIVITY_CLEAR_TASK) && has(Intent.FLAG_ACTIVITY_NEW_TASK)) end(0)
        val at = stack.indexOfLast { it.get().javaClass == cls && !it.get().isFinishing }
        val singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || has(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (at >= 0 && (mode >= ActivityInfo.LAUNCH_SINGLE_TASK || has(Intent.FLAG_ACTIVITY_CLEAR_TOP) || singleTop && at == stack.size - 1)) {
            val reused = mode != ActivityInfo.LAUNCH_MULTIPLE || singleTop
            end(if (reused) at + 1 else at)
            if (reused) {
                (if (stack[at] === top) stack[at].pause() else stack[at].restart()).newIntent(intent).resume()
                return
            }
        }
        if (stack.lastOrNull() === top) top?.pause()?.stop()
        stack += Robolectric.buildActivity(cls, intent).setup()
    }

    /** Ends the activities from [from] up, top first, as the system clears them (the top pauses and stops, the others are stopped already). */
    private fun end(from: Int) {
        var stopped = false
        while (stack.size > from) destroy(stack.removeAt(stack.size - 1), stopped).also { stopped = true }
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
            destroy(stack.removeAt(stack.size - 1))
            stack.last().restart().resume()
        }
        if (stack.size == 1 && stack[0].get().isFinishing) destroy(stack.removeAt(0))
    }

    /** Destroys a finished activity; the windows it leaves shown (its dialogs) go with it, as Android closes them. */
    private fun destroy(c: ActivityController<out Activity>, stopped: Boolean = false) {
        (if (stopped) c else c.pause().stop()).destroy()
        val global = windowManager()
        shownWindows().filter { activityOf(it) === c.get() }.forEach {
            global.javaClass.getMethod("removeView", View::class.java, Boolean::class.javaPrimitiveType).invoke(global, it, true)
        }
    }

    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    private fun root(): View = current!!.window.decorView

    private fun windowManager(): Any = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)

    /** The root views of the windows that the app has added, in the order they were added. */
    @Suppress("UNCHECKED_CAST")
    private fun shownWindows(): List<View> = windowManager().let { it.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(it) as List<View> }.toList()

    /** The current activity's window and the windows shown over it (dialogs, popups), top-most first. */
    private fun windows(): List<View> {
        val all = shownWindows()
        return (listOf(root()) + all.filterIndexed { i, v -> v !== root() && v.isShown && (i > all.indexOf(root()) || activityOf(v) === current) }).reversed()
    }

    /** Where a window lies on the screen (px): the activity's over all of it, a dialog or popup where its gravity puts it (a dialog's 0: centred). */
    private fun placed(w: View): Rect {
        val lp = w.layoutParams as? WindowManager.LayoutParams
        val at = Rect()
        if (w === root() || lp == null) at.set(0, 0, w.width, w.height)
        else Gravity.apply(if (lp.gravity == 0) Gravity.CENTER else lp.gravity, w.width, w.height, screenRect(), lp.x, lp.y, at, View.LAYOUT_DIRECTION_LTR)
        return at
    }

    /** The whole screen (px); a floating activity's own window (a see-through holder of a dialog) is smaller. */
    private fun screenRect() = app.resources.displayMetrics.let { Rect(0, 0, it.widthPixels, it.heightPixels) }

    /**
     * A finger's tap at ([x], [y]) on the screen (px), as the phone hands it on: to the top window under the point, or
     * to a modal window over it (a dialog: it gets the touch outside its bounds, and closes if it closes on one); a
     * window that watches for outside touches and is passed over gets ACTION_OUTSIDE. Then the views' own dispatch.
     */
    private fun touch(x: Float, y: Float) {
        val t = android.os.SystemClock.uptimeMillis()
        fun send(w: View, at: Rect, vararg actions: Int) = actions.forEach { a ->
            MotionEvent.obtain(t, t, a, x - at.left, y - at.top, 0).also { w.dispatchTouchEvent(it) }.recycle()
        }
        for (w in windows()) {
            val flags = (w.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0
            if (flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0) continue
            val at = placed(w)
            // a window that can't take focus is never modal (FLAG_NOT_FOCUSABLE implies FLAG_NOT_TOUCH_MODAL)
            val modal = flags and (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0
            if (at.contains(x.toInt(), y.toInt()) || modal) return send(w, at, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
            if (flags and WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH != 0) send(w, at, MotionEvent.ACTION_OUTSIDE)
        }
    }

    /** The window that holds [v]. */
    private fun windowOf(v: View): View = generateSequence(v) { it.parent as? View }.last()

    /** `tap KEY`: a finger on the middle of the view's part on the screen; a view with no part there (no size, off the screen) is clicked. */
    private fun tap(v: View) {
        val r = Rect()
        if (!v.getGlobalVisibleRect(r)) { touched(v).performClick(); return }
        val at = placed(windowOf(v))
        touch(at.left + r.exactCenterX(), at.top + r.exactCenterY())
    }

    /** `scroll [KEY]`: the largest shown view on the top window that scrolls down moves by its height, or until KEY is wholly on the screen. */
    private fun scroll(key: String?) {
        val area = { v: View -> Rect().let { if (v.getGlobalVisibleRect(it)) it.width() * it.height() else 0 } }
        val s = views(windows().first()).filter { it.isShown && it.canScrollVertically(1) }.maxByOrNull(area) ?: return out("(nothing to scroll)")
        if (key == null) return s.scrollBy(0, s.height)
        val whole = { v: View -> Rect().let { v.getLocalVisibleRect(it) && it.width() == v.width && it.height() == v.height } }
        while (find(key)?.let(whole) != true) {
            if (!s.canScrollVertically(1)) return out("(not shown: $key)")
            s.scrollBy(0, s.height / 3)
            settle(100)
        }
    }

    /** The activity a window was made for (a dialog shown while its activity starts is added before the activity's own window). */
    private fun activityOf(v: View): Activity? = generateSequence(v.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } as? Activity

    /** Shown and on the screen (not on a pager's off-screen page). */
    private fun onScreen(v: View) = v.isShown && v.getGlobalVisibleRect(Rect())

    fun find(key: String): View? {
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        val icon = app.resources.getIdentifier(key, "drawable", app.packageName)
        // by id: any shown view (a placeholder layout may leave a control without size); by text: what is on screen;
        // by icon: an image on screen showing that drawable (a title bar's icon action)
        // a popup that the app adds to the window's decor view lies over the page: the decor's later children first
        val found = windows().asSequence().flatMap { w -> (w as? ViewGroup)?.let { d -> (d.childCount - 1 downTo 0).asSequence().flatMap { views(d.getChildAt(it)) } } ?: views(w) }.filter {
            (id != 0 && it.id == id && it.isShown) || (it is TextView && onScreen(it) && it.text.toString() == key) ||
                (icon != 0 && it is android.widget.ImageView && it.isShown && it.drawable?.let { d -> shadowOf(d).createdFromResId } == icon)
        }
        // what is on the screen first (an id that a page off the screen also has), and a finger goes for the control
        // that shows KEY (a "Buy" button before a "Buy" label beside a price)
        return listOf<(View) -> Boolean>({ onScreen(it) && touched(it).isClickable }, ::onScreen, { touched(it).isClickable }, { true })
            .firstNotNullOfOrNull { found.firstOrNull(it) }
    }

    /** The view a finger on [v] clicks: [v] or its nearest clickable parent (a tab's title text -> the tab). */
    private fun touched(v: View): View = generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v

    /**
     * One script line: `tap KEY`, `tap X Y` (dp on the saved PNG), `type KEY TEXT` (TEXT `{sms AREA PHONE}` / `{mail ADDRESS}`: what the phone received), `swipe` (the shown pager to its next page), `scroll [KEY]`, `back`, `wait MS`,
     * `wait KEY` or `wait MS KEY` (up to 30 s, or MS) (KEY: a view's id name, its text or its icon's drawable name); what the phone does outside the app: `open [URL]`,
     * `notification JSON`, `push connect`, `push click JSON`, `network off|on`, `notifications off|on`,
     * `flutter route|method|event NAME [JSON]`, `pick N`,
     * `js METHOD ARGS` (the shown page's script calls the app), `allow PERMISSION...` (the user allows what the app will ask, e.g. `allow CAMERA`),
     * `calendar` (the events in the phone's calendar app, with their reminders).
     */
    fun step(line: String) {
        val parts = line.trim().split(Regex("\\s+"), limit = 3)
        when (parts[0]) {
            "tap" -> parts.drop(1).mapNotNull { it.toFloatOrNull() }.takeIf { it.size == 2 && parts.size == 3 }
                ?.let { (x, y) -> app.resources.displayMetrics.density.let { d -> touch(x * d, y * d) } }
                ?: find(parts.drop(1).joinToString(" "))?.let(::tap) ?: out("(nothing to tap: ${parts.drop(1)})")
            "scroll" -> scroll(parts.drop(1).joinToString(" ").ifEmpty { null })
            "type" -> (find(parts[1]) as? EditText)?.setText(received(parts.getOrElse(2) { "" })) ?: out("(no text field: ${parts[1]})")
            "swipe" -> views(root()).filterIsInstance<ViewPager2>().firstOrNull { it.isShown }?.let { it.currentItem++ } ?: out("(no pager to swipe)")
            "back" -> current?.let { // the key, as a phone sends it to the top window (onKeyDown, then onKeyUp -> back)
                val top = windows().first()
                top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            }
            "wait" -> parts[1].toLongOrNull()?.let { ms -> if (parts.size > 2) waitFor(parts[2], ms) else settle(ms) } ?: waitFor(parts.drop(1).joinToString(" "))
            "open" -> { // a link tapped in another app (or the app's icon, without URL): the launcher activity with it as data
                start(launcher().apply { if (parts.size > 1) { action = Intent.ACTION_VIEW; data = Uri.parse(parts.drop(1).joinToString(" ")) } })
            }
            "notification" -> { // a tapped tray notification: the launcher activity with the push's payload under "extra"
                start(launcher().putExtra("extra", line.trim().substringAfter(' ')))
            }
            "push" -> push(parts.getOrElse(1) { "" }, line.trim().split(Regex("\\s+"), limit = 3).getOrElse(2) { "" })
            "network" -> network(parts.getOrElse(1) { "" } == "on")
            "notifications" -> shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(parts.getOrElse(1) { "" } == "on")
            "flutter" -> flutter(parts.getOrElse(1) { "" }, line.trim().split(Regex("\\s+"), limit = 4).drop(2))
            "pick" -> pick(parts.getOrElse(1) { "1" }.toInt())
            "js" -> js(parts.getOrElse(1) { "" }, parts.getOrNull(2))
            "calendar" -> calendar()
            "allow" -> shadowOf(app).grantPermissions(*parts.drop(1).joinToString(" ").split(" ").map { "android.permission.$it" }.toTypedArray())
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
    private var jsCalls = 0

    private fun calendar() {
        val events = CalendarContract.Events.CONTENT_URI
        app.contentResolver.query(events, arrayOf("_id", "title", "dtstart", "account_name"), null, null, "dtstart")?.use { c ->
            if (c.count == 0) out("(calendar: no events)")
            while (c.moveToNext()) {
                val reminders = app.contentResolver.query(CalendarContract.Reminders.CONTENT_URI, arrayOf("minutes"), "event_id = ?", arrayOf(c.getString(0)), null)
                    ?.use { r -> generateSequence { if (r.moveToNext()) r.getInt(0) else null }.toList() }
                out("(calendar: ${c.getString(1)} at ${java.time.Instant.ofEpochMilli(c.getLong(2))}, calendar of ${c.getString(3)}, reminders $reminders min before)")
            }
        }
    }

    /** The JavaScript interfaces that the app added to [web] (window.NAME on the page). */
    @Suppress("UNCHECKED_CAST")
    private fun interfaces(web: WebView): Map<String, Any> =
        ShadowWebView::class.java.getDeclaredField("javascriptInterfaces").apply { isAccessible = true }.get(shadowOf(web)) as Map<String, Any>

    /**
     * The page's script calls [method] (a @JavascriptInterface method) of an interface that the app added to a shown WebView,
     * with [data] and, for the bridge's two-argument calls, a callback id; prints the app's answer to that id (what it
     * evaluates on the page), or the error the page's script gets when the call throws.
     */
    private fun js(method: String, data: String?) {
        val found = windows().asSequence().flatMap { views(it) }.filterIsInstance<WebView>()
            .flatMap { web -> interfaces(web).values.asSequence().map { web to it } }
            .firstNotNullOfOrNull { (web, o) -> o.javaClass.methods.firstOrNull { it.name == method && it.isAnnotationPresent(JavascriptInterface::class.java) }?.let { Triple(web, o, it) } }
            ?: return out("(no page's interface has $method)")
        val (web, target, m) = found
        val id = "host_cb_${++jsCalls}"
        val args = arrayOf<Any?>(data, id).copyOf(m.parameterCount)
        try {
            m.invoke(target, *args)
        } catch (e: InvocationTargetException) {
            return out("(page: Error: Java exception was raised during method invocation: ${e.cause})")
        }
        if (m.parameterCount < 2) return
        val looper = shadowOf(Looper.getMainLooper())
        val answered = { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("\"responseId\":\"$id\"") } }
        val end = System.currentTimeMillis() + 8000
        while (answered() == null && System.currentTimeMillis() < end) { // task by task: a later script would hide the answer
            if (looper.isIdle) { Thread.sleep(10); looper.idleFor(Duration.ofMillis(10)) } else looper.runOneTask()
        }
        val js = answered() ?: return out("(no answer to the page)")
        val text = JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).optString("responseData")
        out("(answer to the page: " + (if (text.length > 600) text.take(600) + "... (${text.length} characters)" else text) + ")")
    }

    /** `wait KEY`: runs until a view with that id or text is shown (at most 30 s). */
    private fun waitFor(key: String, ms: Long = 30000) {
        val end = System.currentTimeMillis() + ms
        while (find(key) == null && current != null && System.currentTimeMillis() < end) settle(100)
        if (find(key) == null) out("(not shown: $key)")
    }

    /**
     * The EngageLab push service's part (its receiver is the one the manifest declares for its action): `push connect`
     * (the service connected; the app reads its registration id), `push click JSON` (a notification tapped: title,
     * content and the other keys as its extras).
     */
    private fun push(event: String, json: String) {
        val intent = Intent(MTCommonReceiver.ACTION).setPackage(app.packageName)
        when (event) {
            "connect" -> intent.putExtra("event", "connect").putExtra("enable", true)
            "click" -> {
                val o = JSONObject(json)
                val extras = android.os.Bundle()
                o.keys().forEach { k -> if (k != "title" && k != "content") extras.putString(k, o.get(k).toString()) }
                intent.putExtra("event", "notification_clicked").putExtra("title", o.optString("title")).putExtra("content", o.optString("content")).putExtra("extras", extras)
            }
            else -> { out("(unknown push event: $event)"); return }
        }
        app.sendBroadcast(intent)
    }

    /**
     * `network off|on`: the phone's Wi-Fi network, with internet (validated), goes or comes back: the active network
     * and its capabilities change, and the registered network callbacks are told (lost; available, then capabilities).
     */
    private fun network(on: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val shadow = shadowOf(cm)
        if (!on) {
            shadow.setDefaultNetworkActive(false) // the callbacks: lost
            shadow.setActiveNetworkInfo(null)
            return
        }
        shadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadow.setDefaultNetworkActive(true) // the callbacks: available
        shadow.setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }) // the callbacks: capabilities changed (posted)
    }

    /**
     * A call from the shown Flutter page, as its channel makes it: `flutter route NAME [JSON]` (a native route pushed
     * through FlutterBoost's delegate), `flutter method NAME [JSON]` (a method-channel call, its answer printed),
     * `flutter event KEY [JSON]` (an event to the listeners the app added).
     */
    private fun flutter(kind: String, rest: List<String>) {
        val name = rest.getOrElse(0) { "" }
        val args = rest.getOrNull(1)?.let { toMap(JSONObject(it)) } ?: HashMap()
        when (kind) {
            "route" -> FlutterBoost.instance().delegate.pushNativeRoute(FlutterBoostRouteOptions.Builder().pageName(name).arguments(args).requestCode(10001).build())
            "method" -> AsyncChannelHandler(app).onMethodCall(MethodCall(name, args), object : MethodChannel.Result {
                override fun success(result: Any?) = out("(flutter answer: $result)")
                override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) = out("(flutter error: $errorCode $errorMessage)")
                override fun notImplemented() = out("(flutter: not implemented)")
            })
            "event" -> FlutterBoost.instance().listeners[name]?.toList()?.forEach { it.onEvent(name, args) } ?: out("(no listener for $name)")
            else -> out("(unknown flutter call: $kind)")
        }
    }

    private fun toMap(o: JSONObject): HashMap<String, Any?> = HashMap<String, Any?>().also { m ->
        o.keys().forEach { k -> m[k] = plain(o.get(k)) }
    }

    private fun plain(v: Any?): Any? = when (v) {
        is JSONObject -> toMap(v)
        is org.json.JSONArray -> ArrayList((0 until v.length()).map { plain(v.get(it)) })
        JSONObject.NULL -> null
        else -> v
    }

    private var picker: Pair<Activity?, Intent>? = null

    /** `pick N`: the system's image picker answers the app's request with N pictures (made on the phone's storage). */
    private fun pick(n: Int) {
        val (activity, request) = picker ?: run { out("(no picker open)"); return }
        picker = null
        val dir = File(app.getExternalFilesDir(null), "Pictures").apply { mkdirs() }
        val uris = (1..n).map { i ->
            val bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.rgb(40 * i, 120, 200)) }
            val f = File(dir, "photo_${System.currentTimeMillis()}_$i.png")
            f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 90, it) }
            Uri.fromFile(f)
        }
        val result = Intent().apply {
            data = uris.first()
            clipData = android.content.ClipData.newRawUri("", uris.first()).also { c -> uris.drop(1).forEach { c.addItem(android.content.ClipData.Item(it)) } }
        }
        activity?.let { shadowOf(it).receiveResult(request, Activity.RESULT_OK, result) }
    }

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
        val bitmap = screenRect().let { Bitmap.createBitmap(it.width(), it.height(), Bitmap.Config.ARGB_8888) }
        val canvas = Canvas(bitmap)
        // A floating activity (a dialog's see-through holder) lies over the one below it, which shows.
        if (current!!.window.isFloating) stack.getOrNull(stack.size - 2)?.get()?.window?.decorView?.draw(canvas)
        // The activity first, then each dialog or popup over it where it lies.
        windows().reversed().filter { it.width > 0 && it.height > 0 }.forEach { w ->
            val at = placed(w)
            // a dialog's window dims what lies behind it, as the phone draws it
            (w.layoutParams as? WindowManager.LayoutParams)?.takeIf { it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0 }
                ?.let { canvas.drawColor(android.graphics.Color.argb((it.dimAmount * 255).toInt(), 0, 0, 0)) }
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            w.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
