/*
 * Runs a once-per-second countdown banner on FutureDetailActivity. Each tick writes the formatted
 * remaining time into currentDownText and swaps flCurrentDown with mSpaceView. When the timer
 * ends, control goes back to the activity. isCurrent chooses the mode: current mode always shows
 * the banner, the other mode shows it only near the end.
 */
package com.selraren.market.activity

import android.os.CountDownTimer
import android.view.View

class CurrentDownTimer(
    count: Long,
    private val isCurrent: Boolean,
    private val activity: FutureDetailActivity
) :
    CountDownTimer(count, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        if (isCurrent) {
            activity.mBinding.currentDownText.text =
                activity.currentDown(millisUntilFinished)

            // The visibility check means the two views are toggled only on the first tick that
            // needs the banner, not rewritten every second.
            if (activity.mBinding.flCurrentDown.visibility != View.VISIBLE) {
                activity.mBinding.flCurrentDown.visibility = View.VISIBLE
                activity.mBinding.mSpaceView.visibility = View.GONE
            }
        } else {
            // 3 * 60 * 1000 = 180000 ms. With 200000 ms left the banner stays hidden; with 179000
            // ms left it shows with preDown text.
            if (millisUntilFinished <= 3 * 60 * 1000) {
                activity.mBinding.currentDownText.text =
                    activity.preDown(millisUntilFinished)

                if (activity.mBinding.flCurrentDown.visibility != View.VISIBLE) {
                    activity.mBinding.flCurrentDown.visibility = View.VISIBLE
                    activity.mBinding.mSpaceView.visibility = View.GONE
                }
            } else {
                if (activity.mBinding.flCurrentDown.visibility == View.VISIBLE) {
                    activity.mBinding.flCurrentDown.visibility = View.GONE
                    activity.mBinding.mSpaceView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onFinish() {
        // Current mode opens the popup through the banner view; the other mode has the activity
        // reload its countdown data.
        if (isCurrent) {
            activity.clickPopUp(activity.mBinding.flCurrentDown)
        } else {
            activity.upDownData()
        }
    }
}
