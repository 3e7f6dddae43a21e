/*
 * Uploads log maps through one registered LogUploader on background coroutines, with one retry.
 * upload runs the work either in the caller's scope, switched to Dispatchers.IO, or in a shared
 * app scope created on first use. uploadWithRetry makes the first attempt and passes a false
 * result or a thrown exception to retryOnce, which reports the final outcome through the optional
 * callbacks. setUploader must be called before uploading; otherwise both attempts fail and
 * onFailure receives the IllegalArgumentException.
 */
package com.belrovio.log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object LogUploadManager {
    /**
     * SupervisorJob keeps one failed upload from cancelling other uploads launched in this shared
     * scope.
     */
    private val appScope: Lazy<CoroutineScope> = lazy {
        createAppScope()
    }

    private fun createAppScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    fun getAppScope(): CoroutineScope {
        return appScope.value
    }

    /**
     * Each attempt reads this field again, so replacing it also changes which uploader a pending
     * retry uses.
     */
    private var currentUploader: LogUploader? = null

    fun setUploader(uploader: LogUploader) {
        currentUploader = uploader
    }

    fun getUploader(): LogUploader {
        // Inside runCatching this exception counts as a failed attempt.
        return currentUploader ?: throw IllegalArgumentException("LogUploadManager not initialized")
    }

    private suspend fun uploadWithRetry(
        logMap: Map<String, String>,
        onSuccess: (() -> Unit)?,
        onFailure: ((Throwable) -> Unit)?
    ) {
        val result = runCatching { getUploader().upload(logMap) }
        if (result.isSuccess) {
            if (result.getOrThrow()) {
                onSuccess?.invoke()
            } else {
                // Retry once
                retryOnce(logMap, onSuccess, onFailure)
            }
        } else {
            // An exception on the first attempt is retried once as well
            retryOnce(logMap, onSuccess, onFailure)
        }
    }

    private suspend fun retryOnce(
        logMap: Map<String, String>,
        onSuccess: (() -> Unit)?,
        onFailure: ((Throwable) -> Unit)?
    ) {
        val retryResult = runCatching { getUploader().upload(logMap) }
        if (retryResult.isSuccess) {
            if (retryResult.getOrThrow()) {
                onSuccess?.invoke()
            } else {
                onFailure?.invoke(IllegalStateException("Upload failed after retry"))
            }
        } else {
            // The retry's outcome alone is reported: if the first attempt throws and the retry
            // returns false, onFailure gets the IllegalStateException and the first exception is
            // dropped.
            retryResult.exceptionOrNull()?.let { onFailure?.invoke(it) }
        }
    }

    fun upload(
        logMap: Map<String, String>,
        scope: CoroutineScope? = null,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((Throwable) -> Unit)? = null
    ) {
        if (scope != null) {
            uploadWithScope(scope, logMap, onSuccess, onFailure)
        } else {
            uploadWithAppScope(logMap, onSuccess, onFailure)
        }
    }

    fun uploadWithAppScope(
        logMap: Map<String, String>,
        onSuccess: (() -> Unit)?,
        onFailure: ((Throwable) -> Unit)?
    ) {
        getAppScope().launch {
            uploadWithRetry(logMap, onSuccess, onFailure)
        }
    }

    fun uploadWithScope(
        scope: CoroutineScope,
        logMap: Map<String, String>,
        onSuccess: (() -> Unit)?,
        onFailure: ((Throwable) -> Unit)?
    ) {
        scope.launch(Dispatchers.IO) {
            uploadWithRetry(logMap, onSuccess, onFailure)
        }
    }
}
