/*
 * Runs the account jobs against BrokerServer, which is started once for the class, and each test
 * logs a new user in through Jobs.logIn. The view-model tests drive each step through Jobs.ok or
 * Jobs.result, which wait on the view model's LiveData for the first non-loading state, so each
 * assertion sees the server's answer to the call just made. The screen tests build activities with
 * Robolectric and find controls as a user would, by their shown text. shown walks the view tree,
 * and tap looks first in a showing dialog, then on the page, and clicks the nearest clickable
 * ancestor.
 */
package jobs

import account.AccountManager
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selraren.business.bean.AccountInfo
import androidx.test.core.app.ApplicationProvider
import com.selraren.profile.R
import com.selraren.profile.activity.AccountDetailsActivity
import com.selraren.profile.activity.ChangeRecordActivity
import com.selraren.business.bean.TransactionSealed
import com.selraren.profile.activity.SetLeverActivity
import com.selraren.profile.activity.TransferActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import server.BrokerServer
import state.ResultState

/** Jobs of the account details: a transfer between two of the user's accounts, its record and its cancel (the amount
 * comes back); a leverage change, its record and its cancel; both made on their screens by the buttons' texts; Deposit
 * opens the deposit web page. */
@RunWith(RobolectricTestRunner::class)
class AccountTransferJobTest {
    /**
     * BeforeClass starts the server once, before any test of the class runs; TRANSFERS is passed
     * as the tab index when the transfer records are loaded.
     */
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
        const val TRANSFERS = 1 // the details' tab index
    }

    /**
     * Both transfers go from the current account to the second demo account, so the source balance
     * falls by their sum. Cancelling the older one returns only its amount: a balance of 5000
     * drops to 3749.5, then rises to 4000.
     */
    @Test
    fun twoTransfersAreRecordedAndOneIsCancelled() {
        val (from, to) = logInWithTwoAccounts()
        val vm = TransferViewModel()
        fun info() = info(vm, from, to)
        // submit returns the first settled state rather than failing on an error, so the
        // over-limit case below can be asserted as ResultState.Error.
        fun submit(amount: String) = Jobs.result(vm.getSubmitResult()) { vm.submitTransfer(from.account!!, from.serverId!!, from.serverId!!, to, "USD", amount) }
        val before = info().from.balance.toDouble()

        assertTrue(submit("250.50") is ResultState.Success)
        assertTrue(submit("1000") is ResultState.Success)
        val after = info()
        assertEquals(before - 1250.5, after.from.balance.toDouble(), 0.001)
        // One more than the transferable amount reported after the two transfers must be refused.
        assertTrue("above the transferable amount", submit((after.amount.toDouble() + 1).toString()) is ResultState.Error)

        val tx = TransactionViewModel()
        val rows = Jobs.ok(tx.transactionList) { tx.loadTransactionList(true, TRANSFERS, from.account!!, from.serverId!!) }
        // The list comes newest first, so the 1000 transfer heads it and rows.last() is the 250.50
        // one.
        assertEquals(listOf("-1000.00", "-250.50"), rows.map { it.fundAmount })
        val first = rows.last()
        assertEquals(TransactionSealed.TransferAccounts, first.transactionType)
        // The details are fetched because cancelTransfer takes them, and their destination must be
        // the second account.
        val details = Jobs.ok(tx.transactionDetailsResult) { tx.fetchTransactionDetails(from.account!!, from.serverId!!, first.transactionId!!) }
        assertEquals(to, details.to.external_id)
        Jobs.ok(tx.cancelTransferResult) { tx.cancelTransfer(details, first.transactionId!!, first.type!!) }
        // Only the 250.50 comes back, so the balance ends 1000 below where it started.
        assertEquals(before - 1000, info().from.balance.toDouble(), 0.001)
    }

    /**
     * The new leverage is the first offered value that differs, as text, from the account's
     * current one. A second request for it while the first is pending must be refused.
     */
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
        // single() asserts that exactly one change record exists, so the refused second request
        // left none behind.
        val record = Jobs.ok(records.changeRecords) { records.getChangeRecord(true, account.account!!, account.serverId!!) }.single()
        // The record holds the old leverage, the requested one and status 1; after its cancel, the
        // same single record reads status 3.
        assertEquals(listOf(account.leverage!!.toInt(), wanted, 1), listOf(record.originalLeverage, record.changeLeverage, record.status))
        Jobs.ok(records.cancelResult) { records.cancelChange(account.account!!, account.serverId!!, record.leverageChangeId) }
        assertEquals(3, Jobs.ok(records.changeRecords) { records.getChangeRecord(true, account.account!!, account.serverId!!) }.single().status)
    }

    /** A new user's current demo account and the number of a second one that it makes. */
    private fun logInWithTwoAccounts(): Pair<AccountInfo, String> {
        // getNewDemo answers with the new account's number, which the tests use as the transfer
        // destination.
        Jobs.logIn()
        val profile = ProfileViewModel()
        return AccountManager.currentAccount()!! to Jobs.ok(profile.getNewDemoData()) { profile.getNewDemo() }
    }

    /**
     * Fetches transfer info for the pair, with the source's server id on both sides; the tests
     * read the balance and the transferable amount from it.
     */
    private fun info(vm: TransferViewModel, from: AccountInfo, to: String) =
        Jobs.ok(vm.getTransferInfo()) { vm.getRefreshTransferInfo(from.account!!, from.serverId!!, from.serverId!!, to) }

    /** The shown view with [text] in [root]'s tree, as a user finds it by its label. */
    private fun shown(root: View, text: String): View? = when {
        // Depth-first: a TextView matches only if it is shown and its text equals the label
        // exactly. Otherwise the first match among the children, in order, wins.
        root is TextView && root.isShown && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shown(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps the view labelled [text] in [activity]'s shown dialog or on the page (or the clickable row that holds it). */
    private fun tap(activity: Activity, text: String) {
        // A showing dialog's window is searched before the page, so a label in a dialog wins over
        // the same label behind it.
        fun find() = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, activity.window.decorView)
            .firstNotNullOfOrNull { shown(it, text) }
        // Jobs.until returns quietly on timeout, so the next line turns a label that never appears
        // into an AssertionError.
        Jobs.until { find() != null }
        val view = find() ?: throw AssertionError("nothing labelled $text")
        // The labelled view itself is clicked if it is clickable, else its nearest clickable
        // ancestor, such as a list row; if none is clickable, first throws.
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    /**
     * Repeats the transfer and the leverage change through their activities, then checks the
     * results through the view models.
     */
    @Test
    fun transferAndLeverageChangeAreMadeOnTheirScreens() {
        val (from, to) = logInWithTwoAccounts()
        val vm = TransferViewModel()
        fun balance() = info(vm, from, to).from.balance.toDouble()
        val before = balance()

        // The extras carry the source account, server id and currency. setup and visible bring the
        // page to resumed with its window attached, so its views count as shown for tap.
        val transfer = Robolectric.buildActivity(TransferActivity::class.java, Intent().putExtra("account", from.account)
            .putExtra("server_id", from.serverId).putExtra("currency", from.currency)).setup().visible().get()
        // Opening the account list and tapping the destination's number selects it; transferData
        // is awaited before an amount is typed.
        transfer.mBinding.accountSelect.performClick()
        tap(transfer, to)
        Jobs.until { transfer.mBinding.transferData != null }
        transfer.mBinding.inputTransferAmount.setText("100")
        val side = transfer.mBinding.transferData!!.from
        // free margin after the transfer: equity less the amount, less the used margin
        assertEquals(side.equity.toDouble() - 100 - side.margin.toDouble(), transfer.mBinding.fromFreeMarginText.text.toString().toDouble(), 0.001)
        // Submitting closes the page once the server accepts, and the balance fetched afresh must
        // then be 100 lower.
        tap(transfer, transfer.getString(com.selraren.libConfig.R.string.submit))
        Jobs.until { transfer.isFinishing }
        assertTrue("sent, page closed", transfer.isFinishing)
        assertEquals(before - 100, balance(), 0.001)

        val lever = Robolectric.buildActivity(SetLeverActivity::class.java, Intent().putExtra("account_data", from)).setup().visible().get()
        lever.binding.leverageText.performClick()
        // Leverage labels read 1:N. A current 200 asks for 1:500 and any other value asks for
        // 1:200; the number after the colon is then compared with the record.
        val wanted = if (from.leverage == "200") "1:500" else "1:200"
        tap(lever, wanted)
        tap(lever, lever.getString(com.selraren.libConfig.R.string.submit))
        Jobs.until { lever.isFinishing }
        assertTrue("sent, page closed", lever.isFinishing)
        val records = ChangeRecordViewModel()
        assertEquals(wanted.substringAfter(':').toInt(), Jobs.ok(records.changeRecords) { records.getChangeRecord(true, from.account!!, from.serverId!!) }.single().changeLeverage)

        // the change in review is cancelled from its record: row, its cancel, confirm
        val record = Robolectric.buildActivity(ChangeRecordActivity::class.java, Intent().putExtra("account_data", from)).setup().visible().get()
        // Each round moves the looper's clock 100 ms so delayed and animated work on the record
        // screen runs, until the row with the new leverage is shown.
        Jobs.until { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); shown(record.window.decorView, wanted) != null }
        tap(record, wanted)
        tap(record, record.getString(com.selraren.libConfig.R.string.cancel))
        // determine is the confirm label in the dialog that the cancel opens; tap searches that
        // dialog first.
        tap(record, record.getString(com.selraren.libConfig.R.string.determine))
        Jobs.until { shown(record.window.decorView, record.getString(com.selraren.libConfig.R.string.canceled)) != null }
        assertEquals(3, Jobs.ok(records.changeRecords) { records.getChangeRecord(true, from.account!!, from.serverId!!) }.single().status)
    }

    @Test
    fun depositOpensTheDepositPage() {
        Jobs.logIn()
        val account = AccountManager.currentAccount()!!
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, AccountDetailsActivity::class.java).putExtra("account", account.account).putExtra("server_id", account.serverId)
        val details = Robolectric.buildActivity(AccountDetailsActivity::class.java, intent).setup().get()
        val deposit = details.findViewById<View>(R.id.btnDeposit)
        // The listener is attached after setup returns, so it is awaited rather than assumed.
        Jobs.until { deposit.hasOnClickListeners() }
        deposit.performClick()
        // The started intent is read from the application's shadow. It must target WebViewActivity
        // and carry the deposit URL as webUrl.
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(UrlConfig.depositUrl(), page.getStringExtra("webUrl"))
    }
}
