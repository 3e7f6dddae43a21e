/*
 * Shows a detail screen for either an analyst trend view or a news item, chosen by the "type"
 * intent extra. With type 1, the analyst data arrives as a JSON string in "main_data" and is
 * parsed and shown at once. Any other type uses the "newsInfo" parcelable when no "newsId" is
 * given, and otherwise requests the item by id from the view model. That request's results pass
 * through an ApiCallback into showNews, which fills the same title, source, date, content and
 * image views that the analyst path uses. The image view is resized to a 16:9 box before either
 * path fills it.
 */
package com.selraren.profile.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import callback.ApiCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.belrovio.base.ext.DimensionUtils
import com.belrovio.base.ext.GsonUtils
import com.belrovio.base.ext.getParcelableExtraCompat
import com.belrovio.util.ToastView
import com.google.gson.reflect.TypeToken
import com.dorvoFen.base.TMGMBaseActivity
import com.selraren.business.bean.AnalystViews
import com.selraren.business.bean.New
import com.selraren.business.utils.DateUtils
import com.selraren.profile.R
import com.selraren.profile.viewmodel.NewsConsultationViewModel
import app.common.StringUtils
import profile.databinding.NewsDetailBindingBase
import java.lang.reflect.Type
import state.ResultState
import app.ui.common.UiUtils

@Route(path = "/profile/newsDetail", extras = 100)
class NewsDetailsActivity: TMGMBaseActivity<NewsDetailBindingBase, NewsConsultationViewModel>() {

    var newsInfo: New? = null
    /**
     * Defaults to 0, so a missing "type" extra takes the news path.
     */
    var newsType: Int = 0
    /**
     * A missing "newsId" extra becomes an empty string, which selects the parcelable path below.
     */
    var newsId: String = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_news_details
    }

    override fun initData() {
        newsType = intent.getIntExtra("type", 0)
        newsId = intent.getStringExtra("newsId").orEmpty()

        // Image spans the screen width minus margins, at a 16:9 ratio
        var lp = binding.newsImage.layoutParams
        var newWidth = DimensionUtils.getScreenWidth() - DimensionUtils.dp2px(32f)
        lp.width = newWidth
        // Integer division runs before the multiply: a width of 1000 px gives 1000 / 16 = 62, then
        // 62 * 9 = 558, slightly under the exact 562.5.
        lp.height = newWidth / 16 * 9
        binding.newsImage.layoutParams = lp

        if (newsType==1){
            // The product section and its list stay hidden on both paths.
            binding.relatedProducts.visibility = View.GONE
            binding.productRv.visibility = View.GONE
            binding.titleBar.title = UiUtils.getI18nString("trend_analysis")
            var mainData = intent.getStringExtra("main_data")
            if (!mainData.isNullOrEmpty()){
                val mainViewType: Type = object : TypeToken<AnalystViews>() {}.type
                var analystViews : AnalystViews? = null
                // A malformed JSON string is caught and its stack trace printed, leaving
                // analystViews null so none of the text views are filled.
                try {
                    analystViews = GsonUtils.getGson().fromJson<AnalystViews>(mainData, mainViewType)
                }catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (analystViews!=null){
                    binding.titleText.text = analystViews.title
                    binding.sourceText.text = analystViews.author
                    binding.dateText.text = DateUtils.formatSlashDateTime(analystViews.dateTime)
                    if (!analystViews.media.isNullOrEmpty()){
                        binding.newsImage.visibility = View.VISIBLE
                        UiUtils.loadNewsImage(binding.newsImage, analystViews.media)
                    }else{
                        binding.newsImage.visibility = View.GONE
                    }
                    // Each paragraph is shown on its own line.
                    binding.contentText.text = analystViews.paragraphs.joinToString("\n")
                }

            }
        }else{
            binding.titleBar.title = UiUtils.getI18nString("news_detail")
            binding.relatedProducts.visibility = View.GONE
            binding.productRv.visibility = View.GONE
            newsInfo = intent.getParcelableExtraCompat("newsInfo", New::class.java)
            // If newsId is empty and no parcelable was passed either, the views are left unfilled.
            if (StringUtils.isEmpty(newsId)) {
                newsInfo?.let { newsInfo ->
                    showNews(newsInfo)
                }
            } else {
                // The result arrives later through the getNewDetailsData observer registered
                // below, which calls showNews on success.
                viewModel.loadNewDetails(newsId)
            }
        }

        // Only success is overridden here; a null item is ignored, and errors reach the base
        // onError as well as the toast.
        val newsCallback = object: ApiCallback<New>(){
            override fun onSuccess(data: New?) {
                super.onSuccess(data)
                data?.let {
                    showNews(it)
                }
            }
        }
        // Passes each request state to the callback; failures are also shown as a toast
        viewModel.getNewDetailsData().observe(this) { state ->
            when (state) {
                is ResultState.Loading -> {}
                is ResultState.Success -> {
                    newsCallback.onComplete()
                    newsCallback.onSuccess(state.data)
                }
                is ResultState.Error -> {
                    newsCallback.onComplete()
                    newsCallback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastView.show(state.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
    }

    override fun initView() {
        setIsInitImmersionBar(true, false)
        binding.titleBar.setLeftImgClickListen { finish() }
    }

    fun showNews(news: New) {
        binding.titleText.text = news.title
        binding.contentText.text = news.content
        binding.sourceText.text = news.sourceName
        // A missing publish date is formatted as 0L.
        binding.dateText.text = DateUtils.formatSlashDateTime(news.publishDate ?: 0L)

        val imgUrls = news.images
        if (!imgUrls.isNullOrEmpty()) {
            binding.newsImage.visibility = View.VISIBLE
            UiUtils.loadNewsImage(binding.newsImage,imgUrls.get(0))
            // This Glide request targets the same view with a loading placeholder and a default
            // drawable on failure; only the first URL in images is used.
            Glide.with(this).load(imgUrls!![0]).placeholder(com.dorvoFen.R.drawable.ic_news_loading).listener(object : RequestListener<Drawable> {

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide set the loaded drawable on the view as usual.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Stretches the failure drawable to fill the 16:9 box; returning false lets
                    // Glide go on to apply the error drawable itself.
                    binding.newsImage.scaleType = ImageView.ScaleType.FIT_XY
                    return false
                }
            }).error(com.dorvoFen.R.drawable.icon_news_default).into(binding.newsImage)
        } else {
            binding.newsImage.visibility = View.GONE
        }

    }
}
