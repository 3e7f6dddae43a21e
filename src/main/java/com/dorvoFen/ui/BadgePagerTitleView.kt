/*
 * Pager title for the navigator that inflates a layout with a title and a count text and styles
 * both together as tabs change. Selected or entering tabs get the primary colour and bold type,
 * and deselected or leaving tabs get the placeholder colour and normal type.
 */
package com.dorvoFen.ui

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.belrovio.base.ext.getColorRes
import com.dorvoFen.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class BadgePagerTitleView(context: Context?) : CommonPagerTitleView(context) {
    val root: View = LayoutInflater.from(context).inflate(R.layout.item_title_circle, this)
    val title: TextView = root.findViewById(R.id.title)
    val count: TextView = root.findViewById(R.id.count)

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTextStyle(title, false)
    }

    /**
     * onEnter and onLeave fire during swipes, so the style flips as soon as a tab starts entering
     * or leaving, without regard to the percentage.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        setTextStyle(title, true)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setTextStyle(title, true)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        setTextStyle(title, false)
    }

    /**
     * Colour is always set on both views; the typeface is compared only against tv, so count is
     * updated only when the title's typeface changes.
     */
    fun setTextStyle(tv: TextView, bold: Boolean) {
        tv.setTextColor(getColorRes(if (bold) R.color.color_text_primary else R.color.color_text_placeholder))
        count.setTextColor(getColorRes(if (bold) R.color.color_text_primary else R.color.color_text_placeholder))
        val oldTypefaceStyle = tv.typeface
        val typefaceStyle = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        if (oldTypefaceStyle != typefaceStyle) {
            tv.setTypeface(typefaceStyle)
            count.setTypeface(typefaceStyle)
        }
    }
}
