/*
 * Shows a prediction summary on a share card: product name, a date or date range, total record
 * count, accuracy percentage, and an accuracy badge chosen by a 60 percent threshold.
 */
package com.selraren.community.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.community.binding.ViewSharePredictionBinding
import com.selraren.business.bean.CommunityPredictBean
import com.selraren.business.utils.DateUtils
import com.selraren.community.R
import app.ui.common.getI18nString

/**
 * 社区预测类型分享控件
 */
class CommunitySharePredictionView(ctx: Context, attrs: AttributeSet) : ConstraintLayout(ctx, attrs) {

    private val binding: ViewSharePredictionBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_share_prediction, this, true)

    init {
        initView()
    }

    private fun initView() {

    }

    fun setPredictionInfo(predictInfo: CommunityPredictBean) {
        binding.tvProductName.text = predictInfo.productName
        // When start and end format to the same dotted date, one date is shown. Otherwise the card
        // shows "start-end" with no spaces.
        binding.tvTime.text =
            if (DateUtils.formatDotDateValue(predictInfo.endTime) == DateUtils.formatDotDateValue(predictInfo.startTime)) {
                // 同一天
                DateUtils.formatDotDateValue(predictInfo.startTime)
            } else {
                DateUtils.formatDotDateValue(predictInfo.startTime) + "-" + DateUtils.formatDotDateValue(predictInfo.endTime)
            }

        // The count and the localized "record" word are joined with no separator.
        binding.tvTotal.text = predictInfo.total + getI18nString("record")

        binding.tvAccuracy.text = predictInfo.accuracy + "%"

        // 准确率小于60%时使用低准确率背景
        if (predictInfo.accuracy.toDouble() < 60) {
            binding.ivAccuracy.setImageResource(R.drawable.bg_share_prediction_accurate_low)
        } else {
            binding.ivAccuracy.setImageResource(R.drawable.bg_share_prediction_accurate)
        }
    }
}
