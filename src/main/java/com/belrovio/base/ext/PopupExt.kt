/*
 * Measures the popup's content first so its height is known before choosing where to show it.
 */
package com.belrovio.base.ext

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

/**
 * 在 anchor 下方弹出；下方放不下时（如屏幕底部的副图指标按钮）改在 anchor 上方弹出，左边与 anchor 对齐。
 */
fun PopupWindow.showAsPopup(context: Context, anchor: View) {
    val location = IntArray(2)
    anchor.getLocationOnScreen(location)
    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    val popupHeight = contentView.measuredHeight
    val screenHeight = context.resources.displayMetrics.heightPixels
    // E.g. anchor top 1800 px, height 100, popup 300, screen 2000: 2200 > 2000, so the popup's top
    // is 1500.
    if (location[1] + anchor.height + popupHeight > screenHeight) {
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight)
    } else {
        showAsDropDown(anchor)
    }
}
