/*
 * Uploads stored ANR reports and switches on ANR monitoring. initialize does its work once per
 * process: it uploads pending reports if the Facebook SDK is already initialized, then enables
 * AnrMonitor. uploadReports loads reports from ReportStorage, keeps the valid ones, sorts them
 * with compareReports, sends at most five, and clears them on a successful reply. Each method
 * returns early when CrashGuard.shouldSkip reports this class, and passes any throwable to
 * CrashGuard.recordError instead of throwing it.
 */
package analytics.anr

import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import crash.CrashGuard
import instrument.ReportStorage
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 负责 ANR 报告的上传管理。
 */
internal object AnrReportUploader {
    /**
     * Set by the first initialize call and never reset, so later calls do nothing, even if the
     * first attempt failed partway.
     */
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (CrashGuard.shouldSkip(AnrReportUploader::class.java)) return
        try {
            if (started.getAndSet(true)) return

            // Monitoring is enabled whether or not this upload runs.
            if (FacebookSdk.isInitialized()) {
                uploadReports()
            }
            AnrMonitor.enable()
        } catch (t: Throwable) {
            CrashGuard.recordError(t, AnrReportUploader::class.java)
        }
    }

    @JvmStatic
    fun uploadReports() {
        if (CrashGuard.shouldSkip(AnrReportUploader::class.java)) return
        try {
            if (Utility.isDataProcessingRestricted()) return
            val reports = ReportStorage.getReports()

            val instrumentData = reports
                .map(InstrumentData.Builder::load)
                .filter(InstrumentData::isValid)
                .sortedWith(::compareReports)

            val reportsArray = JSONArray()
            // With eight valid reports, only indices 0 to 4 are sent; with three, all three are
            // sent.
            for (i in 0 until minOf(instrumentData.size, 5)) {
                reportsArray.put(instrumentData[i])
            }

            ReportStorage.send("anr_reports", reportsArray) { response ->
                if (CrashGuard.shouldSkip(AnrReportUploader::class.java)) return@send
                try {
                    try {
                        // Reports are cleared only when b() is null and the "success" value of d()
                        // is true. A JSONException from that check is swallowed, and the reports
                        // stay stored for the next upload.
                        if (response.b() == null && response.d()?.getBoolean("success") == true) {
                            for (report in instrumentData) {
                                report.clear()
                            }
                        }
                    } catch (e: JSONException) {
                        // 响应解析失败时忽略
                    }
                } catch (t: Throwable) {
                    CrashGuard.recordError(t, AnrReportUploader::class.java)
                }
            }
        } catch (t: Throwable) {
            CrashGuard.recordError(t, AnrReportUploader::class.java)
        }
    }

    /**
     * Returns 0, treating the pair as equal, when skipped or when compareTo throws, so the sort
     * carries on instead of failing.
     */
    private fun compareReports(o1: InstrumentData, o2: InstrumentData): Int {
        if (CrashGuard.shouldSkip(AnrReportUploader::class.java)) return 0
        return try {
            o1.compareTo(o2)
        } catch (t: Throwable) {
            CrashGuard.recordError(t, AnrReportUploader::class.java)
            0
        }
    }
}
