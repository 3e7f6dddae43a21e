/*
 * Chart marker that shows a time and a count with their localized titles. The four text views are
 * looked up once, after the MarkerView constructor has inflated layoutResource. Any id missing
 * from that layout leaves its field null, and the safe calls below then skip it.
 */
package com.selraren.market.weight

import android.content.Context
import android.widget.TextView
import app.ui.common.UiUtils
import com.belrovio.customview.charting.highlight.Highlight
import com.belrovio.customview.charting.components.MarkerView
import com.belrovio.customview.charting.data.Entry
import com.selraren.market.R

class EmotionMarkerView(context: Context, layoutResource: Int) :
    MarkerView(context, layoutResource) {

    private var dateTimeView: TextView? = findViewById(R.id.dateTime)

    private var countView: TextView? = findViewById(R.id.countTv)
    private var timeTitleView: TextView? = findViewById(R.id.timeTitle)
    private var countTitleView: TextView? = findViewById(R.id.countTitle)


    /**
     * Adds nothing beyond the base class, so the shown text changes only through setTimeAndCount.
     */
    override fun refreshContent(e: Entry, highlight: Highlight) {

        super.refreshContent(e, highlight)
    }

    fun setTimeAndCount(time: String, count: String) {
        dateTimeView?.text = time
        countView?.text = count
        // Both titles are set again from the keys "time" and "amount" through UiUtils on every
        // call.
        timeTitleView?.let {
            UiUtils.setTextByKey(
                view = it,
                key = "time"
            )
        }
        countTitleView?.let {
            UiUtils.setTextByKey(
                view = it,
                key = "amount"
            )
        }
    }
}
