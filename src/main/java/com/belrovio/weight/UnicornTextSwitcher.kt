/*
 * Rotates the texts of dataList on the main looper. startSwitch schedules switchTask, which
 * advances currentPosition, shows that text and reschedules itself. stopSwitch cancels it, and
 * detaching from the window stops the rotation as well.
 */
package com.belrovio.weight

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextSwitcher
import android.widget.TextView

/**
 * 公告跑马灯：在 dataList 的文字间轮播（startSwitch 开始、stopSwitch 停止），currentPosition 为当前显示的下标。
 */
class UnicornTextSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextSwitcher(context, attrs) {

    var dataList: List<String?> = emptyList()
        private set

    var currentPosition = 0
        private set

    var switchInterval = 3000L

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Advances with wraparound: with 3 items, position 2 goes to 0. Each run posts itself again,
     * so the loop runs until it is removed.
     */
    private val switchTask = object : Runnable {
        override fun run() {
            // An empty list ends the loop, because nothing is posted again.
            if (dataList.isEmpty()) return
            currentPosition = (currentPosition + 1) % dataList.size
            setText(dataList[currentPosition])
            handler.postDelayed(this, switchInterval)
        }
    }

    init {
        // The switcher builds two of these views and alternates between them, so both are
        // single-line with a trailing ellipsis.
        setFactory {
            TextView(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    /**
     * Resetting to 0 keeps the index valid for a shorter list that a running task would otherwise
     * index past. The shown text is not changed here.
     */
    fun setDataList(list: List<String?>) {
        dataList = list
        currentPosition = 0
    }

    override fun setCurrentText(text: CharSequence?) {
        super.setCurrentText(text)
        // Keeps currentPosition in step with text set directly. A duplicate text maps to its first
        // index, and text not in the list leaves the position as it was.
        val index = dataList.indexOf(text?.toString())
        if (index >= 0) currentPosition = index
    }

    fun startSwitch() {
        // Cancelling first means repeated start calls never leave two tasks posted, which would
        // double the speed. A list of one item is never scheduled.
        stopSwitch()
        if (dataList.size > 1) {
            handler.postDelayed(switchTask, switchInterval)
        }
    }

    fun stopSwitch() {
        handler.removeCallbacks(switchTask)
    }

    override fun onDetachedFromWindow() {
        stopSwitch()
        super.onDetachedFromWindow()
    }
}
