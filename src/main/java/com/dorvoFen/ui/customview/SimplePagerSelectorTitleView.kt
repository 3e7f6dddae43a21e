/*
 * Styles one tab title for a MagicIndicator navigator. Fixed padding and weighted layout params
 * are set once in init, and each selection change resets text size, color and background so
 * selected and unselected tabs look different.
 */
package com.dorvoFen.ui.customview

import android.content.Context
import android.widget.LinearLayout
import com.belrovio.base.ext.getColorRes
import com.dorvoFen.R
import com.belrovio.base.ext.DimensionUtils as DpUtils
import com.belrovio.base.ext.DimensionUtils as DensityUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class SimplePagerSelectorTitleView(context: Context) : SimplePagerTitleView(context) {
    
    init {
        // Horizontal padding is 4 dp on each side, with 1 dp top and 2 dp bottom, each passed
        // through dp2px.
        val padding = DensityUtils.dp2px(context, 4.0)
        setPadding(
            padding, DensityUtils.dp2px(context, 1.0),
            padding, DensityUtils.dp2px(context, 2.0)
        )
        // Weight 1 shares spare width among tabs when the parent is a horizontal LinearLayout, and
        // the 10 dp right margin separates them.
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(0, 0, DpUtils.dp2px(10f), 0)
        lp.weight = 1f
        layoutParams = lp
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTextSize(12.0f)
        setTextColor(getColorRes(R.color.color_text_placeholder))
        setBackgroundResource(R.color.white)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        // Runs after super, so the color and background set here are the final ones.
        super.onSelected(index, totalCount)
        setTextSize(12.0f)
        setTextColor(getColorRes(R.color.color_text_primary))
        setBackgroundResource(R.drawable.shape_f2f2f2_3_bg)
    }
}
