/*
 * Feeds a ViewPager2 with guide pages, creating a GuideFragment for each position.
 */
package com.selraren.app

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class GuidePagerAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {

    /**
     * 获取需要添加Fragment的个数
     */
    override fun getItemCount(): Int {
        // This count must match the four positions that GuideFragment handles.
        return 4
    }

    /**
     * 获取指定位置Fragment
     */
    override fun createFragment(position: Int): Fragment {
        return GuideFragment.getInstance(position)
    }
}
