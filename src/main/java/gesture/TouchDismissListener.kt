/*
 * downY and dragging are reset on each ACTION_DOWN and read by the later MOVE and UP/CANCEL events
 * of that gesture. onDismiss is invoked only from the end of the exit animation.
 */
package gesture

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Swipe-up-to-dismiss for a top banner: the view follows the finger upwards; released past a
 * third of its height it is reported dismissed, otherwise it springs back. A tap passes through
 * as a click.
 */
class TouchDismissListener(private val view: View) : View.OnTouchListener {

    private var onDismiss: (() -> Unit)? = null

    private var downY = 0f

    private var dragging = false

    private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop

    fun setOnDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // rawY is screen based, so moving the view does not shift the reference point the
                // way view-relative y would.
                downY = event.rawY
                dragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                // Only an upward move beyond the slop starts a drag. For example, with a slop of
                // 24 px, dy -30 starts one, while a downward move never does.
                if (!dragging && dy < -touchSlop) dragging = true
                if (dragging) view.translationY = dy.coerceAtMost(0f)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!dragging) {
                    // An ACTION_UP without a drag counts as a click; a CANCEL ends silently.
                    if (event.actionMasked == MotionEvent.ACTION_UP) v.performClick()
                    return true
                }
                dragging = false
                // Example: a height of 300 px gives a threshold of 100. Released at translationY
                // -120 the view leaves; at -80 it springs back.
                if (-view.translationY > view.height / 3f) {
                    // At the end only onDismiss is called; the view itself stays translated at
                    // minus its height.
                    view.animate().translationY(-view.height.toFloat()).setDuration(150)
                        .withEndAction { onDismiss?.invoke() }.start()
                } else {
                    view.animate().translationY(0f).setDuration(150).start()
                }
            }
        }
        return true
    }
}
