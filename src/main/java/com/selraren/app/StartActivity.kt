/*
 * Entry activity that records attribution from an incoming link URI and reads a push payload from
 * the extras. It then starts SplashActivity with at most one of them attached and finishes. A deep
 * link, or a push arriving while MainActivity is in the stack, jumps at once. Otherwise the jump
 * waits for the system splash exit when that splash is in use, and happens immediately when it is
 * not.
 */
package com.selraren.app

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.GsonUtils
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.selraren.business.bean.DeepLinkBean
import com.selraren.business.bean.NotifyBean
import app.common.ActivityStack
import app.common.LoggerUtils
import app.databinding.trade.FrameBinding
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.preference.AttributionStore

@Route(path = "/main/start")
class StartActivity : Activity() {

    private lateinit var mBinding: FrameBinding

    private var notifyBean: NotifyBean? = null
    /**
     * handleDeepLink sets this for every link URI except the ib_openaccount and invite_friends
     * values, and onNewIntent can replace it before the jump.
     */
    private var deepLinkBean: DeepLinkBean? = null

    private var splashScreen: SplashScreen? = null

    private val pendingJump: AtomicBoolean = AtomicBoolean(true)
    /**
     * Set once the system-splash path has started SplashActivity, so the delayed coroutine and the
     * exit listener cannot both launch it.
     */
    private val launched: AtomicBoolean = AtomicBoolean(false)

    /**
     * shouldUseSystemSplash combines this with the API 31 check. When it is false, finish also
     * applies fade transitions.
     */
    private var useSplashScreen: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        // 优先安装 SplashScreen，必须在 super.onCreate 之前
        if (shouldUseSystemSplash()) {
            splashScreen = installSplashScreen()
        }


        ImmersionBar.with(this, false).run {
            statusBarColor(com.dorvoFen.R.color.transparent)
            navigationBarEnable(false)
            navigationBarDarkIcon(true)
            init()
        }
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_start)
        setContentView(mBinding.root)
        handleDeepLink(intent)
        notifyBean = getNotifyBean()
        val isHome = ActivityStack.getInstance().hasActivity(MainActivity::class.java)
        if ((isHome && notifyBean != null) || deepLinkBean != null) {
            checkJump()
            return
        }
        if (shouldUseSystemSplash()) {
            // On this path the jump waits until the system hands over the splash view at its exit.
            splashScreen?.setOnExitAnimationListener { splashScreenProvider -> onSplashExit(splashScreenProvider) }
        } else {
            checkJump()
        }
    }

    private fun checkJump() {
        if (shouldUseSystemSplash()) {
            // Waits 300 ms on the main thread before launching. The launched check drops the call
            // if another path has already started SplashActivity.
            CoroutineScope(Dispatchers.Main).launch {
                delay(300)
                if (!launched.get()) {
                    launchSplashActivity()
                }
            }
        } else {
            launchSplashActivity()
        }
    }

    private fun onSplashExit(provider: SplashScreenViewProvider) {
        provider.remove()
        checkJump()
    }

    private fun shouldUseSystemSplash(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                useSplashScreen
    }

    private fun getNotifyBean(): NotifyBean? {
        LoggerUtils.getLogger("站外推送").e(intent.extras?.get("extra").toString())
        // A missing extra or a non-String value gives null here. Malformed JSON throws inside
        // fromJson and is turned into null below.
        val notify = intent.extras?.get("extra") as? String
        val typeOfT = object : TypeToken<NotifyBean>() {}.type
        return try {
            GsonUtils.gson.fromJson<NotifyBean>(notify, typeOfT)
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }

    }

    override fun finish() {
        super.finish()
        // Fades on close only when the system splash is not in use. API 34 and up use
        // overrideActivityTransition, and older versions use the deprecated
        // overridePendingTransition.
        if (!useSplashScreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_CLOSE,
                    com.belrovio.R.anim.fade_in,
                    com.belrovio.R.anim.fade_out
                )
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition(com.belrovio.R.anim.fade_in, com.belrovio.R.anim.fade_out)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only refreshes attribution and deepLinkBean and starts no jump, so the new value matters
        // only if the pending launch has not run yet.
        handleDeepLink(intent)
    }

    private fun handleDeepLink(intent: Intent?) {
        val data = intent?.data ?: return

        // orEmpty turns a missing parameter into an empty string, so the store fields are
        // overwritten with empty values rather than kept.
        val mediaSource = data.getQueryParameter("media_source").orEmpty()
        AttributionStore.mMediaSource = mediaSource

        val referralType = data.getQueryParameter("referral_type").orEmpty()
        val referralValue = data.getQueryParameter("referral_value").orEmpty()
        AttributionStore.mReferralType = referralType
        AttributionStore.mReferralValue = referralValue

        // Fallback: no referral keys → use campaign + media_source
        if (referralType.isEmpty() && referralValue.isEmpty()) {
            val campaign = data.getQueryParameter("campaign").orEmpty()
            if (campaign != "None" && campaign.isNotEmpty()) {
                val subKey = when (mediaSource) {
                    "tiktokglobal_int" -> "af_ad"
                    "Facebook Ads" -> "adgroup"
                    else -> null
                }
                // Example: media_source Facebook Ads, campaign c1 and adgroup g1 give afCompany
                // g1. Without adgroup, or for any other media source, it falls back to c1.
                val subValue = subKey?.let { data.getQueryParameter(it).orEmpty() }.orEmpty()
                AttributionStore.afCompany = subValue.ifEmpty { campaign }
            }
        }

        // An empty or unknown deep_link_value takes the else branch, so any such link produces a
        // router bean, possibly with an empty appRoute.
        when (val value = data.getQueryParameter("deep_link_value").orEmpty()) {
            "ib_openaccount", "invite_friends" -> {}
            "economic_calendar" -> {
                deepLinkBean = DeepLinkBean("economic_calendar", "")
            }
            else -> {
                val appRoute = data.getQueryParameter("appRoute").orEmpty()
                deepLinkBean = DeepLinkBean("intent_with_router", appRoute)
            }
        }
    }

    private fun launchSplashActivity() {
        //闪屏页跳转
        if (shouldUseSystemSplash()) {
            // 系统闪屏时只跳转一次
            if (launched.get()) return
            launched.compareAndSet(false, true)
        }
        startActivity(Intent(this, SplashActivity::class.java).apply {
            // A push payload wins over a deep link, and only one extra is attached.
            if (notifyBean != null) {
                putExtra("pushNotifyData", this@StartActivity.notifyBean)
            } else if (deepLinkBean != null) {
                putExtra("deep_link_from", this@StartActivity.deepLinkBean)
            }
        })
        finish()
    }
}
