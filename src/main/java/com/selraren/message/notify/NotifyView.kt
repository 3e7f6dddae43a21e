/*
 * Banner view that slides down from above its top edge on its first measure. It slides back up and
 * leaves the window after 3000 ms or when clicked, and it can be swiped away. Its inner
 * ConstraintLayout is what animates, while the whole inflated layout is added as the only child.
 * Detach cancels the timer, fires the remove listener once and then drops it.
 */
package com.selraren.message.notify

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
import com.selraren.message.R
import com.selraren.message_api.bean.NotifyBean
import widget.SwipeDismissTouchListener
import helper.NotifyTypeHelper

class NotifyView : FrameLayout {

    private val autoDismissDelay = 3000L
    private val animDuration= 500L

    private lateinit var rootView: ConstraintLayout
    private lateinit var ivIcon: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private var removeListener: ((View) -> Unit)? = null
    private var slideInStarted = false

    private val autoDismissRunnable = Runnable {
        slideOut()
    }

    constructor(ctx: Context): super(ctx){
        initView()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
    }

    private fun initView(){
        // The local inflated root shadows the field. The field gets the ConstraintLayout with id
        // rootView inside it, while the local root is both the swipe target and the child that is
        // added.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_notify, this, false)
        this.rootView = rootView.findViewById(R.id.rootView)
        ivIcon = rootView.findViewById(R.id.ivIcon)
        tvTitle = rootView.findViewById(R.id.tvTitle)
        tvContent = rootView.findViewById(R.id.tvContent)

        // 滑动消失
        val touchListener = SwipeDismissTouchListener(rootView)
        // A swipe skips the slide-out animation: the pending timeout is cancelled and the view is
        // removed at once.
        touchListener.setOnDismissListener { _: View ->
            removeCallbacks(autoDismissRunnable)
            removeFromWindow()
        }
        setOnTouchListener(touchListener)
        addView(rootView)
    }

    /**
     * 删除视图
     */
    private fun removeFromWindow() {
        // The attached check turns a second removal into a no-op, for example when a slide-out
        // ends after a swipe has already removed the view.
        if (context != null && isAttachedToWindow) {
            val service = context.getSystemService(Context.WINDOW_SERVICE)
            if (service is WindowManager) {
                service.removeViewImmediate(this)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reset so each new attach animates in again; the timer counts from the attach, not from
        // the end of the slide-in.
        slideInStarted = false
        postDelayed(autoDismissRunnable, autoDismissDelay)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(autoDismissRunnable)
        removeListener?.invoke(this)
        removeListener = null
        setOnTouchListener(null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Measure can run many times, so the flag limits the slide-in to the first pass after
        // attach, when measuredHeight is known. For example, a 200 px banner moves from -200 to 0
        // over 500 ms.
        if (slideInStarted) return
        slideInStarted = true
        val animator = ObjectAnimator.ofFloat(rootView, "translationY", -measuredHeight.toFloat(), 0F)
        animator.duration = animDuration
        animator.start()
    }

    fun setContent(notifyBean: NotifyBean){
        ivIcon.setImageResource(NotifyTypeHelper.getIconRes(notifyBean.type))
        tvTitle.text = notifyBean.title
        tvContent.text = notifyBean.content
    }

    fun slideOut() {
        // Cancels the timer so that a click-triggered slide-out is not followed by a second one
        // from the timeout.
        removeCallbacks(autoDismissRunnable)
        val animator = ObjectAnimator.ofFloat(rootView, "translationY", 0F, -measuredHeight.toFloat())
        animator.duration = animDuration
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                removeFromWindow()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    fun setRemoveListener(onRemoveListener: ((View) -> Unit)?) {
        removeListener = onRemoveListener
    }
}
