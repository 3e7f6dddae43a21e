/*
 * Shows at most one notification banner at a time, as a sub-panel window over the top Activity.
 * show switches to the main thread, removes any current banner, and posts to the Activity's decor
 * view so the add runs later. The shared state is view, shown and activityRef: addNotifyView fills
 * them, and dismiss and onRemove reset them. The Activity is held only weakly.
 */
package app.notify

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.ActivityStack
import app.common.LoggerUtils
import com.gyf.immersionbar.ImmersionBar
import com.dorvoFen.notify.NotifyView
import com.dorvoFen.utils.MessageUtils
import com.selraren.business.bean.NotifyBean
import java.lang.ref.WeakReference

class NotifyManager : DefaultLifecycleObserver {
    private var view: NotifyView? = null
    private var shown = false
    private var activityRef: WeakReference<Activity>? = null

    companion object {
        val instance: NotifyManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NotifyManager()
        }
    }

    fun findWindowManager(view: View): WindowManager? {
        // Use the Activity behind the view's context; a destroyed Activity yields none
        val context = view.context
        // Only one ContextWrapper level is unwrapped. A deeper wrapper yields null, and dismiss
        // then skips the window removal but still clears its state.
        return when (context) {
            is Activity -> if (!context.isDestroyed) context.windowManager else null
            is ContextWrapper -> (context.baseContext as? Activity)?.windowManager
            else -> null
        }
    }

    fun onRemove(view: View) {
        // Runs from the view's remove listener. It resets the same state as dismiss but does not
        // touch the window.
        this.view = null
        this.shown = false
        activityRef?.clear()
    }

    fun createLayoutParams(): WindowManager.LayoutParams {
        // MATCH_PARENT width; adjustable height for content; top aligned
        val layoutParams = WindowManager.LayoutParams()
        // A sub-panel attaches to an Activity's window, which is why addNotifyView adds it through
        // that Activity's own window manager.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.flags = (
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            )
        layoutParams.format = PixelFormat.TRANSPARENT
        layoutParams.gravity = Gravity.TOP
        // The banner is offset by the status bar height so it sits just below the bar.
        layoutParams.y = ImmersionBar.getStatusBarHeight(ActivityStack.instance.topActivity!!)
        return layoutParams
    }

    fun createView(context: Context, notifyBean: NotifyBean): NotifyView {
        val notifyView = NotifyView(context)
        notifyView.setContent(notifyBean)
        notifyView.setOnClickListener { view ->
            notifyView.slideOut()
            NotifyRouter.route(notifyBean)
            MessageUtils.onNotifyClick(notifyBean)
        }
        notifyView.setRemoveListener { this.onRemove(it) }
        return notifyView
    }

    fun isActivityAlive(activity: Activity): Boolean {
        // A decor view that is hidden or has no window token yet counts as not alive. This keeps
        // the banner from being added without a parent window.
        return if (activity.isDestroyed || activity.isFinishing) {
            false
        } else activity.window.decorView.isShown && activity.window.decorView.windowToken != null
    }

    fun dismiss() {
        if (!shown) return
        val v = view ?: return
        val wm = findWindowManager(v)
        try {
            // 确保 View 仍然挂载再移除
            if (v.isAttachedToWindow && wm != null) {
                wm.removeViewImmediate(v)
            }
        } catch (e: Exception) {
            LoggerUtils.getLogger("NotifyManager").logInfo("Remove view failed: ${e.message}")
        } finally {
            // State is reset even if removal threw or the view was already detached, so the next
            // show starts clean.
            view = null
            shown = false
            activityRef?.clear()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Activity 销毁时自动移除通知
        super.onDestroy(owner)
        dismiss()
        // Unregistering keeps this singleton off a destroyed lifecycle. addNotifyView registers it
        // again for each new AppCompatActivity.
        owner.lifecycle.removeObserver(this)
    }

    // 确保在 decorView 可用并验证 Activity 状态
    private fun postToTopActivity(notifyBean: NotifyBean) {
            dismiss()
            val activity = ActivityStack.instance.topActivity ?: return
            this.activityRef = WeakReference(activity)
            val decor = activity.window.decorView
            // The add waits for the decor view's queue, by which time a newly started Activity can
            // have its window token.
            decor.post{
                addNotifyView(notifyBean)
            }
    }

    private fun addNotifyView(notifyBean: NotifyBean) {
                // dismiss or onRemove may clear the reference before this post runs, and the
                // Activity may be finishing. In either case nothing is shown.
                val weakRef = activityRef ?: return
                val activity = weakRef.get()
                if (activity == null || activity.isDestroyed || activity.isFinishing) return
                // 验证窗口令牌（部分页面未附着会抛 BadTokenException）
                if (!isActivityAlive(activity)) return
                if (activity is AppCompatActivity) {
                    // Only AppCompatActivity banners are removed automatically on destroy. Other
                    // banners go away on the next show or through the view's own removal.
                    activity.lifecycle.addObserver(this)
                }
                // A banner added by an earlier pending post is removed before this one is added.
                dismiss()
                try {

                    val v = createView(activity, notifyBean)
                    view = v
                    val wm = activity.windowManager
                    wm.addView(v, createLayoutParams())
                    shown = true
                } catch (bte: WindowManager.BadTokenException) {
                    // 避免崩溃：清理引用
                    dismiss()
                }
    }

    fun runOnMainThread(task: () -> Unit) {
        // Runs inline on the main thread and posts otherwise, so show can be called from any
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) task() else Handler(Looper.getMainLooper()).post { task() }
    }

    private fun showOnMainThread(notifyBean: NotifyBean) {
        runOnMainThread{
            postToTopActivity(notifyBean)
        }
    }

    // 附着于当前栈顶 Activity 的窗口显示通知
    fun show(notifyBean: NotifyBean) = showOnMainThread(notifyBean)
}
