/*
 * Holds the wait-time and queue-position display flags and polling settings.
 */
package app.conversation.core

data class WaitTimeConfig(
    val waitTimeEnabled: Boolean,
    val queuePositionEnabled: Boolean,
    val onlyDecreasingQueue: Boolean,
    val waitTimeOverride: Int?,
    val queuePollingInterval: Int,
)
