/*
 * Clears and measures the app's cache. The internal cache directory is always included; the
 * external one is included only while external storage reports MEDIA_MOUNTED. deleteFile and
 * getFileSize walk each tree recursively, and getCacheSize turns the byte total into text through
 * formatSize. getInstance hands out one instance, built lazily under a lock on first use.
 */
package com.belrovio.util

import android.app.Activity
import android.os.Environment
import com.belrovio.R
import com.belrovio.base.ext.CommonExt
import com.belrovio.util.ToastView as ToastUtil
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.LazyThreadSafetyMode

/**
 * 缓存Util
 */
class CaheUtil {
    /**
     * 清除app缓存
     */
    fun clearCache(activity: Activity) {

        // 清除data/data/包名/cache/下的内容
        val cacheDir: File = activity.getCacheDir()
        deleteFile(cacheDir)

        // 清除SDCard Android/data/包名/cache/下的内容
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val externalCacheDir: File = activity.externalCacheDir!!
            deleteFile(externalCacheDir)
        }
        ToastUtil.showToast(CommonExt.getString(R.string.clear_successful))
    }

    /**
     * 递归删除文件及目录下的内容
     */
    fun deleteFile(file: File) {
        if (file.isFile) {
            file.delete()
        }
        // Directories are only walked, never deleted, so the folder structure stays after
        // clearing.
        if (file.isDirectory) {
            val files: Array<File> = file.listFiles()
            for (i in files.indices) {
                deleteFile(files[i])
            }
        }
    }

    /**
     * 获取缓存大小
     */
    fun getCacheSize(activity: Activity): String {
        var size = 0L

        // 获取data/data/包名/cache/下的内容大小
        val cacheDir: File = activity.getCacheDir()
        size += getFileSize(cacheDir)

        // 获取SDCard Android/data/包名/cache/下的内容大小
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val externalCacheDir: File = activity.externalCacheDir!!
            size += getFileSize(externalCacheDir)
        }
        return formatSize(size)
    }

    /**
     * 格式化大小, 不足1KB时以KB显示, 否则以MB显示, 保留两位小数
     */
    fun formatSize(size: Long): String {
        if (size <= 0) {
            return "0.00 KB"
        }
        // Converts bytes to KB as a Float. 512 bytes gives 0.5, shown as "0.50KB". 2097152 bytes
        // gives 2048, which is divided again by 1024 and shown as "2.00MB".
        var doubleSize = size / 1024f;
        if (doubleSize < 1) {
            return "${BigDecimal(doubleSize.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()}KB"
        } else {
            return "${BigDecimal((doubleSize / 1024).toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()}MB"
        }
    }

    /**
     * 获取文件大小
     */
    fun getFileSize(file: File): Long {
        var size = 0L
        // An exception stops the walk of this subtree. The bytes counted so far are still
        // returned, and the parent call keeps adding.
        try {
            if (file.isFile) {
                size += file.length()
            }
            if (file.isDirectory) {
                val files: Array<File> = file.listFiles()
                for (i in files.indices) {
                    size += getFileSize(files[i])
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    companion object {
        /**
         * SYNCHRONIZED builds the instance once, even when several threads call getInstance at the
         * same time. The public constructor still allows other instances.
         */
        private val util: Lazy<CaheUtil> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                CaheUtil()
            }

        fun getInstance(): CaheUtil {
            return util.value
        }
    }

}
