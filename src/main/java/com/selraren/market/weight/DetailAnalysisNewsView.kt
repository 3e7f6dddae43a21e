/*
 * Shows a news heat summary above a vertical list of analysis news items, and wires two taps: one
 * opens an explanatory dialog, the other logs an analytics event and navigates to the full news
 * screen for an entity. Each constructor inflates the layout into this view and then prepares the
 * list, so the binding and adapter exist before bindData fills them from the header and news data.
 */
package com.selraren.market.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NewsListBaseBinding
import app.dialog.MessageDialog
import app.ui.common.UiUtils
import com.belrovio.customview.WrapContentLinearLayoutManager
import com.dorvoFen.R.drawable
import com.dorvoFen.enumType.HotNewsEnumType
import com.selraren.business.bean.FutureDetailNewsBean
import com.selraren.business.bean.HeartAndSourceMentionData
import com.selraren.market.R
import com.selraren.market.adapter.rv.AnalysisNewsSelectedAdapter
import router.ArouterNavigator
import analytics.AnalyticsTracker

class DetailAnalysisNewsView : LinearLayout {

    /**
     * Holds the inflated layout attached to this view; it is set only in the constructors.
     */
    private val binding: NewsListBaseBinding
    private lateinit var newsAdapter: AnalysisNewsSelectedAdapter

    constructor(ctx: Context) : super(ctx) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_future_detail_news_analysis, this, true)
        setupRecyclerView()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_future_detail_news_analysis, this, true)
        setupRecyclerView()
    }

    fun setupRecyclerView() {
        binding.newsRecyclerView.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        newsAdapter = AnalysisNewsSelectedAdapter()
        binding.newsRecyclerView.adapter = newsAdapter
    }

    fun bindData(entityId: String, headerData: HeartAndSourceMentionData, newsData: FutureDetailNewsBean?) {
        // A NO_NEWS trend hides the whole heat section; any other id shows it with the mention
        // count and a matching icon.
        if (headerData.totalTrendId == HotNewsEnumType.NO_NEWS.value) {
            binding.newsHotLayout.visibility = View.GONE
        } else {
            binding.newsHotLayout.visibility = View.VISIBLE

            // The count is followed directly by the localized word, with no separator added here.
            binding.sourceCountLabel.text =  "${headerData.total}${UiUtils.getI18nString("mentions")}"
            binding.sourceLabel.text = headerData.totalTrendName
            // Unknown trend ids fall back to the average icon.
            when (headerData.totalTrendId) {
                HotNewsEnumType.AVERAGE.value -> binding.sourceImage.setImageResource(drawable.icon_news_line2_average)
                HotNewsEnumType.ABOVE_AVERAGE.value -> binding.sourceImage.setImageResource(drawable.icon_news_line2_above)
                HotNewsEnumType.BUZZING.value -> binding.sourceImage.setImageResource(drawable.icon_news_line2_buzzin)
                HotNewsEnumType.BELOW_AVERAGE.value -> binding.sourceImage.setImageResource(drawable.icon_news_line2_below)
                else -> binding.sourceImage.setImageResource(drawable.icon_news_line2_average)
            }

        }
        // The list is replaced only when the new list has items; null data or an empty list leaves
        // whatever the adapter already shows.
        if (newsData?.analyticsDataRespList.isNullOrEmpty().not()) {
            newsAdapter.setNewData(newsData?.analyticsDataRespList)
        }
        // Shows the localized heat index explanation with a single confirm button.
        binding.overallMentionsLabel.setOnClickListener {
            MessageDialog.factory.create(this.context)
                .setMessage(UiUtils.getI18nString("heat_index"))
                .setConfirmButton(UiUtils.getI18nString("ok"))
                .show()
        }
        // The event is logged before navigation. Because each bindData call replaces this
        // listener, the route always carries the entityId from the latest call.
        binding.moreLink.setOnClickListener {
            AnalyticsTracker.logEvent("news_featured_arrow_click")

            ArouterNavigator.getRouter().build("/market/marketNews")
                .withString("entityId", entityId)
                .navigation()
        }

    }

}
