/*
 * Serves ViewPager2 pages from a list that setFragments replaces whole; each page is the listed
 * Fragment instance itself.
 */
package com.belrovio.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 的 Fragment 适配器：页面就是 setFragments 给出的 Fragment 列表，按列表顺序排列。
 */
open class BaseFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val fragments = ArrayList<Fragment>()

    /**
     * 替换全部页面并刷新
     */
    @Suppress("NotifyDataSetChanged")
    fun setFragments(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    /**
     * Ids are each fragment's hashCode, and containsItem checks the same values, so after
     * setFragments the adapter can tell which old pages remain.
     */
    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = fragments.any { it.hashCode().toLong() == itemId }
}
