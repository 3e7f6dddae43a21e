/*
 * Computes a linear backoff, e.g. delay 500, factor 2, attempt 3 gives 3000.
 */
package app.conversation.core

internal fun Config.retryDelay(attemptNr: Int): Long =
    this.restRetryPolicy.delay * (this.restRetryPolicy.factor * attemptNr)
