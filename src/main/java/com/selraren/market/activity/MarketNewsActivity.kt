/*
 * Builds a two-page news screen, with general news on one page and analysis on the other, each
 * held as a fragment in a pager. initData first reads the "entityId" and "hotTopic" extras,
 * because both fragments are created from them at the end. It then builds a CommonNavigator whose
 * title count and labels come from tabTitles, binds it to the pager, and installs the fragments
 * through TabPagerAdapter. The order in tabTitles must match the fragment order passed to
 * setFragments: a click on title n selects page n and picks its analytics event by that index.
 */
package com.selraren.market.activity

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.BaseViewModel
import com.belrovio.base.TabPagerAdapter
import com.belrovio.base.ext.DimensionUtils
import com.belrovio.base.ext.getColorRes
import com.dorvoFen.base.TMGMBaseActivity
import com.selraren.market.R
import com.selraren.market.fragment.AnalysisNewsFragment
import com.selraren.market.fragment.NewsInformationFragment
import com.selraren.market.weight.ClipBoldPagerTitleView
import app.databinding.TabPagerBaseBinding
import app.ui.common.UiUtils
import indicator.IndicatorBinder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import analytics.AnalyticsTracker

@Route(path = "/market/marketNews")
class MarketNewsActivity : TMGMBaseActivity<TabPagerBaseBinding, BaseViewModel>() {

    /**
     * Index 0 is the news tab and index 1 the analysis tab; the strings are resolved once, when
     * the activity object is constructed.
     */
    private val tabTitles = listOf<String>(
        UiUtils.getI18nString("news"),
        UiUtils.getI18nString("news_analytics"),
    )

    /**
     * Both values default to an empty string when the extra is missing, so the fragment factories
     * never receive null.
     */
    private var entityId:String = ""
    private var hotTopic:String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_market_new
    }

    override fun initView() {
    }

    override fun initData() {
        // These reads must come before the fragments are created below, or the fragments would get
        // the empty defaults.
        entityId = intent.getStringExtra("entityId") ?: ""
        hotTopic = intent.getStringExtra("hotTopic") ?: ""

        binding.ivClose.setOnClickListener {
            finish()
        }
        // Adjust mode spreads the titles across the full indicator width instead of letting them
        // scroll.
        binding.magicIndicator.navigator = CommonNavigator(this).apply {
            this.isAdjustMode = true
            this.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return tabTitles.size
                }

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    val clipPagerTitleView = ClipBoldPagerTitleView(context!!)
                    clipPagerTitleView.apply {
                        setTextColor(getColorRes(com.dorvoFen.R.color.color_text_primary))
                        setClipColor(getColorRes(com.dorvoFen.R.color.color_text_primary))
                        // DimensionUtils.dp turns 14 into pixels for the current screen density,
                        // and setTextSize receives that pixel value.
                        setTextSize(DimensionUtils.dp(14f).toFloat())
                    }
                    clipPagerTitleView.text = tabTitles[index]
                    val padding = DimensionUtils.dp(16f)
                    clipPagerTitleView.setPadding(padding, 0, padding, 0)
                    clipPagerTitleView.setOnClickListener {
                        // Index 0 logs the news tab event, and any other index (here only 1) logs
                        // the analysis tab event.
                        AnalyticsTracker.track(
                            if (index == 0) {
                                "product_news_tab_click"
                            } else {
                                "product_news_analysis_tab_click"
                            }
                        )
                        // Passing false jumps straight to the page without the scroll animation.
                        binding.viewPager.setCurrentItem(index, false)
                    }
                    return clipPagerTitleView
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    val linePagerIndicator = LinePagerIndicator(context)
                    linePagerIndicator.apply {
                        setColors(getColorRes(com.belrovio.R.color.white))
                        roundRadius = DimensionUtils.dp(24f).toFloat()
                        // A 32dp line height with a 24dp corner radius makes the white indicator a
                        // tall rounded block behind the selected title rather than a thin
                        // underline.
                        lineHeight = DimensionUtils.dp(32f).toFloat()
                    }
                    return linePagerIndicator
                }
            }
        }

        // Keeps the indicator's selected title in step with the pager's current page.
        IndicatorBinder.bind(binding.magicIndicator, binding.viewPager)

        val tabAdapter = TabPagerAdapter(this)
        binding.viewPager.adapter = tabAdapter
        // Swiping is turned off, so pages change only through title clicks.
        binding.viewPager.isUserInputEnabled = false
        // Both fragments get entityId, but only the news fragment also receives hotTopic.
        tabAdapter.setFragments(listOf(NewsInformationFragment.newInstance(entityId, hotTopic), AnalysisNewsFragment.newInstance(entityId)))
    }
}
