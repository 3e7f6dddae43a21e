/*
 * A pop-down notification banner that inflates its own layout, shows a NotifyBean's icon, title
 * and text, and animates the inner root view vertically. The first measure slides the root down
 * from above. Attaching starts a timer that slides it back up and then removes the view through
 * the WindowManager. A touch-dismiss gesture removes it at once instead. Detaching cancels the
 * timer and calls the remove listener once.
 */
package com.dorvoFen.notify

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.common.UiUtils
import com.dorvoFen.R
import com.dorvoFen.utils.MessageUtils
import com.selraren.business.bean.NotifyBean
import gesture.TouchDismissListener

class NotifyView : FrameLayout {

    private lateinit var rootView: ConstraintLayout
    private lateinit var icon: ImageView

    private lateinit var title: TextView
    private lateinit var content: TextView
    private lateinit var look: TextView
    private val animationDuration = 500L
    private val autoHideDelay = 3000L

    private var removeListener: ((View) -> Unit)? = null

    /**
     * Set on the first onMeasure so that later layout passes do not restart the slide-in.
     */
    private var slideInStarted = false


    /**
     * Posted on attach. It is cancelled by slideOut, by the touch dismiss and by detaching, so a
     * view that is already leaving is not animated out a second time.
     */
    private val hideRunnable = Runnable {
        slideOut()
    }

    constructor(ctx: Context) : super(ctx) {
        initViews()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        initViews()
    }

    fun slideOut() {
        // Cancels the pending auto-hide, so a manual call and the timer don't both run the
        // slide-out.
        removeCallbacks(hideRunnable)
        // Moves the root from 0 to minus its measured height, so a 200 px banner ends at -200,
        // fully above the frame.
        val slideOut = ObjectAnimator.ofFloat(
            rootView,
            "translationY",
            0f,
            -measuredHeight.toFloat()
        ).apply {
            duration = animationDuration
        }
        slideOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The view is removed only when the animation finishes, not when it starts.
                removeSelf()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        slideOut.start()
    }

    private fun initViews() {
        // Inflated with attachToRoot false and added last, so the fields and listeners are wired
        // before the child joins this frame.
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_notify, this, false)
        rootView = inflate.findViewById(R.id.rootView)
        icon = inflate.findViewById(R.id.ivIcon)
        title = inflate.findViewById(R.id.tvTitle)
        content = inflate.findViewById(R.id.tvContent)
        look = inflate.findViewById(R.id.tvLook)

        UiUtils.setTextByKey(this.look, "check")

        // The gesture listener wraps the inflated child but is set on this frame. On dismiss it
        // drops the timer and removes the view with no slide-out.
        val dismissListener = TouchDismissListener(inflate)
        dismissListener.setOnDismissListener {
            removeCallbacks(hideRunnable)
            removeSelf()
        }
        setOnTouchListener(dismissListener)
        addView(inflate)

    }

    private fun removeSelf() {
        // Skips removal when the view is not attached, for example when a slide-out ends after a
        // touch dismiss already removed it. The WindowManager would reject removing a view it does
        // not hold.
        if (context == null || !isAttachedToWindow) return
        (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.let {
            it.removeViewImmediate(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The auto-hide countdown runs from attach: slideOut starts 3000 ms later.
        postDelayed(hideRunnable, autoHideDelay)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here covers every removal path. The listener then gets this view and is
        // dropped, so it is not kept after removal.
        removeCallbacks(hideRunnable)
        removeListener?.invoke(this)
        removeListener = null
        setOnTouchListener(null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // measuredHeight is only known after super.onMeasure. That is why the slide-in starts here
        // and not in initViews.
        if (slideInStarted) return
        slideInStarted = true
        // slide in from above the top edge
        val translateAnim = ObjectAnimator.ofFloat(
            rootView,
            "translationY",
            -measuredHeight.toFloat(),
            0f
        ).apply {
            duration = animationDuration
        }
        translateAnim.start()
    }

    fun setContent(notifyBean: NotifyBean) {
        val msgType = notifyBean.msgType
        // A null msgType falls back to 24 for the icon lookup.
        icon.setImageResource(MessageUtils.getDrawableByType(msgType ?: 24))
        title.text = notifyBean.title
        content.text = notifyBean.content
    }

    /**
     * Passing null clears the listener. It is invoked from onDetachedFromWindow.
     */
    fun setRemoveListener(onRemoveListener: ((View) -> Unit)?) {
        removeListener = onRemoveListener
    }

}
