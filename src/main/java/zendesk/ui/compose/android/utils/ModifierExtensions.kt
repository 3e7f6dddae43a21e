/*
 * Flips the modified content horizontally only when the layout direction is right-to-left.
 */
package zendesk.ui.compose.android.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * A [Modifier] that mirrors itself horizontally in [LayoutDirection.Rtl]
 */
fun Modifier.mirror() = composed {
    // The direction is read inside composed because it is only available during composition.
    when (LocalLayoutDirection.current) {
        // A scaleX of -1 mirrors the content around its center.
        LayoutDirection.Rtl -> scale(scaleX = -1f, scaleY = 1f)
        else -> this
    }
}
