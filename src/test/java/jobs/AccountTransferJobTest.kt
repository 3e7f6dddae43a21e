package jobs

import account.AccountManager
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.selraren.profile.R
import com.selraren.profile.activity.AccountDetailsActivity
import com.selraren.business.bean.TransactionSealed
import com.selraren.profile.viewmodel.ChangeRecordViewModel
import com.selraren.profile.viewmodel.SetLeverViewModel
import com.selraren.profile.viewmodel.ProfileViewModel
import com.selraren.profile.viewmodel.TransactionViewModel
import com.selraren.profile.viewmodel.TransferViewModel
import com.selraren.web.WebViewActivity
import config.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BrokerServer
import state.ResultState

/** Jobs of the account details: a transfer between two of the user's accounts, its record and its cancel (the amount
 * comes back); a leverage change, its record and its cancel; Deposit opens the deposit web page. */
@RunWith(RobolectricTestRunner::class)
class AccountTransferJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
        const val TRANSFERS = 1 // the details' tab index
    }

    @Test
    fun twoTransfersAreRecordedAndOneIsCancelled() {
        Jobs.logIn()
        val from = AccountManager.currentAccount()!!
        val profile = ProfileViewModel()
        val to = Jobs.ok(profile.getNewDemoData()) { profile.getNewDemo() }
        val vm = TransferViewModel()
        fun info() = Jobs.ok(vm.getTransferInfo()) { vm.getRefreshTransferInfo(from.account!!, from.serverId!!, from.serverId!!, to) }
        fun submit(amount: String) = Jobs.result(vm.getSubmitResult()) { vm.submitTransfer(from.account!!, from.serverId!!, from.serverId!!, to, "USD", amount) }
        val before = info().from.balance.toDouble()

        assertTrue(submit("250.50") is ResultState.Success)
        assertTrue(submit("1000") is ResultState.Success)
        val after = info()
        assertEquals(before - 1250.5, after.from.balance.toDouble(), 0.001)
        assertTrue("above the transferable amount", submit((after.amount.toDouble() + 1).toString()) is ResultState.Error)

        val tx = TransactionViewModel()
        val rows = Jobs.ok(tx.transactionList) { tx.loadTransactionList(true, TRANSFERS, from.account!!, from.serverId!!) }
        assertEquals(listOf("-1000.00", "-250.50"), rows.map { it.fundAmount })
        val first = rows.last()
        assertEquals(TransactionSealed.TransferAccounts, first.transactionType)
        val details = Jobs.ok(tx.transactionDetailsResult) { tx.fetchTransactionDetails(from.account!!, from.serverId!!, first.transactionId!!) }
        assertEquals(to, details.to.external_id)
        Jobs.ok(tx.cancelTransferResult) { tx.cancelTransfer(details, first.transactionId!!, first.type!!) }
        assertEquals(before - 1000, info().from.balance.toDouble(), 0.001)
    }

    @Test
    fun leverageChangeIsRecordedInReviewAndCancelled() {
        Jobs.logIn()
        val account = AccountManager.currentAccount()!!
        val lever = SetLeverViewModel()
        val choices = Jobs.ok(lever.leverListData) { lever.fetchLeverList(account.account!!, account.serverId!!) }
        val wanted = choices.map { it.leverage }.first { it.toString() != account.leverage }
        Jobs.ok(lever.changeLeverResultData) { lever.changeLeverage(wanted.toString(), account.account!!, account.serverId!!) }
        assertTrue("one change at a time", Jobs.result(lever.changeLeverResultData) { lever.changeLeverage(wanted.toString(), account.account!!, account.serverId!!) } is ResultState.Error)

        val records = ChangeRecordViewModel()
        val record = Jobs.ok(records.changeRecords) { records.getChangeRecord(true, account.account!!, account.serverId!!) }.single()
        assertEquals(listOf(account.leverage!!.toInt(), wanted, 1), listOf(record.originalLeverage, record.changeLeverage, record.status))
        Jobs.ok(records.cancelResult) { records.cancelChange(account.account!!, account.serverId!!, record.leverageChangeId) }
        assertEquals(3, Jobs.ok(records.changeRecords) { records.getChangeRecord(true, account.account!!, account.serverId!!) }.single().status)
    }

    @Test
    fun depositOpensTheDepositPage() {
        Jobs.logIn()
        val account = AccountManager.currentAccount()!!
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, AccountDetailsActivity::class.java).putExtra("account", account.account).putExtra("server_id", account.serverId)
        val details = Robolectric.buildActivity(AccountDetailsActivity::class.java, intent).setup().get()
        val deposit = details.findViewById<View>(R.id.btnDeposit)
        Jobs.until { deposit.hasOnClickListeners() }
        deposit.performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(UrlConfig.depositUrl(), page.getStringExtra("webUrl"))
    }
}
