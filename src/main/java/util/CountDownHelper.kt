/*
 * Runs a 60-second countdown with a one-second tick on a TextView, then restores its label and
 * clickability.
 */
package util

import android.os.CountDownTimer
import android.widget.TextView

/**
 * 发送验证码按钮的 60 秒倒计时：每秒显示剩余秒数（"59s"）且不可点击，结束后显示 idleText 并恢复可点击。
 */
class CountDownHelper(private val view: TextView) {

    /**
     * Captured at construction, so the original label returns unless setIdleText replaces it.
     */
    private var idleText: CharSequence = view.text

    private val timer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds by integer division, e.g. 59999 ms shows 59s.
            view.text = "${millisUntilFinished / 1000}s"
            view.isClickable = false
        }

        override fun onFinish() {
            view.text = idleText
            view.isClickable = true
        }
    }

    /** 倒计时结束后显示的文字 */
    fun setIdleText(text: CharSequence) {
        idleText = text
    }

    fun start() {
        timer.start()
    }
}
