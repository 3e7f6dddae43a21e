/*
 * Describes APK update progress as idle, downloading with progress and maximum, installing a file,
 * failed, or installed.
 */
package app.update.state

import java.io.File

sealed class DownloadState {
    object Idle : DownloadState()
    data class Downloading(val max: Int, val progress: Int) : DownloadState()
    class Installing(val apk: File) : DownloadState()
    data class Error(val e: Throwable) : DownloadState()
    object Installed : DownloadState()
}
