/*
 * Shows a bottom sheet, capped at half the screen height, with two tabs of orders in a ViewPager2.
 * Position 0 is the holding list and position 1 is the pending list. onCreate builds the tabs and
 * fragments from the lists given to the constructor. updateOrders later pushes new lists into
 * those same fragments by position, so it only has an effect after onCreate has created
 * pagerAdapter. Tab selections are reported to analytics through TabSwitchListener.
 */
package com.selraren.market.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsTracker
import com.belrovio.base.TabPagerAdapter
import com.belrovio.base.ext.DimensionUtils
import com.dorvoFen.utils.TabIndicatorHelper
import com.lxj.xpopup.core.BottomPopupView
import com.selraren.business.bean.OrderInfo
import com.selraren.market.R
import com.selraren.market.fragment.OrderListFragment
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 关联订单弹窗
 */
class RelatedOrderDialog(
    private var activity: FragmentActivity,
    private var holdingList: List<OrderInfo>?,
    private var pendingList: List<OrderInfo>?
) :
    BottomPopupView(activity) {

    /**
     * This stays null until setupViewPager runs. Until then updateOrders finds no fragments and
     * does nothing.
     */
    private var pagerAdapter: TabPagerAdapter? = null
    var viewPager: ViewPager2? = null

    override fun onCreate() {
        super.onCreate()
        val popupView = this.popupImplView
        setupViewPager(popupView, holdingList, pendingList)
    }

    fun setupViewPager(
        popupView: View,
        holdingList: List<OrderInfo>?,
        pendingList: List<OrderInfo>?
    ) {
        // 设置 MagicIndicator 和 ViewPager2 的关联
        val mMagicIndicator: MagicIndicator? = popupView.findViewById(R.id.mMagicIndicator)
        viewPager = popupView.findViewById(R.id.mViewPager2)

        // The tab titles come from a resource array and are paired by index with the two fragments
        // set below. TabSwitchListener also treats index 0 as the holding tab.
        val stringArray = activity.resources.getStringArray(com.dorvoFen.R.array.future_trad_order_tab)
        TabIndicatorHelper.getInstance()
            .setupTabsWithListener(
                activity,
                stringArray,
                mMagicIndicator!!,
                viewPager!!,
                TabSwitchListener()
            )

        // 数据转换和适配器初始化
        pagerAdapter = TabPagerAdapter(activity)
        viewPager!!.adapter = pagerAdapter

        // newInstance needs an ArrayList for the parcelable argument, so each list is copied into
        // a new ArrayList. A null or empty list becomes an empty list.
        val holdingFragment = OrderListFragment.newInstance(
            1,
            if (!holdingList.isNullOrEmpty()) ArrayList<OrderInfo>(holdingList) else ArrayList()
        )
        val pendingFragment = OrderListFragment.newInstance(
            2,
            if (!pendingList.isNullOrEmpty()) ArrayList<OrderInfo>(pendingList) else ArrayList()
        )
        pagerAdapter?.setFragments(listOf(holdingFragment, pendingFragment))

        // 根据持仓数据设置初始页面
        if (holdingList.isNullOrEmpty()) {
            viewPager!!.setCurrentItem(1, false)
        }
    }

    class TabSwitchListener : TabIndicatorHelper.OnTabSelectListener {
        override fun onTabSelected(position: Int) {
            // Position 0 sends the holding event, and any other position sends the pending event.
            val event: String = if (position == 0) {
                "product_position_order_click"
            } else {
                "product_pending_order_click"
            }
            AnalyticsTracker.trackEvent(event)
        }
    }

    fun updateOrders(holdingList: List<OrderInfo>?, pendingList: List<OrderInfo>?) {
        // Fragments are looked up by index. The type check skips a slot when the adapter is null
        // or the slot holds some other fragment. A null list is passed on as is, and refreshOrders
        // handles it as empty.
        val holdingFragment = pagerAdapter?.getFragment(0)
        if (holdingFragment is OrderListFragment) {
            holdingFragment.refreshOrders(holdingList)
        }

        val pendingFragment = pagerAdapter?.getFragment(1)
        if (pendingFragment is OrderListFragment) {
            pendingFragment.refreshOrders(pendingList)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_related_order
    }

    /**
     * The sheet never grows taller than half the screen, whatever the length of the list.
     */
    override fun getMaxHeight(): Int {
        return DimensionUtils.getScreenHeight() / 2
    }
}
