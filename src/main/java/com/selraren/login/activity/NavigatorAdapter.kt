/*
 * Supplies the login screen's tab strip to a MagicIndicator navigator, with one color-transition
 * title for each entry in titles and one line indicator. No pager is involved. The adapter holds
 * the activity and handles a tap directly, passing on the title's position in titles.
 */
package com.selraren.login.activity

import android.content.Context
import android.util.TypedValue
import com.belrovio.base.ext.DimensionUtils
import com.belrovio.base.ext.getColorRes
import com.dorvoFen.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Login tabs (e-mail, phone). A title tap moves the indicator through the activity's container
 * helper and switches the login form to that position.
 */
class NavigatorAdapter(
    private val titles: List<String>,
    private val activity: LoginActivity
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        ColorTransitionPagerTitleView(context).apply {
            normalColor = getColorRes(R.color.color_text_placeholder)
            selectedColor = getColorRes(R.color.color_text_primary)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            text = titles[index]
            setOnClickListener {
                // The indicator moves first, and then the form switches. Both calls use the same
                // index, so title order must match the modes that switchLoginMode expects.
                activity.getDisposables().handlePageSelected(index)
                activity.switchLoginMode(index)
            }
        }

    override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
        // MODE_EXACTLY draws the line at the fixed 16dp by 3dp set below, not at the width of the
        // title.
        mode = LinePagerIndicator.MODE_EXACTLY
        setColors(getColorRes(R.color.color_brand))
        lineWidth = DimensionUtils.dp2px(16f).toFloat()
        lineHeight = DimensionUtils.dp2px(3f).toFloat()
    }
}
