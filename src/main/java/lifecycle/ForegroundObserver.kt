/*
 * Tracks whether the application process is in the foreground as a flow that starts at false.
 * createObserver attaches a new instance to the process lifecycle, after which ON_START sets the
 * flow to true and ON_STOP sets it to false.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow

/**
 * Envelops information about application lifecycle to determine foreground state
 */
class ForegroundObserver : LifecycleEventObserver {

    private var foreground: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Exposed only as Flow so collectors cannot write the value; as a StateFlow it replays the
     * latest value and skips equal consecutive values.
     */
    val foregroundFlow: Flow<Boolean>
        get() {
            return foreground
        }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // All other lifecycle events leave the value unchanged.
        when (event) {
            Lifecycle.Event.ON_STOP -> foreground.value = false
            Lifecycle.Event.ON_START -> foreground.value = true
            else -> {}
        }
    }

    companion object {

        fun createObserver(): ForegroundObserver {
            val observer: ForegroundObserver = ForegroundObserver()
            val processLifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
            // On registration the lifecycle brings the observer up to its current state, so an
            // already started process delivers ON_START at once.
            processLifecycleOwner.lifecycle.addObserver(observer)
            return observer
        }

    }

}
