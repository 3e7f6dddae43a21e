/*
 * Logs every activity lifecycle callback as a warning tagged with the activity's local class name.
 * On creation and on destruction it also reapplies the app language through MultiLanguages. It
 * does nothing until it is registered with an Application, which BaseApplication does only in its
 * main process.
 */
package com.belrovio.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.hjq.language.MultiLanguages
import app.common.LoggerUtils

/**
 * description ：Activity统一日志管理
 */
class ActivityLogger : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LoggerUtils.logWarn("CoActivityLog===>>> onActivityCreated = " + activity.localClassName)
        // The activity is updated first and then its application, so both contexts carry the same
        // language setting; the same pair runs again in onActivityDestroyed.
        MultiLanguages.updateAppLanguage(activity)
        MultiLanguages.updateAppLanguage(activity.application)
    }

    override fun onActivityStarted(activity: Activity) {
        LoggerUtils.logWarn("CoActivityLog===>>> onActivityStarted = " + activity.localClassName)
    }

    override fun onActivityResumed(activity: Activity) {
        LoggerUtils.logWarn("CoActivityLog===>>> onActivityResumed = " + activity.localClassName)
    }

    override fun onActivityPaused(activity: Activity) {
        LoggerUtils.logWarn("CoActivityLog===>>> onActivityPaused = " + activity.localClassName)
    }

    override fun onActivityStopped(activity: Activity) {
        LoggerUtils.logWarn("CoActivityLog===>>> onActivityStopped = " + activity.localClassName)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        LoggerUtils.logWarn("CoActivityLog===>>> onActivitySaveInstanceState = " + activity.localClassName)
    }

    override fun onActivityDestroyed(activity: Activity) {
        LoggerUtils.logWarn("CoActivityLog===>>> onActivityDestroyed = " + activity.localClassName)
        MultiLanguages.updateAppLanguage(activity)
        MultiLanguages.updateAppLanguage(activity.application)
    }
}
