/*
 * Shows a news analysis screen for the entity in mTcId: mention history chart, analyst expected
 * move, heat trend, source shares, hot topics and selected news. Loading is a chain. onResume
 * requests the analysis data once. Its success stores the result and requests topics. Topic
 * success requests the selected news, and that success calls bindNewsData. Only a successful step
 * starts the next one. The observers share newsAnalysisData, topicEmpty and newsEmpty, which
 * earlier steps write and bindNewsData reads to decide between the content and the empty state.
 */
package com.selraren.market.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import callback.ApiCallback
import callback.ApiCallback as DataCallback
import app.common.PriceFormatter
import delegate.StoreDelegates
import app.dialog.MessageDialog
import app.databinding.ChartAnalysisBaseBinding
import app.databinding.TopicItemBaseBinding
import app.market.adapter.TopicAdapter
import router.ArouterNavigator
import state.ResultState
import app.ui.common.BaseVmFragment
import app.ui.common.UiUtils
import app.widget.HistoryChartRenderer
import app.widget.PieChartHelper
import com.belrovio.base.BaseListAdapter
import com.belrovio.base.StatusView
import com.belrovio.base.ext.GsonUtils
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.WrapContentLinearLayoutManager
import com.belrovio.util.ToastView
import com.dorvoFen.enumType.HotNewsEnumType
import com.selraren.business.bean.AnalystViews
import com.selraren.business.bean.NewsAnalysisData
import com.selraren.business.bean.NewsSelectedBean
import com.selraren.business.bean.TopicBean
import com.selraren.market.R
import com.selraren.market.adapter.rv.AnalysisNewsSelectedAdapter
import com.selraren.market.viewmodel.AnalysisViewModel
import com.dorvoFen.R as ConfigR

/**
 * 新闻分析
 */
class AnalysisNewsFragment : BaseVmFragment<ChartAnalysisBaseBinding, AnalysisViewModel>() {

    /**
     * Entity id used by every ViewModel request and by both consultation routes; newInstance sets
     * it before the fragment is used.
     */
    private var mTcId: String by StoreDelegates.create()

    private lateinit var topicAdapter: TopicAdapter

    private lateinit var newsAdapter: AnalysisNewsSelectedAdapter

    /**
     * Holds the first request's result until the selected-news step finishes, because bindNewsData
     * renders it only at the end of the chain.
     */
    private var newsAnalysisData: NewsAnalysisData? = null

    companion object {

        fun newInstance(tcId: String): AnalysisNewsFragment {
            val fragment = AnalysisNewsFragment()
            fragment.mTcId = tcId
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_analysis_news
    }

    override fun initView() {
        // The observers read topicAdapter and newsAdapter, which are lateinit and assigned further
        // down, so no result may arrive before initView returns; the requests start only in
        // onResume.
        binding.setPresenter(this)
        observeViewModel()
        binding.rvList.layoutManager =
            WrapContentLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        binding.rvTop.layoutManager =
            WrapContentLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        binding.tvFooter1.setOnClickListener { openNewsConsultation(it) }


        // Item clicks are cast without checks to the topic binding, bean and position, then open
        // the consultation screen filtered by that topic.
        topicAdapter = TopicAdapter(requireContext(),
            BaseListAdapter.ItemActionListener { item, bean, position ->
                openHotTopicConsultation(
                    item as TopicItemBaseBinding, bean as TopicBean, position as Int
                )
            })

        binding.rvList.adapter = topicAdapter

        newsAdapter = AnalysisNewsSelectedAdapter()
        binding.rvTop.adapter = newsAdapter
    }

    /**
     * Dispatches loading, success and error states of a result to the callback.
     */
    private fun <T> LiveData<ResultState<T>>.observeResult(
        showLoading: Boolean,
        statusView: StatusView,
        callback: DataCallback<T>
    ) {
        // Uses the fragment as lifecycle owner. On Success and Error, onComplete runs before the
        // status change and before onSuccess or onError. The error toast shows even when
        // showLoading is false, and every caller here passes false, so the status view never
        // changes.
        observe(this@AnalysisNewsFragment) { state ->
            when (state) {
                is ResultState.Loading -> {
                    if (showLoading) {
                        statusView.changeViewStatus(EBaseViewStatus.LOADING)
                    }
                }

                is ResultState.Success -> {
                    callback.onComplete()
                    if (showLoading) {
                        statusView.changeViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    callback.onSuccess(state.data)
                }

                is ResultState.Error -> {
                    callback.onComplete()
                    if (showLoading) {
                        statusView.changeViewStatus(EBaseViewStatus.ERROR)
                    }
                    callback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastView.show(state.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
    }

    private fun observeViewModel() {

        // First link of the chain: keeps the analysis data, even when it is null, and asks for the
        // topic list.
        viewModel.newsAnalysisData.observeResult(false, this, object : ApiCallback<NewsAnalysisData>() {
            override fun onSuccess(data: NewsAnalysisData?) {
                super.onSuccess(data)
                newsAnalysisData = data

                viewModel.getTopicList(mTcId)

            }
        })

        viewModel.topicData.observeResult(false, this, object : ApiCallback<List<TopicBean>>() {
            override fun onSuccess(data: List<TopicBean>?) {
                super.onSuccess(data)
                // A null list and an empty list both take the else branch. For example, an empty
                // list hides the section and marks topicEmpty, which later lets the whole screen
                // fall back to the empty state.
                if (data.isNullOrEmpty().not()) {
                    binding.hotTopicLay.visibility = View.VISIBLE
                    topicAdapter.setData(data?.toMutableList())
                } else {
                    binding.hotTopicLay.visibility = View.GONE
                    topicEmpty = true
                }

                // Runs for empty topic results too, so the chain goes on whether or not topics
                // exist.
                viewModel.getAnalysisHotNewsData(mTcId)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                // topicEmpty stays false and no selected-news request follows, so bindNewsData is
                // not reached in this load.
                binding.hotTopicLay.visibility = View.GONE
            }
        })

        viewModel.newsSelectedList.observeResult(false, this, object : ApiCallback<NewsSelectedBean>() {
            override fun onSuccess(data: NewsSelectedBean?) {
                super.onSuccess(data)
                hideLoading()

                // Same rule as topics: a null bean or a null or empty list hides the block and
                // sets newsEmpty.
                if (data?.analyticsDataRespList.isNullOrEmpty().not()) {
                    binding.newsChoiceLay.visibility = View.VISIBLE
                    newsAdapter.setNewData(data?.analyticsDataRespList)
                } else {
                    binding.newsChoiceLay.visibility = View.GONE
                    newsEmpty = true
                }

                // Last link of the chain. It renders the data stored by the first step, and a null
                // value there leads to the empty state.
                bindNewsData(newsAnalysisData)
            }
        })

    }

    /**
     * Passes the analyst views to the detail screen as a JSON string, with type 1.
     */
    private fun openNewsDetail(bean: AnalystViews, v: View) {
        ArouterNavigator.getInstance()
            .build("/profile/newsDetail")
            .withInt("type", 1)
            .withString("main_data", GsonUtils.toJson(bean))
            .navigation()
    }

    /**
     * Opens the general consultation list for this entity; openHotTopicConsultation uses the same
     * route and adds the topic id.
     */
    private fun openNewsConsultation(v: View) {
        ArouterNavigator.getInstance()
            .build("/profile/newsConsultation")
            .withInt("newsSource", 1)
            .withString("entityId", mTcId)
            .navigation()
    }

    private fun openHotTopicConsultation(item: TopicItemBaseBinding, bean: TopicBean, position: Int) {
        ArouterNavigator.getInstance()
            .build("/profile/newsConsultation")
            .withInt("newsSource", 1)
            .withString("hotTopic", bean.topicId)
            .withString("entityId", mTcId)
            .navigation()
    }

    /**
     * Set only in the empty branches of the topic and selected-news observers; bindNewsData needs
     * both to be true before it shows the empty state.
     */
    private var topicEmpty = false
    private var newsEmpty = false
    /**
     * 没有数据
     */
    @SuppressLint("SetTextI18n")
    private fun showEmptyState() {
        // Replaces the content with the no-data layout. Its label opens the main screen and
        // finishes the host activity.
        binding.mContentView.visibility = View.GONE
        binding.mNoDataLay.visibility = View.VISIBLE

        binding.tvLabel1.setOnClickListener { ArouterNavigator.getInstance().build("/main/mainAct").navigation()
            requireActivity().finish()}
    }

    private var historyChartRenderer: HistoryChartRenderer? = null


    @SuppressLint("SetTextI18n")
    private fun bindNewsData(data: NewsAnalysisData?) {
        if (data == null) {
            showEmptyState()
            return
        }
        // The empty state needs all four conditions. A null timeseries or dailyList counts as
        // having no activity, because of != true. Example: daily totals [0, 0], trend NO_NEWS and
        // no selected news, but two topics, means topicEmpty is false, so the content is shown
        // with only the topic list visible.
        if (data.timeseries?.dailyList?.any { it.total > 0 } != true &&
            data.heatAndSourceMentions?.totalTrendId == HotNewsEnumType.NO_NEWS.value &&
            newsEmpty && topicEmpty
        ) {
            showEmptyState()
        } else {
            binding.mContentView.visibility = View.VISIBLE

            if (data.timeseries == null) {
                binding.newsMentionHistoryLay.visibility = View.GONE
            } else if (data.timeseries?.dailyList?.any { it.total > 0 } == true) {
                // A new renderer is created on each bind and starts with 30 days; the radio
                // listener later redraws with this same renderer.
                historyChartRenderer = HistoryChartRenderer()
                binding.newsMentionHistoryLay.visibility = View.VISIBLE
                historyChartRenderer?.render(
                    requireActivity(), binding.historyChart, data.timeseries, 30
                )

                binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
                    onDayRangeChanged(data, checkedId)
                }
            } else {
                binding.newsMentionHistoryLay.visibility = View.GONE
            }

            // The emotion, heat and source sections all depend on heatAndSourceMentions. When it
            // is null, only the history chart and the two lists can show.
            if (data.heatAndSourceMentions != null) {
                if (data.analystviews == null) {
                    binding.newsEmotionLay.visibility = View.GONE
                } else {

                    binding.newsEmotionLay.visibility = View.VISIBLE

                    // expectedMove is a fraction. For example, 0.0123 becomes 1.23, formatted to
                    // two decimals and shown as "+1.23%".
                    val moveValue =
                        PriceFormatter.format(data.analystviews?.expectedMove!! * 100, 2, false)

                    if (data.analystviews?.expectedMove!! > 0) {
                        binding.tvStatFooter.text = "+$moveValue%"
                        UiUtils.setTextByKey(binding.newsEmotionLab, "price_may_rise")
                        binding.ivStat.setImageResource(ConfigR.drawable.icon_emotion_line_1_2)
                    } else if (data.analystviews?.expectedMove!! == 0f) {
                        binding.tvStatFooter.text = "0.00%"
                        UiUtils.setTextByKey(binding.newsEmotionLab, "neutral_price")
                        binding.ivStat.setImageResource(ConfigR.drawable.icon_emotion_line_1_1)
                    } else {
                        UiUtils.setTextByKey(binding.newsEmotionLab, "price_may_fal")
                        // No sign is added here, so the minus comes from the formatted value
                        // itself.
                        binding.tvStatFooter.text = "$moveValue%"
                        binding.ivStat.setImageResource(ConfigR.drawable.icon_emotion_line_1_3)
                    }

                    binding.tvStat.setOnClickListener { openNewsDetail(data.analystviews!!, it) }

                }


                // NO_NEWS hides only the heat block; the source block below is decided separately
                // by the total.
                if (data.heatAndSourceMentions?.totalTrendId == HotNewsEnumType.NO_NEWS.value) {
                    binding.newsHotLay.visibility = View.GONE
                } else {
                    binding.newsHotLay.visibility = View.VISIBLE

                    // Shows the raw total string followed by the localized "mentions" suffix.
                    binding.tvValue1.text =
                        data.heatAndSourceMentions?.total + UiUtils.getI18nString("mentions")

                    binding.tvValue2.text = data.heatAndSourceMentions?.totalTrendName

                    // Any trend id other than these four, apart from NO_NEWS, falls back to the
                    // average icon.
                    if (data.heatAndSourceMentions?.totalTrendId == HotNewsEnumType.AVERAGE.value) {
                        binding.ivPie.setImageResource(ConfigR.drawable.icon_news_line2_average)
                    } else if (data.heatAndSourceMentions?.totalTrendId == HotNewsEnumType.ABOVE_AVERAGE.value) {
                        binding.ivPie.setImageResource(ConfigR.drawable.icon_news_line2_above)
                    } else if (data.heatAndSourceMentions?.totalTrendId == HotNewsEnumType.BUZZING.value) {
                        binding.ivPie.setImageResource(ConfigR.drawable.icon_news_line2_buzzin)
                    } else if (data.heatAndSourceMentions?.totalTrendId == HotNewsEnumType.BELOW_AVERAGE.value) {
                        binding.ivPie.setImageResource(ConfigR.drawable.icon_news_line2_below)
                    } else {
                        binding.ivPie.setImageResource(ConfigR.drawable.icon_news_line2_average)
                    }
                }


                // The shares are computed only when the total is above zero, which keeps every
                // divide below from using a zero denominator.
                if (PriceFormatter.isGreaterThan(data.heatAndSourceMentions?.total, "0")) {
                    binding.newsSourceLay.visibility = View.VISIBLE

                    // Example: news 30, web 50, social 20 out of a total of 100 gives 0.3, 0.5 and
                    // 0.2, shown as "30.00%", "50.00%" and "20.00%".
                    binding.tvFooter2.text =
                        PriceFormatter.format(
                            PriceFormatter.divide(
                                data.heatAndSourceMentions?.newsTotal, data.heatAndSourceMentions?.total
                            ).toFloat() * 100f, 2, false
                        ) + "%"

                    binding.tvValue3.text =
                        PriceFormatter.format(
                            PriceFormatter.divide(
                                data.heatAndSourceMentions?.webTotal, data.heatAndSourceMentions?.total
                            ).toFloat() * 100f, 2, false
                        ) + "%"

                    binding.tvValue4.text =
                        PriceFormatter.format(
                            PriceFormatter.divide(
                                data.heatAndSourceMentions?.socialTotal, data.heatAndSourceMentions?.total
                            ).toFloat() * 100f, 2, false
                        ) + "%"

                    // The pie gets the raw fractions, not percentages, always in the order news,
                    // web, social.
                    PieChartHelper().setupPieChart(
                        binding.sourcePieChart, arrayListOf(
                            PriceFormatter.divide(
                                data.heatAndSourceMentions?.newsTotal, data.heatAndSourceMentions?.total
                            ).toFloat(),
                            PriceFormatter.divide(
                                data.heatAndSourceMentions?.webTotal, data.heatAndSourceMentions?.total
                            ).toFloat(),
                            PriceFormatter.divide(
                                data.heatAndSourceMentions?.socialTotal, data.heatAndSourceMentions?.total
                            ).toFloat()
                        )
                    )

                } else {
                    binding.newsSourceLay.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Maps the checked radio button to a day count, and any other id falls back to 24. If no chart
     * has been rendered yet, the renderer is null and nothing is redrawn.
     */
    private fun onDayRangeChanged(newsAnalysisData: NewsAnalysisData, checkedId: Int) {
        val days = when (checkedId) {
            R.id.rb_day_90 -> 90
            R.id.rb_day_30 -> 30
            R.id.rb_day_7 -> 7
            else -> 24
        }
        historyChartRenderer?.render(requireContext(), binding.historyChart, newsAnalysisData.timeseries, days)
    }

    override fun onDestroy() {
        // Releases the chart renderer before the base class tears down, and drops the reference so
        // a late radio event cannot redraw.
        historyChartRenderer?.release()
        historyChartRenderer = null
        super.onDestroy()
    }

    /**
     * Makes the chain start only on the first onResume of this instance; later resumes keep the
     * data already shown.
     */
    private var needsLoad = true

    override fun onResume() {
        super.onResume()

        if (needsLoad) {
            needsLoad = false

            loadData()
            // Starts the request chain; the topic and selected-news requests follow from the
            // observers.
            viewModel.getAnalysisNewsData(mTcId)
        }
    }

    @SuppressLint("SetTextI18n")
    fun showTypeInfoDialog(type: Int) {
        val showStr = when (type) {
            1 -> UiUtils.getI18nString("product_trend_analysis")
            2 -> UiUtils.getI18nString("heat_index")
            3 -> UiUtils.getI18nString("data_sources")
            4 -> UiUtils.getI18nString("hot_topic")
            5 -> UiUtils.getI18nString("historical_consultation")
            else -> ""
        }
        MessageDialog.factory.create(requireActivity())
            .setMessage(showStr)
            .setConfirmButton(UiUtils.getI18nString("ok"))
            .show()
    }
}
