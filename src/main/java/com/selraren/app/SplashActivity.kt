/*
 * Runs the launch screen. It picks a reachable relay domain and loads the splash ad, then chains
 * app config, account info and user info before it navigates. initView attaches LiveData observers
 * that pass each ResultState to an ApiCallback, and each callback starts the next step: the ad
 * list leads to showAdOrLogo, the config result leads to checkLoginState, account info leads to
 * loadUserFunction, and the user info leads to showSplash. The shared adData decides whether a
 * skip countdown runs or navigation happens at once. adClicked decides whether the ad is forwarded
 * to MainActivity, and navigateToNext always finishes this activity.
 */
package com.selraren.app

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belrovio.R as CommonR
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.GsonUtils
import com.belrovio.base.ext.getParcelableExtraCompat
import com.belrovio.base.ext.loadImageUrlWithPlaceholder
import com.belrovio.http.HttpDnsHelper
import com.belrovio.http.findFirstAvailableDomain
import com.belrovio.util.ToastView
import com.dorvoFen.base.TMGMBaseActivity
import com.dorvoFen.constants.AppConfigManager
import com.dorvoFen.enumType.AdContentTypeEnum
import com.dorvoFen.enumType.AliYunLogTypeEnum
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AdDataBean
import com.selraren.business.bean.AppConfig
import com.selraren.business.bean.DeepLinkBean
import com.selraren.business.bean.NotifyBean
import com.selraren.business.bean.UserInfo
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.message.push.PushManager
import callback.ApiCallback
import app.common.LoggerUtils
import app.common.StringUtils
import kotlinx.coroutines.launch
import api.ApiClient
import app.preference.UserStore
import app.ui.common.AppPrefs
import app.ui.common.UiUtils
import app.databinding.trade.SplashAdBinding
import state.ResultState

@SuppressLint("CustomSplashScreen")
class SplashActivity : TMGMBaseActivity<SplashAdBinding, SplashViewModel>() {

	/**
	 * Read from the launching intent in initData and passed to MainActivity under the same keys.
	 */
	private var notifyData: NotifyBean? = null
	private var deepLinkData: DeepLinkBean? = null
	/**
	 * The first ad whose adType is SPLASH, or null. When it is null, no countdown runs and
	 * navigation happens as soon as showSplash is reached.
	 */
	private var adData: AdDataBean? = null
	private var countDownTimer: CountDownTimer? = null
	/**
	 * Set only by tapping the ad's detail area. It makes navigateToNext attach the ad as JSON
	 * under "splashClickAd".
	 */
	private var adClicked = false
	private val skipSeconds = 3

	override fun getLayoutId(): Int {
		return R.layout.activity_splash
	}

	override fun initView() {
		// On error adData stays null, so the logo is shown instead of an ad. Both paths reach
		// showAdOrLogo.
		val adListCallback = object : ApiCallback<List<AdDataBean>>() {
			override fun onSuccess(data: List<AdDataBean>?) {
				super.onSuccess(data)
				adData = data?.firstOrNull {
					it.adType == AdContentTypeEnum.SPLASH.value
				}
				showAdOrLogo()
			}

			override fun onError(code: Int, msg: String?) {
				super.onError(code, msg)
				showAdOrLogo()
			}
		}
		// Like the observers below, this one calls onComplete before onSuccess or onError, ignores
		// loading states and shows an error toast as well as calling onError.
		viewModel.getAdList().observe(this) {
			when (it) {
				is ResultState.LoadingState -> {
				}

				is ResultState.SuccessState -> {
					adListCallback.onComplete()
					adListCallback.onSuccess(it.data)
				}

				is ResultState.ErrorState -> {
					adListCallback.onComplete()
					adListCallback.onError(it.error.errorCode, it.error.errorMsg)
					ToastView.showToast(it.error.errorMsg, ToastView.TipType.FAIL)
				}
			}
		}
		// A config failure still goes on to the login check, so the launch screen is not left
		// waiting.
		val appConfigCallback = object : ApiCallback<AppConfig>() {
			override fun onSuccess(data: AppConfig?) {
				super.onSuccess(data)
				viewModel.applyAppConfig(data)
				checkLoginState()
			}

			override fun onError(code: Int, msg: String?) {
				super.onError(code, msg)
				checkLoginState()
			}
		}
		viewModel.getAppConfigLiveData().observe(this) {
			when (it) {
				is ResultState.LoadingState -> {
				}

				is ResultState.SuccessState -> {
					appConfigCallback.onComplete()
					appConfigCallback.onSuccess(it.data)
				}

				is ResultState.ErrorState -> {
					appConfigCallback.onComplete()
					appConfigCallback.onError(it.error.errorCode, it.error.errorMsg)
					ToastView.showToast(it.error.errorMsg, ToastView.TipType.FAIL)
				}
			}
		}
		// On success the account is saved and the user-function request starts, and that request's
		// result is what later reaches showSplash. A failure goes straight to showSplash.
		val accountInfoCallback = object : ApiCallback<AccountInfo>() {
			override fun onSuccess(data: AccountInfo?) {
				super.onSuccess(data)
				viewModel.saveAccountInfo(data)
				viewModel.loadUserFunction()
			}

			override fun onError(code: Int, msg: String?) {
				super.onError(code, msg)
				showSplash()
			}
		}
		viewModel.getAccountInfoLiveData().observe(this) {
			when (it) {
				is ResultState.LoadingState -> {
				}

				is ResultState.SuccessState -> {
					accountInfoCallback.onComplete()
					accountInfoCallback.onSuccess(it.data)
				}

				is ResultState.ErrorState -> {
					accountInfoCallback.onComplete()
					accountInfoCallback.onError(it.error.errorCode, it.error.errorMsg)
					ToastView.showToast(it.error.errorMsg, ToastView.TipType.FAIL)
				}
			}
		}
		val userFunctionCallback = object : ApiCallback<UserInfo>() {
			override fun onSuccess(data: UserInfo?) {
				super.onSuccess(data)
				data?.let { it1 ->
					viewModel.saveUserInfo(it1)
				}
				// A null user info still lets navigation go ahead but is reported under
				// USERINFO_GET_ERROR. In that case the reported text is "null".
				if (data == null) {
					reportError(data.toString(), AliYunLogTypeEnum.USERINFO_GET_ERROR.value)
				}
				showSplash()
			}

			override fun onError(code: Int, msg: String?) {
				super.onError(code, msg)
				reportError("$code,$msg", AliYunLogTypeEnum.USERINFO_GET_ERROR.value)
				showSplash()
			}
		}
		viewModel.getUserFunctionLiveData().observe(this) {
			when (it) {
				is ResultState.LoadingState -> {

				}

				is ResultState.SuccessState -> {
					userFunctionCallback.onComplete()
					userFunctionCallback.onSuccess(it.data)
				}

				is ResultState.ErrorState -> {
					userFunctionCallback.onComplete()
					userFunctionCallback.onError(it.error.errorCode, it.error.errorMsg)
					ToastView.showToast(it.error.errorMsg, ToastView.TipType.FAIL)
				}
			}
		}

		// The domain is probed before getAllAd, so the ad request uses the chosen base URL. If no
		// domain is found, ApiClient keeps its current base URL.
		lifecycleScope.launch {
			val recommendDomainList = AppConfigManager.getRelayDomainList()
			val firstAvailableDomain = findFirstAvailableDomain(recommendDomainList)
			if (StringUtils.isNullOrEmpty(firstAvailableDomain).not()) {
				ApiClient.getInstance()
					.setBaseUrl("https://${firstAvailableDomain}/")
				HttpDnsHelper.preResolve(BaseApplication.Companion.instance, "https://${firstAvailableDomain}")
			}
			viewModel.getAllAd()
			PushManager.getInstance().initEngagelab(BaseApplication.Companion.instance)
			LoggerUtils.getLogger("FastDomains").e(firstAvailableDomain.toString())
		}
	}

	/**
	 * Every finish plays a fade; the API 34 call is used where it exists and the older one
	 * otherwise.
	 */
	@Suppress("DEPRECATION")
	override fun finish() {
		super.finish()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, CommonR.anim.fade_in, CommonR.anim.fade_out)
		} else {
			overridePendingTransition(CommonR.anim.fade_in, CommonR.anim.fade_out)
		}
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		setIsInitImmersionBar(isInit = true, isFull = true)
		super.onCreate(savedInstanceState)
	}


	override fun onDestroy() {
		super.onDestroy()
		// Cancelling stops a pending onFinish from starting the next screen after this activity is
		// destroyed.
		countDownTimer?.cancel()
		countDownTimer = null
	}

	override fun initData() {
		// Resets the stored kline history to an empty JSON array on every launch.
		AppPrefs.klineHistoryData = "[]"
		notifyData = intent.getParcelableExtraCompat("pushNotifyData", NotifyBean::class.java)
		deepLinkData = intent.getParcelableExtraCompat("deep_link_from", DeepLinkBean::class.java)
	}

	/**
	 * Logged-in users fetch account info before the splash can end; everyone else goes straight to
	 * showSplash.
	 */
	private fun checkLoginState() {
		if (UserInfoManager.isLoggedIn()) {
			viewModel.getAccountInfo()
		} else {
			showSplash()
		}
	}


	private fun startCountdown() {
		countDownTimer?.cancel()
		// Each tick rounds the time left up to whole seconds. For example, with 2999 ms left the
		// label shows 2999/1000+1 = 3.
		countDownTimer = object : CountDownTimer(skipSeconds * 1000L, 1000) {
			override fun onTick(millisUntilFinished: Long) {
				binding.skipTimeText.text = UiUtils.getI18nString("skip") + (millisUntilFinished / 1000 + 1)
			}

			override fun onFinish() {
				navigateToNext()
			}
		}.also { timer -> timer.start() }
	}

	private fun showSplash() {
		showSkipOrEnter()
	}

	private fun navigateToNext() {
		// On first install the guide opens and the notification, deep-link and ad data are
		// dropped. Otherwise MainActivity gets whichever of them are present.
		val intent = if (UserStore.firstInstall) {
			Intent(this, GuideActivity::class.java)
		} else {
			Intent(this, MainActivity::class.java).apply {
				notifyData?.let { putExtra("pushNotifyData", it) }
				deepLinkData?.let { putExtra("deep_link_from", it) }
				if (adClicked) {
					adData?.let { putExtra("splashClickAd", GsonUtils.toJson(it)) }
				}
			}
		}

		startActivity(intent)
		finish()
	}

	private fun showAdOrLogo() {
		adData?.let { ad ->
			binding.adImage.visibility = View.VISIBLE
			binding.ivStart.visibility = View.GONE
			loadImageUrlWithPlaceholder(binding.adImage,
				ad.fileUrl,
				R.drawable.img_splash
			)
			// A tap records the click, then cancels the timer and calls onFinish directly so
			// navigation happens at once.
			binding.lookDetailLayout.setOnClickListener {
				viewModel.clickAd(ad.id.toString())
				adClicked = true
				countDownTimer?.cancel()
				countDownTimer?.onFinish()
			}
		} ?: run {
			binding.adImage.visibility = View.GONE
			binding.ivStart.visibility = View.VISIBLE
		}
		// Runs whether or not an ad was found.
		viewModel.getAppLanguage()
	}

	private fun showSkipOrEnter() {
		// With an ad, the detail and skip controls are shown and the countdown starts. The skip
		// button ends the countdown early through onFinish, and with no ad navigation happens
		// immediately.
		if (adData != null) {
			binding.lookDetailLayout.visibility = View.VISIBLE
			binding.skipLayout.visibility = View.VISIBLE
			binding.skipTimeText.text = UiUtils.getI18nString("skip") + skipSeconds
			binding.skipLayout.setOnClickListener {
				countDownTimer?.cancel()
				countDownTimer?.onFinish()
			}
			startCountdown()
		} else {
			navigateToNext()
		}
	}

}
