/*
 * Base activity for data-binding screens: it wraps the context through ViewPump, installs a
 * delegating layout factory, applies an ImmersionBar style and subscribes to user-update and
 * DC-connection events. The DC state starts from AppPrefs.dcStatus, and the observer updates it
 * before calling onDcConnectState. Subclasses change the bar style with setIsInitImmersionBar
 * before super.onCreate, since applyImmersionBar runs inside onCreate.
 */
package com.dorvoFen.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.LayoutInflaterCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import ca.DelegatingLayoutFactory
import socket.LiveDataObserver
import com.belrovio.base.BaseActivity
import com.belrovio.base.BaseViewModel
import com.belrovio.customview.ToastHelper
import com.belrovio.log.LogUploadManager
import com.gyf.immersionbar.ImmersionBar
import com.dorvoFen.R
import com.dorvoFen.initApp.AppInitHelper
import com.selraren.business.bean.UserUpdate
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import router.ArouterNavigator
import app.common.ActivityStack
import app.ui.common.AppPrefs
import config.AppConfig2
import w9.ViewInflateInterceptor

/**
 * @description 基类 Activity
 */

abstract class TMGMBaseActivity<V : ViewDataBinding, VM : BaseViewModel> : BaseActivity<V, VM>() {

    private var immersionEnabled = true
    private var immersionFull = false
    private var dcConnected = AppPrefs.dcStatus

    val viewPump = ViewPump.builder()
        .addInterceptor(ViewInflateInterceptor())
        .build()

    /**
     * ViewPump.init runs on every wrap with this activity's pump, so the most recently wrapped
     * activity's interceptor is the one installed.
     */
    override fun wrapLanguageContext(context: Context): Context {
        // ViewPump 2.x takes the pump through init, not as a second argument of wrap
        ViewPump.init(viewPump)
        return ViewPumpContextWrapper.wrap(context)
    }

    /**
     * The page entry comes from ActivityStack's current activity, not necessarily this instance.
     * The !! throws if the stack has none.
     */
    fun reportError(msg: String, msgTypes: String) {
        val params = mapOf(
            Pair("errorMsg", msg),
            Pair("errorType", msgTypes),
            Pair("page", ActivityStack.getInstance().currentActivity()!!.localClassName)
        )
        LogUploadManager.upload(params)
    }

    open fun onDcConnectState(isDCConnect: Boolean) {
        // 子类可重写
    }

    fun observeEvents() {
        LiveDataObserver.observeUserUpdate(this, Observer<UserUpdate> {
            ToastHelper.showInfo("用户信息变更通知:$it")
        })
        LiveDataObserver.observeDcConnect(this, Observer<String> {
            // Only the string "1" counts as connected; any other value is stored as false. The
            // field and AppPrefs are both updated before the hook runs, so getDcConnected already
            // returns the new state inside it.
            val isDcConnected = it == "1"
            dcConnected = isDcConnected
            AppPrefs.dcStatus = isDcConnected
            onDcConnectState(it == "1")
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored instance navigates to the start route and clears the task, but creation still
        // continues below.
        if (savedInstanceState != null) {
            ArouterNavigator.router().build("/main/start")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
        }
        // Set before super.onCreate because a LayoutInflater accepts a factory only once and
        // throws on a second set. The existing factory2, which may be null, is handed to the
        // delegate.
        LayoutInflaterCompat.setFactory2(
            LayoutInflater.from(this),
            DelegatingLayoutFactory(LayoutInflater.from(this).factory2)
        )
        super.onCreate(savedInstanceState)
        applyImmersionBar()
        observeEvents()
        if (AppConfig2.configValue.isEmpty()) {
            AppInitHelper.applyLoadingTheme()
        }
    }

    open fun applyImmersionBar() {
        if (immersionEnabled) {
            val immersionBar = ImmersionBar.with(this, false)
            // Full mode makes the status bar transparent so content draws under it; otherwise
            // fitsSystemWindows keeps content below the bars.
            if (immersionFull) {
                immersionBar.statusBarColor(R.color.transparent)
            } else {
                immersionBar.fitsSystemWindows(true)
            }
            immersionBar.statusBarDarkFont(true)
            immersionBar.navigationBarEnable(false)
            immersionBar.navigationBarColor(R.color.white)
            immersionBar.navigationBarDarkIcon(true)
            immersionBar.navigationBarWithEMUI3Enable(false)
            immersionBar.navigationBarWithKitkatEnable(false)
            immersionBar.init()
        }
    }

    open fun setIsInitImmersionBar(isInit: Boolean, isFull: Boolean = false) {
        this.immersionEnabled = isInit
        this.immersionFull = isFull
    }

    fun getDcConnected(): Boolean {
        return dcConnected
    }
}
