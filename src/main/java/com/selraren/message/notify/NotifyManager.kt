/*
 * Keeps at most one in-app banner on screen by adding a NotifyView directly to the current
 * activity's window manager. show removes any earlier banner, then attaches a new one only if the
 * activity is neither destroyed nor finishing. The view's remove listener clears currentView and
 * showing, so that state follows the view's actual detach rather than the removal request.
 * Observing an AppCompatActivity's lifecycle lets the banner be removed when that activity is
 * destroyed.
 */
package com.selraren.message.notify

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.selraren.message_api.bean.NotifyBean
import app.common.ActivityStack as ActivityTracker
import util.StatusBarUtil

class NotifyManager : DefaultLifecycleObserver {

    companion object {

        val instance: NotifyManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NotifyManager()
        }
    }

    private var currentView: NotifyView? = null
    private var showing = false

    private fun createLayoutParams(): WindowManager.LayoutParams {
        val pixelFormat = PixelFormat.TRANSPARENT
        // The window is not focusable, so keys and focus stay with the activity below. It spans
        // the full width, wraps its height and sits at the top, pushed down by the status bar
        // height so it is not drawn under the status bar.
        val flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        var width = ViewGroup.LayoutParams.MATCH_PARENT
        var height = ViewGroup.LayoutParams.WRAP_CONTENT
        val params = WindowManager.LayoutParams(width, height, WindowManager.LayoutParams.TYPE_APPLICATION, flags, pixelFormat)
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(ActivityTracker.getInstance().getCurrentActivity())
        params.gravity = Gravity.TOP
        params.y = statusBarHeight
        return params
    }

    /**
     * 创建视图
     */
    private fun initNotifyView(context: Context, notifyBean: NotifyBean): NotifyView {
        val notifyView = NotifyView(context)
        notifyView.setContent(notifyBean)
        notifyView.setOnClickListener {
            notifyView.slideOut()
            NotifyClickHandler.onNotifyClick(notifyBean)
        }
        // Runs from NotifyView.onDetachedFromWindow, so it fires whether the banner leaves by
        // swipe, click, timeout or removeView.
        notifyView.setRemoveListener { view: View ->
            currentView = null
            showing = false
        }
        return notifyView
    }

    fun show(notifyBean: NotifyBean) {
        // Clears a banner that is still showing, so the new one replaces it instead of stacking.
        removeView()
        val currentActivity =  ActivityTracker.getInstance().getCurrentActivity()
        if (currentActivity != null && !currentActivity.isDestroyed && !currentActivity.isFinishing){
            val windowManager: WindowManager = currentActivity.getWindowManager()
            if (currentActivity is AppCompatActivity) {
                currentActivity.lifecycle.addObserver(this)
            }
            currentView = initNotifyView(currentActivity, notifyBean)
            windowManager.addView(currentView, createLayoutParams())
            showing = true
        }
    }

    fun removeView() {
        if (showing) {
            val view = currentView
            if (view != null) {
                // Removal goes through the window manager of the activity the view was built with,
                // which may not be the current activity. currentView and showing are reset
                // afterwards by the remove listener, not here.
                if (view.isAttachedToWindow() || view.parent != null) {
                    val c = view.context
                    if (c is Activity) {
                        val activity = view.context as Activity
                        activity.getWindowManager().removeViewImmediate(view)
                    }
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        removeView()
    }
}
