/*
 * Measures and clears an activity's cache directories. The internal cache is always included; the
 * external cache is included only when external storage reports MEDIA_MOUNTED. Both operations
 * walk the directory tree recursively. getCacheSize sums file lengths and formats the total as KB
 * or MB text. clearCache deletes files and then shows a toast. One shared instance is created on
 * first access.
 */
package app.common

import android.app.Activity
import android.os.Environment
import config.AppConfig2
import com.belrovio.customview.ToastHelper
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

class CacheManager {
    companion object {
        /**
         * With SYNCHRONIZED mode, concurrent first callers all receive the same single instance.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CacheManager() }
        val instance by lazyInstance
    }

    fun clearCache(activity: Activity) {
        val internalCacheDir = activity.cacheDir
        deleteRecursively(internalCacheDir)

        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val externalCacheDir = activity.externalCacheDir
            deleteRecursively(externalCacheDir!!)
        }

        ToastHelper.showShortToast(AppConfig2.clearCacheMessage())
    }

    /**
     * Only regular files are deleted. Directories are descended into but kept, so the cache roots
     * and their subfolders survive, empty.
     */
    private fun deleteRecursively(file: File) {
        if (file.isFile) {
            file.delete()
        }
        if (file.isDirectory) {
            for (subFile in file.listFiles()!!) {
                deleteRecursively(subFile)
            }
        }
    }

    fun getCacheSize(activity: Activity): String {
        var totalSize: Long = 0

        val internalCacheDir = activity.cacheDir
        totalSize += calculateSize(internalCacheDir)

        if (
            Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        ) {
            val externalCacheDir = activity.externalCacheDir
            totalSize += calculateSize(externalCacheDir!!)
        }

        return formatSize(totalSize)
    }

    /**
     * Sizes of zero or less give "0.00 KB". Sizes under 1024 bytes give KB: 512 bytes becomes 0.5,
     * shown as "0.50KB". Everything else is shown in MB: 1572864 bytes is 1536 KB, shown as
     * "1.50MB". 10240 bytes shows as "0.01MB".
     */
    private fun formatSize(size: Long): String {
        var strSize: String
        if (size <= 0) {
            return "0.00 KB"
        }
        val kiloByte = size / 1024f
        if (kiloByte < 1) {
            strSize = kiloByte.toString()
            return BigDecimal(strSize)
                .setScale(2, RoundingMode.HALF_UP)
                .toPlainString() + "KB"
        }
        strSize = (kiloByte / 1024).toString()
        return BigDecimal(strSize)
            .setScale(2, RoundingMode.HALF_UP)
            .toPlainString() + "MB"
    }

    /**
     * Each call catches its own exceptions. A failing subtree, such as one whose listFiles returns
     * null and trips the !!, contributes only what it had counted before the failure, and its
     * parent keeps summing.
     */
    fun calculateSize(file: File): Long {
        var total: Long = 0
        try {
            if (file.isFile) {
                total += file.length()
            }
            if (file.isDirectory) {
                for (subFile in file.listFiles()!!) {
                    total += calculateSize(subFile)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return total
    }
}
