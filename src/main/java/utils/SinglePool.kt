package utils

import app.common.SINGLE_POOL

/**
 * Runs the block on the app's single background thread (SINGLE_POOL), so blocks run one at a
 * time in the order they were given. The receiver is held until its block has run.
 */
fun <T> T.syncSinglePool(block: T.() -> Unit) {
    SINGLE_POOL.execute {
        block.invoke(this)
    }
}
