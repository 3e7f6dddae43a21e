/*
 * Pager tab title that keeps the parent's colour transition and adds a weight change: onSelected
 * sets the bold face and onDeselected the regular one, each after the parent's own handling.
 */
package com.dorvoFen.ui

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 1.文字颜色随滑动在 normalColor / selectedColor 之间渐变
 * 2.选中粗体，未选中常规
 */
class TextTypeColorTransitionPagerTitleView(context: Context) :
    ColorTransitionPagerTitleView(context) {

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        typeface = Typeface.DEFAULT
    }
}
