/*
 * Pages follow productList one to one, e.g. types [0, 3] give a FavoriteFragment and then a
 * MarketItemFragment for type 3.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selraren.business.bean.ProductSymbolTypeBean
import com.selraren.market.fragment.FavoriteFragment
import com.selraren.market.fragment.MarketItemFragment

/**
 * 行情首页的分类分页：symbolType 为 0 的一页是自选（收藏）列表，其余每页是一个品种分类的行情列表。
 */
class MarketPagerAdapter(
    fragment: Fragment,
    private val productList: List<ProductSymbolTypeBean>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = productList.size

    override fun createFragment(position: Int): Fragment {
        val type = productList[position].symbolType
        return if (type == 0) FavoriteFragment() else MarketItemFragment.newInstance(type)
    }
}
