/*
 * Lets the user drag any child of this LinearLayout with ViewDragHelper. On release the child
 * snaps back inside the parent and, per the direction attribute, to a screen edge with showPercent
 * of its width showing. Touches pass through onInterceptTouchEvent and onTouchEvent into the
 * helper. The release callback sets finalLeft and finalTop and starts settling, which
 * computeScroll drives frame by frame. Once finalLeft is set, onLayout skips the default layout so
 * later passes keep the dragged position.
 */
package com.belrovio.customview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.customview.widget.ViewDragHelper
import com.belrovio.R

class DragConstraintLayout : LinearLayout {

    private lateinit var dragHelper: ViewDragHelper
    private var screenWidth = 0

    /**
     * 拖动方向 0全方向移动 1靠左（左右滑动） 2靠右（左右滑动） 3自动靠边（左右滑动）
     */
    private var direction = 0

    /**
     * 控制控件显示的百分比
     */
    private var showPercent = 1f

// region 吸边需要的成员变量
    var finalLeft = -1
    /**
     * finalLeft and finalTop stay -1 until the first release, and onLayout reads a finalLeft of -1
     * as never dragged.
     */
    var finalTop = -1

    var atLeft = false
    var atRight = true
//endregion

    // region 初始化
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)  {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DraggableFrameLayout)
        direction = typedArray.getInt(R.styleable.DraggableFrameLayout_direction, 0)
        showPercent = typedArray.getFloat(R.styleable.DraggableFrameLayout_showPercent, 1f)
        typedArray.recycle()
        initDragHelper()
    }

    override fun computeScroll() {
        super.computeScroll()
        if (dragHelper.continueSettling(true))
            invalidate()
    }

    fun getDisplayWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    fun initDragHelper() {
        val context = context
        // Read once. Snapping for directions 1 to 3 measures against the screen width, not this
        // layout's width.
        screenWidth = getDisplayWidth(context)

        dragHelper = ViewDragHelper.create(this, object :
            ViewDragHelper.Callback(){
            // A positive range lets the helper start a drag on that axis while intercepting. The
            // clamp methods below return positions unchanged, so the child follows the finger
            // anywhere until release.
            override fun getViewHorizontalDragRange(child: View): Int {
                return measuredWidth - child.measuredWidth
            }

            override fun getViewVerticalDragRange(child: View): Int {
                return measuredHeight - child.measuredHeight
            }

            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                return true
            }

            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                return left
            }

            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                return top
            }

            override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
                super.onViewCaptured(capturedChild, activePointerId)
            }

            // 拖拽结束后调用 控制被拖动控件吸边
            /**
             * @param releasedChild 当前拖动的view
             * @param xvel  X轴的速度
             * @param yvel  Y轴的速度
             */
            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                super.onViewReleased(releasedChild, xvel, yvel)
                val width = releasedChild.width
                val height = releasedChild.height
                val left = releasedChild.left
                val top = releasedChild.top
                // Negative positions become 0, and a child past the right or bottom edge is pulled
                // back until it just fits.
                finalTop = if (top < 0) 0 else top
                finalLeft = if (left < 0) 0 else left

                if (finalTop + height > this@DragConstraintLayout!!.height) {
                    finalTop = this@DragConstraintLayout.height - height
                }
                if (finalLeft + width > this@DragConstraintLayout.width) {
                    finalLeft = this@DragConstraintLayout.width - width
                }
                // Example with width 200, showPercent 0.5 and screenWidth 1080: direction 1 gives
                // left -100 and direction 2 gives 980. For direction 3, a release at left 600 has
                // its center at 700, past 540, so it goes right to 980. Direction 0 keeps the
                // clamped position.
                when (direction) {
                    1 -> finalLeft = -(width * (1 - showPercent)).toInt()
                    2 -> finalLeft = screenWidth - (width * showPercent).toInt()
                    3 -> {
                        finalLeft = -(width * (1 - showPercent)).toInt()
                        if (left + width / 2 > screenWidth / 2) {
                            finalLeft = screenWidth - (width * showPercent).toInt()
                        }
                    }
                }
                atLeft = finalLeft <= 0
                atRight = finalLeft >= screenWidth - width
                // This only starts the motion; computeScroll advances it each frame.
                dragHelper.settleCapturedViewAt(finalLeft, finalTop)
                invalidate()


            }
        })
    }
    //endregion


    /**
     * 判断触摸的点是否在子控件上
     */
    fun isTouchOnChild(ev: MotionEvent): Boolean {
        val rect = Rect()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            rect.set(child.x.toInt(), child.y.toInt(), child.x.toInt() + child.width, child.y.toInt() + child.height)
            if (rect.contains(ev.x.toInt(), ev.y.toInt())) {
                return true
            }
        }
        return false

    }

    // region 事件处理
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return dragHelper.shouldInterceptTouchEvent(ev!!)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Returning false for a down event outside every child means this view gets no further
        // events of that gesture.
        return isTouchOnChild(event)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Skipping the default layout after the first release keeps the child where it was snapped
        // instead of at its LinearLayout position.
        if (finalLeft == -1){
            super.onLayout(changed, left, top, right, bottom)
        }
    }
    // endregion
}
