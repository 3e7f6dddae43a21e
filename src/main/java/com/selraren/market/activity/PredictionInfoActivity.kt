/*
 * Shows two prediction pages, a price view and a detail list, in a pager driven by a tab indicator
 * that TabIndicatorHelper wires to it. initData installs both fragments before jumping to the page
 * named by the "tab" extra. That index should therefore be 0 or 1, and the titles array must stay
 * in the same order as the fragment list.
 */
package com.selraren.market.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.TabPagerAdapter
import com.dorvoFen.base.TMGMBaseActivity
import com.dorvoFen.utils.TabIndicatorHelper
import com.selraren.market.R
import com.selraren.market.fragment.PredictionDetailListFragment
import com.selraren.market.fragment.PredictionPriceFragment
import com.selraren.market.viewmodel.PredictionPriceViewModel
import app.databinding.AbstractTabBinding
import app.ui.common.UiUtils
import analytics.AnalyticsTracker

@Route(path = "/market/futurePredictionInfo", extras = 100)
class PredictionInfoActivity : TMGMBaseActivity<AbstractTabBinding, PredictionPriceViewModel>() {

    private var tabIndex: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_prediction_info
    }

    override fun initView() {
    }

    override fun initData() {
        // Without the extra, the screen opens on the first page.
        tabIndex = intent.getIntExtra("tab", 0)
        binding.titleBar.setTitle(UiUtils.getI18nString("all_predictions"))

        binding.titleBar.setLeftImgClickListen {
            finish()
        }

        val titles = arrayOf(
            UiUtils.getI18nString("predictive_portrait"),
            UiUtils.getI18nString("data_details"),
        )

        TabIndicatorHelper.getInstance()
            .setupTabsWithListener(
                this,
                titles,
                binding.tabIndicator,
                binding.viewPager
            )

        val tabAdapter = TabPagerAdapter(this)
        binding.viewPager.adapter = tabAdapter
        binding.viewPager.isUserInputEnabled = false
        tabAdapter.setFragments(listOf(PredictionPriceFragment(), PredictionDetailListFragment()))

        // This must run after setFragments so the adapter already has pages to select; false skips
        // the scroll animation.
        binding.viewPager.setCurrentItem(tabIndex, false)
        // The event is logged each time initData runs, whichever tab is opened.
        AnalyticsTracker.track("price_prediction")
    }
}
