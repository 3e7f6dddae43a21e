/*
 * Shows one trading account's details: route values name the account, the view model loads it, and
 * each successful load fills the header, rewires the action buttons and rebuilds the tabs and
 * pager. Pull-to-refresh and user-update events send the same request again. The switch button
 * asks the view model to change account; on success the account is saved and cached, the socket
 * reconnects and the main screen opens. accountInfo holds the last loaded account and is shared by
 * the switch button, the user-update observer and setupTabs, which reads it with !!, so it must be
 * set before the tabs are built.
 */
package com.selraren.profile.activity

import adapter.AccountDetailsPagerAdapter
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Observer
import account.AccountManager as AccountCache
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belrovio.R as CommonR
import com.belrovio.base.ext.CommonExt
import com.belrovio.base.ext.DimensionUtils as DimenExt
import com.belrovio.util.ToastView as ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.UserUpdate
import com.selraren.business.socket.SocketManager
import com.selraren.libConfig.R as ConfigR
import com.selraren.libConfig.base.TMGMBaseActivity
import com.selraren.profile.R
import com.selraren.profile.viewmodel.AccountDetailsViewModel
import databinding.AccountDetailsBinding
import socket.LiveDataObserver as LiveDataHelper
import indicator.IndicatorBinder as ViewPagerHelper
import http.HttpCallback
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import account.AccountManager as AccountSession
import app.common.DecimalUtils
import util.StatusBarUtil
import app.common.StringUtils
import config.UrlConfig as WebUrls

@Route(path = "/profile/account_details")
class AccountDetailsActivity : TMGMBaseActivity<AccountDetailsBinding, AccountDetailsViewModel>() {

    /**
     * Route argument; if it is still null after injection in initTitleBar, the screen finishes.
     */
    @Autowired
    @JvmField
    var account: String? = null // 获取传入的 account

    @Autowired(name = "server_id")
    @JvmField
    var serverId: String? = null

    /**
     * Route argument that picks the starting tab in setupTabs; it is 0 when not passed, which
     * opens the first tab.
     */
    @Autowired(name = "transaction_type")
    @JvmField
    var transactionType = 0

    /**
     * Last account returned by the view model, null until the first successful load; it is set
     * only through setAccountInfo.
     */
    private var accountInfo: AccountInfo? = null

    override fun getLayoutId(): Int = R.layout.activity_account_details


    override fun initViews() {

        // Only pull-down refresh is used. Each refresh requests the account again and posts true
        // on the "refresh" event, and the account-info observer stops the spinner on both success
        // and error.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getAccountInfo(account, serverId)
            LiveEventBus.get<Boolean>("refresh").post(true)
        }

        // The first load runs only when both route values are non-empty; they are filled by
        // initTitleBar's inject call, so if that has not run yet nothing is requested here.
        if (!StringUtils.isEmpty(account) && !StringUtils.isEmpty(serverId)) {
            viewModel.getAccountInfo(account, serverId)
        }


        // Needs a loaded accountInfo whose account text parses as an Int; the number and server id
        // go to changeAccount, whose result is handled in initHttpCallback.
        binding.header.btnSubmit.setOnClickListener {
            viewModel.changeAccount(
                accountInfo?.account!!.toInt(),
                accountInfo?.serverId
            )
        }

        initHttpCallback()
        // User updates reload by the last loaded account instead of the route values, so before
        // the first load both arguments are null.
        LiveDataHelper.observeUserUpdate(this, Observer<UserUpdate> {
            viewModel.getAccountInfo(
                accountInfo?.account,
                accountInfo?.serverId
            )
        })

    }

    override fun initTitleBar() {
        StatusBarUtil.setColor(this, CommonExt.getColor(CommonR.color.white))
        binding.titleBar.setTitle(ConfigR.string.account_details)
        binding.titleBar.setLeftImgClickListen(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        // Fills the @Autowired fields from the route; a missing account then closes the screen.
        ARouter.getInstance().inject(this)
        if (account == null) {
            finish()
        }
    }

    fun initHttpCallback() {
        // Switch result: the observer shows loading and error state and an error toast. On success
        // the order is save to the session, cache, reconnect the socket, toast, open the main
        // screen, then finish this one.
        viewModel.getChangeAccountResult().observe(this, Observer(LoadingStateObserver1(true,this,object : HttpCallback<String>(){
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                AccountSession.saveAccount(accountInfo)
                AccountCache.cacheAccount(accountInfo)
                SocketManager.instance.reconnect()
                ToastUtil.ToastUtils.show(CommonExt.getString(ConfigR.string.switch_successful))
                ARouter.getInstance().build("/main/mainAct").navigation()
                finish()
            }
        })))
        viewModel.getAccountInfoResult().observe(this, Observer(LoadingStateObserver2(true,this,object:HttpCallback<AccountInfo?>(){
            override fun onSuccess(data: AccountInfo?) {
                super.onSuccess(data)
                // Null data leaves the screen as it was, but the refresh still finishes below.
                if (data != null){
                    // Stored first because setupTabs reads accountInfo with !!.
                    setAccountInfo(data)
                    data?.let {
                        binding.header.bindData(it)
                        updateHeaderState(it)
                        bindActionButtons(it)
                        // Tabs and pager are rebuilt on every successful load, so a refresh goes
                        // back to the tab chosen by transactionType.
                        setupTabs()
                        // 根据账户类型显示真实账号或专属账户文字
                        if (it.itIsLive){
                            binding.header.tvAccountNumber.setText(it.account)
                        }else{
                            binding.header.tvAccountNumber.setText(CommonExt.getString(ConfigR.string.exclusive_account))
                        }
                        // margin level  =  equity / margin used *100

                        val caulateMargin = DecimalUtils.divide(
                            it.equity,
                            it.marginUsed
                        )
                        binding.header.tvMarginLevel.setText(
                            DecimalUtils.multiply(
                                caulateMargin.toString(),
                                "100",
                                2
                            ).toString() + "%"
                        )
                    }
                }
                binding.refreshLayout.finishRefresh()
            }

            override fun onError(errorCode: Int, msg: String?) {
                super.onError(errorCode, msg)
                binding.refreshLayout.finishRefresh()
            }
        })))

    }

    /**
     * Builds the tab strip and the pager from one title array so their counts match, then selects
     * the starting page.
     */
    fun setupTabs() {
        val typeTabs = resources.getStringArray(ConfigR.array.transaction_type)
        val adapter = TabAdapter(typeTabs,activity = this)
        binding.magicIndicator.navigator = CommonNavigator(this).apply { this.adapter = adapter }
        binding.vpAccountDetails.adapter = AccountDetailsPagerAdapter(this, typeTabs,accountInfo!!)

        // Links the indicator to the pager so they track each other; title taps change pages
        // through TabAdapter.
        ViewPagerHelper.bind(binding.magicIndicator, binding.vpAccountDetails)
        // 根据传入的交易类型选中对应的页签
        when(transactionType){
            201,204 -> binding.vpAccountDetails.currentItem = 0
            202 -> binding.vpAccountDetails.currentItem = 2
            203 -> binding.vpAccountDetails.currentItem = 1
            else -> binding.vpAccountDetails.currentItem = 0
        }
    }

    /**
     * Supplies the MagicIndicator tab views; it keeps the activity only to switch its pager when a
     * title is tapped.
     */
    class TabAdapter(private val titles: Array<String>,private val activity: AccountDetailsActivity) : CommonNavigatorAdapter() {
        /**
         * A 30dp by 2dp line in the selected colour under the current tab; MODE_EXACTLY keeps that
         * fixed width instead of fitting it to the title.
         */
        override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
            mode = LinePagerIndicator.MODE_EXACTLY
            setColors(CommonExt.getColor(CommonR.color.color_000026))
            lineWidth = DimenExt.dp2px(30f).toFloat()
            lineHeight = DimenExt.dp2px(2f).toFloat()
        }

        /**
         * Titles fade between the grey normal colour and the dark selected colour; index comes
         * from the navigator and stays below getCount.
         */
        override fun getTitleView(context: Context, index: Int): IPagerTitleView = ColorTransitionPagerTitleView(context).apply {
            normalColor = CommonExt.getColor(CommonR.color.color_A6A6B3)
            selectedColor = CommonExt.getColor(CommonR.color.color_000026)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            text = titles[index]
            setOnClickListener { activity.binding.vpAccountDetails.currentItem = index }
        }

        override fun getCount(): Int = titles.size
    }

    fun getAccountInfo(): AccountInfo? {
        return accountInfo
    }

    fun setAccountInfo(accountInfo: AccountInfo?) {
        this.accountInfo = accountInfo

    }
    /**
     * Each listener captures this call's account, so a later load replaces them with listeners for
     * the new data. State "3" always shows the demo tip first. Transfer, deposit and withdrawal
     * then show "not supported" when their enable flag is 0, while leverage has no flag check.
     */
    fun bindActionButtons(accountInfo: AccountInfo) {
        // 更改杠杆
        binding.header.btnSetLever.setOnClickListener {
            if (accountInfo.state == "3") {
                ToastUtil.ToastUtils.show(CommonExt.getString(ConfigR.string.demo_account_tip))
            } else {
                // Passes the whole account under "account_data"; transfer below gets account,
                // server id and currency as separate extras.
                startActivity(Intent(this, SetLeverActivity::class.java).apply {
                    putExtra("account_data", accountInfo)
                })
            }
        }

        // 账户内转账
        binding.header.btnTransfer.setOnClickListener {
            if (accountInfo.state == "3") {
                ToastUtil.ToastUtils.show(CommonExt.getString(ConfigR.string.demo_account_tip))
            } else if (accountInfo.enableTransfer == 0) {
                ToastUtil.ToastUtils.show(CommonExt.getString(ConfigR.string.operation_not_supported))
            } else {
                startActivity(Intent(this, TransferActivity::class.java).apply {
                    putExtra("account", accountInfo.account)
                    putExtra("server_id", accountInfo.serverId)
                    putExtra("currency", accountInfo.currency)
                })
            }
        }

        // 存入资金
        binding.header.btnDeposit.setOnClickListener {
            if (accountInfo.state == "3") {
                ToastUtil.ToastUtils.show(CommonExt.getString(ConfigR.string.demo_account_tip))
            } else if (accountInfo.enableDeposit == 0) {
                ToastUtil.ToastUtils.show(CommonExt.getString(ConfigR.string.operation_not_supported))
            } else {
                // Deposit and withdrawal store this account as the session's current one before
                // opening the shared web screen with their own URL.
                AccountSession.setCurrentAccount(accountInfo)
                ARouter.getInstance().build("/web/webAct")
                    .withString("webUrl", WebUrls.depositUrl())
                    .navigation()
            }
        }

        // 提取资金
        binding.header.btnWithdraw.setOnClickListener {
            if (accountInfo.state == "3") {
                ToastUtil.ToastUtils.show(CommonExt.getString(ConfigR.string.demo_account_tip))
            } else if (accountInfo.enableWithdrawal == 0) {
                ToastUtil.ToastUtils.show(CommonExt.getString(ConfigR.string.operation_not_supported))
            }else {
                AccountSession.setCurrentAccount(accountInfo)
                ARouter.getInstance().build("/web/webAct")
                    .withString("webUrl", WebUrls.withdrawUrl())
                    .navigation()
            }
        }
    }

    /**
     * A default account (defaultAccount 1) shows the in-use label and hides switching. Otherwise
     * status 1 or 2 offers the switch button, and any other status turns the same label into a
     * grey "unavailable" badge with a question-mark icon and hides switching.
     */
    fun updateHeaderState(accountInfo: AccountInfo) {
        if (accountInfo.defaultAccount == 1) { // 1:默认账户
            // 账户正在使用中
            binding.header.tvAccountUsed.visibility = View.VISIBLE
            binding.header.btnSubmit.visibility = View.GONE
        } else {
            when (accountInfo.status) {
                1, 2 -> {
                    // 激活账户
                    binding.header.tvAccountUsed.visibility = View.GONE
                    binding.header.btnSubmit.visibility = View.VISIBLE
                }

                else -> {
                    // 账户不可用
                    binding.header.tvAccountUsed.visibility = View.VISIBLE
                    binding.header.tvAccountUsed.setBackgroundResource(CommonR.drawable.shape_f7f8fa_40_bg)
                    binding.header.tvAccountUsed.text = CommonExt.getString(ConfigR.string.unavailable)
                    binding.header.tvAccountUsed.setTextColor(CommonExt.getColor(CommonR.color.color_A6A6B3))
                    CommonExt.setTextDrawable(binding.header.tvAccountUsed, ConfigR.drawable.icon_question_mark)
                    binding.header.btnSubmit.visibility = View.GONE
                }
            }
        }
    }
}
