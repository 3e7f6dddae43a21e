/*
 * Sets the colour, transparency and icon shade of an Activity's status bar, and reads the bar's
 * height. setStatusBar and setTransparent combine the basic calls, and the alias methods forward
 * unchanged.
 */
package util

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * 状态栏工具：颜色、透明、浅色模式（深色图标）和高度。
 */
object StatusBarUtil {

    @JvmStatic
    fun setColor(activity: Activity, color: Int) {
        val window = activity.window
        // A colour set through statusBarColor only shows when the translucent flag is off and the
        // window draws the system bar background.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) = setColor(activity, color)

    /** 默认样式：白色状态栏、深色图标 */
    @JvmStatic
    fun setStatusBar(activity: Activity) {
        setColor(activity, Color.WHITE)
        setLightMode(activity)
    }

    /** 内容延伸到状态栏下，状态栏透明 */
    @JvmStatic
    fun setTransparent(activity: Activity) {
        val decorView = activity.window.decorView
        // OR keeps flags set earlier, such as light mode, instead of replacing them.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setColor(activity, Color.TRANSPARENT)
    }

    @JvmStatic
    fun setStatusBarTransparent(activity: Activity) = setTransparent(activity)

    /** 浅色状态栏：图标和文字为深色 */
    @JvmStatic
    fun setLightMode(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** 状态栏高度（px）；activity 为空时用系统资源 */
    @JvmStatic
    fun getStatusBarHeight(activity: Activity?): Int {
        val resources = activity?.resources ?: Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimen is missing, so the height is then 0.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
