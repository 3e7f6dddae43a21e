package chart

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.belrovio.base.ext.DimensionUtils
import com.belrovio.base.ext.getColorRes
import com.dorvoFen.R
import com.dorvoFen.bean.TradingViewIndexData
import com.dorvoFen.bean.TradingViewTimeData
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Tab strips of the TradingView K-line chart (TradingViewFragment): the interval strip (one tab
 * selected) and the indicator strips (any number of indicators selected). There is no pager: the
 * caller moves the interval strip itself (onPageSelected/onPageScrolled) after a click.
 */
object MagicIndicatorHelper {

    interface TimeSelectListener {
        fun onSelect(index: Int, data: TradingViewTimeData)
    }

    interface IndexSelectListener {
        fun onSelect(position: Int, isSelect: Boolean)
    }

    fun getInstance(): MagicIndicatorHelper = this

    /**
     * Interval tabs; a click only reports the tab, the selection is moved by the caller.
     * adjustMode spreads the tabs over the strip's width.
     */
    fun initTimeIndicator(
        adjustMode: Boolean,
        timeData: List<TradingViewTimeData>,
        magicIndicator: MagicIndicator,
        listener: TimeSelectListener
    ) {
        val commonNavigator = CommonNavigator(magicIndicator.context)
        commonNavigator.isAdjustMode = adjustMode
        // The selection changes only through the caller's calls, not on each layout.
        commonNavigator.setReselectWhenLayout(false)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = timeData.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ColorTransitionPagerTitleView(context).apply {
                    normalColor = getColorRes(R.color.color_text_placeholder)
                    selectedColor = getColorRes(R.color.color_text_primary)
                    textSize = 13f
                    text = timeData[index].title
                    setOnClickListener { listener.onSelect(index, timeData[index]) }
                }
            }

            // The selected interval is shown by its title colour alone.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        magicIndicator.navigator = commonNavigator
    }

    /**
     * Indicator tabs; a tab is selected while its title is in selectTitles. A click reports the
     * tab's position and its new state, and the listener updates selectTitles (the same list).
     */
    fun initIndexIndicator(
        context: Context,
        indexData: List<TradingViewIndexData>,
        magicIndicator: MagicIndicator,
        selectTitles: List<String>,
        listener: IndexSelectListener
    ) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setReselectWhenLayout(false)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = indexData.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = CommonPagerTitleView(context)
                val textView = TextView(context).apply {
                    gravity = Gravity.CENTER
                    textSize = 12f
                    text = indexData[index].title
                    setPadding(DimensionUtils.dp2px(8f), 0, DimensionUtils.dp2px(8f), 0)
                    setTextColor(titleColor(selectTitles.contains(indexData[index].title)))
                }
                titleView.setContentView(textView)
                titleView.setOnClickListener {
                    val isSelect = !selectTitles.contains(indexData[index].title)
                    listener.onSelect(index, isSelect)
                    textView.setTextColor(titleColor(isSelect))
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        magicIndicator.navigator = commonNavigator
    }

    private fun titleColor(isSelect: Boolean): Int =
        getColorRes(if (isSelect) R.color.color_text_primary else R.color.color_text_placeholder)
}
