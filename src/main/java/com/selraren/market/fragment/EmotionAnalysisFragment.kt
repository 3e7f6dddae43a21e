/*
 * Shows a sentiment dashboard for the instrument id given to newInstance. On the first onResume
 * the fragment asks the view model for the analysis data. The history request is issued only from
 * the analysis success callback, so the two loads run in that order. The history result sets
 * historyEmpty and the chart, and then showEmotionAnalysis runs. It either shows the no-data view
 * or shows or hides each of the four sections from its own id. Clicking the empty view opens the
 * main route and finishes the activity.
 */
package com.selraren.market.fragment

import android.view.View
import callback.ApiCallback
import app.widget.EmotionChartHelper
import com.dorvoFen.R
import com.dorvoFen.enumType.ConfidenceEnumType
import com.dorvoFen.enumType.EmotionScoreEnumType
import com.dorvoFen.enumType.EmotionalSignalEnumType
import com.dorvoFen.enumType.SubjectEnumType
import com.selraren.business.bean.EmotionAnalysisData
import com.selraren.business.bean.EmotionHistoryData
import com.selraren.business.utils.TradeTimeUtils
import com.selraren.market.viewmodel.AnalysisViewModel
import app.ui.common.BaseVmFragment
import app.ui.common.UiUtils
import app.databinding.AnalysisDashboardBinding
import delegate.StoreDelegates
import app.dialog.MessageDialog
import router.ArouterNavigator

/**
 * 行情-情绪分析
 */
class EmotionAnalysisFragment : BaseVmFragment<AnalysisDashboardBinding, AnalysisViewModel>() {

    /**
     * Set by every history callback before showEmotionAnalysis reads it. It is true when the
     * history failed, came back null or had no sentiment entries.
     */
    private var historyEmpty: Boolean = false

    /**
     * Stops onResume from reloading each time the fragment returns to the foreground, so only the
     * first resume loads.
     */
    private var firstLoad = true

    private var emotionHistory: EmotionHistoryData? = null

    /**
     * Analysis result kept from the first request so the history callbacks can render it once
     * historyEmpty is known. It holds null if the success carried no data, and showEmotionAnalysis
     * then shows the no-data view.
     */
    private var emotionAnalysis: EmotionAnalysisData? = null

    /**
     * Instrument id backed by StoreDelegates. newInstance writes it, and both requests send it.
     */
    private var mTCId: String by StoreDelegates.create()

    override fun getLayoutId(): Int {
        return com.selraren.market.R.layout.fragment_analysis_emotion
    }

    override fun initView() {
        // Exposes the fragment to the layout's binding expressions as presenter.
        binding.presenter = this

        // Registers both observers with this fragment as lifecycle owner and status view; onResume
        // starts the actual requests.
        observeData()


    }

    private fun observeData() {
        // showLoading is true here, so this request drives the page's loading, success and error
        // states.
        viewModel.emotionData.observe(this, EmotionAnalysisObserver(true, this, object : ApiCallback<EmotionAnalysisData>() {
            override fun onSuccess(data: EmotionAnalysisData?) {
                super.onSuccess(data)
                hideLoading()
                // The history is requested only after the analysis is stored, so emotionAnalysis
                // is already set when the history callbacks render it.
                emotionAnalysis = data

                //获取数据成功
                viewModel.getEmotionHistoryData(mTCId)
            }
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                // On failure no history request is made and showEmotionAnalysis is not called, so
                // the sections keep their current state; the observer also shows an error toast.
                hideLoading()
            }
        }))
        // showLoading is false, so the history load leaves the page status alone. Every branch
        // below ends by rendering the stored analysis.
        viewModel.emotionHistoryData.observe(this, EmotionHistoryObserver(false, this, object : ApiCallback<EmotionHistoryData>() {
            override fun onSuccess(data: EmotionHistoryData?) {
                super.onSuccess(data)

                //data需为空判断
                if (null != data) {
                    historyEmpty = false
                    emotionHistory = data

                    // Example: a non-null history whose sentiment is null or empty still hides the
                    // history block and counts as empty.
                    val sentiment = data.sentiment
                    //返回数据是否为空
                    if (!sentiment.isNullOrEmpty()) {
                        historyEmpty = false //eq:有数据
                        binding.historyLay.visibility = View.VISIBLE

                        // A new helper is created on each success and draws the whole history data
                        // into sentimentHistoryChart.
                        val emotionChartHelper = EmotionChartHelper()

                        emotionChartHelper.setupEmotionChart(
                            requireActivity(),
                            binding.sentimentHistoryChart,
                            data
                        )

                    } else {
                        historyEmpty = true //eq:无数据
                        binding.historyLay.visibility = View.GONE
                    }

                    //if判断emotionAnalysis 是否有数据决定后面模块是否展开/收缩
                    showEmotionAnalysis(emotionAnalysis)

                } else {//historyData = null
                    historyEmpty = true
                    binding.historyLay.visibility = View.GONE
                    showEmotionAnalysis(emotionAnalysis)
                }
            }
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                // A failed history request is treated like empty history, so the analysis alone
                // decides what is shown.
                historyEmpty = true
                binding.historyLay.visibility = View.GONE
                showEmotionAnalysis(emotionAnalysis)
            }
        }))

    }

    override fun onResume() {
        super.onResume()

        if (firstLoad){
            // The flag is cleared before loading so a later resume cannot start a second request.
            firstLoad = false
            loadData()
            viewModel.getEmotionAnalysisData(mTCId)
        }
    }

    fun showEmotionAnalysis(t: EmotionAnalysisData?) {

        //判断接口请求实体是否为空
        if (null != t) {
            // The whole page switches to the no-data view only when the signal, score and
            // subjectivity ids all equal NO_DATA, confidence equals NO_NEWS and history is empty.
            // If any one of these has data, the content is shown and each section below is toggled
            // on its own.
            val emotionalSignalId = t.emotionalSignalId
            //判断情绪信号 并 判断  能量强度 信心评级  情绪评分 【都没数据】
            if (emotionalSignalId == EmotionalSignalEnumType.NO_DATA.value
                && t.emotionalScoreId == EmotionScoreEnumType.NO_DATA.value
                && t.subjectivityId == SubjectEnumType.NO_DATA.value
                && t.confidenceId == ConfidenceEnumType.NO_NEWS.value && historyEmpty
            ) {
                showNoData()
                return
            }

            binding.mContentView.visibility = View.VISIBLE //显示主布局

            if (emotionalSignalId == EmotionalSignalEnumType.NO_DATA.value) { //判断情绪信号是否无数据
                /** eq:显示无数据UI */
                binding.mEmotionSignLay.visibility = View.GONE
            } else {
                binding.mEmotionSignLay.visibility = View.VISIBLE
                /** 显示有数据UI */

                binding.tvSubtitle.text = t.emotionalSignalLabel
                // The detail line is the localized next_update text followed by
                // nextCalculationDate as formatted by TradeTimeUtils.formatUtcTime.
                binding.tvDetail.text =
                    UiUtils.getI18nString("next_update") + TradeTimeUtils.formatUtcTime(t.nextCalculationDate)


                // An id that matches none of the three values leaves the arrow image as it was.
                if (emotionalSignalId == EmotionalSignalEnumType.NEUTRAL.value) { //中立
                    binding.ivArrow.setImageResource(R.drawable.icon_emotion_line_1_1)
                } else if (emotionalSignalId == EmotionalSignalEnumType.BULLISH.value) {//多头
                    binding.ivArrow.setImageResource(R.drawable.icon_emotion_line_1_2)
                } else if (emotionalSignalId == EmotionalSignalEnumType.BEARISH.value) { //空头
                    binding.ivArrow.setImageResource(R.drawable.icon_emotion_line_1_3)
                }

            }
            //判断情绪评分来决定是否显示圆弧进度条和键值
            if (t.emotionalScoreId == EmotionScoreEnumType.NO_DATA.value) {
                /** eq:显示无数据UI */
                binding.mEmotionalScoreLay.visibility = View.GONE
            } else {
                /** 显示有数据UI */
                binding.mEmotionalScoreLay.visibility = View.VISIBLE

                //显示评分状态 文案
                binding.tvSummary.text = t.emotionalScoreLabel
                // The score is converted to Int before it is passed as the dashboard's progress.
                binding.dashboardView.setProgress(t.emotionalScoreValue.toInt())
            }

            //判断信心评级来决定是否显示信心评级UI
            if (t.confidenceId == ConfidenceEnumType.NO_NEWS.value) {
                /** eq:显示无数据UI */
                binding.mConfidenceLay.visibility = View.GONE
            } else {
                binding.mConfidenceLay.visibility = View.VISIBLE
                /** 显示有数据UI */

                binding.tvTitle.text = t.confidenceLabel
                // A confidence id other than these three keeps the icon that was there before.
                if (t.confidenceId == ConfidenceEnumType.AVERAGE.value) {//中
                    binding.ivIcon.setImageResource(R.drawable.icon_emotion_line_3_normal)
                } else if (t.confidenceId == ConfidenceEnumType.HIGH.value) {
                    binding.ivIcon.setImageResource(R.drawable.icon_emotion_line_3_high)
                } else if (t.confidenceId == ConfidenceEnumType.LOW.value) {
                    binding.ivIcon.setImageResource(R.drawable.icon_emotion_line_3_low)
                }
            }

            //判断主观性
            if (t.subjectivityId == SubjectEnumType.NO_DATA.value) {
                /** eq:显示无数据UI */
                binding.mSubjectLay.visibility = View.GONE
            } else {
                binding.mSubjectLay.visibility = View.VISIBLE
                /** 显示有数据UI */
                binding.tvBottom.text = t.subjectivityLabel
                // Only HIGH and LOW set a badge; any other id keeps the current image.
                if (t.subjectivityId == SubjectEnumType.HIGH.value) {
                    binding.ivBadge.setImageResource(R.drawable.icon_emotion_line_4_high)
                } else if (t.subjectivityId == SubjectEnumType.LOW.value) {
                    binding.ivBadge.setImageResource(R.drawable.icon_emotion_line_4_low)
                }
                // Example: a subjectivityValue of 72 is shown as 72/100.
                binding.tvFooter.text = "${t.subjectivityValue}/100"
            }


        } else { //显示无数据UI
            // A null analysis, such as a success that carried no data, gives the no-data view
            // whatever the history held.
            showNoData()
        }

    }

    /**
     * Each call sets a new click listener on tvEmpty, which replaces the previous one.
     */
    fun showNoData() {
        binding.mContentView.visibility = View.GONE
        binding.mNoDataLay.visibility = View.VISIBLE
        //点击跳转主页面
        binding.tvEmpty.setOnClickListener {
            openMainActivity(it)
        }
    }

    /**
     * Navigates to the main route by path and then finishes the host activity that holds this
     * fragment.
     */
    fun openMainActivity(view: View) {
        ArouterNavigator.getInstance()
            .build("/main/mainAct")
            .navigation()

        requireActivity().finish()
    }


    /** 根据类型弹窗显示说明文案 */
    fun showTypeDialog(type: Int) {
        // Types 1 to 5 pick a localized title. Any other type leaves it empty, and the dialog
        // opens with an empty message.
        var tipsTitle = ""
        when (type) {
            1 -> {
                tipsTitle = UiUtils.getI18nString("emotional_signals")
            }

            2 -> {
                tipsTitle = UiUtils.getI18nString("intensity_of_feeling")
            }

            3 -> {
                tipsTitle = UiUtils.getI18nString("emotional_credibility")
            }

            4 -> {
                tipsTitle = UiUtils.getI18nString("emotional_impact")
            }

            5 -> {
                tipsTitle = UiUtils.getI18nString("sentiment_analysis")
            }
        }
        // Shows the chosen text as the message, with a localized ok confirm button.
        MessageDialog.factory.create(requireActivity())
            .setMessage(tipsTitle)
            .setConfirmButton(UiUtils.getI18nString("ok"))
            .show()
    }

    companion object {

        /**
         * The id is set only here, so create the fragment through this method.
         */
        fun newInstance(tcId: String): EmotionAnalysisFragment {
            val fragment = EmotionAnalysisFragment()

            fragment.mTCId = tcId

            return fragment
        }
    }
}
