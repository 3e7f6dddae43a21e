/*
 * Binds each New item into a news row showing its title, relative publish time, source name, up to
 * three topic chips and, when present, its first image. A tap on the row opens the news detail
 * route and passes the whole item as a parcelable. Every field read goes through a safe call, so a
 * null item leaves the text empty and hides the image.
 */
package com.selraren.market.adapter.rv

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.selraren.business.bean.New
import com.selraren.business.utils.DateUtils
import com.selraren.market.R
import app.databinding.AbstractNewsItemBinding
import app.ui.common.UiUtils

class AnalysisNewsSelectedAdapter(
    layoutId: Int = R.layout.adapter_news_item_consultation
) : BaseQuickAdapter<New, BaseDataBindingHolder<AbstractNewsItemBinding>>(layoutId) {
    override fun convert(helper: BaseDataBindingHolder<AbstractNewsItemBinding>, item: New?) {
        helper.viewBinding?.run {
            contentText.text = item?.title
            // A missing publishDate is formatted as 0.
            timeText.text = DateUtils.formatRelativeTime(item?.publishDate?:0)

            // Rows are recycled, so chips left by the previous item are removed before new ones
            // are added.
            labelsView.removeAllViews()
            wiresText.text = item?.sourceName
            // show at most three topics
            item?.topics?.let {
                // The loop stops at three chips: five topics add indices 0 to 2, while two topics
                // add only 0 and 1.
                for (i in 0 until if (it.size > 3) 3 else it.size) {
                    val tagContent: View = LayoutInflater.from(mContext)
                        .inflate(com.dorvoFen.R.layout.view_topic, null)
                    val textView = tagContent.findViewById<TextView>(com.dorvoFen.R.id.tvTopic)
                    textView.text = it[i]
                    labelsView.addView(tagContent)
                }
            }

            // A null or empty image list hides the image view; otherwise only the first image is
            // loaded.
            if (!item?.images.isNullOrEmpty()) {
                imageView.visibility = View.VISIBLE
                UiUtils.loadNewsImage(imageView, item?.images!!.get(0))
            } else {
                imageView.visibility = View.GONE
            }

            helper.itemView.setOnClickListener {
                openNewsDetail(item, it)
            }
        }
    }

    private fun openNewsDetail(newsInfo: New?, v: View) {
        // The item is sent as is under the "newsInfo" key, including when it is null.
        ARouter.getInstance()
            .build("/profile/newsDetail")
            .withParcelable("newsInfo", newsInfo)
            .navigation()
    }
}
