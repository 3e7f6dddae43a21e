/*
 * Builds its view in code: a transparent window holding a FrameLayout with one
 * LottieAnimationView, 56 dp square and centred, whose animation loops without end once started.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.belrovio.base.ext.dp2px
import config.AppConfig2

/**
 * 全局 Loading 框：透明背景上居中播放 AppConfig2 配置的 Lottie 加载动画，
 * 点击外部不关闭（返回键可关闭）。
 */
class LoadingDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
        // dp2px converts 56 dp to pixels, used for both the width and the height of the animation.
        val size = 56f.dp2px()
        val container = FrameLayout(context)
        val animation = LottieAnimationView(context)
        val animationName = AppConfig2.loadingAnimation()
        // An empty name loads and plays nothing, yet the empty view is still added, so the dialog
        // shows a blank transparent box.
        if (animationName.isNotEmpty()) {
            animation.setAnimation(animationName)
            animation.repeatCount = LottieDrawable.INFINITE
            animation.playAnimation()
        }
        container.addView(animation, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        setContentView(container)
    }

    companion object {
        /**
         * 创建 Loading 框；没有 Activity 时返回 null
         */
        @JvmStatic
        fun getDialog(context: Context?): Dialog? {
            // Only a null context gives null; callers must handle that case.
            return if (context == null) null else LoadingDialog(context)
        }
    }
}
