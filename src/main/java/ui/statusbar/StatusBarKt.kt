/*
 * Exposes an Activity's status bar height, read through ImmersionBar, as an extension property.
 */
package ui.statusbar

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

val Activity.statusBarHeight: Int get() = ImmersionBar.getStatusBarHeight(this)
