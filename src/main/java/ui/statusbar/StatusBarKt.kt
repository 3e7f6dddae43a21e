package ui.statusbar

import android.app.Activity
import com.gyf.immersionbar.j_2

/**
 * Evaluated on every access. Nothing is cached.
 */
val Activity.statusBarHeight: Int get() = j_2.A(this)
