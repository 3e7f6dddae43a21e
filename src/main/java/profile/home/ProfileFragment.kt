/*
 * Runs the profile home screen. It wires the tap handlers for the header, account card, activity
 * entries and function row. It keeps the account card, banners and header in step with login,
 * account and user-info changes. observeViewModel runs first from initView and subscribes to
 * login-state and account LiveData and to the view model's ad, float-ad, demo-account and
 * user-info results. Most of those callbacks lead into refreshUserInfo, refreshAccountState or
 * updateUserInfoView, which read the UserInfoManager and AccountManager singletons rather than the
 * delivered values. onResume and the login and update observers go through refreshIfVisible, which
 * refreshes only once the view lifecycle is at least STARTED.
 */
package profile.home

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.text.TextUtils
import android.text.method.ReplacementTransformationMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.StringUtils
import app.dialog.MessageDialog
import app.preference.UserStore
import app.router.RouterUtils
import app.ui.common.AppPrefs
import app.ui.common.BaseVmFragment
import app.ui.common.UiUtils
import livedata.AccountInfoLiveData
import state.LoginStateController
import socket.LiveDataObserver
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.HighlightOptions
import com.belrovio.base.ext.dp
import com.belrovio.base.ext.FunctionObserver
import com.belrovio.base.ext.getColorRes
import com.belrovio.base.ext.loadImageUrl
import com.belrovio.base.ext.setDebouncedClickListeners
import com.belrovio.base.ext.setDrawableEnd
import com.belrovio.customview.ToastHelper
import com.belrovio.http.network.NetworkMonitorManager
import com.belrovio.weight.TypographyTextView
import com.dorvoFen.enumType.AliYunLogTypeEnum
import com.dorvoFen.flutter.AccountRouter
import com.dorvoFen.flutter.FlutterBoostRouter
import com.dorvoFen.utils.LetterBackgroundStyler
import com.dorvoFen.utils.WebUrlProvider
import com.dorvoFen.utils.ZendeskSessionManager
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AdDataBean
import com.selraren.business.bean.CommonFunctionsBean
import com.selraren.business.bean.UserInfo
import com.selraren.business.bean.UserUpdate
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.profile.R
import com.selraren.profile.activity.SetUpActivity
import com.selraren.profile.adapter.CommonFunctionsAdapter
import com.selraren.profile.viewmodel.ProfileViewModel
import com.youth.banner.indicator.DrawableIndicator
import com.youth.banner.listener.OnBannerListener
import profile.banner.BannerAdapter2
import profile.ProfileServiceLocator
import callback.ApiCallback
import router.ArouterNavigator
import java.time.LocalDate
import network.monitor.NetworkUtils
import profile.databinding.MainHomeBindingBase
import analytics.AnalyticsTracker
import config.UrlConfig
import account.AccountManager

class ProfileFragment : BaseVmFragment<MainHomeBindingBase, ProfileViewModel>() {


    /**
     * Backing list for the top banner. Each ad result clears and refills it in place, then
     * initBanner wraps it in a new BannerAdapter2.
     */
    var adList = mutableListOf<AdDataBean>()
    /**
     * Float ads from the last result. Only element 0 is loaded and routed, by
     * updateFloatBannerContent.
     */
    var floatAdList = mutableListOf<AdDataBean>()
    /**
     * Copied from userInfo.ib on each updateUserInfoView. The IB navigation itself reads the
     * freshly loaded UserInfo instead of this field.
     */
    var isIb: Boolean = false
    var bannerAdapter: BannerAdapter2? = null
    /**
     * Starts true, so amounts are visible on first draw. toggleBalanceVisibility flips it only
     * when AccountManager holds an account.
     */
    private var eyeOpen: Boolean = true
    /**
     * Set when the IB zone is tapped and consumed by the next user-info result (cleared on error), so the
     * jump to IB management waits for fresh data instead of using the cached ib flag.
     */
    private var isClickedIbZone: Boolean = false//点击IB专区后等用户信息返回再跳转


    /**
     * Set to true once updateAccountCard has drawn an account with status 1 or 2. Offline with no
     * account info, refreshAccountState reads it to choose between the no-account card and the
     * open-account card.
     */
    private var hasAccount: Boolean = false
    override fun getLayoutId(): Int {
        return R.layout.fragment_profile_new
    }

    /**
     * observeViewModel runs first, so the LiveData sources are tied to viewLifecycleOwner before
     * any tap can start a load. The report, competition, mall and coupon entries share one gate: a
     * cached userInfo with openAccount 2 navigates. Anything else, including no user info, opens
     * showAccountTips with a message specific to that entry.
     */
    override fun initView() {
        observeViewModel()
        // 头像及欢迎语区域
        setDebouncedClickListeners({
            //点击头像 个人信息页面
            if (UserInfoManager.instance.userInfo != null) {
                // 传递 area_code 参数给个人信息页面
                val areaCode =
                    (if (TextUtils.isEmpty(UserInfoManager.instance.userInfo?.areaCode)) {
                        // A null or empty areaCode falls back to the display name. currentAreaCode
                        // is given the display name in either case.
                        UserInfoManager.instance.getDisplayName()
                    } else {
                        UserInfoManager.instance.userInfo?.areaCode
                    })
                // crmPhone is read from UserStore at tap time, so each tap sends the current
                // stored value.
                var crmPhone = UserStore.crmPhone
                val params = mutableMapOf(
                    "areaCode" to areaCode,
                    "crmPhone" to crmPhone,
                    "currentAreaCode" to UserInfoManager.instance.getDisplayName()
                )
                // Reached only when user info is cached. With no user info, tapping the avatar or
                // welcome text does nothing.
                FlutterBoostRouter.openPage("/personalInformation", params)
            }
        }, binding.avatarText, binding.welcomeText)

        setDebouncedClickListeners({
            //点击客服
            ZendeskSessionManager.showHelp()
        }, binding.customerIcon)

        setDebouncedClickListeners({
            //点击设置
            startActivity(Intent(context, SetUpActivity::class.java))
        }, binding.settingIcon)
        // Draws the header from whatever user info is cached at creation. Later changes arrive
        // through refreshUserInfo.
        updateUserInfoView()

        //资产区域
        setDebouncedClickListeners({
            toggleBalanceVisibility()
        }, binding.eyeIcon)

        //跟单交易
        setDebouncedClickListeners({
            FlutterBoostRouter.openPage("/socialTradingTabPage") // 跟单页
        }, binding.providerContainer)
        //交易报告
        setDebouncedClickListeners({
            var accountInfo = UserInfoManager.instance.userInfo
            // Both the account number and selraRenId fall back to an empty string when
            // AccountManager has no account, so the page always gets two non-null strings.
            if (accountInfo != null && accountInfo.openAccount == 2) {
                var params = mutableMapOf(
                    "account" to (AccountManager.instance.getAccountInfo()?.account
                        ?: ""), "selraRenId" to (AccountManager.instance.getAccountInfo()?.serverId
                        ?: "")
                )
                FlutterBoostRouter.openPage("/tradingReport", params)
            } else {
                showAccountTips(UiUtils.getI18nString("up_account_first"))
            }
        }, binding.reportContainer)

        //比赛
        binding.tradeMatchContainer.visibility = View.GONE
        // tradeMatchContainer is hidden just above. The analytics event fires after either branch,
        // so taps without openAccount 2 are counted too.
        setDebouncedClickListeners({
            var accountInfo = UserInfoManager.instance.userInfo
            if (accountInfo != null && accountInfo.openAccount == 2) {
                ArouterNavigator.getRouter().build("/web/webAct")
                    .withString("web_title", UiUtils.getI18nString("up_competition"))
                    .withString("webUrl", WebUrlProvider.instance.getTradingCompetitionUrl())
                    .navigation()
            } else {
                showAccountTips(UiUtils.getI18nString("competition_interception"))
            }
            AnalyticsTracker.trackEvent("trading_competition_click")
        }, binding.tradeMatchContainer)

        //积分商城
        setDebouncedClickListeners({
            var accountInfo = UserInfoManager.instance.userInfo
            if (accountInfo != null && accountInfo.openAccount == 2) {
                ArouterNavigator.getRouter().build("/web/webAct")
                    .withString("web_title", UiUtils.getI18nString("points_store"))
                    .withString("webUrl", UrlConfig.Companion.instance.getPointsStoreUrl())
                    .navigation()
            } else {
                showAccountTips(UiUtils.getI18nString("points_mall_tips"))
            }
        }, binding.mallContainer)

        //活动中心
        setDebouncedClickListeners({
            ArouterNavigator.getRouter().build("/web/webAct")
                .withString("web_title", UiUtils.getI18nString("events_center"))
                .withString("webUrl", UrlConfig.Companion.instance.getEventsCenterUrl())
                .navigation()
        }, binding.activeContainer)

        //卡券
        setDebouncedClickListeners({
            var accountInfo = UserInfoManager.instance.userInfo
            if (accountInfo != null && accountInfo.openAccount == 2) {
                ArouterNavigator.getRouter().build("/web/webAct")
                    .withString("web_title", UiUtils.getI18nString("coupons"))
                    .withString("webUrl", UrlConfig.Companion.instance.getCouponsUrl())
                    .navigation()
            } else {
                showAccountTips(UiUtils.getI18nString("coupon_tips"))
            }
        }, binding.cardContainer)

        //其他-底部第一行：日历、新闻、价格预测、学院
        initFunctionList()
        //ib专区
        setDebouncedClickListeners({
            // The flag is consumed by the next getServiceData result, which navigates only if that
            // fresh UserInfo has ib set. An error clears it.
            isClickedIbZone = true
            viewModel.loadService()
        }, binding.ibContainer)

        //联系客服/帮助中心
        setDebouncedClickListeners({
            ArouterNavigator.getRouter().build("/web/webAct")
                .withString("web_title", UiUtils.getI18nString("contact_us"))
                .withString("webUrl", WebUrlProvider.instance.getContactUsUrl()).navigation()
        }, binding.contactUsText)

    }

    /**
     * Mirrors userInfo.openAccount. updateUserInfoView writes it, and so does every successful
     * user-info load that is not null.
     */
    var openAccountType:Int? = 0
    private fun observeViewModel() {
        // The red dot follows each emitted unread flag. onResume also sets it from
        // UserStore.userUnreadMessage.
        LoginStateController.observeCustomerRedDot(viewLifecycleOwner, Observer<Boolean> { unread ->
            binding.customerRedDotIcon.visibility = if (unread) View.VISIBLE else View.GONE
        })
        // The delivered AccountInfo is ignored. refreshIfLoggedIn rereads AccountManager for the
        // card.
        AccountInfoLiveData.observe(viewLifecycleOwner, Observer<AccountInfo?> { accountInfo ->
            refreshIfLoggedIn()
        })
        // Any user update reloads user info from the service. If the view is started, it also
        // redraws the header, the account card and the ads.
        LiveDataObserver.observeUserUpdate(viewLifecycleOwner, Observer<UserUpdate> { update ->
            viewModel.loadService()
            refreshIfVisible()
        })
        LoginStateController.observeLoginState(viewLifecycleOwner, Observer<Boolean> { loggedIn ->
            if (loggedIn) {
                refreshIfVisible()
            }
        })
        // A false emission clears the initials and puts the default head image behind the avatar.
        LoginStateController.observeLoggedOut(viewLifecycleOwner, Observer<Boolean> { loggedOut ->
            if (!loggedOut) {
                binding.avatarText.text = ""
                binding.avatarText.setBackgroundResource(com.dorvoFen.R.mipmap.ic_def_head)
            }
        })
        LoginStateController.observeUserInfo(viewLifecycleOwner, Observer<UserInfo> { userInfo ->
            refreshUserInfo()
        })

//        获取广告列表
        viewModel.getAdList().observe(viewLifecycleOwner, FunctionObserver(false, this,object : ApiCallback<List<AdDataBean>>() {
            // A null result counts as an empty list, which initBanner turns into a hidden banner.
            override fun onSuccess(result: List<AdDataBean>?) {
                super.onSuccess(result)
                adList.clear()
                adList.addAll((result ?: mutableListOf()).toMutableList())
                initBanner()
            }

            // On failure only the banner is hidden. adList keeps whatever the last success left in
            // it.
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                binding.bannerView.visibility = View.GONE
            }

        }))
//        getFloatAd
        viewModel.getFloatAdList().observe(viewLifecycleOwner, FunctionObserver(false, this, object : ApiCallback<List<AdDataBean>>() {
            override fun onSuccess(floatList: List<AdDataBean>?) {
                super.onSuccess(floatList)
                floatAdList.clear()
                floatAdList.addAll((floatList?:mutableListOf()).toMutableList())
                // Shows only when no close was saved today, the list is non-empty and openAccount
                // is 2. For example, a close tapped earlier today makes it false for the rest of
                // the day. The experience container is hidden in every case here.
                val showFloat =
                    !checkTodayShown() && floatAdList.size > 0 && UserInfoManager.instance.userInfo?.openAccount == 2
                binding.floatBannerImage.visibility = if (showFloat) View.VISIBLE else View.GONE
                binding.closeContainer.visibility = if (showFloat) View.VISIBLE else View.GONE
                binding.floatBannerContainer.visibility = View.GONE
                updateFloatBannerContent()
            }

            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                binding.floatBannerImage.visibility = View.GONE
                binding.closeContainer.visibility = View.GONE
                binding.floatBannerContainer.visibility = View.GONE
            }
        }))
//        获取新模拟账户
        viewModel.getNewDemoData().observe(viewLifecycleOwner,
            FunctionObserver(true,this,object : ApiCallback<String>() {
                // Runs after a demo account is created. Global account data is refreshed and the
                // card is redrawn from AccountManager.
                override fun onSuccess(s: String?) {
                    super.onSuccess(s)
                    ToastHelper.showLongToast(UiUtils.getI18nString("success"))
                    GlobalEventManager.refreshAccountData()
                    refreshAccountState()
                }
            }
            )
        )
//        获取用户信息
        viewModel.getServiceData().observe(viewLifecycleOwner, FunctionObserver(false, this, object : ApiCallback<UserInfo>() {
            override fun onSuccess(userInfo: UserInfo?) {
                super.onSuccess(userInfo)
                // A null body is ignored, so the IB flag stays set until the next load.
                if (userInfo != null) {
                    openAccountType = userInfo?.openAccount
                    // Only a load started by an IB tap navigates. Other reloads, such as from the
                    // user-update observer, just store the data.
                    if(isClickedIbZone){
                        isClickedIbZone = false
                        if (userInfo.ib) {
                            ArouterNavigator.getRouter().build("/web/webAct")
                                .withString("web_title", UiUtils.getI18nString("ib_management"))
                                .withString(
                                    "webUrl",
                                    UrlConfig.Companion.instance.getIbManagementUrl()
                                )
                                .navigation()
                        } else {
                            ToastHelper.showShortToast(UiUtils.getI18nString("function_unavailable"))
                        }
                    }
                    // Stored after the navigation decision, so the jump uses this response even if
                    // storing it triggers further observers.
                    viewModel.saveUserInfo(userInfo)
                }
            }

            // The flag is cleared on error so that a later, unrelated successful load does not
            // jump to IB management.
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                reportError(message.toString(), AliYunLogTypeEnum.USERINFO_GET_ERROR.value)
                isClickedIbZone = false
            }

        }))
    }


    /**
     * Without a login the account card is left as it is.
     */
    private fun refreshIfLoggedIn() {
        if (!UserInfoManager.instance.isLoggedIn()) return
        refreshAccountState()
    }

    /**
     * Logged in but with no cached user info, it reports the failure, asks for a reload and
     * returns. The header, IB entry, banners and activity entries stay unchanged until a later
     * call finds data.
     */
    private fun refreshUserInfo() {
        if (!UserInfoManager.instance.isLoggedIn()) return
        if (UserInfoManager.instance.userInfo == null) {
            reportError(
                UserInfoManager.instance.userInfo.toString(),
                AliYunLogTypeEnum.USERINFO_GET_ERROR.value
            )
            viewModel.loadService()
            return
        }
        updateUserInfoView()
        // The IB entry is visible only when ib is exactly true. A null user info cannot reach
        // here.
        binding.ibContainer.visibility =
            if (UserInfoManager.instance.userInfo?.ib == true) View.VISIBLE else View.GONE
        val openAccount = UserInfoManager.instance.userInfo?.openAccount
        // openAccount 0 or 1 shows the experience banner. Any other value, null included, fetches
        // float ads, and that result decides whether the float image shows.
        if (openAccount == 0 || openAccount == 1) showExperienceBanner()
        else viewModel.getFloatAd()
        //控制活动中心的展示
        UserInfoManager.instance.appConfig?.let {
            // The whole activity block is visible if any of the four flags is set. Each entry and
            // its divider then follow one flag: view1 with the competition flag, view2 with the
            // mall flag, view3 with the active-center flag.
            binding.centerContainer.visibility =
                if (it.cardCenterFlag || it.tradingCompetitionFlag || it.activeCenterFlag || it.pointsMallFlag) View.VISIBLE else View.GONE
            binding.view1Divider.visibility = if (it.tradingCompetitionFlag) View.VISIBLE else View.GONE
            binding.mallContainer.visibility = if (it.pointsMallFlag) View.VISIBLE else View.GONE
            binding.view2Divider.visibility = if (it.pointsMallFlag) View.VISIBLE else View.GONE
            binding.activeContainer.visibility = if (it.activeCenterFlag) View.VISIBLE else View.GONE
            binding.view3Divider.visibility = if (it.activeCenterFlag) View.VISIBLE else View.GONE
            binding.cardContainer.visibility = if (it.cardCenterFlag) View.VISIBLE else View.GONE
        }
    }

    /**
     * Draws the card when there is no account with status 1 or 2. Styling and button text depend
     * on openAccount 2. The tap either opens the account list at tab 0 or requests a new demo,
     * whose result arrives through getNewDemoData.
     */
    private fun showOpenAccountCard() {
        // Resets first, so "--" placeholders replace any values left from an earlier account.
        resetAccountCard()
        binding.accountButtonText.visibility = View.VISIBLE
        val openAccount = UserInfoManager.instance.userInfo?.openAccount
        val isReal = openAccount == 2
        binding.accountButtonText.text =
            UiUtils.getI18nString(if (isReal) "sc_seltrad" else "reapply")
        binding.accountInfoContainer.setBackgroundResource(if (isReal) com.dorvoFen.R.drawable.ic_profile_card_bg else com.dorvoFen.R.drawable.ic_profile_no_open)
        binding.accountText.setTextColor(getColorRes(if (isReal) com.dorvoFen.R.color.color_text_primary else com.dorvoFen.R.color.color_db7743))
        binding.accountButtonText.setBackgroundResource(if (isReal) com.dorvoFen.R.drawable.shape_0077ee_14_bg else com.dorvoFen.R.drawable.shape_radius14_ffa451_ff6600)
        setDebouncedClickListeners({
            if (isReal) {
                //实盘跳到是账户列表
                AccountRouter.instance.navigateToAccountList(0)
            } else {
                viewModel.getNewDemo()
            }
        }, binding.accountButtonText)
    }

    /**
     * Same card as resetAccountCard with the default styling, but with no action button.
     */
    private fun showNoAccountCard() {
        resetAccountCard()
        binding.accountInfoContainer.setBackgroundResource(com.dorvoFen.R.drawable.ic_profile_card_bg)
        binding.accountText.setTextColor(getColorRes(com.dorvoFen.R.color.color_text_primary))
        binding.accountButtonText.setBackgroundResource(com.dorvoFen.R.drawable.shape_0077ee_14_bg)
        binding.accountButtonText.visibility = View.GONE
    }

    /**
     * The confirm button opens the referral page in the web activity with no title extra. Cancel
     * just closes the dialog.
     */
    private fun showAccountTips(tips: String) {
        MessageDialog.create(requireContext())
            .setMessage(tips)
            .setCancelButton(UiUtils.getI18nString("cancel"))
            .setConfirmButton(UiUtils.getI18nString("go_open_an_account")) {
                //跳转开户链接
                ArouterNavigator.getRouter().build("/web/webAct")
                    .withString("webUrl", WebUrlProvider.instance.getReferralUrl()).navigation()
            }.show()
    }

    //保存当前日期
    private fun saveTodayDate() {
        // LocalDate.toString gives the ISO year-month-day form, which LocalDate.parse reads back
        // in checkTodayShown.
        val today = LocalDate.now().toString()
        AppPrefs.bannerGuide = today
    }

    private val functionList: MutableList<CommonFunctionsBean> = ArrayList()
    /**
     * Clears and rebuilds the four entries, re-reading the i18n labels each time, so it can rerun
     * after a configuration change.
     */
    private fun initFunctionList() {
        functionList.clear()
        functionList.add(
            CommonFunctionsBean(
                com.dorvoFen.R.drawable.ic_calendar, UiUtils.getI18nString("calendar"),
                "/web/webAct"
            )
        )
        functionList.add(
            CommonFunctionsBean(
                com.dorvoFen.R.drawable.ic_news, UiUtils.getI18nString("news"),
                "/newsConsultation"
            )
        )
        functionList.add(
            CommonFunctionsBean(
                com.dorvoFen.R.drawable.ic_price_prediction,
                UiUtils.getI18nString("price_prediction"),
                "/market/futurePredictionInfo"
            )
        )
        functionList.add(
            CommonFunctionsBean(
                com.dorvoFen.R.drawable.ic_profile_education,
                UiUtils.getI18nString("academy"),
                //用网页去加载
                "/web/webAct"
            )
        )
        // The adapter is set up and refilled on every call. The lazy instance is shared across
        // rebuilds.
        functionAdapter.setNewData(functionList)
        val manager = LinearLayoutManager(requireContext())
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.otherRecycler.layoutManager = manager
        binding.otherRecycler.adapter = functionAdapter
        functionAdapter.notifyDataSetChanged()
        // Items are matched by their localized label. Only an item whose functionName equals the
        // current ib_zone string starts the IB flow, and taps on any other item do nothing here.
        functionAdapter.setOnItemClickListener { adapter, view, position ->
            val functionsBean = adapter.getItem(position) as CommonFunctionsBean
            if(functionsBean.functionName == UiUtils.getI18nString("ib_zone")){
                isClickedIbZone = true
                viewModel.loadService()
            }
        }
        // The two page dots appear only with more than four entries. With the four built above
        // they stay hidden.
        binding.otherDot1Icon.visibility = if (functionList.size > 4) View.VISIBLE else View.GONE
        binding.otherDot2Icon.visibility = if (functionList.size > 4) View.VISIBLE else View.GONE
        // Scroll direction chooses the dot. If scrollX drops, say from 120 to 80, dot 1 is
        // selected. Any other change, a zero delta included, selects dot 2.
        binding.otherRecycler.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollX - oldScrollX < 0) {
                binding.otherDot1Icon.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        com.dorvoFen.R.drawable.ic_profile_banner_selected
                    )
                binding.otherDot2Icon.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        com.dorvoFen.R.drawable.ic_profile_banner_unselected
                    )
            } else {
                binding.otherDot1Icon.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        com.dorvoFen.R.drawable.ic_profile_banner_unselected
                    )
                binding.otherDot2Icon.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        com.dorvoFen.R.drawable.ic_profile_banner_selected
                    )
            }
        }
    }

    /**
     * Created on first use inside initFunctionList and kept for the fragment's lifetime.
     */
    private val functionAdapter: CommonFunctionsAdapter by lazy { CommonFunctionsAdapter() }


    //更新头像、名称信息
    private fun updateUserInfoView() {
        // Returns without touching any view when no user info is cached.
        val userInfo = UserInfoManager.instance.userInfo ?: return
        openAccountType = userInfo?.openAccount
        isIb = userInfo.ib
        // 更新标题文本
        if (userInfo?.openAccount != 2 || StringUtils.isEmpty(userInfo.firstName)) {
            // The greeting with the first name is used only for openAccount 2 and a non-empty
            // firstName. Every other case gets the generic welcome string.
            binding.welcomeText.text = UiUtils.getI18nString("welcome_to_tmgm")
        } else {
            binding.welcomeText.text =
                UiUtils.getI18nString("hi") + "," + userInfo.firstName
        }
        // 更新头像或首字母
        if (!StringUtils.isEmpty(userInfo.firstName)) {
            // With a first name but an openAccount other than 2, the default head image is shown
            // and the initials are hidden.
            if (userInfo.openAccount != 2) {
                //如果是没有开户，要把首字母隐藏并且显示默认头像
                binding.avatarText.text = ""
                binding.avatarText.setBackgroundResource(com.dorvoFen.R.mipmap.ic_def_head)
            } else {
                // The background style is chosen from firstName before the initials text is set.
                LetterBackgroundStyler.style(userInfo.firstName ?: "", binding.avatarText)
                // Initials are the upper-cased first letters, e.g. "ann" and "lee" give "AL". A
                // null or empty lastName adds nothing after the first initial.
                binding.avatarText.text =
                    userInfo.firstName?.firstOrNull()?.uppercaseChar().toString() + (userInfo.lastName?.firstOrNull()?.uppercaseChar()
                        ?.toString() ?: "")
            }
        } else {
            binding.avatarText.text = ""
            binding.avatarText.setBackgroundResource(com.dorvoFen.R.mipmap.ic_def_head)
        }
    }

    //展示账户卡片引导
    fun showGuideIfNeeded() {
        // Posting to the root delays the guide until after layout, so the card has a size and a
        // window position. The label stepProfileCard with a show count of 1 and alwaysShow false
        // limits the guide to one showing under that label.
        val target = binding.accountInfoContainer  // 账户信息卡片
        val layoutRes = R.layout.layout_guide_account
        val buttonLayout = R.id.conButton
        binding.root.post {
            // 高亮配置
            val highlightOptions = HighlightOptions.Builder()
                .setOnHighlightDrewListener { canvas, rectF ->
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    // The CLEAR transfer mode cuts a rounded 12dp hole through the dimmed
                    // background over the card's rectangle.
                    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
                    canvas.drawRoundRect(
                        rectF,
                        12f.dp.toFloat(),
                        12f.dp.toFloat(),
                        paint
                    )
                }
                .build()
            NewbieGuide.with(requireActivity())
                .setLabel("stepProfileCard")
                .setShowCounts(1)
                .alwaysShow(false)
                .addGuidePage(
                    GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setBackgroundColor(getColorRes(com.dorvoFen.R.color.black_60))
                        .addHighLightWithOptions(
                            target,
                            HighLight.Shape.ROUND_RECTANGLE,
                            12f.dp,
                            0,
                            highlightOptions
                        )
                        .setLayoutRes(layoutRes, buttonLayout)
                        .setOnLayoutInflatedListener { view, controller ->
                            // 绑定文字
                            view.findViewById<TypographyTextView>(R.id.tvTitle)
                                .text = UiUtils.getI18nString("up_page")
                            view.findViewById<TypographyTextView>(R.id.tvTip)
                                .text = UiUtils.getI18nString("up_switch")
                            view.findViewById<ConstraintLayout>(R.id.conButton).setOnClickListener {
                                    // 在这里处理点击事件
                                    controller.remove()
                                }
                            // The button text is split over three views. btnKnow gets the got_it
                            // string plus "(2", btnPage "/2" and btn ")", which together read as
                            // "(2/2)".
                            view.findViewById<TypographyTextView>(R.id.btnKnow)
                                .text = UiUtils.getI18nString("got_it") + "(2"
                            view.findViewById<TypographyTextView>(R.id.btnPage)
                                .text = "/2"
                            view.findViewById<TypographyTextView>(R.id.btn)
                                .text = ")"
                            // getLocationInWindow fills index 0 with the card's x and index 1 with
                            // its y in window coordinates.
                            val location = IntArray(2)
                            target.getLocationInWindow(location)

                            val targetX = location[0].toFloat()
                            val targetY = location[1].toFloat()
                            val height = target.height

                            // Offsets are applied after the guide layout is laid out. This puts it
                            // 8dp below the card's bottom edge and 16dp left of its left edge. For
                            // example, card y 300, height 200 and density 2 give translationY 300
                            // + 200 + 16 = 516.
                            view.post {
                                view.translationY = targetY + height + 8f.dp.toFloat()
                                view.translationX = targetX - 16f.dp.toFloat()
                            }
                        }
                )
                .show()
        }
    }

    /**
     * Fills the card from AccountManager. A state of "3" switches to the practice title,
     * background and text colour. A state of "4" shows the demo tag and sends the card tap to
     * account-list tab 1.
     */
    private fun updateAccountCard() {
        val accountInfo = AccountManager.instance.getAccountInfo()
        val accountState = accountInfo?.state
        val isDemo = accountState == "3"
        val primTextColor = com.dorvoFen.R.color.color_text_primary
        val demoTextColor = com.dorvoFen.R.color.color_db7743
        val realBg = com.dorvoFen.R.drawable.ic_profile_card_bg
        val demoBg = com.dorvoFen.R.drawable.ic_profile_no_open
        val rightIcon = com.dorvoFen.R.drawable.ic_profile_right

        // 1. 卡片背景及标题
        binding.accountInfoContainer.setBackgroundResource(if (isDemo) demoBg else realBg)
        // For a non-"3" state the title is the account number, and it becomes empty when there is
        // no account.
        binding.accountText.text =
            if (isDemo) UiUtils.getI18nString("practice_trading") else accountInfo?.account
        binding.accountText.setTextColor(getColorRes(if (isDemo) demoTextColor else primTextColor))

        // 2. equity 右箭头
        binding.equityText.setDrawableEnd(rightIcon)

        // 3. 平台名称
        binding.platformText.text = accountInfo?.serverPlatform
        // The platform text shows only when serverPlatform is non-empty and the state is not "3".
        binding.platformText.visibility = if (!TextUtils.isEmpty(accountInfo?.serverPlatform) && !isDemo) View.VISIBLE else View.GONE

        // 4. equity label
        binding.equityLabelText.text = UiUtils.getI18nString("equity") + "(" + accountInfo?.currency + ")"

        // 5. 只读账户
        binding.useText.visibility = if (accountInfo?.status == 2 && !isDemo) View.VISIBLE else View.GONE
        // useText is visible only for status 2 outside state "3". Its text is set on every call so
        // the label follows the current language.
        binding.useText.text = UiUtils.getI18nString("account_read_only")

        // 6. 跟单角色
        val isProvider = accountInfo?.isProvider == true
        val isFollower = accountInfo?.isFollower == true
        binding.providerStateText.visibility = if (isProvider || isFollower) View.VISIBLE else View.GONE
        // For example, an account that is both provider and follower shows the two labels joined
        // by "/". Neither role hides the view and leaves the text empty.
        binding.providerStateText.text = when {
            isProvider && isFollower -> "${UiUtils.getI18nString("sc_trdr")}/${UiUtils.getI18nString("sc_folr")}"
            isProvider -> UiUtils.getI18nString("sc_trdr")
            isFollower -> UiUtils.getI18nString("sc_folr")
            else -> ""
        }

        // 7. demo 标签
        binding.demoText.visibility = if (accountState == "4") View.VISIBLE else View.GONE
        binding.demoText.text = UiUtils.getI18nString("up_demo")

        // 8. 关闭按钮
        binding.closeContainer.visibility =
            if (UserInfoManager.instance.userInfo?.openAccount == 2) View.VISIBLE else View.GONE

        // 9. 点击跳转
        setDebouncedClickListeners({
            // accountInfo is captured when the card is drawn, so the tab is chosen from that
            // snapshot, not from the account at tap time.
            AccountRouter.instance.navigateToAccountList(if (accountInfo?.state == "4") 1 else 0)
        }, binding.accountContainer)

        //10显示equity
        binding.equityText.text = accountInfo?.equity
    }


    /**
     * isAdded and view are checked before viewLifecycleOwner, which throws when the fragment has
     * no view. Only then is the lifecycle compared with STARTED.
     */
    private fun refreshIfVisible() {
        if (isAdded && view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(
                Lifecycle.State.STARTED
            )
        ) {
            // 当Fragment可见时更新UI
            refreshUserInfo()
            refreshIfLoggedIn()
            viewModel.getAd()
        }
    }

    /**
     * Does nothing without an account. Masking swaps a transformation method and leaves the text
     * alone, so equity values set later stay masked until toggled back.
     */
    private fun toggleBalanceVisibility() {
        val acct = AccountManager.instance.getAccountInfo() ?: return
        eyeOpen = !eyeOpen
        if (eyeOpen) {
            // 恢复原始文本
            binding.equityText.transformationMethod = null
            binding.eyeIcon.setImageResource(com.dorvoFen.R.drawable.ic_profile_eye)
        } else {
            // 使用自定义替换转换，将所有数字替换为 *
            binding.equityText.transformationMethod = MaskDigitsTransformationMethod()
            binding.equityLabelText.transformationMethod = MaskDigitsTransformationMethod()
            binding.eyeIcon.setImageResource(com.dorvoFen.R.drawable.ic_eye_closed)
        }
    }

    // 自定义 TransformationMethod，将数字（0-9）及相关字符替换为 *
    inner class MaskDigitsTransformationMethod : ReplacementTransformationMethod() {
        /**
         * The two arrays are matched by index. Each digit and '.', '%', '+', '-' becomes '*',
         * while commas and letters stay. For example, "+1,234.50" shows as "**,******".
         */
        override fun getOriginal(): CharArray {
            return charArrayOf('0','1','2','3','4','5','6','7','8','9', '.', '%', '+', '-')
        }

        override fun getReplacement(): CharArray {
            return charArrayOf('*','*','*','*','*','*','*','*','*','*', '*', '*', '*', '*')
        }
    }

    private fun refreshAccountState() {
        //更新账户状态
        val accountInfo = AccountManager.instance.getAccountInfo()
        // The button is hidden up front. Only showOpenAccountCard turns it back on.
        binding.accountButtonText.visibility = View.GONE
        if (accountInfo != null){
            // Status 1 or 2 draws the full account card. Any other status falls to the
            // open-account card.
            if ((accountInfo.status == 2) || (accountInfo.status == 1)) {
                //如果是1或者2那么显示正式环境
                updateAccountCard()
                hasAccount = true
            } else {
                showOpenAccountCard()
            }
        } else {
            // 无网络且之前没有账户时显示无账户卡片
            if (!NetworkUtils.isNetworkValidated(requireContext()) && !hasAccount) {
                // Offline with no earlier account shows the bare no-account card. Every other case
                // with no account info gets the open-account card.
                hasAccount = false
                showNoAccountCard()
            } else {
                showOpenAccountCard()
            }
        }
        // Tapping close hides the float image and stores today's date, so checkTodayShown keeps
        // the float ad hidden for the rest of the day.
        setDebouncedClickListeners({
            binding.floatBannerImage.visibility = View.GONE
            binding.closeContainer.visibility = View.GONE
            saveTodayDate()
        }, binding.closeContainer)

        // The equity tap goes through requestAccountSync, which acts only for status 1 or 2.
        setDebouncedClickListeners({
            requestAccountSync()
        }, binding.equityText)
    }

    /**
     * Puts "--" placeholders in the card, removes the equity arrow, hides the tags and points the
     * card tap at account-list tab 0.
     */
    private fun resetAccountCard() {
        binding.accountText.text = "--"
        binding.equityLabelText.text = UiUtils.getI18nString("equity") + "(--)"
        binding.equityText.text = "--"
        binding.equityText.setCompoundDrawables(null, null, null, null)
        binding.platformText.visibility = View.GONE
        binding.demoText.visibility = View.GONE
        binding.providerStateText.visibility = View.GONE
        binding.useText.visibility = View.GONE
        setDebouncedClickListeners({
            AccountRouter.instance.navigateToAccountList(0)
        }, binding.accountContainer)
    }

    /**
     * A new adapter is built over adList on each ad result. An empty list hides the banner but
     * still sets the adapter.
     */
    private fun initBanner() {
        val banner = binding.bannerView
        banner.setVisibility(if (adList.isEmpty()) View.GONE else View.VISIBLE)
        bannerAdapter = BannerAdapter2(adList)
        banner.setIndicator(
            DrawableIndicator(
                banner.context,
                com.dorvoFen.R.drawable.ic_profile_banner_unselected,
                com.dorvoFen.R.drawable.ic_profile_banner_selected
            )
        )
        // clipToOutline makes the banner clip its content to whatever outline
        // BannerOutlineProvider supplies.
        banner.setOutlineProvider(BannerOutlineProvider())
        banner.setClipToOutline(true)
        banner.setIndicatorSpace(3f.dp)
        banner.setAdapter(bannerAdapter)
        banner.setOnBannerListener(object : OnBannerListener<Any?> {
            override fun OnBannerClick(data: Any?, position: Int) {
                onBannerAdClick(data as AdDataBean?, position)
            }

            // The ad click is reported only with a non-null bean, but routing runs in both cases
            // with bean's routeCode.
            fun onBannerAdClick(bean: AdDataBean?, position: Int) {
                if (bean != null) {
                    viewModel.clickAd(bean.id.toString())
                }
                RouterUtils.route(bean?.routeCode)
            }
        })
    }

    /**
     * Only the first float ad is used. With an empty list the image and its old tap handler are
     * left unchanged.
     */
    private fun updateFloatBannerContent() {
        // 更新浮动 banner 内容，例如图片
        if (floatAdList.isNotEmpty()) {
            // 加载图片
            loadImageUrl(binding.floatBannerImage, floatAdList[0].fileUrl)
            // 设置点击事件
            setDebouncedClickListeners({
                AnalyticsTracker.trackEvent("account_opened_click")
                //广告跳转的规则
                RouterUtils.route(floatAdList?.get(0)?.routeCode)
            }, binding.floatBannerImage)
        }
    }

    /**
     * Only refreshUserInfo calls this, with openAccount 0 or 1. Value 0 gets the
     * start-experiencing texts, and 1 gets the review texts.
     */
    private fun showExperienceBanner() {
        binding.floatBannerImage.visibility = View.GONE
        binding.closeContainer.visibility = View.GONE
        binding.floatBannerContainer.visibility = View.VISIBLE
        val userInfo = UserInfoManager.instance.userInfo
        if (userInfo?.openAccount == 0) {
            binding.floatContentText.text = UiUtils.getI18nString("experience_gold_start_experiencing")
            binding.floatBtnText.text = UiUtils.getI18nString("open_an_account_now")
        } else {
            binding.floatContentText.text = UiUtils.getI18nString("account_review")
            binding.floatBtnText.text = UiUtils.getI18nString("add_info")
        }
        setDebouncedClickListeners({
            AnalyticsTracker.trackEvent("no_account_click")
            RouterUtils.route(WebUrlProvider.instance.getReferralUrl())
        }, binding.floatBtnText)
    }

    /**
     * An empty preference means no close has been saved, so it returns false. A date saved
     * yesterday also returns false, so the float ad can appear again the next day.
     */
    private fun checkTodayShown(): Boolean {
        val lastDate = AppPrefs.bannerGuide
        if (lastDate.isEmpty()) return false
        val saved = LocalDate.parse(lastDate)
        val today = LocalDate.now()
        return saved.isEqual(today)
    }



    /**
     * Opens account details only for status 1 or 2. With no account, or if the service locator
     * returns null, the tap does nothing.
     */
    private fun requestAccountSync() {
        val accountInfo = AccountManager.instance.getAccountInfo()
        if (accountInfo != null && (accountInfo.status == 1 || accountInfo.status == 2)) {
            ProfileServiceLocator.service()
                ?.jumpAccountDetails(accountInfo.account, accountInfo.serverId)
        }
    }

    /**
     * Rebuilds the function row so the labels follow the new configuration, such as a changed
     * language.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initFunctionList()
    }

    override fun onDestroy() {
        super.onDestroy()
        NetworkMonitorManager.Companion.instance.unregister(this)
    }

    /**
     * Refreshes on every resume through the same visibility guard. Both red dots are then set from
     * the values stored in UserStore.
     */
    override fun onResume() {
        super.onResume()
        refreshIfVisible() // isAdded & onStart & value非空判断
        binding.redDotIcon.visibility = if (UserStore.appNewVersionState) View.VISIBLE else View.GONE
        binding.customerRedDotIcon.visibility = if (UserStore.userUnreadMessage) View.VISIBLE else View.GONE

        binding.redDotIcon.visibility =
            if (UserStore.appNewVersionState) View.VISIBLE else View.GONE
    }
}
