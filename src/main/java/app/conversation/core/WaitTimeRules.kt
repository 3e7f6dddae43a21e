/*
 * Decides whether queue wait information should be shown, given the flags and which server values
 * arrived.
 */
package app.conversation.core

val WaitTimeConfig.isAnyEnabled: Boolean
    get() = waitTimeEnabled || queuePositionEnabled

fun WaitTimeConfig.shouldShowWaitTime(
    estimatedWaitTime: Long?,
    averageHandleTime: Long?,
    position: Int?,
    queueSize: Int?,
): Boolean {
    if (!isAnyEnabled) return false
    val bothTimesNull = estimatedWaitTime == null && averageHandleTime == null
    val bothSizeNull = position == null && queueSize == null
    // E.g. both flags on, times null, position 3: no case matches, so it returns true.
    return when {
        waitTimeEnabled && bothTimesNull && !queuePositionEnabled -> false
        queuePositionEnabled && bothSizeNull && !waitTimeEnabled -> false
        bothTimesNull && bothSizeNull -> false
        else -> true
    }
}
