/*
 * Resolves chat attachments to local files, starting a system DownloadManager download into the
 * app's external Documents directory when the file isn't stored yet. resolveAttachment derives a
 * per-message file name, returns the stored file if found, and otherwise enqueues a download and
 * schedules a status check one minute later. downloadFlow merges failure events from that check
 * with events from the download receiver into one stream for collectors.
 */
package zendesk.conversationkit.android.internal.attachments

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import attachment.AttachmentDownloadStatus
import attachment.AttachmentResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import storage.AttachmentFiles
import java.util.concurrent.TimeUnit
import zendesk.conversationkit.android.internal.AttachmentDownloadEvent

internal class AttachmentDownloader(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    attachmentsDownloadReceiver: AttachmentsDownloadReceiver,
) {
    /**
     * Unbuffered channel, so each failure send suspends its check coroutine until a collector of
     * downloadFlow receives it.
     */
    private val downloadChannel = Channel<AttachmentDownloadEvent>()
    val downloadFlow = merge(
        downloadChannel.receiveAsFlow(),
        attachmentsDownloadReceiver.events()
    )
    private val downloadManager =
        context.getSystemService(DownloadManager::class.java)

    private fun enqueueDownload(mediaUrl: String, mimeType: String?, fileName: String, authorization: String?): Long {
        val request = DownloadManager.Request(Uri.parse(mediaUrl))
            .setMimeType(mimeType)
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            .setTitle(fileName)
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOCUMENTS, fileName)
        // The header is added only when an authorization value is given.
        authorization?.let { request.addRequestHeader("Authorization", it) }
        // The returned id is what the later check queries and removes.
        return downloadManager.enqueue(request)
    }

    // After the delay, a download that has neither succeeded nor is still running is removed and reported.
    private fun launchDownloadCheck(downloadId: Long, fileName: String, messageId: String, conversationId: String) {
        coroutineScope.launch {
            delay(statusPollDelayMillis)
            downloadManager.query(DownloadManager.Query().setFilterById(downloadId)).use { cursor ->
                if (cursor.moveToFirst()) {
                    // Only the first row matching the id is read; if no row exists, nothing is
                    // reported.
                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    cursor.close()
                    // Pending, paused and failed downloads all count as failures here, since only
                    // success or running are spared.
                    if (status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_RUNNING) {
                        downloadManager.remove(downloadId)
                        // The event carries the caller's original fileName, not the unique on-disk
                        // name.
                        val event = AttachmentDownloadEvent.Completed(
                            AttachmentDownloadStatus.Failed(fileName, messageId, conversationId)
                        )
                        downloadChannel.send(event)
                    }
                }
            }
        }
    }

    private fun buildFileName(rawName: String, mediaUrl: String, messageId: String, conversationId: String): String {
        // Example: rawName "report.pdf" with a URL ending "file.png" gives ".png" and a final name
        // "report_m1_c1.png" for message m1 and conversation c1.
        val extensionFromName = ".${rawName.substringAfterLast('.')}"
        val extensionFromUrl = ".${mediaUrl.substringAfterLast('.')}"
        // Either branch yields the URL's extension, since the name's extension is kept only when
        // the two are equal.
        val extension = if (extensionFromName != extensionFromUrl) extensionFromUrl else extensionFromName
        return toSingleSegment("${rawName.substringBeforeLast('.')}_${messageId}_$conversationId$extension")
    }

    /**
     * Path separators become underscores so the name stays one segment inside the Documents
     * directory.
     */
    private fun toSingleSegment(name: String): String =
        name.replace('/', '_').replace('\\', '_')

    fun resolveAttachment(mediaUrl: String, fileName: String, authorization: String?, messageId: String, conversationId: String): AttachmentResult {
        val uniqueFileName = buildFileName(fileName, mediaUrl, messageId, conversationId)
        val file = AttachmentFiles.findFile(uniqueFileName, context)

        // A stored file short-circuits any new download.
        return if (file != null) {
            AttachmentResult.Downloaded(file)
        } else {
            val downloadId =
                enqueueDownload(mediaUrl, AttachmentFiles.mimeType(Uri.parse(mediaUrl)), uniqueFileName, authorization)
            launchDownloadCheck(downloadId, fileName, messageId, conversationId)
            AttachmentResult.Pending
        }
    }

    private companion object {
        /**
         * One minute, 60000 ms.
         */
        val statusPollDelayMillis = TimeUnit.MINUTES.toMillis(1)
    }
}
