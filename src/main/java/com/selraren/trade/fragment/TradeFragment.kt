/*
 * Shows the trading page: an account summary header (account name, floating profit, equity, margin
 * level) above three order tabs for positions, pending orders and history. The header is redrawn
 * from AccountManager.currentAccount() each time the account, login state, holdings, socket or
 * view-model observers fire. updateAccountUi works out profit and equity from viewModel.holdings
 * on the IO dispatcher, then writes the views on Main. Tab badges come from TradeOrderEvents
 * counts and go back to zero on errors or account changes. The eye toggle masks every amount and
 * sets the profit colouring, which updateAllProfitText then applies again.
 */
package com.selraren.trade.fragment

import livedata.AccountInfoLiveData
import state.LoginStateController
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import socket.LiveDataObserver
import com.belrovio.base.StatusView
import com.belrovio.base.ext.clearCompoundDrawables
import com.belrovio.base.ext.getColorRes
import com.belrovio.base.ext.setDebouncedClickListeners
import com.belrovio.base.ext.setDrawableStart
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.belrovio.util.ToastView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dorvoFen.flutter.FlutterBoostRouter
import com.dorvoFen.ui.BadgePagerTitleView
import com.dorvoFen.utils.MarketColorScheme
import com.dorvoFen.utils.TabIndicatorHelper
import com.dorvoFen.utils.WebUrlProvider
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AccountList
import com.selraren.business.bean.TradeOrderType
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.business.utils.TextTruncator
import com.selraren.business.utils.TradeCalculator
import com.selraren.trade.R
import com.selraren.trade.viewmodel.TradeViewModel
import com.selraren.trade.widget.DescriptionDialog
import dialog.DialogHelper
import profile.ProfileServiceLocator
import callback.ApiCallback
import callback.DataCallback
import router.ArouterNavigator
import app.common.PriceFormatter
import app.trade.binding.AccountOverviewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import orders.TradeOrderEvents
import nc.MaskTransformationMethod
import nc.OtherFeeDialog
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.ui.common.AppPrefs
import app.ui.common.BaseVmFragment
import app.ui.common.UiUtils
import analytics.AnalyticsTracker
import state.ResultState
import config.UrlConfig
import account.AccountManager
import java.math.BigDecimal

/**
 * Trading Page
 */
class TradeFragment : BaseVmFragment<AccountOverviewBinding, TradeViewModel>() {
    //account status
    private var isEyeOpen = true
    /**
     * Set to true once updateAccountUi accepts an account whose status is 1 or 2.
     */
    private var hasAccountShown = false
    /**
     * Stays true until the first onResume. While it is true, the LoginStateController observer
     * does not reload the order list.
     */
    private var isFirstResume = true

    // Description dialog
    private var descriptionDialog: DescriptionDialog? = null

    /**
     * Holds the latest header computation. updateAccountUi cancels it before starting a new one,
     * so an older, slower run cannot overwrite the views with stale totals.
     */
    private var accountUiJob: Job? = null


    /**
     * Cleared and rebuilt on every successful account-list load, so accounts from earlier loads
     * never pile up as duplicates.
     */
    private val accountList: MutableList<AccountInfo> = mutableListOf()

    override
    /**
     * The base fragment inflates AccountOverviewBinding from this layout.
     */
    fun getLayoutId(): Int {
        return R.layout.fragment_trade
    }

    override
    /**
     * The order matters. refreshAccountUi runs before initTabs, so any badge reset it does finds
     * no CommonNavigator yet and does nothing. Observers are attached last, once the views are set
     * up.
     */
    fun initView() {
        // Initialize animation
        binding.ivDepositBg.setAnimation("bg_deposit.json")

        // Sets the Dc overlay to match the current connection state before any data is shown.
        updateDcContent(isDcConnected())

        // Set click listeners
        bindClickListeners()

        // Load account information
        refreshAccountUi()

        // Configure tabs
        initTabs()

        // Observe ViewModel data
        observeViewModel()
    }

    override
    fun onResume() {
        super.onResume()
        // Only the first resume clears the flag. Login-state changes that happen later then
        // trigger viewModel.loadOrderList.
        if (isFirstResume) {
            isFirstResume = false
        }
        // The fee dialog opens on resume whenever orderOtherFeeTip is false.
        if (!AppPrefs.orderOtherFeeTip ) {
            // The preference is written before the dialog is shown, so the dialog appears only
            // once for each time the stored flag reads false.
            AppPrefs.orderOtherFeeTip = true
            OtherFeeDialog(requireContext()).show()
        }
    }

    override
    /**
     * Runs the base handling first, then shows or hides the Dc overlay.
     */
    fun onDcConnectChanged(isDCConnect: Boolean) {
        super.onDcConnectChanged(isDCConnect)
        updateDcContent(isDCConnect)
    }

    private
    fun updateDcContent(isDCConnect: Boolean) {
        // When the Dc connection is false, the overlay is visible and its loading icon spins. When
        // true, the overlay is gone and the animation is cleared so it stops running.
        binding.mDcContentView.visibility = if (isDCConnect) View.GONE else View.VISIBLE
        if (binding.mDcContentView.visibility == View.VISIBLE) {
            val animation =
                AnimationUtils.loadAnimation(requireContext(), com.dorvoFen.R.anim.rotate_loading)
            binding.mDcLoading.startAnimation(animation)
        } else {
            binding.mDcLoading.clearAnimation()
        }
    }

    private
    fun bindClickListeners() {
        binding.apply {
            // Every listed view sends its click to the companion's onViewClick, which picks the
            // action by view id. The debounced listener filters out rapid repeat taps.
            setDebouncedClickListeners(
                { view -> onViewClick(this@TradeFragment, view) },
                ivEye,
                clAccountInfo,
                tvDeposit,
                ivDepositBg,
                constraintUserAccount,
                tvPayment,
                tvPaymentNum
            )
        }
    }

    private
    /**
     * Clears caches and badges first if the account changed. Then it shows the empty "--" state,
     * or fills the header for a usable account.
     */
    fun refreshAccountUi() {
        refreshAccountIfChanged()
        val currentAccount = AccountManager.currentAccount()
        // Only status 1 or 2 counts as usable. A null account, or any other status such as 3,
        // gives the empty state.
        if (currentAccount == null || !(currentAccount.status == 1 || currentAccount.status == 2)) {
            showEmptyAccountState()
        } else {
            // Update UI with current account information.
            updateAccountUi(currentAccount)
            // The info icon opens the description dialog only after a usable account has been
            // shown.
            binding.ivIllustrate.setOnClickListener { showDescriptionDialog(this, it) }
        }
    }

    private
    /**
     * Does nothing when there is no current account. Otherwise it flips isEyeOpen. Closing swaps
     * the three amount fields to MaskTransformationMethod and makes the profit text white. Opening
     * removes the masks.
     */
    fun toggleEyeVisibility() {
        AccountManager.currentAccount() ?: return
        isEyeOpen = !isEyeOpen
        if (isEyeOpen) {
            binding.tvAllProfit.transformationMethod = null
            binding.tvEquity.transformationMethod = null
            binding.tvPayment.transformationMethod = null
            binding.tvAllProfit.setTextColor(getColorRes(com.dorvoFen.R.color.color_success))
            binding.ivEye.setImageResource(com.dorvoFen.R.drawable.ic_eye)
        } else {
            // Mask the amounts while hidden
            binding.tvAllProfit.transformationMethod = MaskTransformationMethod()
            binding.tvEquity.transformationMethod = MaskTransformationMethod()
            binding.tvPayment.transformationMethod = MaskTransformationMethod()
            binding.tvAllProfit.setTextColor(getColorRes(com.dorvoFen.R.color.white))
            binding.ivEye.setImageResource(com.dorvoFen.R.drawable.ic_eye_closed)
        }
        val allProfit = binding.tvAllProfit.text.toString()
        if (allProfit.toDoubleOrNull() != null) {
            updateAllProfitText(allProfit)
        }
    }

    private
    /**
     * With no usable account, the tap leads toward getting one. With a usable account, it opens
     * that account's details through the profile service.
     */
    fun onAccountInfoClick() {
        val currentAccount = AccountManager.currentAccount()
        if (currentAccount == null || !(currentAccount.status == 1 || currentAccount.status == 2)) {
            val user = UserInfoManager.getUserInfo()
            // Users with openAccount equal to 0 get the analytics event and the referral web page.
            // Any other user, including a null user, is sent to main tab 2.
            if(user != null && user.openAccount == 0) {
                Firebase.analytics.logEvent("open_an_account", null)
                ArouterNavigator.router().build("/web/webAct")
                    .withString("webUrl", WebUrlProvider.instance.getReferralUrl())
                    .navigation()
            }else{
                ArouterNavigator.router()
                    .build("/main/mainAct")
                    .withInt("mainTab", 2)
                    .navigation()
            }
        } else {
            val sc = ProfileServiceLocator.getService()
            // If the service locator returns null, the tap does nothing.
            sc?.jumpAccountDetails(currentAccount.account,currentAccount.serverId)
        }
    }


    private
    fun initTabs() {
        // The title order fixes the tab indices used everywhere else: 0 is positions, 1 is pending
        // orders and 2 is history.
        val titles = arrayOf(
            UiUtils.getI18nString("position"),
            UiUtils.getI18nString("pending_order"),
            UiUtils.getI18nString("history")
        )
        TabIndicatorHelper.getInstance().setupTabs(
            requireContext(),
            titles, binding.magicIndicator, binding.viewPager
        )

        // The adapter takes its page count from the same titles array, so there is one page per
        // tab.
        binding.viewPager.adapter = TabPagerAdapter( this, titles)
    }

    private
    fun observeViewModel() {
        // Any account broadcast redraws the header from AccountManager, not from the value that
        // was emitted.
        AccountInfoLiveData.observe(viewLifecycleOwner) { accountInfo ->
            refreshAccountUi()
        }
        LoginStateController.observe(viewLifecycleOwner) {
            // Orders reload only when the user is logged in, the first resume has happened and an
            // account is selected.
            if (UserInfoManager.isLoggedIn() && !isFirstResume) {
                if (AccountManager.currentAccount() != null) {
                    viewModel.loadOrderList()
                }
            }
        }
        // showStatus is false here, so fetching account info never changes the page status view. A
        // non-null result is saved before the header is redrawn.
        viewModel.accountInfoLiveData.observe(viewLifecycleOwner, Observer(AccountStateHandler(false,this, object : ApiCallback<AccountInfo?>() {
            public
            override fun onSuccess(result: AccountInfo?) {
                super.onSuccess(result)
                result?.let {
                    AccountManager.saveAccount(it)
                    updateAccountUi(it)
                }
            }
        })))

        // When loading the orders fails, the position and pending badges both go back to zero.
        viewModel.loadLiveData.observe(viewLifecycleOwner, Observer(LoadStateHandler(true, this, object : ApiCallback<Any?>() {
            public
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                updateTabBadge(0, 0)
                updateTabBadge(1, 0)
            }
        })))


        // Clears the badge of the given tab
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { index ->
            updateTabBadge(index!!, 0)
        })

        // Observe trade tab counts
        TradeOrderEvents.observeHoldings(viewLifecycleOwner, Observer {
            // Each holdings update sets the position badge to the list size and redraws the
            // header, whose profit depends on holdings. With no current account it shows the empty
            // state.
            updateTabBadge(0,it.size)
            val currentAccount = AccountManager.currentAccount()
            currentAccount?.let { it1 ->
                updateAccountUi(it1)
            } ?: run {
                showEmptyAccountState()
            }
        })
        TradeOrderEvents.observePending(viewLifecycleOwner, Observer {
            updateTabBadge(1,it.size)
        })
        LiveDataObserver.observe(viewLifecycleOwner, Observer{
            // Socket updates redraw the header only while the fragment is resumed and holdings
            // exist, which keeps background updates from starting header jobs.
            if (isResumed) {
                val list = viewModel.holdings
                if (!list.isNullOrEmpty()) {
                    val currentAccount = AccountManager.currentAccount()
                    currentAccount?.let { it1 -> updateAccountUi(it1) }
                }
            }
        })
        TradeOrderEvents.observeOrderType(viewLifecycleOwner, Observer {
          // Maps an order-type request to the matching tab index from initTabs.
          when (it) {
              TradeOrderType.HoldingsOrder -> { binding.viewPager.currentItem = 0}
              TradeOrderType.PendingOrder -> { binding.viewPager.currentItem = 1}
              TradeOrderType.HistoriesOrder -> { binding.viewPager.currentItem = 2}
          }
        })
        TradeOrderEvents.observeHoldingsSummary(viewLifecycleOwner, Observer {
            // A numeric profit text is passed to updateAllProfitText again so its colour and arrow
            // stay current. A "--" value is left as it is.
            val allProfit = binding.tvAllProfit.text.toString()
            val floatProfit = allProfit.toDoubleOrNull()
            if (floatProfit != null) {
                updateAllProfitText(allProfit)
            }
        })
        viewModel.accountListLiveData.observe(viewLifecycleOwner, Observer(AccountListStateHandler(true, this, object : ApiCallback<AccountList?>() {
            public
            override fun onSuccess(info: AccountList?) {
                super.onSuccess(info)
                // Cleared even when info is null, so a null result saves an empty list and shows
                // the "no available account" toast.
                accountList.clear()
                if (info != null) {
                    // Add live accounts
                    val liveAccounts = info.liveAccount
                    if (!liveAccounts.isNullOrEmpty()) {
                        for (it in liveAccounts) {
                            accountList.add(it)
                        }
                    }
                    // Add demo accounts
                    val demoAccounts = info.demoAccount
                    if (!demoAccounts.isNullOrEmpty()) {
                        for (it in demoAccounts) {
                            // Demo accounts with status 4 are left out, while every live account
                            // is kept. For example, demo statuses 1, 4 and 2 give two entries.
                            if(it.status != 4){
                                accountList.add(it)
                            }

                        }
                    }
                }
                // Save account list
                AccountManager.saveAccountList(accountList)
                // A non-empty list opens the profile service's fragment as a dialog, so the user
                // can pick an account.
                if (accountList.isEmpty()) {
                    ToastHelper.showShortToast(UiUtils.getI18nString("no_available_account"))
                } else {
                    val sc = ProfileServiceLocator.getService()
                    val dialog = sc?.getFragment()
                    dialog?.show(childFragmentManager, "dialog")
                }
            }

            public
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }
        })))
    }

    private
    /**
     * Returns at once unless status is 1 or 2. Live accounts and accounts with state "4" show
     * their number and the deposit controls. Other accounts show the exclusive-account label and
     * hide deposit.
     */
    fun updateAccountUi(accountInfo: AccountInfo) {
        if (!(accountInfo.status == 1 || accountInfo.status == 2)) {
            return
        }
        // Update names for demo accounts and paid accounts
        if (accountInfo.itIsLive || accountInfo.state == "4") {
            binding.tvUserAccount.text = accountInfo.account
            binding.ivDepositBg.visibility = View.VISIBLE
            binding.tvDeposit.visibility = View.VISIBLE
        } else {
            binding.tvUserAccount.text = UiUtils.getI18nString("exclusive_account")
            binding.ivDepositBg.visibility = View.GONE
            binding.tvDeposit.visibility = View.GONE
        }
        // Update buttons for demo account and paid account
        updateIdentityLabels(accountInfo)

        hasAccountShown = true

        binding.tvClosePosProfit.text =
            UiUtils.getI18nString("position_pl") + " (${accountInfo.currency})"
        binding.tvProviderTag.text = accountInfo.currency?:""

        // The totals are computed on the IO dispatcher. The fields of accountInfo and every view
        // write must stay inside the Main block below.
        accountUiJob?.cancel()
        // The IO block reads only holdings and AccountManager, and touches no views.
        accountUiJob = lifecycleScope.launch(Dispatchers.IO) {
            val list = viewModel.holdings
            // With null holdings the profit is "0.00". Otherwise it is the sum from
            // TradeCalculator.
            val allCost: String = list?.let { TradeCalculator.sumOrderCosts(it) } ?: "0.00"
           val allProfit = TextTruncator.truncateText(allCost,2)
           // Equity is balance plus profit plus credit, each sum run through PriceFormatter.add,
           // then truncateText with 2. For example, balance 1000, profit 25 and credit 100 give
           // 1125.
           val equity = TextTruncator.truncateText( PriceFormatter.add(PriceFormatter.add(
                AccountManager.currentAccount()?.balance,
                allProfit
            ).toString(), AccountManager.currentAccount()?.credit).toString(),2)

            // Runs on Main, so the view writes and the accountInfo changes happen on the UI
            // thread. Cancelling the job stops this block from running.
            withContext(Dispatchers.Main) {
                accountInfo.allProfit = allProfit
                accountInfo.equity = equity
                // The untruncated sum goes to updateAllProfitText, which truncates it itself and
                // needs text that BigDecimal can parse.
                if (allCost.isNotEmpty() && isEyeOpen) {
                    updateAllProfitText(allCost)
                }
                // Update equity text
                if (isEyeOpen) {
                    binding.tvEquity.text = accountInfo.equity
                }
                // Update margin level
                if (isEyeOpen) {
                    // Margin level shows "∞" when marginUsed is null, is not a number, or parses
                    // to 0.0. For example, "0.00" gives ∞.
                    if (accountInfo.marginUsed == null) {
                        binding.tvPayment.text = "\u221E"
                    } else if ((accountInfo.marginUsed
                            ?: "").toDoubleOrNull() == null || (accountInfo.marginUsed?.toDoubleOrNull()
                            ?: 0.0) == 0.0
                    ) {
                        binding.tvPayment.text = "\u221E"
                    } else {
                        // 保证金水平显示为百分比
                         val marginLevel = PriceFormatter.divide(accountInfo.equity, accountInfo.marginUsed)
                        val displayPercent = PriceFormatter.percent(marginLevel.toString(), "100", 2)
                        binding.tvPayment.text = "$displayPercent%"
                    }
                    binding.ivLine.visibility = View.GONE
                }
                // Save updated account information
                AccountManager.saveAccount(accountInfo)
            }
        }
    }

    private
    /**
     * Runs only when the current account has isChange set. It clears the view-model caches and
     * zeroes the position and pending badges, so counts from the old account are not shown.
     */
    fun refreshAccountIfChanged() {
        AccountManager.currentAccount()?.let { account ->
            if (account.isChange) {
                viewModel.clearCaches()
                updateTabBadge(0, 0)
                updateTabBadge(1, 0)
            }
        }
    }



    companion object {
        /**
         * Lives in the companion, so the fragment is passed in explicitly. Ids with no branch here
         * are ignored.
         */
        private fun onViewClick(fragment: TradeFragment, it: View) {
            when (it.id) {
                R.id.ivEye -> {
                    fragment.toggleEyeVisibility()
                }
                R.id.clAccountInfo -> {
                    fragment.onAccountInfoClick()
                }
                // Deposit clicks log the analytics event before openDeposit decides where to go.
                R.id.tvDeposit,  R.id.ivDepositBg-> {
                    AnalyticsTracker.logEvent("trading_deposit_click")
                    fragment.openDeposit()
                }

                R.id.constraintUserAccount -> {
                    AnalyticsTracker.logEvent("trade_switch_account_click")
                    fragment.switchAccount()
                }

                R.id.tvPayment, R.id.tvPaymentTitle -> {
                    fragment.showMarginLevelMonitor()
                }
            }
        }
        /**
         * The dialog is created on the first tap and kept on the fragment. Later taps show the
         * same instance. Its monitoring action opens the margin monitor.
         */
        private fun showDescriptionDialog(fragment: TradeFragment, anchorView: View) {
            // Create dialog if not already created
            if (fragment.descriptionDialog == null) {
                fragment.descriptionDialog = DescriptionDialog(fragment.requireContext(), object : DescriptionDialog.MonitoringListener {
                    override fun onOpenMonitoring() {
                        fragment.showMarginLevelMonitor()
                    }
                })
            }
            DialogHelper.show(fragment.requireContext(), fragment.descriptionDialog)
        }

    }

    private
    /**
     * Needs a usable account with status 1 or 2, otherwise a toast is shown. It passes the
     * account, its margin settings and the equity/marginUsed percentage to the Flutter page.
     */
    fun showMarginLevelMonitor() {
        val currentAccount = AccountManager.currentAccount()
        if ((currentAccount != null) && (currentAccount.status == 1 || (currentAccount.status == 2))) {
            val augMap = HashMap<String, Any?>()
            augMap["account"] = currentAccount.account
            augMap["selraRenId"] = currentAccount.serverId
            augMap["marginPercent"] =  PriceFormatter.percent(PriceFormatter.divide(currentAccount.equity, currentAccount.marginUsed).toString(),"100",2)
            augMap["limitPercent"] = currentAccount.marginStopOut
            augMap["isLiveAccount"] =
                if (currentAccount.itIsLive || currentAccount.state == "4") "1" else "0"
            augMap["remindMargin"] = currentAccount.remindMargin
            augMap["remindTime"] = currentAccount.remindTime
            augMap["remindCount"] = currentAccount.remindCount
            FlutterBoostRouter.openPage("/marginLevelMonitor", augMap,true)
        } else {
            ToastHelper.showShortToast(UiUtils.getI18nString("account_is_not_available_switch"))
        }
    }


    private
    /**
     * Resets every header field to "--" and hides the deposit, line and identity controls, so
     * nothing from a previous account stays visible.
     */
    fun showEmptyAccountState() {
        binding.tvDeposit.visibility = View.GONE
        binding.ivDepositBg.visibility = View.GONE
        binding.ivLine.visibility = View.GONE
        binding.tvUserAccount.text = "--"
        binding.tvEquity.text = "--"
        binding.tvPayment.text = "--"
        binding.tvAllProfit.text = "--"
        binding.tvIdentity.visibility = View.GONE
        binding.tvDemo.visibility = View.GONE
    }

    private fun updateTabBadge(tabIndex: Int, count: Int) {
        // Finds the tab's title view by index. If the navigator is not a CommonNavigator or the
        // view is not a BadgePagerTitleView, nothing happens. ViewGroup.get throws for an index
        // outside the range of child views.
        val titleContainer = (binding.magicIndicator.navigator as? CommonNavigator)?.titleContainer
        (titleContainer?.get(tabIndex) as? BadgePagerTitleView)
            ?.apply {
                // A count of 0 writes "0" but hides the badge. Any positive count shows it.
                this.count.text = count.toString()
                this.count.visibility = if (count > 0) View.VISIBLE else View.GONE
            }
    }

    /**
     * allCost must be text that BigDecimal can parse, for example "12.5". Zero counts as a rise,
     * so "0" gets the rise arrow and up colour. With the eye closed the text is plain white with
     * no arrow.
     */
    private fun updateAllProfitText(allCost: String) {
        binding.tvAllProfit.text = TextTruncator.truncateText(allCost,2)
        if(isEyeOpen){
            if (BigDecimal(allCost).compareTo(BigDecimal.ZERO) >= 0) {
                binding.tvAllProfit.setDrawableStart(MarketColorScheme.riseTriangle)
                binding.tvAllProfit.setTextColor(getColorRes(MarketColorScheme.upColor))
            } else {
                binding.tvAllProfit.setDrawableStart(MarketColorScheme.fallTriangle)
                binding.tvAllProfit.setTextColor(getColorRes(MarketColorScheme.downColor))
            }
        }else{
            // Clear the compound drawables
            binding.tvAllProfit.setTextColor(getColorRes(com.belrovio.R.color.white))
            binding.tvAllProfit.clearCompoundDrawables()
        }

    }

    private
    fun switchAccount() {
        viewModel.loadAccountList()
    }

    private
    fun openDeposit() {
        val currentAccount = AccountManager.currentAccount()
        // State "4" accounts open the profile service's account fragment as a dialog. All other
        // accounts, including a null one, go to the deposit web page.
        if (currentAccount?.state == "4") {
            val sc = ProfileServiceLocator.getService()
            sc?.getAccountFragment()?.show(childFragmentManager, "dialog")

        } else {
            AccountManager.setCurrentAccount(AccountManager.currentAccount())
            ArouterNavigator.router().build("/web/webAct")
                .withString("webUrl", UrlConfig.getDepositUrl()).navigation()
        }
    }


    private
    fun updateIdentityLabels(accountInfo: AccountInfo) {
        val isProvider = accountInfo.isProvider
        val isFollower = accountInfo.isFollower

        // Someone who is both provider and follower gets both labels joined by "/". Having neither
        // hides the label and leaves its text empty.
        val hasSpecialStatus = isProvider || isFollower
        binding.tvIdentity.visibility = if (hasSpecialStatus) View.VISIBLE else View.GONE
        // The DEMO tag depends only on state "4", separately from the provider and follower flags.
        binding.tvDemo.visibility = if (accountInfo.state == "4") View.VISIBLE else View.GONE
        binding.tvDemo.text = "DEMO"

        binding.tvIdentity.text = when {
            isProvider && isFollower -> "${UiUtils.getI18nString("sc_trdr")}/${UiUtils.getI18nString("sc_folr")}"
            isProvider -> UiUtils.getI18nString("sc_trdr")
            isFollower -> UiUtils.getI18nString("sc_folr")
            else -> ""
        }

    }

    // Adapter for trade page tabs
    class TabPagerAdapter( fragment: Fragment, private val tabs: Array<String>) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = tabs.size

        /**
         * Positions 0 and 1 become order lists of the matching type. Every other position becomes
         * the history list.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> TradeOrderFragment.newInstance(TradeOrderType.HoldingsOrder)
                1 -> TradeOrderFragment.newInstance(TradeOrderType.PendingOrder)
                else -> TradeHistoriesOrderFragment.newInstance()
            }
        }
    }

    /**
     * Turns a ResultState into callback calls. Success and error both call onComplete first, then
     * set the status if enabled, then deliver the data or the error. Errors also show a failure
     * toast.
     */
    private class LoadStateHandler<T>(
        private val showStatus: Boolean,
        private val statusView: StatusView,
        private val callback: DataCallback<T>
    ) : (ResultState<T>) -> Unit {

            override
            fun invoke(result: ResultState<T>) {
            when (result) {
                is ResultState.LoadingState -> {
                    if(showStatus) {
                        statusView.setStatus(EBaseViewStatus.LOADING)
                    }
                }
                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if(showStatus) {
                        statusView.setStatus(EBaseViewStatus.SUCCESS)
                    }
                    callback.onSuccess(result.data)
                }
                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if(showStatus) {
                        statusView.setStatus(EBaseViewStatus.ERROR)
                    }
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastView.showToast(result.error.errorMsg,ToastView.TipType.FAIL)
                }
            }
        }
    }

    /**
     * Same flow as LoadStateHandler. Registered with showStatus false, so account-info loads do
     * not change the page status.
     */
    private class AccountStateHandler<T>(
        private val showStatus: Boolean,
        private val statusView: StatusView,
        private val callback: DataCallback<T>
    ) : (ResultState<T>) -> Unit {

        override
        fun invoke(result: ResultState<T>) {
            when (result) {
                is ResultState.LoadingState -> {
                    if(showStatus) {
                        statusView.setStatus(EBaseViewStatus.LOADING)
                    }
                }
                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if(showStatus) {
                        statusView.setStatus(EBaseViewStatus.SUCCESS)
                    }
                    callback.onSuccess(result.data)
                }

                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if(showStatus) {
                        statusView.setStatus(EBaseViewStatus.ERROR)
                    }
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastView.showToast(result.error.errorMsg,ToastView.TipType.FAIL)
                }
            }
        }
    }
    /**
     * Same flow as LoadStateHandler. It feeds the account-list callback that rebuilds accountList.
     */
    private class AccountListStateHandler<T>(
        private val showStatus: Boolean,
        private val statusView: StatusView,
        private val callback: DataCallback<T>
    ) : (ResultState<T>) -> Unit {

        override
        fun invoke(result: ResultState<T>) {
            when (result) {
                is ResultState.LoadingState -> {
                    if(showStatus) {
                        statusView.setStatus(EBaseViewStatus.LOADING)
                    }
                }
                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if(showStatus) {
                        statusView.setStatus(EBaseViewStatus.SUCCESS)
                    }
                    callback.onSuccess(result.data)
                }
                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if(showStatus) {
                        statusView.setStatus(EBaseViewStatus.ERROR)
                    }
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastView.showToast(result.error.errorMsg,ToastView.TipType.FAIL)
                }
            }
        }
    }

}
