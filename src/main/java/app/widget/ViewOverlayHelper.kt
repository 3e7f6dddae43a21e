/*
 * Moves every child of one activity container into a separate full-screen panel window and later
 * puts them back. moveChildrenToOverlay must run before restoreChildren, and isMoved makes a
 * repeated call to either one do nothing until the other has run. originalParent, overlayLayout
 * and movedViews carry the container, the panel root and the children in their original order from
 * the first call to the second.
 */
package app.widget

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * 通用 View 移动助手类
 */
class ViewOverlayHelper(
    private val activity: Activity,
    private val containerId: Int
) {
    private var originalParent: ViewGroup? = null
    private var windowManager: WindowManager? = null
    private var overlayLayout: FrameLayout? = null
    private var isMoved = false
    /**
     * Kept in the container's child order so that restoreChildren can append the children back in
     * that order.
     */
    private val movedViews = mutableListOf<View>() // 跟踪所有已移动的 View

    /**
     * 将指定容器内的所有 View 移动到独立的 Window 中（Overlay）
     */
    fun moveChildrenToOverlay() {
        if (isMoved) return

        // A missing container makes the call do nothing.
        val container = activity.findViewById<ViewGroup>(containerId) ?: return

        originalParent = container
        val childCount = container.childCount
        // An empty container returns before any window is made. isMoved stays false, though
        // originalParent is already set.
        if (childCount == 0) return

        // 1. 创建全局覆盖层的容器
        windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // fitsSystemWindows is off, so the panel root adds no system-bar insets as padding.
        overlayLayout = FrameLayout(activity).apply {
            fitsSystemWindows = false
        }

        // 2. 定义窗口参数
        val overlayParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.CENTER
            // From Android P on, the window may lay out into the short-edge display cutout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }

        // 3. 添加到 WindowManager
        windowManager?.addView(overlayLayout, overlayParams)

        // 4. 逐个移动子视图到覆盖层（从后往前移除，插入到最前以保持层级关系）
        movedViews.clear()
        // Walking from the last index means removing index i never shifts a child not yet visited.
        // Inserting each child at 0 keeps the order: with A, B, C, C goes in first, then B before
        // it, then A, which gives A, B, C.
        for (i in childCount - 1 downTo 0) {
            val child = container.getChildAt(i)
            // 先从原容器中移除
            container.removeViewAt(i)
            // 再添加到覆盖层
            overlayLayout!!.addView(child, 0)
            movedViews.add(0, child)
        }

        // Set only after every child has moved.
        isMoved = true
    }

    /**
     * 恢复所有被移动的 View
     */
    fun restoreChildren() {
        // Does nothing unless a move has completed.
        if (!isMoved) return
        val container = originalParent ?: return

        // An exception is printed, and the state below is reset either way.
        try {
            // 将所有被移动的 View 恢复到原容器
            for (child in movedViews) {
                // 添加回原容器（保持原始顺序）
                // 注意：需要确保 View 不在其他父容器中
                if (child.parent != null) {
                    (child.parent as? ViewGroup)?.removeView(child)
                }
                // addView appends, so the children return in their original order after any views
                // still in the container.
                container.addView(child)
            }

            movedViews.clear()

            // 移除覆盖层
            overlayLayout?.let {
                // removeViewImmediate takes the panel window down synchronously.
                windowManager?.removeViewImmediate(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Clearing these lets moveChildrenToOverlay run again, even if restoring failed partway
        // through.
        overlayLayout = null
        isMoved = false
    }

    /**
     * 是否已经移动
     */
    fun isMoved(): Boolean = isMoved
}
