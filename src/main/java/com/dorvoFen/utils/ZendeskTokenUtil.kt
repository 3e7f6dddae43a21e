/*
 * Fetches a Zendesk token on an IO coroutine and reports the outcome on the main thread through
 * onSuccess or onFail.
 */
package com.dorvoFen.utils

import app.api.ApiServiceProvider
import app.api2.MessageApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ZendeskTokenUtil {
    /**
     * SupervisorJob keeps one failed request from cancelling the scope, so later refreshes can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun refreshZendeskToken(onSuccess: (String) -> Unit, onFail: (Throwable) -> Unit) {
        scope.launch {
            try {
                val token = ApiServiceProvider.instance.createService(MessageApi::class.java)
                    .getZendeskToken()
                    .data
                    ?.token
                    .orEmpty()
                // A missing response body or token becomes an empty string, which is reported as a
                // failure just like a blank token.
                if (token.isBlank()) {
                    withContext(Dispatchers.Main) { onFail(RuntimeException("Zendesk jwt is empty")) }
                    return@launch
                }
                withContext(Dispatchers.Main) { onSuccess(token) }
            } catch (throwable: Throwable) {
                // Request and parsing errors reach onFail on the main thread.
                withContext(Dispatchers.Main) { onFail(throwable) }
            }
        }
    }

}
