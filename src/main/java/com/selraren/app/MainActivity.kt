/*
 * Hosts the three-tab main screen (market, trade, profile) as a ViewPager2 driven by a TabLayout,
 * and routes intent extras (push data, deep links, splash-ad clicks, target tab) both at startup
 * and in onNewIntent. initData registers for network callbacks, builds the tabs, wires LiveData
 * results to the result handlers, requests the app version and probes web and pay domains in the
 * background. A version result flows into ActivityHelper, which chains update dialogs into the
 * open-account check and ends in StartupFlow.proceed. The noNetwork flag is shared by the network
 * callbacks and reconnectNet, which re-picks domains and reconnects socket, push and version
 * handling once the connection returns.
 */
package com.selraren.app

import account.AccountChangeBus
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BuildCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import api.ApiClient
import callback.ApiCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.HighlightOptions
import com.appsflyer.AppsFlyerLib
import com.belrovio.base.BaseApplication
import com.belrovio.base.BaseFragmentAdapter
import com.belrovio.base.ext.DimensionUtils.dpToPx
import com.belrovio.base.ext.getParcelableExtraCompat
import com.belrovio.base.ext.GsonUtils.getGson
import com.belrovio.base.ext.launchWithCatchLog
import com.belrovio.customview.ToastHelper
import com.belrovio.http.HttpDnsHelper
import com.belrovio.http.findFirstAvailableDomain
import com.belrovio.http.network.NetworkMonitorManager
import com.belrovio.http.network.enums.NetworkState
import com.belrovio.http.network.interfaces.NetworkMonitor
import com.belrovio.weight.TypographyTextView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.gyf.immersionbar.ImmersionBar
import com.dorvoFen.base.TMGMBaseActivity
import com.dorvoFen.constants.AppConfigManager
import com.dorvoFen.enumType.AliYunLogTypeEnum
import com.dorvoFen.initApp.AppInitHelper
import com.selraren.app.dialog.LoginTipsFragment
import com.selraren.app.dialog.OpenAccountTipsDialog
import com.selraren.business.bean.AdDataBean
import com.selraren.business.bean.AppConfig
import com.selraren.business.bean.AppVersionBean
import com.selraren.business.bean.DeepLinkBean
import com.selraren.business.bean.NotifyBean
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.manager.global.TriggerSource
import com.selraren.business.socket.SocketManager
import com.selraren.market.fragment.MarketIndexFragment
import com.selraren.message.push.PushManager
import com.selraren.profile.dialog.UpdateTipDialog
import com.selraren.profile.dialog.AppUpdateDialog
import com.selraren.trade.fragment.TradeFragment
import app.ui.common.AppPrefs
import app.ui.common.getI18nString
import app.databinding.trade.TabPagerBinding
import dialog.DialogHelper
import state.LoginStateController
import app.router.RouterUtils
import network.monitor.NetworkUtils
import app.notify.NotifyRouter
import profile.home.ProfileFragment
import router.ArouterNavigator
import startup.StartupFlow
import app.preference.UserStore
import tab.TradeTabSwitcher
import util.AppTracker
import app.common.LoggerUtils
import config.UrlConfig as WebUrls
import kotlin.system.exitProcess

@Route(path = "/main/mainAct")
class MainActivity : TMGMBaseActivity<TabPagerBinding, MainViewModel>() {
    /**
     * tabIcons, fragments and tabTitles are parallel lists indexed 0 market, 1 trade, 2 profile;
     * setupTabs indexes tabIcons by title position, and showTabGuide and TabClickListener use
     * index 2 for the profile tab.
     */
    private var tabIcons = arrayListOf<Int>()
    private var fragments = arrayListOf<Fragment>()
    private var tabTitles = arrayListOf<String>()
    /**
     * Starts at 0, so the first back press always shows the exit toast, because now - 0 exceeds
     * 2000.
     */
    private var lastBackPressTime: Long = 0L  // 记录上次按返回键的时间
    /**
     * Assigned only in createTabView, for a tab whose title equals the i18n "account" string;
     * while it is null, handleVersion and onResume leave the dot untouched.
     */
    private var redDot: ImageView? = null
    /**
     * Created in initData before observeData runs, because the observers and reconnectNet call it
     * directly.
     */
    private lateinit var splashViewModel: SplashViewModel
    /**
     * Last successful version response; reconnectNet replays it through handleVersion instead of
     * requesting the version again.
     */
    private var appVersion: AppVersionBean? = null
    /**
     * Set only on Android 13+ and kept so onDestroy can unregister the same instance.
     */
    private var backCallback: OnBackInvokedCallback? = null

    /**
     * Volatile so a write made on one thread is seen on another. It is set by NONE events, cleared
     * by WIFI/CELLULAR events or at the end of reconnectNet, and gates whether PROXY/NO_PROXY
     * events reconnect.
     */
    @Volatile
    private var noNetwork: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Built on first use through getOrCreateStateHolder, so the helper exists only once a version
     * result or error arrives.
     */
    private val stateHolder = lazy {
        ActivityHelper(this)
    }

    private fun getOrCreateStateHolder(): ActivityHelper = stateHolder.value


    /**
     * The statistics result comes back through viewModel.statisticsResult, which observeData
     * routes to a DataResultHandler with a NoopCallback.
     */
    override fun initView() {
        viewModel.reportHomePageStatistics(UserStore.firstInstall)
    }

    /**
     * Double-press exit: with last = 10000 ms, a press at 11500 gives 1500 ≤ 2000 and exits, while
     * a press at 12500 gives 2500, so it only shows the toast and stores the new time. Returns
     * true so onKeyDown consumes the key; an exception is logged and returns false.
     */
    private fun handleBackPress(): Boolean {
        return try {
            val now = System.currentTimeMillis()
            if (now - lastBackPressTime > 2000) {
                ToastHelper.showShortToast(getI18nString("exit_the_program"))
                lastBackPressTime = now  // 更新时间
            } else {
                finishAffinity()
                // exitProcess is posted 100 ms later on the main looper rather than called inline,
                // so the finish started by finishAffinity runs first.
                Handler(Looper.getMainLooper()).postDelayed({ exitProcess(0) }, 100)
            }

            true  // 表示已处理

        } catch (e: Exception) {
            Log.e("MainActivity", "退出异常", e)
            false
        }
    }

    override fun initData() {
        NetworkMonitorManager.getInstance().register(this)
        // Initial offline state; a later PROXY or NO_PROXY callback will only reconnect if this is
        // true.
        noNetwork = !NetworkUtils.isNetworkValidated(this)
        splashViewModel = createViewModel(SplashViewModel::class.java)

        Firebase.analytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, null)

        // Tabs must exist before handleIntent, at the end of initData, selects one by index.
        setupTabs()
        observeData()

        //Get Upgrade Interface
        viewModel.requestAppVersion()

        // On Android 13+ system back goes through this callback to exitApp, so it follows the same
        // two-press rule as KEYCODE_BACK in onKeyDown.
        if (BuildCompat.isAtLeastT()) {
            val handler = OnBackInvokedCallback {
                exitApp()
            }

            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                handler
            )

            backCallback = handler
        }

        // Runs in a coroutine, so initData carries on without waiting for the domain probes.
        initWebViewUrl()


        // A stored HTTP error log is reported once and then cleared so it is not sent again; an
        // empty value means nothing is pending.
        val errorLog = AppPrefs.httpErrorLog
        if (errorLog.isNotEmpty()) {
            reportError(
                errorLog, AliYunLogTypeEnum.HTTP_ERROR.value
            )
            AppPrefs.httpErrorLog = ""
        }
        // needRefresh stays set until a refresh succeeds, because VersionCallback on refreshResult
        // is what clears it.
        if (LoginStateController.needRefresh) viewModel.refresh(true)
        handleIntent(intent)
    }

    /**
     * Push, deep-link and splash-ad extras are handled first, whatever the login state. Tab 0 is
     * always reachable, and other tabs need a login. For example, mainTab=1 and childTab=2 while
     * logged in selects the trade tab, then its third child tab; mainTab=2 while logged out opens
     * the login screen instead.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null) return

        handlePushNotify(intent)
        handleDeepLink(intent)
        handleSplashAd(intent)

        val targetTab = intent.getIntExtra("mainTab", 0)
        val childTab = intent.getIntExtra("childTab", -1)   // -1=不切换

        if (targetTab <= 0 || UserInfoManager.isLoggedIn()) {
            val tab = binding.tabLayout.getTabAt(targetTab)
            tab?.select()
            // Set directly as well as through select(), because selecting a tab that is already
            // selected fires onTabReselected, not onTabSelected, and so would not move the pager.
            binding.vpContent.setCurrentItem(targetTab, false)
            if (targetTab == 1 && UserInfoManager.isLoggedIn() && childTab >= 0) TradeTabSwitcher.selectChildTab(
                childTab
            )
        } else {
            ArouterNavigator.getInstance().build("/login/loginAct").navigation()
            return
        }
    }

    /**
     * The notify bean goes to PushManager before NotifyRouter navigates for it.
     */
    private fun handlePushNotify(intent: Intent) {
        val push = intent.getParcelableExtraCompat("pushNotifyData", NotifyBean::class.java)
        if (push != null) {
            PushManager.getInstance().handleNotify(push)

            NotifyRouter.route(push)
        }
    }

    /**
     * economic_calendar opens the calendar web page; when logged out it goes to login instead,
     * carrying targetActivity and the same web extras. Any other type routes its routerPath, and
     * an empty or null path does nothing.
     */
    private fun handleDeepLink(intent: Intent) {
        val cloakedLinkMap = intent.getParcelableExtraCompat("deep_link_from", DeepLinkBean::class.java)
        cloakedLinkMap?.let { cloaked ->
            if (cloaked.formType == "economic_calendar") {
                if (UserInfoManager.isLoggedIn()) {
                    ArouterNavigator.getInstance().build("/web/webAct")
                        .withString(
                            "web_title",
                            getI18nString("calendar")
                        )
                        .withString("webUrl", WebUrls.economicCalendarUrl)
                        .navigation()
                } else {
                    ArouterNavigator.getInstance().build("/login/loginAct")
                        .withString("targetActivity", "/web/webAct")
                        .withString("web_title", getI18nString("calendar"))
                        .withString("webUrl", WebUrls.economicCalendarUrl)
                        .navigation()
                }
            } else {
                if (cloaked.routerPath.isNullOrEmpty()) return
                cloaked.routerPath?.let { RouterUtils.route(it) }
            }
        }
    }

    /**
     * A malformed JSON ad is caught and printed, leaving adData null, so nothing is routed.
     */
    private fun handleSplashAd(intent: Intent) {
        val splashClickAd = intent.getStringExtra("splashClickAd")
        if (splashClickAd.isNullOrEmpty()) return
        val adData = runCatching {
            getGson().fromJson(splashClickAd, AdDataBean::class.java)
        }.getOrElse {
            it.printStackTrace()
            null
        }
        adData?.let {
            RouterUtils.route(it.routeCode)
        }
    }

    /**
     * NONE marks the app offline and drops the socket. WIFI and CELLULAR only clear the flag,
     * without reconnecting. PROXY and NO_PROXY reconnect only while the flag is set, passing
     * whether a proxy is in use on to the push re-init.
     */
    @NetworkMonitor
    fun onNetWorkStateChange(networkState: NetworkState) {
        when (networkState) {
            NetworkState.NONE -> {
                noNetwork = true
                SocketManager.instance.disconnect()
            }

            NetworkState.WIFI, NetworkState.CELLULAR -> {
                if (noNetwork) {
                    noNetwork = false
                }
            }

            NetworkState.PROXY -> {
                if (noNetwork) {
                    launchWithCatchLog("reconnectNet") {
                        reconnectNet(true)
                    }
                }
            }

            NetworkState.NO_PROXY -> {
                if (noNetwork) {
                    launchWithCatchLog("reconnectNet") {
                        reconnectNet(false)
                    }
                }
            }
        }
    }

    /**
     * The lists are cleared first, so running this again does not duplicate entries. Swiping is
     * disabled, so pages change only through tab selection or code. With three pages,
     * offscreenPageLimit 2 keeps every fragment alive from any page.
     */
    private fun setupTabs() {
        //Image Resource
        tabIcons.clear()
        tabIcons.addAll(
            listOf(
                R.drawable.selector_market_tab,
                R.drawable.selector_trade_tab,
                R.drawable.selector_profile_tab
            )
        )

        //Fragments
        fragments.clear()
        fragments.add(MarketIndexFragment())
        fragments.add(TradeFragment())
        fragments.add(ProfileFragment())

        //Tab Title
        tabTitles = arrayListOf(
            getI18nString("quotes"), getI18nString("sc_positions"), getI18nString("up_my")
        )

        val adapter = BaseFragmentAdapter(this)
        binding.vpContent.apply {
            this.adapter = adapter
            isUserInputEnabled = false
            offscreenPageLimit = 2
            setCurrentItem(0, false)
        }
        adapter.setFragments(fragments)

        //Initialize the Tab bar
        binding.tabLayout.removeAllTabs()

        // Each tab's custom view gets its own click listener, so TabClickListener's login check
        // decides whether the tab is selected.
        tabTitles.forEachIndexed { index, title ->
            val tab = binding.tabLayout.newTab()
            tab.customView = createTabView(tabIcons[index], title)
            binding.tabLayout.addTab(tab)
            tab.customView?.setOnClickListener(TabClickListener(index))
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Status bar icons are light on the market tab (position 0) and dark on the other
            // tabs.
            override fun onTabSelected(tab: TabLayout.Tab) {
                // 同步切换 ViewPager 页面，关闭平滑滚动
                binding.vpContent.setCurrentItem(tab.position, false)
                ImmersionBar.with(this@MainActivity, false)
                    .statusBarDarkFont(tab.position != 0)
                    .init()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * The web domain is probed and applied before the pay domain, because each initDomain call
     * suspends until its probe finishes.
     */
    private suspend fun initWebAndPayUrls() {
        // Update Web
        val domainList = AppConfigManager.webDomains
        initDomain(domainList, {
            AppInitHelper.openWebUrl(it)
        }, "Web")

        // Update Pay
        val payDomainList = AppConfigManager.payDomains
        initDomain(payDomainList, {
            AppInitHelper.openPayUrl(it)
        }, "Pay")
    }

    private suspend fun initDomain(
        domainList: List<String>,
        setUrl: (url: String) -> Unit,
        type: String
    ) {
        val bestDomain = findFirstAvailableDomain(domainList)
        if (!bestDomain.isNullOrEmpty()) {
            setUrl.invoke(
                "https://$bestDomain/"
            )
            Log.i("initWebViewUrl", "$type 域名初始化成功: $bestDomain")
        } else {
            Log.e(
                "initWebViewUrl",
                "未找到可用的 $type 域名, domainList=${domainList.joinToString()}"
            )
        }
    }

    /**
     * 快速获取 WebView 域名
     * - 执行优选后，更新到 WebViewUrl
     */
    private fun initWebViewUrl() {
        // Any exception from the probes is caught by launchWithCatchLog under this tag instead of
        // reaching initData.
        launchWithCatchLog("initWebViewUrl") {
            initWebAndPayUrls()
        }
    }

    /**
     * Every handler here is built with isLoadingDialog false, so none changes the view status, but
     * an error result still shows a failure toast.
     */
    private fun observeData() {
        val versionHandler = VersionResultHandler(false, this@MainActivity, object : ApiCallback<AppVersionBean>() {
            override fun onSuccess(data: AppVersionBean?) {
                super.onSuccess(data)
                appVersion = data
                // The response is cached first so that reconnectNet can replay it later.
                getOrCreateStateHolder().handleVersion(appVersion)
            }

            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                // A failed version check skips the update dialogs and goes straight to the
                // open-account step, so startup still proceeds.
                getOrCreateStateHolder().checkOpenAccount()
            }
        })
        viewModel.versionResult.observe(this, Observer { versionHandler(it) })

        val appConfigHandler = AppConfigResultHandler(false, this@MainActivity, object : ApiCallback<AppConfig>() {
            override fun onSuccess(data: AppConfig?) {
                super.onSuccess(data)
                splashViewModel.applyAppConfig(data)
            }
        })
        splashViewModel.getAppConfigLiveData().observe(this, Observer { appConfigHandler(it) })

        // VersionCallback clears LoginStateController.needRefresh only when the refresh succeeds.
        val serverHandler = ServerResultHandler(false, this@MainActivity, VersionCallback())
        viewModel.refreshResult.observe(this, Observer { serverHandler(it) })

        val dataHandler = DataResultHandler(false, this@MainActivity, NoopCallback())
        viewModel.statisticsResult.observe(this, Observer { dataHandler(it) })

        // On login the user data and app config are refetched; on logout the market tab is
        // selected, since the other tabs require a login.
        LoginStateController.observe(this) {
            if (it) {
                viewModel.refresh(false)
                splashViewModel.fetchAppConfig()
            } else {
                binding.tabLayout.getTabAt(0)?.select()
            }
        }

        // Switching account triggers the same refresh as logging in.
        AccountChangeBus.observe(this) {
            viewModel.refresh(false)
            splashViewModel.fetchAppConfig()
        }
    }

    private fun exitApp() {
        handleBackPress()
    }

    /**
     * 重新连接网络
     */
    private suspend fun reconnectNet(socketProxyStatus: Boolean) {
        // Order matters: web, pay and API domains are chosen before fetchAppConfig and the version
        // request, so those calls use the new API base URL. The base URL gets a trailing slash,
        // while preResolve receives it without one.
        initWebAndPayUrls()
        AppInitHelper.reconnectSocket()

        // Initialize the application domain name
        val apiDomainList = AppConfigManager.apiDomains
        val bestDomain = findFirstAvailableDomain(apiDomainList)
        if (!bestDomain.isNullOrEmpty()) {
            val domain = "https://$bestDomain/"
            // 如果有域名，请赋值到API
            ApiClient.getInstance().setBaseUrl(domain)
            // 内部赋值域名
            HttpDnsHelper.preResolve(
                BaseApplication.instance,
                "https://$bestDomain"
            )
        } else {
            Log.e("reconnectNet", "未找到可用的 API 域名")
        }

        // Cleared even when no API domain was found, so later PROXY events will not retry until a
        // NONE event sets the flag again.
        noNetwork = false
        splashViewModel.fetchAppConfig()

        GlobalEventManager.handleUpdate(TriggerSource.NETWORK_RECONNECT)

        // 推送重新初始化
        PushManager.getInstance().init(
            BaseApplication.instance,
            socketProxyStatus
        )

        // A cached version response is replayed; otherwise it is requested again and arrives
        // through versionResult.
        if (appVersion != null) {
            getOrCreateStateHolder().handleVersion(appVersion)
        } else {
            viewModel.requestAppVersion()
        }

        // Logs the chosen API domain, or "domain is null" when none answered.
        LoggerUtils.forTag("FastDomains")
            .e(
                bestDomain ?: "domain is null"
            )
    }

    /**
     * Inflated with no parent, so tab_layout's root layout params are not applied here.
     */
    private fun createTabView(
        @DrawableRes iconID: Int,
        title: String
    ): View {
        val v = LayoutInflater.from(this).inflate(R.layout.tab_layout, null)
        val image = v.findViewById<ImageView>(R.id.ivIcon)
        val txTitle = v.findViewById<TextView>(R.id.tvTitle)
        txTitle.text = title
        image.setImageResource(iconID)

        if (title == getI18nString("account")) {
            redDot = v.findViewById(R.id.redDot)
        }
        return v
    }

    /**
     * Builds a 46dp circle-sized hole centered on the profile tab, lifted 2dp at the top. For
     * example, at 3x density the diameter is 138px; a tab at x=720 with width 240 gives cx=840, so
     * left=771 and right=909; y=2000 with height 150 gives cy=2075, top=2075-69-6=2000 and
     * bottom=2144. Returns early if the tab has no custom view.
     */
    private fun showTabGuide() {
        val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(2)
        val tabView = tab?.customView ?: return

        val hole = RectF()
        val loc = IntArray(2)
        tabView.getLocationOnScreen(loc)

        // Target diameter (px), 46dp
        val baseDia = dpToPx(46f)

        // Center (px)
        val cx = loc[0] + tabView.width / 2f
        val cy = loc[1] + tabView.height / 2f

        // The top edge is lifted by 2dp
        val half = baseDia / 2f
        hole.left = cx - half
        hole.top = cy - half - dpToPx(2f)
        hole.right = cx + half
        hole.bottom = cy + half

        // Drawing the rounded rect with CLEAR erases the dim overlay inside the highlight, with
        // 8dp corners.
        val options = HighlightOptions.Builder()
            .setOnHighlightDrewListener { canvas: Canvas, rectF: RectF ->
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                canvas.drawRoundRect(rectF, dpToPx(8f).toFloat(), dpToPx(8f).toFloat(), paint)
            }.build()

        // With label "myTab", a show count of 1 and alwaysShow(false), the library limits how
        // often this guide appears, so a repeat tap on the profile tab does not show it again.
        NewbieGuide.with(this).setLabel("myTab")
            .setShowCounts(1)
            .alwaysShow(false)
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller) {
                }

                // After step 1 is dismissed, the ProfileFragment's own guide is started 120 ms
                // later; if the fragment has no view yet, nothing is posted.
                override fun onRemoved(controller: Controller) {
                    val now = fragments.getOrNull(2) as? ProfileFragment
                    now?.view?.postDelayed({
                        (fragments[2] as? ProfileFragment)?.showGuideIfNeeded()
                    }, 120)
                }
            })
            .addGuidePage(
                GuidePage.newInstance().setEverywhereCancelable(false)
                    .setBackgroundColor(resources.getColor(com.dorvoFen.R.color.black_60))
                    .addHighLightWithOptions(
                        hole,
                        HighLight.Shape.ROUND_RECTANGLE,
                        dpToPx(8f), // corner radius for RECT (rx=ry)
                        options
                    )
                    .setLayoutRes(R.layout.layout_guide_mine, R.id.conButton)
                    .setOnLayoutInflatedListener { view, controller ->
                        view.findViewById<TypographyTextView>(R.id.tvTip).text = getI18nString("up_upgrade")
                        // Removing the guide through the controller is what triggers onRemoved and
                        // the profile guide.
                        view.findViewById<ConstraintLayout>(com.selraren.profile.R.id.conButton)
                            .setOnClickListener { controller.remove() }
                        // These three views together read "got_it(1/2)", marking this page as step
                        // 1 of 2.
                        view.findViewById<TypographyTextView>(com.selraren.profile.R.id.btnKnow).text =
                            getI18nString("got_it") + "(1"
                        view.findViewById<TypographyTextView>(com.selraren.profile.R.id.btnPage).text = "/2"
                        view.findViewById<TypographyTextView>(com.selraren.profile.R.id.btn).text = ")"
                    }).show()
    }

    /**
     * Position 0 is always allowed; positions 1 and 2 need a login, otherwise a login tips dialog
     * is shown and the tab stays unchanged.
     */
    inner class TabClickListener(private val position: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            if (position == 0 || UserInfoManager.isLoggedIn()) {
                val tab = binding.tabLayout.getTabAt(position)
                tab?.select()
                if (position == 2) {
                    showTabGuide() // 触发点击后的增强引导
                }
            } else {
                DialogHelper.showDialog(this@MainActivity, LoginTipsFragment(this@MainActivity))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity applies its own immersion setup below: a transparent status bar and a white
        // navigation bar with dark icons.
        setIsInitImmersionBar(false, true)
        super.onCreate(savedInstanceState)
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarColor(com.dorvoFen.R.color.transparent)
        immersionBar.navigationBarColor(com.dorvoFen.R.color.white)
        immersionBar.navigationBarEnable(true)
        immersionBar.navigationBarDarkIcon(true)
        immersionBar.init()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning handleBackPress's result means back is consumed unless it threw.
            handleBackPress()
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent stores the new intent so that later reads of intent see it, not the launch
        // intent.
        setIntent(intent)
        AppTracker.getInstance().setCurrentPage(localClassName)
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        SocketManager.instance.disconnect()
        // Resets the new-version flag so the red dot is not carried into the next launch before a
        // version check runs.
        UserStore.appNewVersionState = false
        AppsFlyerLib.getInstance().unregisterConversionListener()
        NetworkMonitorManager.getInstance().unregister(this)

        if (BuildCompat.isAtLeastT()) {
            backCallback?.let {
                onBackInvokedDispatcher.unregisterOnBackInvokedCallback(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the dot from UserStore.appNewVersionState, which handleVersion sets.
        redDot?.let { it.visibility = if (UserStore.appNewVersionState) View.VISIBLE else View.GONE }
    }

    /**
     * Drives the startup dialog chain. A version with uploadType 0 or null leads to
     * checkOpenAccount; types 1 and 2 show the update dialog, whose close leads to the upgrade
     * tip; the tip leads to checkOpenAccount either directly or after its dialog. Any other
     * non-zero type sets the dot and opens nothing. checkOpenAccount ends in goToMain.
     */
    private class ActivityHelper(private val act: MainActivity) {
        private fun goToMain() {
            StartupFlow.proceed()
        }

        private fun showUpgradeTip(appVersionBean: AppVersionBean) {
            // With compatibleShowFlag 1, the open-account check waits until the tip dialog's
            // callback fires.
            if (appVersionBean.compatibleShowFlag == 1) {
                val dialog = UpdateTipDialog(act, appVersionBean)
                DialogHelper.showDialogWithCallback(act, dialog) {
                    checkOpenAccount()
                }
            } else {
                checkOpenAccount()
            }
        }

        private fun showVersionDialog(appVersionBean: AppVersionBean) {
            AppUpdateDialog.newInstance(appVersionBean).apply {
                setOnCloseListener {
                    showUpgradeTip(appVersionBean)
                }
                show(act.supportFragmentManager, "VersionUpdateDialog")
            }
        }

        fun handleVersion(appVersionBean: AppVersionBean?) {
            if (appVersionBean == null) {
                checkOpenAccount()
                return
            }

            // Any non-zero uploadType turns the red dot on. Type 2 shows the full dialog once per
            // version: if the stored appNewVersion is "5" and versionNum is "6", "6" is stored and
            // the dialog is shown; the next time only the upgrade tip is shown.
            val uploadType = appVersionBean.uploadType
            val isRedShow = uploadType != 0
            UserStore.appNewVersionState = isRedShow
            act.redDot?.visibility = if (!isRedShow) View.GONE else View.VISIBLE
            // 更新版本号
            AppPrefs.showVersionName = appVersionBean.versionNum
            if (isRedShow) {
                when (uploadType) {

                    1 -> showVersionDialog(appVersionBean)
                    2 -> {
                        // 更新版本逻辑
                        if (UserStore.appNewVersion != appVersionBean.versionNum) {
                            val versionNum = appVersionBean.versionNum
                            UserStore.appNewVersion = versionNum
                            showVersionDialog(appVersionBean)
                        } else {
                            showUpgradeTip(appVersionBean)
                        }
                    }

                    3 -> showUpgradeTip(appVersionBean)
                }
            } else {
                checkOpenAccount()
            }
        }

        fun checkOpenAccount() {
            // 1. 未登录：直接进入主界面
            if (!UserInfoManager.isLoggedIn()) {
                goToMain()
                return
            }

            // The dialog needs openAccount equal to 0 and demoTradingFlag true; a missing user
            // info or openAccount counts as no tip.
            if (AppPrefs.dialogOpenAccountTip) {
                val userInfo = UserInfoManager.getUserInfo()
                val openAccount = userInfo?.openAccount
                val hasTips = openAccount?.toInt() == 0
                // 2. 有体验账户
                val hasDemo = userInfo?.demoTradingFlag ?: false
                if (hasTips && hasDemo) {
                    // The pref is cleared before showing, so the dialog appears at most once until
                    // the pref is set again; goToMain runs from the dialog's callback.
                    AppPrefs.dialogOpenAccountTip = false
                    // 3. 满足条件则弹出界面
                    val openAccountTipsDialog = OpenAccountTipsDialog(act) {
                        goToMain()
                    }
                    DialogHelper.showDialog(act, openAccountTipsDialog)
                    return
                }
            }

            // 4. 不需要弹窗：进入主界面
            goToMain()
        }
    }
}
