/*
 * Drives a profile screen with a greeting and avatar, a live/demo pair of account tabs sharing one
 * list view, and a horizontally scrolling row of shortcuts with a sliding indicator. initView
 * wires clicks and event observers and fires the first requests through ProfileViewModel;
 * initHttpCallback then observes the view model's result LiveData, whose callbacks rebuild the
 * shared item lists, hand accounts to AccountManager and redraw whichever tab is selected. User
 * info sets openAccountStatus and isIb, which pick the live-list placeholder, the target of the
 * apply click and whether the IB shortcut is shown. pendingIbOpen ties a tap on that shortcut to
 * the next user-info result.
 */
package com.selraren.profile.fargment

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.ext.CommonExt
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView as ToastUtil
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AccountItemBean
import com.selraren.business.bean.AccountList
import com.selraren.business.bean.CommonFunctionsBean
import com.selraren.business.bean.UserInfo
import com.selraren.business.socket.SocketManager
import com.selraren.libConfig.R as LibConfigR
import com.selraren.profile.R
import com.selraren.profile.activity.AddAccountActivity
import com.selraren.profile.activity.PersonalInformationActivity
import com.selraren.profile.activity.SetUpActivity
import com.selraren.profile.adapter.AccountListAdapter
import com.selraren.profile.adapter.CommonFunctionsAdapter
import com.selraren.profile.adapter.DemoListAdapter
import com.selraren.profile.viewmodel.ProfileViewModel
import badge.RedDotHelper
import base.BaseVmFragment
import base.ImageLoader
import bus.AccountEvents
import bus.UserEvents
import config.ServerConfig
import databinding.FragmentProfileBinding
import dialog.DialogHelper
import event.EquityEvents
import event.TradeStatusEvents
import http.HttpCallback
import net.ReqListener
import com.alibaba.android.arouter.launcher.ARouter
import account.AccountManager
import session.AppConfig
import state.ResultState
import socket.LiveDataObserver as LiveDataHelper
import app.common.StringUtils
import config.UrlConfig as ServiceUrls
import zendesk.android.Zendesk

class ProfileFragment : BaseVmFragment<FragmentProfileBinding, ProfileViewModel>() {
    /**
     * Replaced by selectLiveTab on every rebuild of the live tab and null until the first one;
     * only this adapter receives openAccountItemClick, the demo adapter is local to selectDemoTab.
     */
    private var accountListAdapter: AccountListAdapter? = null
    /**
     * Copied from user info; refreshFunctions reads it to decide whether the IB entry is placed
     * first.
     */
    private var isIb = false
    /**
     * Set by a tap on the IB shortcut so that the next successful user-info result navigates or
     * warns; that handler and onRefresh both clear it.
     */
    private var pendingIbOpen = false
    /**
     * The three lists are cleared and refilled on each account-list success; mAccountInfoList
     * keeps the real AccountInfo objects of both tabs and is what AccountManager receives.
     */
    private var mLiveAccountItems = mutableListOf<AccountItemBean>()
    private var mAccountInfoList = mutableListOf<AccountInfo>()
    private var mDemoAccountItems = mutableListOf<AccountItemBean>()
    private var functionItems = mutableListOf<CommonFunctionsBean>()
    private val functionsAdapter by lazy { CommonFunctionsAdapter() }
    /**
     * Starts at 0 and is overwritten from user info, possibly with null; in openAccountItemClick
     * only 0 opens the web page, while null or any other value opens AddAccountActivity.
     */
    private var openAccountStatus: Int? = 0
    override val layoutId: Int
        get() = R.layout.fragment_profile
    /**
     * Lets refreshAdapterListeners rebuild the same tab the user was on after new data arrives.
     */
    private var isLiveTab = true



    /**
     * Mutates the current account object in place; nothing happens when AccountManager has no
     * current account.
     */
    private fun updateEquity(equity: String) {
        AccountManager.getCurrentAccount()?.equity = equity
    }

    /**
     * Matches by localized title, so it relies on refreshFunctions building items from the same
     * string resource; titles other than the IB one do nothing here. IB access is rechecked from a
     * fresh user-info request instead of the cached isIb.
     */
    private val onFunctionItemClick = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        val item = adapter.getItem(position) as CommonFunctionsBean
        when (item.functionName) {
            CommonExt.getResString(LibConfigR.string.ib_zone) -> {
                pendingIbOpen = true
                viewModel.requestUserInfo()
            }
        }
    }
    private val openAccountItemClick = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        when (view.id) {
            R.id.ivNodata, R.id.tvGoApply -> {
                // Example: openAccountStatus 0 opens the web page and logs the analytics event,
                // while 1, 2 or null start AddAccountActivity.
                if (openAccountStatus == null || openAccountStatus != 0) {
                    startActivity(Intent(context, AddAccountActivity::class.java))
                } else {
                    ARouter.getInstance().build("/web/web_act").withString("web_url", ServiceUrls.getOpenAccountUrl()).navigation()
                    Firebase.analytics.logEvent("open_an_account", null)
                }
            }
        }
    }

    /**
     * Only requests the demo account; applyDemoCallback then refetches account info and the list,
     * which rebuilds the tab.
     */
    private val demoListItemChildClick = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        when (view?.id) {
            R.id.goApplyDemo -> viewModel.applyDemoAccount()
        }
    }

    private fun openPersonalInfo(view: View) {
        startActivity(Intent(context, PersonalInformationActivity::class.java))
    }

    private fun openSetUp(view: View) {
        startActivity(Intent(context, SetUpActivity::class.java))
    }

    private fun openCustomerService(view: View) {
        Zendesk.instance.messaging.showMessaging(requireContext())
    }

    private fun openAddAccount(view: View) {
        startActivity(Intent(context, AddAccountActivity::class.java))
    }

    private fun showDemoTab(view: View) {
        selectDemoTab(mDemoAccountItems)
    }

    /**
     * selectLiveTab builds a new adapter each time, so the child-click listener has to be attached
     * again after it.
     */
    private fun showLiveTab(view: View) {
        selectLiveTab(mLiveAccountItems)
        accountListAdapter?.setOnItemChildClickListener(openAccountItemClick)
    }

    private fun onDemoExpireClick(view: View) {
        showDemoExpireDialog()
    }

    /**
     * Clears a pending IB jump so a pull-to-refresh user-info result never navigates; only account
     * info and user info are requested here.
     */
    private fun onRefresh() {
        pendingIbOpen = false
        viewModel.requestAccountInfo()
        viewModel.requestUserInfo()
    }

    /**
     * The padding values are raw pixels, since View.setPadding takes pixels; a new adapter is
     * created on each call, so the click listener is set on that instance.
     */
    private fun  selectDemoTab(list: MutableList<AccountItemBean>) {
        isLiveTab = false
        mBinding.demoAccountTab.setPadding(40, 15, 40, 15)
        mBinding.demoAccountTab.setBackgroundResource(LibConfigR.drawable.shape_f9f9f9_15_bg)
        mBinding.liveAccountTab.setBackgroundResource(0)
        mBinding.demoAccountTab.setTextColor(CommonExt.getResColor(LibConfigR.color.color_000026))
        mBinding.liveAccountTab.setTextColor(CommonExt.getResColor(LibConfigR.color.color_53536D))
        mBinding.demoAccountTab.typeface = Typeface.DEFAULT_BOLD
        var demoListAdapter = DemoListAdapter(list)
        demoListAdapter.notifyDataSetChanged()
        mBinding.rvAccount.adapter = demoListAdapter
        demoListAdapter.setOnItemChildClickListener(demoListItemChildClick)
    }

    /**
     * Rebuilt from scratch each time: with isIb true there are five entries, otherwise four, so
     * parentLayout, the indicator track, is visible only when the IB entry is present.
     */
    private fun refreshFunctions() {
        functionItems.clear()
        if (isIb) {
            functionItems.add(
                CommonFunctionsBean(
                    LibConfigR.drawable.ic_ib,
                    CommonExt.getResString(LibConfigR.string.ib_zone),
                    "/web/web_act"
                )
            )
        }
        functionItems.add(
            CommonFunctionsBean(
                LibConfigR.drawable.ic_price_prediction,
                CommonExt.getResString(LibConfigR.string.price_prediction),
                "/market/future_predictionInfo"
            )
        )
        functionItems.add(
            CommonFunctionsBean(
                LibConfigR.drawable.ic_feedback,
                CommonExt.getResString(LibConfigR.string.feed_back),
                "/profile/feedback"
            )
        )
        functionItems.add(
            CommonFunctionsBean(
                LibConfigR.drawable.ic_help,
                CommonExt.getResString(LibConfigR.string.help),
                "/web/web_act"
            )
        )
        functionItems.add(
            CommonFunctionsBean(
                LibConfigR.drawable.ic_about_us,
                CommonExt.getResString(LibConfigR.string.about_us),
                "/web/web_act"
            )
        )
        if(functionItems.size > 4){
            mBinding.parentLayout.visibility = View.VISIBLE
        }else{
            mBinding.parentLayout.visibility = View.GONE
        }
        // The adapter is set with the same list object that later calls clear and refill.
        functionsAdapter.setNewData(functionItems)
        mBinding.rvFunctions.adapter = functionsAdapter
        functionsAdapter.notifyDataSetChanged()
        functionsAdapter.setOnItemClickListener(onFunctionItemClick)
        // 监听 RecyclerView 的滚动事件
        mBinding.rvFunctions.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // 算出 CurrHorizontalOffset 占 TotalHorizontalOffset 的百分比，并将 OffsetRatio 乘以控件的实际偏移值
                val currHorizontalOffset = recyclerView.computeHorizontalScrollOffset()
                val totalHorizontalOffset = recyclerView.computeHorizontalScrollRange()
                val totalScrollView = recyclerView.computeHorizontalScrollExtent()
                // The ratio is how far the content has scrolled out of the distance it can scroll;
                // example: range 1000, extent 400, offset 300 gives 300 / 600 = 0.5. When
                // everything fits, range is not above extent and the ratio stays 0, which also
                // avoids dividing by zero.
                val offsetRatio = if (totalHorizontalOffset > totalScrollView) currHorizontalOffset / (totalHorizontalOffset - totalScrollView).toFloat() else 0f
                // Despite its name this holds a pixel distance, the free travel of the indicator
                // inside parentLayout; example: track 200 and indicator 40 give 160, so a ratio of
                // 0.5 moves it 80 pixels.
                val layoutParams = mBinding.parentLayout.width - mBinding.indicator.width
                mBinding.indicator.translationX = layoutParams * offsetRatio
            }
        })
    }

    /**
     * Mirrors selectDemoTab but keeps the adapter in accountListAdapter so openAccountItemClick
     * can be attached to it afterwards.
     */
    private fun selectLiveTab(list: MutableList<AccountItemBean>) {
        isLiveTab = true
        mBinding.demoAccountTab.setPadding(0, 0, 0, 0)
        mBinding.liveAccountTab.setBackgroundResource(LibConfigR.drawable.shape_f9f9f9_15_bg)
        mBinding.demoAccountTab.setBackgroundResource(0)
        mBinding.liveAccountTab.setTextColor(CommonExt.getResColor(LibConfigR.color.color_000026))
        mBinding.demoAccountTab.setTextColor(CommonExt.getResColor(LibConfigR.color.color_53536D))
        mBinding.liveAccountTab.typeface = Typeface.DEFAULT_BOLD
        accountListAdapter = AccountListAdapter(list)
        accountListAdapter?.notifyDataSetChanged()
        mBinding.rvAccount.adapter = accountListAdapter
    }

    /**
     * The click listener is empty, so the dialog only informs the user.
     */
    private fun showDemoExpireDialog() {
        DialogHelper.showTipDialog(
            requireActivity(),
            LibConfigR.string.demo_account_expire,
            LibConfigR.string.ok,
            true,
            object : DialogHelper.OnClickListener {
                override fun onClick(which: Int) {}
            }
        )
    }

    /**
     * Function titles are resolved from resources when items are built, so they are rebuilt to
     * keep them and onFunctionItemClick's title comparison in the current configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshFunctions()
    }

    /**
     * A null argument leaves all fields as they are but still rebuilds the function row.
     * tvAddAccount is shown only when openAccount is 2, and the greeting falls back to the welcome
     * text when displayName is empty.
     */
    private fun updateUserInfo(userInfo: UserInfo?) {
        userInfo?.let { info ->
            openAccountStatus = info.openAccount
            isIb = info.ib
            mBinding.tvAddAccount.visibility = if (info.openAccount == 2) View.VISIBLE else View.GONE
            if (!StringUtils.isEmpty(info.displayName)) {
                mBinding.tvWelcome.text = "${CommonExt.getResString(LibConfigR.string.hi)}," + info.displayName
            } else {
                mBinding.tvWelcome.text =
                    CommonExt.getResString(LibConfigR.string.welcome_to)
            }
        }
        refreshFunctions()
    }

    /**
     * Redraws the selected tab from the freshly filled lists; the live listener goes to whatever
     * live adapter exists, even while the demo tab is showing.
     */
    private fun refreshAdapterListeners() {
        if (isLiveTab) {
            selectLiveTab(mLiveAccountItems)
        } else {
            selectDemoTab(mDemoAccountItems)
        }
        accountListAdapter?.setOnItemChildClickListener(openAccountItemClick)
    }

    private fun initHttpCallback() {
        val accountListCallback = object : HttpCallback<AccountList>() {
            override fun onSuccess(data: AccountList?) {
                super.onSuccess(data)
                showSuccess()
                // All lists are emptied before the null check, so a null payload leaves both tabs
                // empty and hands AccountManager an empty list.
                mLiveAccountItems.clear()
                mAccountInfoList.clear()
                mDemoAccountItems.clear()
                // The demo tab always gets exactly one item and looks only at the first demo
                // account: none gives 205, status 4 gives 206, otherwise 203 with that account.
                // Example: one demo and two live accounts give three entries in mAccountInfoList,
                // demo first.
                data?.let { options ->
                    if (options.demoAccount.isNullOrEmpty()) {
                        mDemoAccountItems.add(AccountItemBean(205, null))
                    } else if (options.demoAccount!![0].status == 4) {
                        mDemoAccountItems.add(AccountItemBean(206, null))
                    } else {
                        mAccountInfoList.add(options.demoAccount!![0])
                        mDemoAccountItems.add(AccountItemBean(203, options.demoAccount!![0]))
                    }
                    // With no live accounts, openAccountStatus of 1 gives a 202 item and anything
                    // else, null included, gives 204; otherwise there is one 203 item per live
                    // account, in server order.
                    if (options.liveAccount.isNullOrEmpty()) {
                        if(openAccountStatus != null && openAccountStatus == 1) {
                            mLiveAccountItems.add(AccountItemBean(202, null))
                        }else {
                            mLiveAccountItems.add(AccountItemBean(204, null))
                        }
                    } else {
                        for (index in 0 until options.liveAccount!!.size) {
                            mAccountInfoList.add(options.liveAccount!![index])
                            mLiveAccountItems.add(AccountItemBean(203, options.liveAccount!![index]))
                        }
                    }
                }
                AccountManager.setAccountList(mAccountInfoList)
                refreshAdapterListeners()
                mBinding.refreshLayout.finishRefresh()
            }

            // Lists are only cleared on success, so after an error the tabs keep their previous
            // content.
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                mBinding.refreshLayout.finishRefresh()
                showError()
            }
        }
        // false keeps the page status unchanged, so account-list requests never show the full-page
        // loading state.
        viewModel.accountListResult.observeRequest(false, accountListCallback)
        val applyDemoCallback = object : HttpCallback<String>(){
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                ToastUtil.showSuccess(CommonExt.getResString(LibConfigR.string.success))
                viewModel.requestAccountInfo()
                viewModel.requestAccountList()
            }
        }
        // true switches the page to loading, success or error while the apply request runs.
        viewModel.applyDemoResult.observeRequest(true, applyDemoCallback)
        viewModel.accountInfoResult.observeRequest(false, accountInfoCallback)
        // openAccountStatus is refreshed here, but isIb and the shortcut row are not; the IB check
        // uses info.ib directly.
        val userInfoCallback = object : HttpCallback<UserInfo>() {
            override fun onSuccess(data: UserInfo?) {
                super.onSuccess(data)
                showSuccess()
                data?.let { info ->
                    openAccountStatus = info.openAccount
                    if (pendingIbOpen) {
                        // The flag is known to be true inside this branch, so this clears it and
                        // the jump happens at most once per tap.
                        pendingIbOpen = !pendingIbOpen
                        if (info.ib) {
                            ARouter.getInstance().build("/web/web_act")
                                .withString("web_title", CommonExt.getResString(LibConfigR.string.ib_management))
                                .withString("web_url", ServerConfig.getIbUrl()).navigation()
                        } else {
                            ToastUtil.showWarning(CommonExt.getResString(LibConfigR.string.function_unavailable))
                        }
                    }
                    // Saved through the view model for every non-null result, whether or not an IB
                    // jump was pending.
                    viewModel.saveUserInfo(info)
                }
            }
        }
        viewModel.userInfoResult.observeRequest(false, userInfoCallback)
    }

    /**
     * Loading is never forwarded to the listener. On Success and Error, onComplete runs first,
     * then the optional page status change, then onSuccess or onError; errors additionally show a
     * toast with the server message.
     */
    private fun <T> LiveData<ResultState<T>>.observeRequest(needLoading: Boolean, reqListener: ReqListener<T>) {
        // Bound to the view lifecycle, so observers end with the view. A LiveData observer
        // receives the latest value when it becomes active, so results posted before registration
        // are still delivered.
        observe(viewLifecycleOwner, Observer { state ->
            // 按请求状态回调监听，需要时切换页面状态
            when (state) {
                is ResultState.Loading -> {
                    if (needLoading) {
                        changeViewStatus(EBaseViewStatus.LOADING)
                    }
                }
                is ResultState.Success -> {
                    reqListener.onComplete()
                    if (needLoading) {
                        changeViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    reqListener.onSuccess(state.data)
                }
                is ResultState.Error -> {
                    reqListener.onComplete()
                    if (needLoading) {
                        changeViewStatus(EBaseViewStatus.ERROR)
                    }
                    reqListener.onError(state.error.errorCode, state.error.errorMsg)
                    ToastUtil.showError(state.error.errorMsg)
                }
            }
        })
    }

    /**
     * Compares the account field of the old and new current account: the same account posts an
     * update, a different one or no previous account posts a change and resets socket
     * subscriptions, and null posts a null change, resets subscriptions and closes the socket.
     */
    private val accountInfoCallback = object : HttpCallback<AccountInfo>() {
        override fun onSuccess(data: AccountInfo?) {
            super.onSuccess(data)
            val oldAccount = AccountManager.getCurrentAccount()
            AccountManager.setCurrentAccount(data)
            if (data == null) {
                AccountEvents.postAccountChanged(null)
                SocketManager.getInstance().resetSubscriptions()
                SocketManager.getInstance().close()
            } else {
                if (oldAccount?.account == data.account) {
                    AccountEvents.postAccountUpdated(data)
                } else {
                    AccountEvents.postAccountChanged(data)
                    //切换账号
                    SocketManager.getInstance().resetSubscriptions()
                }
            }
        }
    }

    /**
     * The red dot is read once each time this runs, and cached user info is applied before any
     * request returns, so openAccountStatus and the greeting are filled early.
     */
    private fun observeUiEvents() {
        mBinding.redDot.visibility = if (RedDotHelper.isShowRedDot()) View.VISIBLE else View.GONE
        AppConfig.getUserInfo()?.let {
            updateUserInfo(it)
        }
        AccountEvents.observeRefresh(viewLifecycleOwner) {
            if (it) {
                mBinding.refreshLayout.autoRefresh()
            }
        }
        AccountEvents.observeAccount(this) {
            mBinding.refreshLayout.autoRefresh()
        }
        // Each pushed user info reloads the avatar, reapplies the fields and refetches the account
        // list, which rebuilds the tabs.
        UserEvents.observeUserInfo(viewLifecycleOwner) {
            ImageLoader.load(mBinding.ivAvatar, it.userPhotoUrl)
            updateUserInfo(it)
            viewModel.requestAccountList()
        }
        // On login the page shows loading and reloads from AppConfig; the avatar is loaded again
        // from AppConfig after either branch.
        UserEvents.observeLoginState(viewLifecycleOwner) {
            if (it) {
                showLoading()
                updateUserInfo(AppConfig.getUserInfo())
                ImageLoader.load(mBinding.ivAvatar, AppConfig.getAvatarUrl())
                viewModel.requestAccountList()
            } else {
                ImageLoader.load(mBinding.ivAvatar, "")
            }
            ImageLoader.load(mBinding.ivAvatar, AppConfig.getAvatarUrl())
        }
        // Trade status changes refetch accounts only for a logged-in user.
        TradeStatusEvents.observe(this) {
            if (it) {
                if (AppConfig.isLogin()) {
                    viewModel.requestAccountList()
                }
            }
        }
        // Refetches user info and the current account; pendingIbOpen is left as it is.
        LiveDataHelper.observeUserUpdate(this) {
            viewModel.requestUserInfo()
            viewModel.requestAccountInfo()
        }
        EquityEvents.observe(this) {
            updateEquity(it)
        }
    }

    /**
     * Order matters: observeUiEvents applies cached user info before the first requests, so
     * openAccountStatus is set before the account list can arrive.
     */
    override fun initView() {
        attachStatusController(mBinding.rvAccount)
        CommonExt.setOnClick({ openPersonalInfo(it) }, mBinding.ivAvatar)
        CommonExt.setOnClick({ openPersonalInfo(it) }, mBinding.tvWelcome)
        CommonExt.setOnClick({ openSetUp(it) }, mBinding.setting)
        CommonExt.setOnClick({ openCustomerService(it) }, mBinding.customer)
        CommonExt.setOnClick({ openAddAccount(it) }, mBinding.tvAddAccount)
        CommonExt.setOnClick({ showDemoTab(it) }, mBinding.demoAccountTab)
        CommonExt.setOnClick({ showLiveTab(it) }, mBinding.liveAccountTab)
        CommonExt.setOnClick({ onDemoExpireClick(it) }, mBinding.ivQuestionMark)
        observeUiEvents()
        mBinding.ivAvatar.let { avatar ->
            ImageLoader.load(avatar, AppConfig.getAvatarUrl())
        }
        // Account info is fetched only when AccountManager holds no current account; without a
        // login nothing is requested.
        if (AppConfig.isLogin()) {
            showLoading()
            viewModel.requestAccountList()
            if (AccountManager.getCurrentAccount() == null) {
                viewModel.requestAccountInfo()
            }
        }
        mBinding.refreshLayout.apply {
            setEnableLoadMore(false)
            setOnRefreshListener { onRefresh() }
        }
        // Registered after the first requests; their results still reach these callbacks through
        // LiveData's latest value.
        initHttpCallback()
    }

    /**
     * Retrying goes through the refresh layout, so it reaches onRefresh exactly as a pull would.
     */
    override fun onRetry() {
        super.onRetry()
        mBinding.refreshLayout.autoRefresh()
    }
}
