package com.selraren.market.fragment

import ad.AdDialogBus
import adapter.BannerPagerAdapter
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import livedata.AccountInfoLiveData
import state.ProductLoadState
import state.LoginStateController
import callback.ApiCallback
import callback.DataCallback
import com.belrovio.base.StatusView
import com.belrovio.base.ext.FunctionObserver
import com.belrovio.base.ext.dp2px
import com.belrovio.base.ext.getColorRes
import com.belrovio.base.ext.loadImageUrl
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.ext.toJson
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.http.network.NetworkMonitorManager
import com.belrovio.http.network.enums.NetworkState
import com.belrovio.http.network.interfaces.NetworkMonitor
import com.belrovio.util.ToastView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dorvoFen.R
import com.dorvoFen.enumType.AdContentTypeEnum
import com.dorvoFen.enumType.AliYunLogTypeEnum
import com.dorvoFen.flutter.AccountRouter
import com.dorvoFen.flutter.FlutterBoostRouter
import com.dorvoFen.ui.dialog.NetworkHelpDialog
import com.dorvoFen.utils.WebUrlProvider
import com.dorvoFen.utils.ZendeskSessionManager
import com.selraren.business.bean.AdDataBean
import com.selraren.business.bean.MessageConversionBean
import com.selraren.business.bean.ProductSymbolTypeBean
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.socket.SocketManager
import com.selraren.market.R as MarketR
import com.selraren.market.activity.MarketSearchActivity
import com.selraren.market.dialog.PushPermissionDialog
import com.selraren.market.viewmodel.MarketIndexViewModel
import com.selraren.market.weight.MarketGuideView
import com.youth.banner.indicator.RectangleIndicator
import app.ui.common.AppPrefs
import app.ui.common.BaseVmFragment
import app.ui.common.getI18nString
import app.ui.common.setTextByKey
import connect.DcConnectBus
import app.databinding.HomeBaseBinding
import com.lxj.xpopup.XPopup
import dialog.DialogHelper
import bus.AppEventBus
import indicator.IndicatorBinder
import kotlin.math.abs
import account.AccountManager
import symbol.SymbolInfoProvider
import router.ArouterNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import app.event.NetStatusBus
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.notify.NotifyBus
import pager.MarketPagerAdapter
import popup.PopupGate
import app.preference.UserStore
import profile.ProfileServiceLocator
import app.router.RouterUtils
import state.ResultState
import analytics.AnalyticsTracker
import network.monitor.NetworkUtils

class MarketIndexFragment : BaseVmFragment<HomeBaseBinding, MarketIndexViewModel>() {

    private var guideView: MarketGuideView? = null
    private var adList: List<AdDataBean>? = null

    private var isFirstResume = true
    private var errorMessage = ""

    override fun getLayoutId(): Int {
        return MarketR.layout.fragment_market_index
    }

    override fun initView() {
        //网络状态监听
        NetworkMonitorManager.getInstance().register(this)
        //绑定事件
        bindClickListeners()
        //引导view
        initGuideView()
        //刷新用户信息
        refreshUserInfo()
        showNetworkError(!NetworkUtils.isNetworkValidated(requireContext()))
        binding.tvServiceCircle.visibility =
            if (UserStore.userUnreadMessage) View.VISIBLE else View.GONE
        //观察viewModel
        observeViewModels()
        //产品品种列表
        viewModel.getProduct(true)
        //获取广告列表
        viewModel.getAllAd()
        //长连接
        connectSocket()
    }

    private fun bindClickListeners() {
        //搜索
        setClickListeners({
            MarketSearchActivity.start(requireContext())
        }, binding.shareIcon)
        //添加账户
        setClickListeners({
            AnalyticsTracker.logEvent("market_trading_click")
            openTradingAccount()
        }, binding.tvName)
        //产品列表刷新
        setClickListeners({
            GlobalEventManager.refreshProductData()
        }, binding.signalLabel)
        setClickListeners({
            showNetworkHelpDialog()
        }, binding.marketLayout)
        //打开客服中心
        setClickListeners({
            ZendeskSessionManager.openCustomerService()
        }, binding.menuIcon)

        setClickListeners({
            FlutterBoostRouter.openPage("/messageCenter")
        }, binding.closeIcon)

        //顶部背景导航栏更改
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == 0) {
                if (binding.flBanner.isVisible || binding.llSwitcher.isVisible) {
                    binding.topContainer.setBackgroundResource(R.color.white)
                } else {
                    binding.topContainer.setBackgroundResource(R.drawable.shape_white_top_20)
                }
            } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                binding.topContainer.setBackgroundResource(R.drawable.shape_white_top_20)
            } else {
                binding.topContainer.setBackgroundResource(R.color.white)
            }
        }
    }

    private fun initGuideView() {
        if (guideView == null) {
            guideView = binding.includedBinding.viewStub?.inflate() as? MarketGuideView
        }

        guideView?.refresh()
        guideView?.setFragmentManager(childFragmentManager)

    }

    private fun observeViewModels() {

        //登录监听
        LoginStateController.observeUserInfo(viewLifecycleOwner,
            Observer {
                guideView?.refresh()
            })

        //账号信息
        AccountInfoLiveData.observeAccountInfo(viewLifecycleOwner,
            Observer {
                refreshUserInfo()
            })

        //内容显示状态
        ProductLoadState.observe(viewLifecycleOwner, Observer {
            toggleVisibility(it)
        })

        // 客户服务
        LoginStateController.observeServiceUnread(viewLifecycleOwner,
            Observer {
                binding.tvServiceCircle.visibility = if (it) View.VISIBLE else View.GONE
            })

        //加载状态监听
        viewModel.loadStatusLiveData.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading) {
                updateDcContentView(isDcConnected())

                refreshUserInfo()
            } else {
                binding.tvName.setTextByKey("data_loading")
            }
        })

        //观察未读消息数
        viewModel.conversionList.observe(this, FunctionObserver(StatusResultCallback(
                showStatus = false,
                statusView = this,
                callback = object : ApiCallback<List<MessageConversionBean>>() {
                    override fun onSuccess(result: List<MessageConversionBean>?) {
                        super.onSuccess(result)
                        var unReadCount = 0
                        if (result.isNullOrEmpty().not()) {
                            for (bean in result!!) {
                                unReadCount += bean.count
                            }
                        }
                        updateMessageCount(unReadCount)
                    }
                })))

        //监听推送消息
        NotifyBus.observeMessage(viewLifecycleOwner, Observer {
            viewModel.getMessageConversionList()
        })

        //网络变更状态
        NetStatusBus.observe(viewLifecycleOwner,
            Observer {
                if (it && AccountManager.getAccountInfo() == null || UserInfoManager.isLoggedIn().not()) {
                    viewModel.getProduct()
                }
            })
        //悬浮广告显示变更
        DcConnectBus.observeDcConnect(viewLifecycleOwner,
            Observer {
                if (it) {
                    updateDragAdMask(0.5f)
                } else {
                    updateDragAdMask(1.0f)
                }
            })

        //网络请求错误提示
        AppEventBus.observe(viewLifecycleOwner, Observer { event ->
            if (event.code == 1) {
                showNetworkError(false)
            } else {
                errorMessage = event.message
                reportError(errorMessage, AliYunLogTypeEnum.HTTP_ERROR.value)
                showNetworkError(true)
            }
        })

        //监听轮播图展示
        viewModel.adList.observe(
            this,
            FunctionObserver(
                ListResultCallback(
                    showStatus = false,
                    statusView = this,
                    callback = object : ApiCallback<List<AdDataBean>>() {
                        override fun onSuccess(
                            result: List<AdDataBean>?,
                        ) {
                            super.onSuccess(result)
                            AppPrefs.bannerData = toJson(result).toString()
                            adList = result
                            updateAdViews()
                        }
                    })))

        //监听弹窗广告
        viewModel.adDialogList.observe(this, FunctionObserver(DialogResultCallback(
                showStatus = false,
                statusView = this,
                callback = object : ApiCallback<List<AdDataBean>>() {
                    override fun onSuccess(
                        result: List<AdDataBean>?,
                    ) {
                        super.onSuccess(result)
                        showHomeDialogs(result)
                    }
                })))

        //监听新增请求广告弹窗
        AdDialogBus.observeAdDialog(viewLifecycleOwner,
            Observer {
                showAdDialogIfAny()
            })

    }

    private fun connectSocket() {
        SocketManager.instance.initSocket()
        SocketManager.instance.subscribeBusinessService()
    }

    private fun refreshUserInfo() {
        val isSignIn = UserInfoManager.isLoggedIn()
        if (isSignIn) {
            if (AccountManager.getAccountInfo() == null) {
                binding.tvName.setTextByKey("go_open_an_account")
                binding.titleLabel.visibility = View.GONE
            } else {
                AccountManager.getAccountInfo()?.apply {
                    binding.tvName.text =
                        if (itIsLive || state == "4") account else getI18nString("exclusive")
                    binding.titleLabel.visibility =
                        if (isDcConnected()) View.GONE else View.VISIBLE
                }
            }
        } else {
            binding.titleLabel.visibility = View.GONE
            binding.tvName.setTextByKey("welcome_to_tmgm")
        }
        guideView?.refresh()
    }

    private fun openTradingAccount() {
        if (UserInfoManager.isLoggedIn()) {
            val currentAccount = AccountManager.getAccountInfo()
            if (currentAccount == null) {
                val isFirstOpenAccount = UserInfoManager.getUserInfo()?.openAccount == 0
                if (isFirstOpenAccount) {
                    Firebase.analytics.logEvent("open_an_account", null)
                    ArouterNavigator.getInstance().build("/web/webAct").withString("webUrl", WebUrlProvider.instance.getReferralUrl()).navigation()
                } else {
                    AccountRouter.instance.navigateToAccountList(0)
                }
            } else {
                currentAccount.apply {
                    ProfileServiceLocator.getService()
                        ?.jumpAccountDetails(account, serverId)
                }
            }
        } else {
            ArouterNavigator.getInstance().build("/login/loginAct").navigation()
        }
    }

    //更新广告展示
    private fun updateAdViews() {
        if (!adList.isNullOrEmpty()) {
            showMarquee()
            showFloatingAd()
            showBanner()
        } else {
            binding.adLine.isVisible = false
        }
    }

    private fun showBanner() {
        val banners = adList?.filter { it.adType == AdContentTypeEnum.BANNER.value }
        if (banners.isNullOrEmpty().not()) {
            binding.flBanner.isVisible = true
            //图片轮播横幅
            val bannerAdapter = BannerPagerAdapter(banners!!) {
                viewModel.clickAd(it)
            }
            binding.flBanner.setIndicator(RectangleIndicator(context))
            binding.flBanner.setAdapter(bannerAdapter)
        } else {
            binding.flBanner.isVisible = false
        }
    }

    private fun showFloatingAd() {
        val home = adList?.filter { it.adType == AdContentTypeEnum.FLOATING_COLLAR.value }
        if (home.isNullOrEmpty().not()) {
            binding.ivDrag.isVisible = true
            loadImageUrl(binding.rightIcon, home!![0].fileUrl)
            binding.leftIcon.setOnClickListener {
                binding.ivDrag.isVisible = false
            }
            binding.rightIcon.setOnClickListener {
                viewModel.clickAd(home[0].id.toString())
                RouterUtils.route(home[0].routeCode)
            }
        } else {
            binding.ivDrag.isVisible = false
        }

    }

    private fun showHomeDialogs(adData: List<AdDataBean>?) {
        adData?.filter { it.adType == AdContentTypeEnum.HOME_DIALOG.value }?.let {
            if (it.isNotEmpty()) {
                binding.homeAdDialog.visibility = View.VISIBLE
                binding.homeAdDialog.setBanners(it) {
                    viewModel.clickAd(it)
                }
            }
        }
    }

    //展示引导弹窗，权限，广告是链枪一个个弹窗
    fun showAdDialogIfAny() {
        context?.let {
            //开启推送权限
            if (PopupGate.shouldShowPushDialog(it)) {
                showPushPermissionDialog(it)
                //重置，防止再次弹出
                PopupGate.reset()
            } else {
                viewModel.getAdvDialogAd()
            }
        }
    }

    //打开推送权限弹窗
    private fun showPushPermissionDialog(it: Context) {
        DialogHelper.showDialogWithCallback(it, PushPermissionDialog(it) {
            viewModel.openPush(it)
        }) {
            viewModel.getAdvDialogAd()
        }
    }

    //切换内容与加载失败布局
    private fun toggleVisibility(show: Boolean) {
        if (show) {
            binding.mLoadErrorLay.isVisible = false
            binding.viewPagerContent.isVisible = true
            setupTabs()
        } else {
            binding.mLoadErrorLay.isVisible = true
            binding.viewPagerContent.isVisible = false
        }
    }

    //品种代码
    private fun setupTabs() {
        binding.tabMarket.removeAllViews()
        val productList = mutableListOf<ProductSymbolTypeBean>()
        productList.addAll(SymbolInfoProvider.getSymbolTypeList())
        productList.add(0, ProductSymbolTypeBean(0, ""))
        binding.viewPager.adapter =
            MarketPagerAdapter(this, productList)
        binding.viewPager.offscreenPageLimit = productList.size
        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = productList.size
            override fun getIndicator(context: Context): IPagerIndicator? = null

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val customLayout = LayoutInflater.from(requireContext())
                    .inflate(MarketR.layout.layout_market_indicator_item, null)
                commonPagerTitleView.setContentView(customLayout)
                val icon = customLayout.findViewById<ImageView>(MarketR.id.indicatorIcon)
                val title = customLayout.findViewById<TextView>(MarketR.id.indicatorTitle)

                icon.isVisible = index == 0
                title.text = productList[index].symbolTypeName

                commonPagerTitleView.setOnClickListener {
                    binding.viewPager.setCurrentItem(index, false)
                    binding.tabMarket.onPageScrolled(index, 0f, 0)
                }

                commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onDeselected(pageIndex: Int, totalCount: Int) {
                        updateTabTextStyle(title, false)
                        if (pageIndex == 0) {
                            icon.setImageResource(MarketR.drawable.ic_collect_tab_star)
                        }
                    }

                    override fun onEnter(pageIndex: Int, totalCount: Int, fraction: Float, leftToRight: Boolean) {}

                    override fun onSelected(pageIndex: Int, totalCount: Int) {
                        updateTabTextStyle(title, true)
                        if (pageIndex == 0) {
                            icon.setImageResource(MarketR.drawable.ic_collect_tab_star_select)
                        }

                    }

                    override fun onLeave(pageIndex: Int, totalCount: Int, fraction: Float, leftToRight: Boolean) {}
                })
                return commonPagerTitleView
            }
        }
        binding.tabMarket.setNavigator(navigator)
        IndicatorBinder.bind(binding.tabMarket, binding.viewPager)

        if (isFirstResume && SymbolInfoProvider.getCollectCount() == 0) {
            binding.viewPager.currentItem = 1
        }
    }

    private fun showMarquee() {
        val marquee = adList?.filter { it.adType == AdContentTypeEnum.MARQUEE.value }
        if (marquee.isNullOrEmpty().not()) {
            binding.adLine.isVisible = true
            binding.llSwitcher.isVisible = true
            val list = marquee!!.map {
                it.adContent
            }.toMutableList() ?: mutableListOf()
            binding.textSwitcher.setDataList(list)
            binding.textSwitcher.setOnClickListener {
                val currentPosition = binding.textSwitcher.currentPosition
                if (marquee != null) {
                    viewModel.clickAd(marquee[currentPosition].id.toString())
                    RouterUtils.route(marquee[currentPosition].routeCode)
                }
            }
            binding.textSwitcher.setCurrentText(list[0])
            if (list.size > 1) {
                binding.textSwitcher.startSwitch()
            } else {
                binding.textSwitcher.stopSwitch()
            }
        } else {
            binding.llSwitcher.isVisible = false
            binding.adLine.isVisible = false
            binding.textSwitcher.stopSwitch()
        }
    }

    //切换字体样式
    fun updateTabTextStyle(textView: TextView, isSelected: Boolean) {
        //修改字体颜色
        textView.setTextColor(
            if (isSelected) getColorRes(R.color.color_text_primary) else getColorRes(
                R.color.color_text_placeholder))

        //修改字体样式
        val isBold = (textView.typeface?.style ?: 0) != (if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        val isFakeBold = textView.paint.isFakeBoldText != isSelected
        if (isBold || isFakeBold) {
            textView.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            textView.paint.isFakeBoldText = isSelected
            textView.postInvalidateOnAnimation()
        }
    }

    private fun updateDragAdMask(alpha: Float) {
        if (binding.ivDrag.isVisible) {
            binding.whiteMask.visibility = if (alpha < 1.0f) View.VISIBLE else View.GONE
            (binding.ivDrag.layoutParams as FrameLayout.LayoutParams).apply {
                marginEnd = if (alpha < 1.0f) {
                    dp2px(-35f)
                } else {
                    0
                }
                binding.ivDrag.layoutParams = this
            }
        }
    }

    private fun updateMessageCount(witMsg: Int) {
        if (witMsg <= 0) {
            binding.tvMsgCountCircle.visibility = View.GONE
            binding.tvMsgCount.visibility = View.GONE
        } else if (witMsg >= 10) {
            binding.tvMsgCount.text = if (witMsg > 99) "99+" else witMsg.toString()
            binding.tvMsgCount.visibility = View.VISIBLE
            binding.tvMsgCountCircle.visibility = View.GONE
        } else {
            binding.tvMsgCountCircle.text = witMsg.toString()
            binding.tvMsgCountCircle.visibility = View.VISIBLE
            binding.tvMsgCount.visibility = View.GONE
        }
    }


    private fun updateDcContentView(isDCConnect: Boolean) {
        if (SymbolInfoProvider.getSymbolTypeList().isNotEmpty()) {
            binding.mDcContentView.visibility = if (isDCConnect) View.GONE else View.VISIBLE
            if (binding.mDcContentView.visibility == View.VISIBLE) {
                binding.viewPager.setPageTransformer { page, _ ->
                    page.translationY = dp2px(56f).toFloat()
                }
                val rotateAnimation =
                    AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_loading)
                binding.newsIcon.startAnimation(rotateAnimation)
            } else {
                binding.viewPager.setPageTransformer { page, _ ->
                    page.translationY = 0f
                }
                binding.newsIcon.clearAnimation()
            }
        }
    }


    override fun onDcConnectChanged(isDCConnect: Boolean) {
        super.onDcConnectChanged(isDCConnect)
        updateDcContentView(isDCConnect)
        refreshUserInfo()
    }

    private fun showNetworkError(isError: Boolean) {
        if (isError) {
            binding.networkErrorLay.isVisible = true
            binding.networkErrorLay.setOnClickListener {
                ArouterNavigator.getInstance().build("/main/networkCheckAct").withString("httpConnectError", errorMessage).navigation()
            }
        } else {
            binding.networkErrorLay.isVisible = false
        }
    }

    private fun showNetworkHelpDialog() {
        XPopup.Builder(requireContext())
            .asCustom(NetworkHelpDialog(requireContext())).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        SocketManager.instance.release()
        NetworkMonitorManager.getInstance().unregister(this)
    }

    /**
     * 网络状态改变
     */
    @NetworkMonitor
    fun onNetWorkStateChange(networkState: NetworkState) {
        when (networkState) {
            NetworkState.NONE -> {
                showNetworkError(true)
            }

            NetworkState.WIFI, NetworkState.CELLULAR -> {
                showNetworkError(false)
            }

            NetworkState.PROXY, NetworkState.NO_PROXY -> {
                showNetworkError(false)
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        binding.textSwitcher.takeIf {
            it.isVisible && it.dataList.size > 1
        }?.let {
            binding.textSwitcher.startSwitch()
        }
        //监听未读消息
        viewModel.getMessageConversionList()

        //监听公告
        if (!isFirstResume) {
            viewModel.getAnnouncement()
        } else {
            isFirstResume = false
        }
    }

    override fun onStop() {
        super.onStop()
        if (binding.textSwitcher.isVisible) {
            binding.textSwitcher.stopSwitch()
        }
    }

    //未读消息列表回调
    inner class StatusResultCallback(
        private val showStatus: Boolean = true,
        private val statusView: StatusView,
        private val callback: DataCallback<List<MessageConversionBean>>,
    ) : (ResultState<List<MessageConversionBean>>) -> Unit {

        override fun invoke(result: ResultState<List<MessageConversionBean>>) {
            when (result) {
                is ResultState.LoadingState -> {
                    if (showStatus) statusView.showViewStatus(EBaseViewStatus.LOADING)
                }

                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if (showStatus) statusView.showViewStatus(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(result.data)
                }

                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if (showStatus) statusView.showViewStatus(EBaseViewStatus.ERROR)
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastView.show(result.error.errorMsg, ToastView.TipType.FAIL)

                }
            }

        }
    }


    //列表回调
    inner class ListResultCallback(
        private val showStatus: Boolean = true,
        private val statusView: StatusView,
        private val callback: DataCallback<List<AdDataBean>>,
    ) : (ResultState<List<AdDataBean>>) -> Unit {

        override fun invoke(result: ResultState<List<AdDataBean>>) {
            when (result) {
                is ResultState.LoadingState -> {
                    if (showStatus) statusView.showViewStatus(EBaseViewStatus.LOADING)
                }

                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if (showStatus) statusView.showViewStatus(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(result.data)
                }

                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if (showStatus) statusView.showViewStatus(EBaseViewStatus.ERROR)
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastView.show(result.error.errorMsg, ToastView.TipType.FAIL)
                }
            }

        }
    }

    inner class DialogResultCallback(
        private val showStatus: Boolean = true,
        private val statusView: StatusView,
        private val callback: DataCallback<List<AdDataBean>>,
    ) : (ResultState<List<AdDataBean>>) -> Unit {

        override fun invoke(result: ResultState<List<AdDataBean>>) {
            when (result) {
                is ResultState.LoadingState -> {
                    if (showStatus) statusView.showViewStatus(EBaseViewStatus.LOADING)
                }

                is ResultState.SuccessState -> {
                    callback.onComplete()
                    if (showStatus) statusView.showViewStatus(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(result.data)
                }

                is ResultState.ErrorState -> {
                    callback.onComplete()
                    if (showStatus) statusView.showViewStatus(EBaseViewStatus.ERROR)
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastView.show(result.error.errorMsg, ToastView.TipType.FAIL)
                }
            }

        }
    }
}
