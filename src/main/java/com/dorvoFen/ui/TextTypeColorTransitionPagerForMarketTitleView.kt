/*
 * Pager title that marks the selected tab with the primary colour and bold typeface and reverts
 * deselected tabs to the placeholder colour and normal typeface.
 */
package com.dorvoFen.ui

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.belrovio.base.ext.getColorRes
import com.dorvoFen.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 1.文字颜色切换
 * 2.文字粗体非粗体
 */
class TextTypeColorTransitionPagerForMarketTitleView(context: Context?) :
    SimplePagerTitleView(context) {

    companion object {
        private val NORMAL_TYPEFACE: Typeface = Typeface.DEFAULT
        private val BOLD_TYPEFACE: Typeface =
            Typeface.DEFAULT_BOLD
    }

    /**
     * Compares by reference with the shared constants and sets the typeface only when it differs.
     */
    private fun applyTypeface(tv: TextView, bold: Boolean) {
        val old = tv.typeface
        val target = if (bold) BOLD_TYPEFACE else NORMAL_TYPEFACE
        if (old != target) {
            tv.typeface = target
        }
    }

    /**
     * Setting colour after super keeps this colour over any the base call applies.
     */
    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTextColor(getColorRes(R.color.color_text_placeholder))
        applyTypeface(this, false)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setTextColor(getColorRes(R.color.color_text_primary))
        applyTypeface(this, true)
    }
}
