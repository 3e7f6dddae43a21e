/*
 * Shows custom-layout toasts centered on screen from the application context, in an error style or
 * a plain style. A new toast is dropped if it arrives too soon after the last one shown. The
 * public helpers skip empty messages and choose duration and style before calling showToast, which
 * keeps the throttle state in this object's fields, shared by every caller.
 */
package com.belrovio.customview

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.belrovio.R
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.getColorRes
import app.common.StringUtils

object ToastHelper {
    private var lastShownTime: Long = 0
    private var lastRequestTime: Long = 0
    private var lastType = 0

    fun showToast(message: String, type: Int, isError: Boolean) {
        val currentTime = System.currentTimeMillis()
        lastRequestTime = currentTime
        // lastType starts at 0, which is Toast.LENGTH_SHORT, and lastShownTime at 0, so the first
        // call always passes. A short toast shown at 1000 ms blocks calls until 3100 ms and a long
        // one until 4600 ms. Dropped calls do not move the window.
        if (lastType == Toast.LENGTH_SHORT) {
            if (currentTime - lastShownTime < 2100)
                return
        } else if (lastType == Toast.LENGTH_LONG) {
            if (currentTime - lastShownTime < 3600)
                return
        }
        lastShownTime = currentTime
        lastType = type

        val inflater = LayoutInflater.from(BaseApplication.instance)
        // Inflated from the application context with no parent, so each toast gets a fresh view.
        val layout = inflater.inflate(R.layout.dialog_alert, null)

        val contentView = layout.findViewById<LinearLayout>(R.id.contentView)
        val text = layout.findViewById<TextView>(R.id.tvContent)
        val errorImg = layout.findViewById<ImageView>(R.id.errorImg)
        text.text = message
        if (isError) {
            errorImg.visibility = View.VISIBLE
            contentView.setBackgroundResource(R.drawable.shape_error_tip)
            text.setTextColor(getColorRes(R.color.color_F5455B))
        } else {
            errorImg.visibility = View.GONE
            contentView.setBackgroundResource(R.drawable.shape_color_black_6_bg)
            text.setTextColor(getColorRes(R.color.white))
        }

        val toast = Toast(BaseApplication.instance)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = type
        toast.view = layout
        toast.show()
    }

    /**
     * 错误提示
     */
    fun showErrorToast(message: String?) {
        if (StringUtils.isEmpty(message)) return
        showToast(message!!, Toast.LENGTH_SHORT, true)
    }

    fun showShortToast(message: String?) {
        if (StringUtils.isEmpty(message)) return
        showToast(message!!, Toast.LENGTH_SHORT, false)
    }

    fun showLongToast(message: String?) {
        if (StringUtils.isEmpty(message)) return
        showToast(message!!, Toast.LENGTH_LONG, false)
    }

    fun showInfo(message: String?) {
    }

    fun showDebug(message: String?) {
    }
}
