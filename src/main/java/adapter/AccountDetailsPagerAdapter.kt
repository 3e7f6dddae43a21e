package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selraren.business.bean.AccountInfo
import com.selraren.profile.fargment.TransactionFragment

/**
 * Pages of the account details screen: one TransactionFragment per transaction-type tab, in the
 * order of the titles (Deposit, Transfer, Withdrawal). Each page gets its tab index as its
 * transaction type and the account whose records it lists.
 */
class AccountDetailsPagerAdapter(
    activity: FragmentActivity,
    private val titles: Array<String>,
    private val accountInfo: AccountInfo
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment =
        TransactionFragment.newInstance(position, accountInfo)
}
