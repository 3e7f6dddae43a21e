/*
 * Binds news items into rows showing source name, the first image if present, title, up to three
 * topic labels and a relative publish time. Images load through Glide with a loading placeholder
 * and a default error image. When a load fails, NewsImageListener switches the image view to
 * FIT_XY. Before each load, convert restores the scale type remembered from the first bound image,
 * so a recycled row does not keep that failure setting.
 */
package com.selraren.market.adapter.rv

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.selraren.business.bean.New
import com.selraren.business.utils.DateUtils
import com.selraren.market.R
import app.databinding.LabeledImageBaseBinding

/**
 * 资讯
 */
class NewsInfoAdapter @JvmOverloads constructor( layoutResId: Int = R.layout.item_news_info) : BaseQuickAdapter<New, BaseDataBindingHolder<LabeledImageBaseBinding>>(layoutResId) {

    /**
     * Scale type read from the image view the first time an item with images is bound, and null
     * until then.
     */
    private var defaultImageScaleType: ImageView.ScaleType? = null

    override fun convert(helper: BaseDataBindingHolder<LabeledImageBaseBinding>, item: New) {
        val viewBinding = helper.viewBinding
        viewBinding?.run {
            this.tvSubtitle.text = item.sourceName

            val images = item.images
            if (!images.isNullOrEmpty()) {
                this.riImage.visibility = View.VISIBLE
                val scaleType = defaultImageScaleType ?: riImage.scaleType.also { defaultImageScaleType = it }
                riImage.scaleType = scaleType
                val requestManager = Glide.with(this.root.context)
                requestManager.load(images[0])
                    .placeholder(com.dorvoFen.R.drawable.ic_news_loading)
                    .listener(NewsImageListener(this))
                    .error(com.dorvoFen.R.drawable.icon_news_default)
                    .into(riImage);
            } else {
                this.riImage.visibility = View.GONE
            }

            this.tvTitle.text = item.title
            // Rows are recycled, so the previous item's labels are removed before new ones are
            // added; otherwise they would accumulate.
            labelsView.removeAllViews()
            item.topics?.run topics@{
                var topicSize = this@topics.size
                // At most three topics are shown, so an item with five topics gets labels for the
                // first three only.
                if (topicSize > 3) topicSize = 3
                for (i in 0 until topicSize) {
                    // Inflated with no parent, then added to labelsView below.
                    val topicItemView = LayoutInflater.from(mContext).inflate(com.dorvoFen.R.layout.view_topic, null)
                    val tvTopic = topicItemView.findViewById<TextView>(com.dorvoFen.R.id.tvTopic)
                    tvTopic.text = this@topics[i]
                    labelsView.addView(topicItemView)
                }
            }
            // A missing publish date is passed as 0.
            this.tvDesc.text = DateUtils.formatRelativeTime(item.publishDate?:0L)
        }
    }

    class NewsImageListener(private val binding: LabeledImageBaseBinding) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide set the loaded image on the view as usual.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            binding.riImage.scaleType = ImageView.ScaleType.FIT_XY
            // Returning false still lets Glide show the error drawable, now scaled with FIT_XY.
            return false
        }

    }
}
