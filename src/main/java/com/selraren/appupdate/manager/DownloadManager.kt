/*
 * Runs one APK download per manager. download() checks its guards on the calling thread, then a
 * named background thread either keeps the cached file or streams a fresh copy into a .tmp sibling
 * and renames it into place. The volatile downloading and cancelled flags are shared between that
 * worker and the thread calling download() or cancel(). Every listener event goes through post(),
 * so listeners receive events on the main thread in the order the worker raised them. When
 * autoInstall is on, the finished file goes to FileProviderHelper under the app's own
 * ".fileProvider" authority.
 */
package com.selraren.appupdate.manager

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.selraren.appupdate.listener.DownloadListener
import com.selraren.appupdate.util.FileProviderHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Downloads one APK into the app's external cache folder on a background thread and reports to
 * its listeners on the main thread. A file already there whose MD5 matches apkMd5 is not
 * downloaded again. Built with [DownloadRequestBuilder].
 */
class DownloadManager private constructor(builder: DownloadRequestBuilder) {

    /**
     * Only the application context is kept, so the worker thread never holds the Activity that
     * built the request.
     */
    private val context: Context = builder.activity.applicationContext
    val apkUrl: String = builder.apkUrl
    val apkName: String = builder.apkName
    val smallIcon: Int = builder.smallIcon
    val apkMd5: String = builder.apkMd5
    val showNotification: Boolean = builder.showNotification
    val showDownloadToast: Boolean = builder.showDownloadToast
    val autoInstall: Boolean = builder.autoInstall
    val showLatestToast: Boolean = builder.showLatestToast
    val forcedUpgrade: Boolean = builder.forcedUpgrade
    val wifiOnly: Boolean = builder.wifiOnly
    val overwrite: Boolean = builder.overwrite
    val silent: Boolean = builder.silent
    /**
     * The copy-on-write list lets removeDownloadListener run while post() is iterating on the main
     * thread. Because the builder's list is copied here, later changes to the builder do not reach
     * this manager.
     */
    private val listeners = CopyOnWriteArrayList(builder.listeners)
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * True from download() until the worker completes, fails or is cancelled. While it is true,
     * another download() call does nothing.
     */
    @Volatile
    var downloading: Boolean = false
        private set

    @Volatile
    private var cancelled = false

    fun removeDownloadListener(listener: DownloadListener) {
        listeners.remove(listener)
    }

    fun download() {
        // Returns without any callback while a download is running or when the URL or file name is
        // empty.
        if (downloading || apkUrl.isEmpty() || apkName.isEmpty()) {
            return
        }
        // This check comes before downloading is set, so a failed Wi-Fi check leaves the manager
        // ready for a later call.
        if (wifiOnly && !onWifi()) {
            post { it.error(IllegalStateException("Not on Wi-Fi")) }
            return
        }
        downloading = true
        cancelled = false
        // Falls back to internal cache when externalCacheDir is null, for example when external
        // storage is unavailable.
        val dir = context.externalCacheDir ?: context.cacheDir
        val apk = File(dir, apkName)
        post { it.start() }
        if (showDownloadToast && !silent) {
            Toast.makeText(context, "Downloading…", Toast.LENGTH_SHORT).show()
        }
        Thread({ run(apk) }, "apk-download").start()
    }

    /**
     * Only sets the flag. The copy loop reads it between 8 KB reads, so the stop happens once the
     * current read returns.
     */
    fun cancel() {
        cancelled = true
    }

    private fun run(apk: File) {
        try {
            // The fetch is skipped only when overwrite is false, an MD5 is given, the file exists
            // and its hash matches ignoring case. Without an MD5, the file is always downloaded
            // again.
            if (overwrite || !(apkMd5.isNotEmpty() && apk.exists() && md5(apk).equals(apkMd5, ignoreCase = true))) {
                fetch(apk)
            }
            // A cancel during the copy has already removed the .tmp in fetch. Here the apk name is
            // deleted as well, including a cached file kept by the MD5 check.
            if (cancelled) {
                apk.delete()
                downloading = false
                post { it.cancel() }
                return
            }
            downloading = false
            post { it.onDownloadComplete(apk) }
            if (autoInstall) {
                // Posted after the completion events, so every listener's onDownloadComplete runs
                // before the installer opens, because the handler runs posts in order.
                mainHandler.post {
                    FileProviderHelper.installApk(context, context.packageName + ".fileProvider", apk)
                }
            }
        } catch (e: Throwable) {
            downloading = false
            post { it.error(e) }
        }
    }

    private fun fetch(apk: File) {
        val connection = URL(apkUrl).openConnection() as HttpURLConnection
        connection.connectTimeout = 30_000
        connection.readTimeout = 30_000
        try {
            // Any status other than 200 is an error, so a 206 partial reply also fails.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IllegalStateException("HTTP ${connection.responseCode} for $apkUrl")
            }
            // contentLength is -1 when the length is unknown or larger than Int allows, and
            // progress then reports max -1.
            val max = connection.contentLength
            // Bytes go to .tmp first, so a half-written file never sits under the APK name where
            // the MD5 check would look.
            val tmp = File(apk.path + ".tmp")
            connection.inputStream.use { input ->
                FileOutputStream(tmp).use { output ->
                    val buffer = ByteArray(8192)
                    var total = 0
                    var lastReported = -1
                    while (!cancelled) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        total += read
                        // With a known size, progress is posted only when the whole percent
                        // changes. For example, a 50,000,000-byte file changes percent every
                        // 500,000 bytes, about every 61 reads, giving roughly 100 posts instead of
                        // about 6,100. The toLong keeps total*100 from overflowing Int past about
                        // 21 MB. With an unknown size, every read is posted.
                        val percent = if (max > 0) (total.toLong() * 100 / max).toInt() else -1
                        if (max <= 0 || percent != lastReported) {
                            lastReported = percent
                            // Copies total into a val so each posted lambda keeps the byte count
                            // of its own read.
                            val progress = total
                            post { it.onProgress(max, progress) }
                        }
                    }
                }
            }
            if (!cancelled) {
                // Removes the old file first so the rename can take its name.
                apk.delete()
                tmp.renameTo(apk)
            } else {
                tmp.delete()
            }
        } finally {
            // Runs even when the status check or the copy throws, so the connection is always
            // released.
            connection.disconnect()
        }
    }

    private fun onWifi(): Boolean {
        // A missing service, active network or capabilities all count as not on Wi-Fi.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = cm.activeNetwork ?: return false
        return cm.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    private fun post(call: (DownloadListener) -> Unit) {
        // One post per event, calling every current listener in registration order.
        mainHandler.post { listeners.forEach(call) }
    }

    private fun md5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                digest.update(buffer, 0, read)
            }
        }
        // Two lowercase hex digits per byte give 32 characters, which run compares ignoring case.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * Collects the request: apkUrl and apkName are required (nothing is downloaded without them),
     * the rest has defaults.
     */
    class DownloadRequestBuilder(internal val activity: Activity) {
        /**
         * Defaults: notification, toast and auto-install are on, and Wi-Fi-only, overwrite and
         * silent are off.
         */
        internal var apkUrl = ""
        internal var apkName = ""
        internal var smallIcon = -1
        internal var apkMd5 = ""
        internal var showNotification = true
        internal var showDownloadToast = true
        internal var autoInstall = true
        internal var showLatestToast = false
        internal var forcedUpgrade = false
        internal var wifiOnly = false
        internal var overwrite = false
        internal var silent = false
        internal val listeners = mutableListOf<DownloadListener>()

        fun setApkUrl(apkUrl: String) = apply { this.apkUrl = apkUrl }
        fun setApkName(apkName: String) = apply { this.apkName = apkName }
        fun setSmallIcon(smallIcon: Int) = apply { this.smallIcon = smallIcon }
        fun setApkMd5(apkMd5: String) = apply { this.apkMd5 = apkMd5 }
        fun setShowNotification(show: Boolean) = apply { this.showNotification = show }
        fun setShowDownloadToast(show: Boolean) = apply { this.showDownloadToast = show }
        fun setAutoInstall(autoInstall: Boolean) = apply { this.autoInstall = autoInstall }
        fun setShowLatestToast(show: Boolean) = apply { this.showLatestToast = show }
        fun setForcedUpgrade(forced: Boolean) = apply { this.forcedUpgrade = forced }
        /**
         * Each call appends, so a listener added twice receives every event twice.
         */
        fun setDownloadListener(listener: DownloadListener) = apply { listeners.add(listener) }

        // Other names for the same settings, as UpdateTipDialog calls them.
        fun setUrl(url: String) = setApkUrl(url)
        fun setFileName(fileName: String) = setApkName(fileName)
        fun setIcon(icon: Int) = setSmallIcon(icon)
        fun setMd5(md5: String) = setApkMd5(md5)
        fun setAutoOpen(autoOpen: Boolean) = setAutoInstall(autoOpen)
        fun setListener(listener: DownloadListener) = setDownloadListener(listener)

        /** With true, the download fails (error) unless the device is on Wi-Fi. */
        fun setWifiOnly(wifiOnly: Boolean) = apply { this.wifiOnly = wifiOnly }

        /** With true, a file already there is downloaded again even when its MD5 matches. */
        fun setOverwrite(overwrite: Boolean) = apply { this.overwrite = overwrite }

        /** With true, the download shows no toast of its own. */
        fun setSilent(silent: Boolean) = apply { this.silent = silent }

        /**
         * The manager copies every value at construction, so later builder calls do not change a
         * manager that is already built.
         */
        fun build(): DownloadManager = DownloadManager(this)
    }
}
