/*
 * Carries an enabled flag plus an optional Configuration, which only the second constructor sets
 * and which is kept private.
 */
package app.config

import android.content.res.Configuration

class ConfigChange {
    val enabled: Boolean
    private var config: Configuration? = null

    constructor(enabled: Boolean) {
        this.enabled = enabled
    }

    constructor(enabled: Boolean, newConfig: Configuration) : this(enabled) {
        config = newConfig
    }
}
