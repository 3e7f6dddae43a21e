package callback

/**
 * Told when a dialog closes (e.g. the order-success dialog), so the caller can close its own
 * screen or dialog too.
 */
interface DismissCallback {
    fun dismiss()
}
