package com.belrovio.customview

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager for lists whose data is replaced while a layout pass is running (socket
 * price ticks): RecyclerView's "Inconsistency detected" IndexOutOfBoundsException is caught and
 * logged, and the next pass lays the list out again, instead of crashing the app.
 */
class WrapContentLinearLayoutManager(
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("WrapContentLayoutManager", "onLayoutChildren", e)
        }
    }
}
