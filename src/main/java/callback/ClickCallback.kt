package callback

import android.view.View

/**
 * Click listener set by a data binding on a view: the click goes to the binding (listener) with
 * the id given for that view, so one binding handles the clicks of several views.
 */
class ClickCallback(private val listener: Listener, private val sourceId: Int) : View.OnClickListener {

    interface Listener {
        fun onCallbackClick(sourceId: Int, callbackArg_0: View)
    }

    override fun onClick(callbackArg_0: View) {
        listener.onCallbackClick(sourceId, callbackArg_0)
    }
}
