/*
 * Shared executors and a main-thread Handler. The fixed and scheduled pools have one more thread
 * than the number of available processors.
 */
package app.common

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private val MAIN_HANDLER = Handler(Looper.getMainLooper())

private val POOL_SIZE: Int = (Runtime.getRuntime().availableProcessors() + 1)

val FIXED_POOL: ExecutorService = Executors.newFixedThreadPool(POOL_SIZE)

val CACHED_POOL: ExecutorService = Executors.newCachedThreadPool()

val SINGLE_POOL: ExecutorService = Executors.newSingleThreadExecutor()

/**
 * The scheduled pool is typed as ExecutorService, so its schedule methods are reachable only
 * through a cast.
 */
val SCHEDULED_POOL: ExecutorService = Executors.newScheduledThreadPool(POOL_SIZE)

private val LOCK = Any()

/**
 * The type parameter accepts any receiver. The block runs on the main thread after delayMillis,
 * with no lifecycle check and no way to cancel it.
 */
fun <LifecycleOwner> LifecycleOwner.postDelayed(
    delayMillis: Long = 0,
    block: LifecycleOwner.() -> Unit,
) {
    MAIN_HANDLER.postDelayed({
        block.invoke(this)
    }, delayMillis)
}
