/*
 * A pull-to-refresh header for SmartRefreshLayout that only shows a looping loading GIF and leaves
 * every drag, release and state callback from the layout empty. The constructor inflates the
 * header layout into this LinearLayout and starts the GIF at once, so the animation runs whether
 * or not the user is dragging. The Translate spinner style makes the header slide in with the
 * content, and onFinish returns 0 so the layout closes it with no extra delay.
 */
package com.selraren.libConfig.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.bumptech.glide.Glide
import com.selraren.libConfig.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import imageload.LoadOption

class UnicornRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), RefreshHeader {
    init {
        val root = View.inflate(context, R.layout.view_refresh_header, this)
        val imageView = root.findViewById<ImageView>(R.id.loadImg)
        // Scaled with fitCenter; if the GIF fails to load, Glide shows LoadOption.PRESET in its
        // place.
        Glide.with(context).asGif().load(R.drawable.loading_gif).fitCenter().error(LoadOption.PRESET).into(imageView)
    }

    override fun getView(): View = this

    /**
     * Translate moves the header along with the pulled content rather than leaving it fixed behind
     * the content.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The return value is the delay in milliseconds before the header retracts, so 0 closes it
        // straight away.
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
    }

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(@ColorInt vararg colors: Int) {
    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }
}
