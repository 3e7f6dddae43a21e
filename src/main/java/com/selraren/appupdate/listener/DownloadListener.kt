package com.selraren.appupdate.listener

import java.io.File

/**
 * Callbacks of one APK download, all on the main thread: start, then progress updates, then
 * onDownloadComplete with the file, or error; cancel when the download was cancelled.
 */
interface DownloadListener {

    fun start()

    /** [max] is the total size in bytes, or -1 when the server did not send it. */
    fun onProgress(max: Int, progress: Int)

    fun onDownloadComplete(apk: File)

    fun cancel()

    fun error(e: Throwable)
}
