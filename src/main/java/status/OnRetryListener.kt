/*
 * StatusController.showError's retry button calls this, passing the StateLayout as the view.
 */
package status

import android.view.View

/**
 * 错误页点击重试的回调
 */
interface OnRetryListener {
    fun onReload(view: View?)
}
