/*
 * A FrameLayout that inflates state_layout into itself and switches between three screens:
 * caller-supplied content, an error or retry panel, and a loading animation. setContent puts one
 * view into the content container. showContent, showError, showRetry and showLoading each set the
 * visibility of loadingLayout, errorLayout and contentContainer so that one screen is shown. The
 * error and retry screens read their texts, colors, image and button styling from AppConfig2 each
 * time they are called. They hide any text view whose configured string is null or empty.
 */
package com.belrovio.customview.retryempty

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.airbnb.lottie.LottieAnimationView
import com.belrovio.R
import com.belrovio.base.ext.dp2px

import config.AppConfig2
import databinding.StateLayoutBinding

class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    lateinit var binding: StateLayoutBinding

    init {
        // Passing this with attach set to true makes the inflated layout a child of this
        // FrameLayout. Assigning binding in init means it is ready before any show method runs.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.state_layout, this, true)
    }

    fun setContent(view: View) {
        // Clearing first keeps at most one content view, so a second call replaces the earlier
        // view instead of stacking on it.
        binding.contentContainer.removeAllViews()
        binding.contentContainer.addView(view)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    //正常显示
    fun showContent() {
        binding.loadingLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
    }

    /**
     * 错误页面
     * 1、图片  2、标题1  标题2
     */
    fun showError() {
        val stateConfig = AppConfig2
        val resetButton = stateConfig.errorContentText()
        // TextUtils.isEmpty treats null and "" the same, so a missing string hides the view
        // instead of leaving a blank line.
        binding.content.visibility = if (!TextUtils.isEmpty(resetButton)) View.VISIBLE else View.GONE
        binding.content.text = resetButton

        binding.image.setImageResource(stateConfig.errorImage()) //错误图标
        binding.content.setTextColor(stateConfig.errorContentColor())   // 标题1 颜色

        val errDesc = stateConfig.titleText()
        binding.title.visibility = if (!TextUtils.isEmpty(errDesc)) View.VISIBLE else View.GONE
        binding.title.text = errDesc
        binding.title.setTextColor(stateConfig.titleColor())   // 标题2 颜色

        // The retry button container and the link are hidden because an earlier showRetry call may
        // have left them visible.
        binding.mRetryLoadShadowLay.visibility = View.GONE
        binding.link.visibility = View.GONE
        binding.loadingLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.GONE
        binding.mRetryLoadShadowLay.visibility = View.GONE
    }

    /**
     * 加载失败页面
     * 1、图片  2、标题1  标题2  3、重试按钮
     */
    fun showRetry(onRetry: () -> Unit) {
        val stateConfig = AppConfig2

        val errorTitleStr = stateConfig.retryContentText()
        binding.content.visibility =  if (!TextUtils.isEmpty(errorTitleStr)) View.VISIBLE else View.GONE
        binding.content.text = errorTitleStr

        //控制图片显示
        val imageError = stateConfig.retryImage()
        // An image id of 0 hides the image view, so the retry screen can run without a picture.
        binding.image.visibility = if (imageError == 0) View.GONE else View.VISIBLE
        binding.image.setImageResource(imageError)


        //重试按钮相关
        val buttonStr = stateConfig.retryButtonText()
        // The button and its shadow container use the same emptiness test, so they appear and
        // disappear together.
        binding.mRetryLoad.visibility = if (!TextUtils.isEmpty(buttonStr)) View.VISIBLE else View.GONE
        binding.mRetryLoadShadowLay.visibility = if (!TextUtils.isEmpty(buttonStr)) View.VISIBLE else View.GONE
        binding.mRetryLoad.text = buttonStr


        val errDesc = stateConfig.titleText()
        binding.title.visibility = if (!TextUtils.isEmpty(errDesc)) View.VISIBLE else View.GONE
        binding.title.text = errDesc
        binding.title.setTextColor(stateConfig.titleColor())   // 标题2 颜色

        val linkStr = stateConfig.linkText()
        binding.link.visibility = if (!TextUtils.isEmpty(linkStr)) View.VISIBLE else View.GONE
        binding.link.text = linkStr
        binding.link.setTextColor(stateConfig.linkColor())   // 链接颜色


        //错误页面 根布局
        binding.loadingLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.GONE


        // The configured radius goes through dp2px before it is applied to the container.
        binding.mRetryLoadShadowLay.setCornerRadius(stateConfig.retryButtonRadius().dp2px())
        binding.mRetryLoadShadowLay.setLayoutBackground(stateConfig.retryButtonBackground())//按钮背景颜色


        binding.mRetryLoad.setTextColor(stateConfig.retryButtonTextColor())//按钮文字颜色
        binding.content.setTextColor(stateConfig.retryContentColor())   // 标题1 颜色

        // The click listener sits on the shadow container, not on mRetryLoad. Each call replaces
        // the previous listener, so only the latest onRetry runs.
        binding.mRetryLoadShadowLay.setOnClickListener {
            //点击重试事件
            onRetry()
        }
    }


    //加载中页面
    fun showLoading() {
        // 忽略多余点击事件，加载中状态下多余点击
        binding.loadingLayout.setOnClickListener { }

        // The Lottie view is found by id inside loadingLayout, and its animation is reloaded from
        // AppConfig2 on every call.
        val loadImg = binding.loadingLayout.findViewById<LottieAnimationView>(R.id.loadImg)
        loadImg.setAnimation(AppConfig2.loadingAnimation())//加载视图配置

        binding.loadingLayout.visibility = View.VISIBLE
        binding.errorLayout.visibility = View.GONE
        // The content container takes this layout's own visibility instead of GONE, so the content
        // is not hidden while loading when the layout itself is visible.
        binding.contentContainer.visibility = visibility
    }

}
