/*
 * Builds MagicIndicator tab strips: each setup method makes a CommonNavigator whose adapter
 * creates one title view per title and an optional underline, then installs it on the given
 * MagicIndicator. setupTabs and setupTabsWithListener also pass the strip and a ViewPager2 to
 * IndicatorBinder.bind, and their title clicks switch pages; setupMarketTabs binds no pager, so
 * its click handler reports the chosen KlineTabData and feeds the indicator's page callbacks
 * itself. The helper holds no fields, so the shared getInstance object and new instances behave
 * alike.
 */
package com.dorvoFen.utils

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import com.belrovio.base.ext.DimensionUtils
import com.belrovio.base.ext.getColorRes
import com.dorvoFen.R
import com.dorvoFen.ui.BadgePagerTitleView
import com.dorvoFen.ui.TextTypeColorTransitionPagerForMarketTitleView
import com.dorvoFen.ui.TextTypeColorTransitionPagerTitleView
import indicator.IndicatorBinder
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class TabIndicatorHelper {


    /**
     * In setupTabsWithListener this is called on title clicks, after the page switch, with the
     * tapped index; swipes do not reach it.
     */
    interface OnTabSelectListener {
        fun onTabSelected(position: Int)
    }


    /**
     * Badge title views get 8dp left and right and 7dp top padding over a fixed 16dp by 3dp black
     * underline with 3dp rounded ends; an empty titles array yields no tabs.
     */
    fun setupTabs(context: Context, titles: Array<String>, magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return BadgePagerTitleView(context).apply {
                    title.text = titles[index]
                    setOnClickListener {
                        // false switches the page without ViewPager2's smooth scroll animation.
                        viewPager.setCurrentItem(index, false)
                    }
                    setPadding(DimensionUtils.dp2px(8f), DimensionUtils.dp2px(7f), DimensionUtils.dp2px(8f), 0)
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at lineWidth instead of stretching it to the
                    // title's width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    setColors(getColorRes(R.color.black))
                    lineWidth = DimensionUtils.dp2px(16f).toFloat()
                    lineHeight = DimensionUtils.dp2px(3f).toFloat()
                    roundRadius = DimensionUtils.dp2px(3f).toFloat()
                }
            }
        }
        magicIndicator.navigator = commonNavigator
        IndicatorBinder.bind(magicIndicator, viewPager)
    }

    /**
     * Titles fade from the placeholder color to the primary color at 14 text size and no underline
     * is drawn; with the default null listener, clicks only switch pages.
     */
    fun setupTabsWithListener(context: Context, titles: Array<String>, magicIndicator: MagicIndicator, viewPager: ViewPager2, listener: OnTabSelectListener? = null) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return TextTypeColorTransitionPagerTitleView(context).apply {
                    normalColor = getColorRes(R.color.color_text_placeholder)
                    selectedColor = getColorRes(R.color.color_text_primary)
                    textSize = 14f
                    text = titles[index]
                    setOnClickListener {
                        viewPager.setCurrentItem(index, false)
                        listener?.onTabSelected(index)
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        magicIndicator.navigator = commonNavigator
        IndicatorBinder.bind(magicIndicator, viewPager)
    }

    /**
     * No pager is bound here: the click handler drives selection, and the listener receives the
     * tab's KlineTabData item rather than its index.
     */
    fun setupMarketTabs(context: Context, titles: ArrayList<KlineTabData>, magicIndicator: MagicIndicator, listener: OnMarketTabSelectListener) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setReselectWhenLayout(false)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return TextTypeColorTransitionPagerForMarketTitleView(context).apply {
                    normalColor = getColorRes(R.color.color_text_placeholder)
                    selectedColor = getColorRes(R.color.color_text_primary)
                    textSize = 14f
                    text = titles[index].title
                    // The listener runs first, then the indicator gets the callbacks a pager would
                    // send: the selected index, a scroll with zero offset so the underline rests
                    // on the tab, and the idle state ending the move.
                    setOnClickListener {
                        listener.onMarketTabSelected(titles[index])
                        magicIndicator.onPageSelected(index)
                        magicIndicator.onPageScrolled(index, 0f, 0)
                        magicIndicator.onPageScrollStateChanged(ViewPager2.SCROLL_STATE_IDLE)
                    }
                }
            }

            // Same 16dp by 3dp black line as setupTabs, but with no roundRadius set.
            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    setColors(getColorRes(R.color.black))
                    lineWidth = DimensionUtils.dp2px(16f).toFloat()
                    lineHeight = DimensionUtils.dp2px(3f).toFloat()
                }
            }
        }
        magicIndicator.navigator = commonNavigator
    }

    interface OnMarketTabSelectListener {
        fun onMarketTabSelected(item: KlineTabData)
    }
    companion object {
        private var instance: TabIndicatorHelper?= null

        /**
         * The check and creation run under a class lock, so concurrent first calls create only one
         * instance; instance is never reset to null, so the read after the block is non-null.
         */
        fun getInstance(): TabIndicatorHelper {
            synchronized(TabIndicatorHelper::class.java){
                if(instance == null){
                    instance = TabIndicatorHelper()
                }
            }
            return instance!!
        }
    }
}
