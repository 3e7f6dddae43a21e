/*
 * Pairs an enabled flag with a private Configuration that stays null unless the two-argument
 * constructor supplies it.
 */
package app.config

import android.content.res.Configuration

class ConfigChangeEvent {
    val enabled: Boolean
    private var config: Configuration? = null

    constructor(enabled: Boolean) {
        this.enabled = enabled
    }

    constructor(enabled: Boolean, newConfig: Configuration) : this(enabled) {
        this.config = newConfig
    }
}
