/*
 * Wraps a page's content view in a StateLayout and switches it between loading, content and retry
 * pages. register resolves the target view, and wrap puts the StateLayout into the target's place
 * in its parent. The returned controller drives only that StateLayout, and a retry tap reaches the
 * listener given at registration.
 */
package status

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belrovio.customview.retryempty.StateLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 页面状态控制：把 Activity 的内容布局、Fragment 的根布局或某个 View 包进 StateLayout，
 * 再在加载中、内容、空、错误（带重试）之间切换。
 */
class StatusController private constructor(
    private val stateLayout: StateLayout,
    private val listener: OnRetryListener
) {

    fun showLoading() {
        stateLayout.showLoading()
    }

    fun showSuccess() {
        stateLayout.showContent()
    }

    fun showEmpty() {
        stateLayout.showError()
    }

    /**
     * 错误页带重试按钮，点击时回调 onReload
     */
    fun showError() {
        // The view passed to onReload is the StateLayout, not the button that was tapped.
        stateLayout.showRetry { listener.onReload(stateLayout) }
    }

    companion object {

        /**
         * @param activityOrFragmentOrView Activity（包其内容布局）、Fragment（包其根布局，需已创建）或 View
         */
        @JvmStatic
        fun register(activityOrFragmentOrView: Any, listener: OnRetryListener): StatusController {
            // An Activity's content container holds the view set by setContentView as child 0;
            // requireView throws if the Fragment's view is not created yet.
            val target: View = when (activityOrFragmentOrView) {
                is Activity -> (activityOrFragmentOrView.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
                is Fragment -> activityOrFragmentOrView.requireView()
                is View -> activityOrFragmentOrView
                else -> throw IllegalArgumentException("不支持的类型: ${activityOrFragmentOrView.javaClass.name}")
            }
            return StatusController(wrap(target), listener)
        }

        /**
         * 用 StateLayout 替换 view 在父布局中的位置（同一下标、同一 LayoutParams）
         */
        private fun wrap(view: View): StateLayout {
            val layout = StateLayout(view.context)
            val parent = view.parent as? ViewGroup
            if (parent == null) {
                layout.setContent(view)
                return layout
            }
            // Index and params are read before removal so the StateLayout takes the exact slot,
            // e.g. the second of three children stays second.
            val index = parent.indexOfChild(view)
            val params = view.layoutParams
            parent.removeViewAt(index)
            layout.setContent(view)
            if (parent is RefreshLayout) {
                // 刷新布局只测量、滑动它登记的内容：内容改为 StateLayout
                layout.layoutParams = params
                parent.setRefreshContent(layout)
            } else {
                parent.addView(layout, index, params)
            }
            return layout
        }
    }
}
