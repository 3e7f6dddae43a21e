/*
 * Application base that sets itself up only in the process whose name equals the package name, so
 * other processes of the app skip the setup. The setup stores the instance for static access,
 * registers ActivityLogger, and turns ProcessLifecycleOwner resume and stop events into the
 * onAppForeground and onAppBackground hooks. The first resume after launch is swallowed, so
 * onAppForeground fires only on a return from the background.
 */
package com.belrovio.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.common.LoggerUtils

open class BaseApplication : Application() {

    /**
     * 标记是否初次进入应用，避免初始进入应用触发 onForeground
     */
    private var firstResume = true

    /**
     * 获取当前进程名
     */
    @Suppress("DEPRECATION")
    private fun getCurrentProcessName(): String? {
        // API 28 and above use Application.getProcessName; older versions scan the running
        // processes for this pid.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getProcessName()
        } else {
            var processName: String? = null
            try {
                val activityManager =
                    getSystemService(ACTIVITY_SERVICE) as ActivityManager
                val appProcessList = activityManager.runningAppProcesses
                val pid = Process.myPid()
                for (process in appProcessList) {
                    if (process.pid == pid) {
                        processName = process.processName
                        break
                    }
                }
            } catch (tr: Throwable) {
                tr.printStackTrace()
            }
            // The value is null if no entry matches or the lookup threw, so the check in onCreate
            // fails and initApplication is skipped.
            processName
        }
    }

    protected open fun initApplication() {
        instance = this
        registerActivityCallbacks()
        registerProcessLifecycle()
    }

    /**
     * 注册Activity额外回调
     *    */
    protected fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(ActivityLogger())
    }

    /**
     * 注册进程生命周期回调
     *    */
    protected fun registerProcessLifecycle() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    LoggerUtils.logWarn("registerProcessLifecycle===>>> ON_RESUME")
                    // The first ON_RESUME comes from the launch itself, so it only clears the
                    // flag; every later one calls onAppForeground.
                    if (firstResume) {
                        firstResume = false
                    } else {
                        onAppForeground()
                    }
                }
                Lifecycle.Event.ON_STOP -> {
                    LoggerUtils.logWarn("registerProcessLifecycle===>>> ON_STOP")
                    // ProcessLifecycleOwner sends ON_STOP when the app as a whole leaves the
                    // foreground, and every such event reaches onAppBackground.
                    onAppBackground()
                }
                else -> {}
            }
        })
    }

    /**
     * 应用切入后台时触发
     *    */
    protected open fun onAppBackground() {

    }

    /**
     * 应用切入前台时触发
     *    */
    protected open fun onAppForeground() {

    }

    override fun onCreate() {
        super.onCreate()
        // In any other process, instance is never set, so getInstance or getContext there throws
        // UninitializedPropertyAccessException.
        if (packageName == getCurrentProcessName()){
            initApplication()
        }
    }

    companion object {
        /**
         * The JVM getter is renamed so that it does not clash with the explicit getInstance
         * function.
         */
        @get:JvmName("instance")
        lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication = instance

        /** 应用 Context */
        @JvmStatic
        fun getContext(): Context = instance
    }
}
